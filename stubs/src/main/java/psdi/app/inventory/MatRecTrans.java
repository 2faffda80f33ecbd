// Stand-in for the host platform: a receipt or transfer.
package psdi.app.inventory;

import psdi.mbo.MboSetRemote;
import psdi.mbo.MboRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class MatRecTrans extends psdi.mbo.Mbo implements MatRecTransRemote
{
	public MatRecTrans(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	/** A new receipt or transfer is entered by the user, now; under a PO it is that PO's. */
	public void add() throws MXException, RemoteException
	{
		setValue("enterby", getUserInfo().getUserName(), NOACCESSCHECK);
		setValue("actualdate", MXServer.getMXServer().getDate(), NOACCESSCHECK);
		if (getOwner() != null && getOwner().isBasedOn("PO"))
			setValue("ponum", getOwner().getString("ponum"), NOACCESSCHECK);
	}

	/** Posts a new transfer: the quantity leaves the from storeroom's balance for the to storeroom's; a new receipt adds it to its storeroom's. */
	protected void save() throws MXException, RemoteException
	{
		super.save();
		if (toBeAdded() && isTransfer())
		{
			Inventory.post(this, "fromstoreloc", "fromsiteid", -getDouble("quantity"));
			Inventory.post(this, "tostoreloc", "newsite", getDouble("quantity"));
		}
		else if (toBeAdded() && isReceipt())
			Inventory.post(this, "tostoreloc", "siteid", getDouble("quantity"));
	}

	public void approve(MboSetRemote set) throws MXException, RemoteException
	{
	}

	public boolean isTransfer() throws MXException, RemoteException
	{
		return "TRANSFER".equals(getTranslator().toInternalString("ISSUETYP", getString("issuetype")));
	}

	public boolean isReceipt() throws MXException, RemoteException
	{
		return "RECEIPT".equals(getTranslator().toInternalString("ISSUETYP", getString("issuetype")));
	}

	/** The inventory record of this item at that storeroom and site, owned by this record; null when there is none. */
	public MboRemote getSharedInventory(String storeloc, String siteid) throws MXException, RemoteException
	{
		return getMboSet("$SHAREDINVENTORY", "INVENTORY", "itemnum = :itemnum and itemsetid = :itemsetid and location = '" + storeloc.replace("'", "''") + "' and siteid = '" + siteid.replace("'", "''") + "'").getMbo(0);
	}
}
