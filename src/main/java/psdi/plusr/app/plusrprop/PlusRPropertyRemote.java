/*
 * Remote interface exposing PlusRProperty's data copy onto transactions and its lookups of the
 * last issued or transferred property.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusRPropertyRemote extends MboRemote{

	public void setPropertyInfoTo(MboRemote mbo) throws MXException, RemoteException;
	public MboRemote getLastIssuedProperty() throws RemoteException, MXException;
	public MboRemote getLastTransferedProperty() throws RemoteException, MXException;
}
