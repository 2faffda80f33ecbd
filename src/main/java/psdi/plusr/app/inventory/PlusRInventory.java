/*
 * Inventory record that adds government-property balances. The property balance sums quantity over
 * its PLUSRPROPERTY rows, and the available balance is the current balance minus that sum.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.Inventory;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRInventory extends Inventory implements PlusRInventoryRemote {

	public PlusRInventory(MboSet mbs) throws RemoteException, MXException {
		super(mbs);
	}

	public double getPropertyBalance() throws RemoteException, MXException {
    // The reset makes the related set be fetched again, so the sum includes rows saved since it
    // was last read.
    getMboSet("PLUSRPROPERTY").reset();
		return getMboSet("PLUSRPROPERTY").sum("quantity");
	}

	public double getAvailableBalance() throws RemoteException, MXException {
    // For example, a current balance of 10 with property quantities 3 and 4 gives 10 - 7 = 3
    // available.
    return getInventoryCurrentBalance()- getPropertyBalance();

	}

	public double getInventoryCurrentBalance()  throws RemoteException, MXException {
    return calculateCurrentBalance();

	}
	
	public void setGovernmentBalance() throws RemoteException, MXException {
    // The stored plusrgovbalance always equals the freshly summed property quantity at the time of
    // the call.
    setValue("plusrgovbalance", getPropertyBalance(), 11L);

		
	}
}
