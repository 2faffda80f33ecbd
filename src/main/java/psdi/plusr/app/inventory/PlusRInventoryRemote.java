/*
 * Remote interface exposing the balance methods of PlusRInventory, including setGovernmentBalance,
 * which PlusRFldInventoryPlusRGovBalance calls through it.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.InventoryRemote;
import psdi.util.MXException;

public interface PlusRInventoryRemote extends InventoryRemote {

  public double getAvailableBalance() throws RemoteException, MXException;

  public double getInventoryCurrentBalance() throws RemoteException, MXException;
  
  public void setGovernmentBalance() throws RemoteException, MXException;
}
