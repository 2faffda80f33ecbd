// Stand-in for the host platform: a receipt or transfer.
package psdi.app.inventory;

import psdi.mbo.MboSetRemote;
import psdi.mbo.MboRemote;
import psdi.util.MXException;
import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class MatRecTrans extends psdi.mbo.Mbo implements MatRecTransRemote
{
	public MatRecTrans(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	public void approve(MboSetRemote set) throws MXException, RemoteException
	{
	}

	public boolean isTransfer() throws MXException, RemoteException
	{
		return "TRANSFER".equals(getTranslator().toInternalString("ISSUETYPE", getString("issuetype")));
	}

	public boolean isReceipt() throws MXException, RemoteException
	{
		return "RECEIPT".equals(getTranslator().toInternalString("ISSUETYPE", getString("issuetype")));
	}

	/** The inventory record of this item at that storeroom and site, owned by this record; null when there is none. */
	public MboRemote getSharedInventory(String storeloc, String siteid) throws MXException, RemoteException
	{
		return getMboSet("$SHAREDINVENTORY", "INVENTORY", "itemnum = :itemnum and itemsetid = :itemsetid and location = '" + storeloc.replace("'", "''") + "' and siteid = '" + siteid.replace("'", "''") + "'").getMbo(0);
	}
}
