// Stand-in for the host platform: an inventory record.
package psdi.app.inventory;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface InventoryRemote extends MboRemote
{
	double calculateCurrentBalance() throws MXException, RemoteException;
}
