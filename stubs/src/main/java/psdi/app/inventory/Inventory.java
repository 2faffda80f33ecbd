// Stand-in for the host platform: an inventory record.
package psdi.app.inventory;

import psdi.util.MXApplicationException;
import psdi.util.MXException;
import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;

public class Inventory extends psdi.mbo.Mbo implements InventoryRemote
{
	public Inventory(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	/** The current balance: the sum of the bins' balances. */
	public double calculateCurrentBalance() throws MXException, RemoteException
	{
		return getMboSet("INVBALANCES").sum("curbal");
	}

	/**
	 * Posts quantity to the balance of the transaction's item in the storeroom and site that two of
	 * its attributes name: its first bin, made when it has none. A balance below zero refuses.
	 */
	static void post(Mbo trans, String storeloc, String siteid, double quantity) throws MXException, RemoteException
	{
		MboSetRemote bins = trans.getMboSet("$INVBALANCES_" + storeloc, "INVBALANCES", "itemnum = :itemnum and itemsetid = :itemsetid and location = :" + storeloc + " and siteid = :" + siteid);
		MboRemote bin = bins.getMbo(0);
		if (bin == null)
		{
			bin = bins.add();
			for (String[] a : new String[][] { { "itemnum", "itemnum" }, { "itemsetid", "itemsetid" }, { "location", storeloc }, { "siteid", siteid } })
				bin.setValue(a[0], trans.getString(a[1]), NOACCESSCHECK);
		}
		double balance = bin.getDouble("curbal") + quantity;
		if (balance < 0)
			throw new MXApplicationException("inventory", "negativeBalance", new Object[] { trans.getString("itemnum"), trans.getString(storeloc), Double.toString(bin.getDouble("curbal")) });
		bin.setValue("curbal", balance, NOACCESSCHECK);
	}
}
