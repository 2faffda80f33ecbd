/*
 * Extends the material-use transaction record with property tracking. init makes six property
 * columns editable or read-only depending on whether a contract number is present. save runs a
 * PlusRIssueTransferProcess against the shared inventory before the base save, and rolls it back
 * if that save throws. returnIssue copies contract and custodian details from the linked property
 * transaction onto the returned transaction. The getters at the end expose fields through
 * PlusRIIssueTransfer, so the shared issue and transfer process can read quantity, date, locations
 * and where clauses without knowing the concrete record type.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.app.inventory.MatUseTrans;
import psdi.app.inventory.MatUseTransRemote;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.plusr.app.common.PlusRPropertyWhereClause;
import psdi.plusr.app.plusrprop.PlusRPropTransRemote;
import psdi.plusr.app.plusrprop.PlusRPropertyRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRMatUseTrans extends MatUseTrans implements PlusRMatUseTransRemote, PlusRIIssueTransfer
{

	private static final long serialVersionUID = -7542321241911049743L;

	public PlusRMatUseTrans(MboSet ms)
        throws MXException, RemoteException
    {
        super(ms);
    }

    public void init()
        throws MXException
    {
        // The six property columns get READONLY cleared when plusrcontractnum is
        // non-empty and set when it is empty. The empty string takes the set branch.
        super.init();
        try
        {
            if(!"".equals(getString("plusrcontractnum")))
            {
                setFieldFlag("plusrcustodianpersonid", MboConstants.READONLY, false);
                setFieldFlag("plusruserpersonid", MboConstants.READONLY, false);
                setFieldFlag("plusrtocustodianpersonid", MboConstants.READONLY, false);
                setFieldFlag("plusrtouserpersonid", MboConstants.READONLY, false);
                setFieldFlag("plusrsource", MboConstants.READONLY, false);
                setFieldFlag("plusrpropertyclass", MboConstants.READONLY, false);
            } else
            {
                setFieldFlag("plusrcustodianpersonid", MboConstants.READONLY, true);
                setFieldFlag("plusruserpersonid", MboConstants.READONLY, true);
                setFieldFlag("plusrtocustodianpersonid", MboConstants.READONLY, true);
                setFieldFlag("plusrtouserpersonid", MboConstants.READONLY, true);
                setFieldFlag("plusrsource", MboConstants.READONLY, true);
                setFieldFlag("plusrpropertyclass", MboConstants.READONLY, true);
            }
        }
        catch(RemoteException remoteexception)
        {
            // A RemoteException from the flag calls is logged and turned into the
            // system/remoteexception application error, because init may only throw MXException.
            remoteexception.printStackTrace();
            throw new MXApplicationException("system", "remoteexception");
        }
    }

    public void save()
        throws MXException, RemoteException
    {
        // Property processing runs only when the owning set is based on LOCATIONS; for any other
        // owner the record saves just as the base class does.
        if(getOwner().isBasedOn("LOCATIONS"))
        {
            PlusRInventoryRemote plusrinventoryremote = (PlusRInventoryRemote)getSharedInventory();
            // The property issue or transfer runs before the base save and is keyed by issuetype,
            // so the property records change first and can be undone if the inventory save fails.
            PlusRIssueTransferProcess plusrissuetransferprocess = new PlusRIssueTransferProcess(this);
            plusrissuetransferprocess.issueOrTransferItem(getString("issuetype"), plusrinventoryremote);
            try
            {
                super.save();
            }
            catch(MXException mxexception)
            {
                // Undo the property changes made by issueOrTransferItem, then rethrow the original
                // exception so the caller still sees the failure; both checked exception types get
                // the same handling.
                plusrissuetransferprocess.rollBackIssueItem();
                throw mxexception;
            }
            catch(RemoteException remoteexception)
            {
                plusrissuetransferprocess.rollBackIssueItem();
                throw remoteexception;
            }
        } else
        {
            super.save();
        }
    }

    public MboRemote returnIssue(MboSetRemote mboset)
        throws MXException, RemoteException
    {
        // The base class builds the return transaction; this method only adds property columns to
        // it.
        MatUseTransRemote mutr = (MatUseTransRemote)super.returnIssue(mboset);
        // Only the first linked property transaction is used; with none, the returned record gets
        // no property values and its to-person columns keep the flags the base class gave them.
        PlusRPropTransRemote propTransRec = (PlusRPropTransRemote)getMboSet("PLUSRPROPTRANS").getMbo(0);
        if(propTransRec != null)
        {
            // The contract number can be written up to three times: from the property transaction,
            // then from the from-property, then from the live to-property, so the last source
            // found wins.
            mutr.setValue("plusrcontractnum", propTransRec.getString("gfpcontractnumber"), 11L);
            PlusRPropertyRemote fromPropertyRec = (PlusRPropertyRemote)propTransRec.getMboSet("PLUSRFROMPROPERTY").getMbo(0);
            if(fromPropertyRec != null)
            {
                mutr.setValue("plusrcontractnum", fromPropertyRec.getString("contractnum"), 11L);
                mutr.setValue("plusrtocustodianpersonid", fromPropertyRec.getString("custodianpersonid"), 11L);
                mutr.setValue("plusrpropertyclass", fromPropertyRec.getString("propertyclass"), 11L);
                mutr.setValue("plusrsource", fromPropertyRec.getString("source"), 11L);
                mutr.setValue("plusrtouserpersonid", fromPropertyRec.getString("userpersonid"), 11L);
            }
            // Starting from the transaction's to-property, each record whose quantity is exactly 0
            // is replaced by the property it was transferred to, found through PLUSRPROPTRANS rows
            // whose frompropertyid matches. For example, A(0) to B(0) to C(5) ends on C. A chain
            // with no successor ends with null.
            PlusRPropertyRemote toPropertyRec;
            // Follow the transfer chain past emptied property records
            for(toPropertyRec = (PlusRPropertyRemote)propTransRec.getMboSet("PLUSRTOPROPERTY").getMbo(0); toPropertyRec != null && toPropertyRec.getDouble("quantity") == 0.0D; toPropertyRec = (PlusRPropertyRemote)toPropertyRec.getMboSet("$nextProperty", "PLUSRPROPERTY", "plusrpropertyid in (select topropertyid from plusrproptrans where frompropertyid=:plusrpropertyid)").getMbo(0));
            // When the chain ends with no record holding quantity, the custodian, user, class and
            // source columns are left as set above.
            if(toPropertyRec != null)
            {
                mutr.setValue("plusrcontractnum", toPropertyRec.getString("contractnum"), 11L);
                mutr.setValue("plusrpropertyclass", toPropertyRec.getString("propertyclass"), 11L);
                mutr.setValue("plusrsource", toPropertyRec.getString("source"), 11L);
                mutr.setValue("plusrcustodianpersonid", toPropertyRec.getString("custodianpersonid"), 11L);
                mutr.setValue("plusruserpersonid", toPropertyRec.getString("userpersonid"), 11L);
            }
            // The to-person columns become editable whenever a property transaction exists, even
            // when no from-property was found.
            mutr.setFieldFlag("plusrtocustodianpersonid", MboConstants.READONLY, false);
            mutr.setFieldFlag("plusrtouserpersonid", MboConstants.READONLY, false);
        }
        return mutr;
    }
    
	/**
	 * Implementation of PlusRIIssueTransfer *
	 * 
	 * */

	@Override
	public double getQuantity() throws RemoteException, MXException 
	{
		// Quantity is read from positivequantity rather than quantity.
		return this.getDouble("positivequantity");
	}

	@Override
	public Date getTransactionDate() throws RemoteException, MXException
	{
		return this.getDate("actualdate");
	}

	@Override
	public String getFromLocation() throws RemoteException, MXException 
	{
		// The from side is the storeroom column storeloc, while getToLocation reads location.
		return this.getString("storeloc");
	}

	@Override
	public String getPropBalanceWhereClause() throws RemoteException,
			MXException 
	{
		// Both where-clause getters here use the InvIssue builders, while the issue-current-item
		// and transfer-current-item records use the Inventory builders.
		return PlusRPropertyWhereClause.propertyBalanceInvIssueWhereClause(this).getWhereClause();
	}

	@Override
	public String getToLocation() throws RemoteException, MXException 
	{
		return this.getString("location");
	}

	@Override
	public String getToPropertyWhereClause() throws RemoteException, MXException 
	{		
		return PlusRPropertyWhereClause.findToPropertyRecordInvIssueWhereClause(this).getWhereClause();
	}

	@Override
	public String getTransactionPerson() throws RemoteException, MXException
	{
		return this.getString("enterby");
	}

	@Override
	public String getMemo() throws RemoteException, MXException 
	{
		return this.getString("memo");
	}

	@Override
	public String getMemoLong() throws RemoteException, MXException 
	{
		/**This method is not applicable to MatUseTrans*/    
		return null;
	}

}
