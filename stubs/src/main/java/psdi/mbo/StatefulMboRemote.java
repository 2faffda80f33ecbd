// Stand-in for the host platform: a record with a status.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

public interface StatefulMboRemote extends MboRemote
{
	String getInternalStatus() throws MXException, RemoteException;
}
