/*
 * Inventory set whose getMboInstance creates PlusRInventory rows, so its records can be cast to
 * PlusRInventoryRemote, as the government balance field does.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.InventorySet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRInventorySet extends InventorySet implements PlusRInventorySetRemote {

  
	public PlusRInventorySet(MboServerInterface ms) throws RemoteException,
			MXException {
		super(ms);
		
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new PlusRInventory(ms);
	}
	
}
