// Stand-in for the host platform: an item.
package psdi.app.item;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface ItemRemote extends MboRemote
{
	boolean isRotating() throws MXException, RemoteException;
}
