/*
 * Transfer-current-item record extended for property tracking. init makes six property columns
 * editable when a contract number is present, and otherwise locks and nulls them. The
 * PlusRIIssueTransfer getters supply the values PlusRIssueTransferProcess reads during a transfer.
 * The from location is the owning inventory record's location and the to location is tostoreloc.
 * The date is the server's current date and the person is the session user, not record columns.
 */
package psdi.plusr.app.inventory.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.app.inventory.virtual.TransferCurItem;
import psdi.mbo.MboConstants;
import psdi.mbo.MboSet;
import psdi.plusr.app.common.PlusRPropertyWhereClause;
import psdi.plusr.app.inventory.PlusRIIssueTransfer;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRTransferCurItem extends TransferCurItem implements PlusRIIssueTransfer
{

    public PlusRTransferCurItem(MboSet s)
        throws MXException, RemoteException
    {
        super(s);
    }

    public void init()
        throws MXException
    {
        super.init();
        // The contract number is not in this list, so it stays editable either way.
        String attrs[] = {
            "plusrsource", "plusrpropertyclass", "plusrcustodianpersonid", "plusruserpersonid", "plusrtocustodianpersonid", "plusrtouserpersonid"
        };
        try
        {
            // Government columns are editable only when a contract number is set
            if(!"".equals(getString("plusrcontractnum")))
            {
                setFieldFlag(attrs, MboConstants.READONLY, false);
            } else
            {
                // Without a contract number these six columns get READONLY set and are nulled, so
                // no property values remain.
                setFieldFlag(attrs, MboConstants.READONLY, true);
                for(String attr : attrs)
                {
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

	/**
	 * Implementation of PlusRIIssueTransfer *
	 * 
	 * */

	@Override
	public double getQuantity() throws RemoteException, MXException 
	{
		return this.getDouble("quantity");
	}

	@Override
	public Date getTransactionDate() throws RemoteException, MXException
	{
		// There is no actualdate check here, unlike PlusRIssueCurrentItem; the transfer is dated
		// when this getter is called.
		return MXServer.getMXServer().getDate();
	}

	@Override
	public String getFromLocation() throws RemoteException, MXException 
	{
		return this.getOwner().getString("location");
	}

	@Override
	public String getPropBalanceWhereClause() throws RemoteException,
			MXException 
	{
		return PlusRPropertyWhereClause.propertyBalanceInventoryWhereClause(this).getWhereClause();
	}

	@Override
	public String getToLocation() throws RemoteException, MXException 
	{
		// The destination is read from tostoreloc, not from location as in the issue record.
		return this.getString("tostoreloc");
	}

	@Override
	public String getToPropertyWhereClause() throws RemoteException, MXException 
	{		
		return PlusRPropertyWhereClause.findToPropertyRecordInventoryWhereClause(this).getWhereClause();
	}

	@Override
	public String getTransactionPerson() throws RemoteException, MXException
	{
		// The person comes from the session's user info rather than from an enterby column.
		return this.getUserInfo().getUserName();
	}

	@Override
	public String getMemo() throws RemoteException, MXException 
	{
		return this.getString("memo");
	}

	@Override
	public String getMemoLong() throws RemoteException, MXException 
	{
		/**This method is not applicable to TransferCurItem*/    
		return null;
	}

}
