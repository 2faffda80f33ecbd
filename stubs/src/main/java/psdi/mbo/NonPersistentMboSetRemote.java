// Stand-in for the host platform: a set kept in memory only, whose execute() does the dialog's work.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

public interface NonPersistentMboSetRemote extends MboSetRemote
{
	void execute() throws MXException, RemoteException;
}
