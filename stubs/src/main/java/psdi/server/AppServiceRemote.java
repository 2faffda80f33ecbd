// Stand-in for the host platform: an application service, whose named criteria come from the criteria table.
package psdi.server;

import java.rmi.RemoteException;

import psdi.util.MXException;

public interface AppServiceRemote
{
	/** The where clause of a criteria of this service, or null when it has none of that name. */
	String getCriteria(String name) throws MXException, RemoteException;
}
