/*
 * Issue-current-item record extended for property tracking. init makes six property columns
 * editable when a contract number is set, and otherwise locks and nulls them. The
 * PlusRIIssueTransfer getters give the issue and transfer process its quantity, date, locations,
 * person, memo and property where clauses. The from location comes from the owning inventory
 * record and the to location from this record.
 */
package psdi.plusr.app.inventory.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.app.inventory.virtual.IssueCurrentItem;
import psdi.mbo.MboConstants;
import psdi.mbo.MboSet;
import psdi.plusr.app.common.PlusRPropertyWhereClause;
import psdi.plusr.app.inventory.PlusRIIssueTransfer;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRIssueCurrentItem extends IssueCurrentItem implements PlusRIIssueTransfer
{

    public PlusRIssueCurrentItem(MboSet ms)
        throws MXException, RemoteException
    {
        super(ms);
    }

    public void init()
        throws MXException
    {
        super.init();
        // The contract number is not among these six columns, so it stays editable either way.
        String attrs[] = {
            "plusrsource", "plusrpropertyclass", "plusrcustodianpersonid", "plusruserpersonid", "plusrtocustodianpersonid", "plusrtouserpersonid"
        };
        try
        {
            if(!"".equals(getString("plusrcontractnum")))
            {
                setFieldFlag(attrs, MboConstants.READONLY, false);
            } else
            {
                setFieldFlag(attrs, MboConstants.READONLY, true);
                for(String attr : attrs)
                {
                    // Each column is nulled with NOACCESSCHECK because the step before has just
                    // made it read-only.
                    setValueNull(attr, MboConstants.NOACCESSCHECK);
                }

            }
        }
        catch(RemoteException remoteexception)
        {
            // Converted to the system/remoteexception application error because init may only
            // throw MXException.
            remoteexception.printStackTrace();
            throw new MXApplicationException("system", "remoteexception");
        }
    }
    
    @Override
	public double getQuantity() throws RemoteException, MXException 
	{
		return this.getDouble("quantity");
	}

	@Override
	public Date getTransactionDate() throws RemoteException, MXException
	{
		// Falls back to the server's current date while actualdate is empty, so the process gets a
		// date before one is entered.
		if(!isNull("actualdate"))
			return this.getDate("actualdate");
		else {
			return MXServer.getMXServer().getDate();
		} 	
	}

	@Override
	public String getFromLocation() throws RemoteException, MXException 
	{
		// The owner is the inventory record the set's execute casts to PlusRInventoryRemote; its
		// location is the source of the issue.
		return this.getOwner().getString("location");
	}

	@Override
	public String getToLocation() throws RemoteException, MXException 
	{
		return this.getString("location");
	}

	@Override
	@Deprecated
	public String getPropBalanceWhereClause() throws RemoteException,
			MXException 
	{
		// Both where-clause getters use the Inventory builders, the same ones PlusRTransferCurItem
		// uses.
		return PlusRPropertyWhereClause.propertyBalanceInventoryWhereClause(this).getWhereClause();
	}

	@Override
	@Deprecated
	public String getToPropertyWhereClause() throws RemoteException,
			MXException 
	{
		return PlusRPropertyWhereClause.findToPropertyRecordInventoryWhereClause(this).getWhereClause();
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
		/**This method is not applicable to IssueCurrentItem*/    
		return null;
	}

}
