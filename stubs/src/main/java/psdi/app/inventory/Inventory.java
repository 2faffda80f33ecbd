// Stand-in for the host platform: an inventory record.
package psdi.app.inventory;

import psdi.util.MXException;
import java.rmi.RemoteException;

import psdi.mbo.MboSet;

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
}
