/*
 * Government contract record built on the lease/view contract. It makes the contractor, contract
 * type and customer required, and sets a default contract type when a record is added. On save, a
 * contract either inherits the prime contract and prime contractor from its parent or becomes its
 * own prime. It then pushes those values down through its children by calling updateChildrenPrime
 * on each child in turn. Status changes go through PlusRGovContractStatusHandler.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;

import psdi.app.contract.lease.LeaseView;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatusHandler;
import psdi.util.MXException;

/**
 * government contract object.
 */
public class PlusRGovContract extends LeaseView implements PlusRGovContractRemote
{
    public PlusRGovContract(MboSet mboset) throws MXException, RemoteException
    {
        super(mboset);
    }

    /**
     * sets the flags of the contractor, contract type and customer fields.
     */
    public void init() throws MXException
    {
        super.init();

		String[] fields = new String[] { "plusrcontractor", "plusrcontracttype", "plusrcustomer" };
		
		setFieldFlag(fields, MboConstants.REQUIRED, true);
	}
	
	public void add() throws MXException, RemoteException 
	{
		super.add();
		
		// The default is the external value mapped to the internal value "PLUSRGV" in the
		// CONTRACTTYPE domain; NOACCESSCHECK lets the set go through even if the field is
		// read-only.
		setValue("contracttype", getTranslator().toExternalDefaultValue("CONTRACTTYPE", "PLUSRGV", this), MboConstants.NOACCESSCHECK);
	}


    /**
     * save the contract
     */
    protected void save() throws MXException, RemoteException
    {
    	super.save();
    	
    	// if new, parent changed, or contractor changed without a parent, reset prime values for this contract and its children
    	if(toBeAdded() || isModified("plusrparcontract") || ( isModified("plusrcontractor") && isNull("plusrparcontract")) )
    	{
    		MboRemote parentContract = null;
    		
    		if(!isNull("plusrparcontract"))
    		{
    			MboSetRemote pcs = getMboSet("$PLUSRPARENTCONTRACT", "PLUSRGOVCONTRACT", "contractnum = :plusrparcontract and orgid = :orgid");
    			// If no parent matches, getMbo(0) gives null and the contract becomes its own
    			// prime.
    			parentContract = pcs.getMbo(0);
    		}
    		
    		if(parentContract != null)
    		{
				// The parent's prime values are copied rather than the parent itself, so every
				// level shares the top contract. For example, in A→B→C, C gets prime contract A.
				setValue("plusrprimecontract", parentContract.getString("plusrprimecontract"), 11L);
				setValue("plusrpricontractor", parentContract.getString("plusrpricontractor"), 11L);
    		}
    		else
    		{
    			setValue("plusrprimecontract", getString("contractnum"), 11L);
    			setValue("plusrpricontractor", getString("plusrcontractor"), 11L);
    		}

			// change prime contract and prime contractor for children also.
			updateChildrenPrime();    		
    	}
    }

	/**
	 * Each child takes this contract's current prime values and then passes them on to its own
	 * children, so one call updates the whole subtree below this contract.
	 */
	public void updateChildrenPrime() throws RemoteException, MXException
	{
		MboSetRemote children = getMboSet("$PLUSRCHILDREN", "PLUSRGOVCONTRACT", "plusrparcontract = :contractnum and orgid = :orgid");
		MboSetEnumeration mboEnum = new MboSetEnumeration(children);

		while (mboEnum.hasMoreElements())
		{
			MboRemote child = mboEnum.nextMbo();
			child.setValue("plusrprimecontract", getString("plusrprimecontract"), 11L);
			child.setValue("plusrpricontractor", getString("plusrpricontractor"), 11L);
			
			((PlusRGovContractRemote)child).updateChildrenPrime();
		}
	}

    /**
     * return the new status handler.
     */
    protected StatusHandler getStatusHandler()
    {
        return new PlusRGovContractStatusHandler(this);
    }

    /**
     * sets the edit flags that determine the editability of the status fields.
     */
    protected void setEditibilityFlags(boolean editable) throws MXException, RemoteException
    {
        super.setEditibilityFlags(editable);

		String[] fields = new String[] { "plusrcontractor", "plusrparcontract", "plusrparcontractor", "plusrprimecontract", "plusrpricontractor", "plusrcontractadmin", "plusrpropertyadmin", "plusrcontracttype", "plusrschedenddate", "plusrgfpreceipts", "plusrcapreceipts", "plusrcustomer" };
		
		// The editable argument is passed directly as the READONLY value, so true makes all these
		// fields read-only.
		setFieldFlag(fields, MboConstants.READONLY, editable);
    }

}
