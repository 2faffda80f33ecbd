// Stand-in for the host platform: an item.
package psdi.app.item;

import psdi.util.MXException;
import java.rmi.RemoteException;

import psdi.mbo.MboSet;

/**
 * An item; isRotating reads its rotating flag.
 */
public class Item extends psdi.mbo.Mbo implements ItemRemote
{
	public Item(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	public boolean isRotating() throws MXException, RemoteException
	{
		return getBoolean("rotating");
	}
}
