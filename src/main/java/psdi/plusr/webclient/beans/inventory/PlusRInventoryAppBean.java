package psdi.plusr.webclient.beans.inventory;

import java.rmi.RemoteException;

import psdi.app.item.ItemRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.beans.inventory.InventoryAppBean;

public class PlusRInventoryAppBean extends InventoryAppBean {

	/**
	 * Validates adding property record to inventory
	 */
	public int PLUSRIAPRO() throws RemoteException, MXException{
		// Do not allow adding property record to rotating item
		ItemRemote item = (ItemRemote)getMbo().getMboSet("ITEM").getMbo(0);
		// If no ITEM record is found, the check is skipped and adding a property is allowed.
		if (item != null && item.isRotating())
			throw new MXApplicationException ("plusrinvtr", "noRotatingItem");
		
		return 2;
	}
}
