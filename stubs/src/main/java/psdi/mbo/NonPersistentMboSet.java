// Stand-in for the host platform: a set kept in memory only; execute() does a dialog's work.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

public class NonPersistentMboSet extends MboSet implements NonPersistentMboSetRemote
{
	public NonPersistentMboSet(MboServerInterface server) throws RemoteException
	{
		super(server);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new NonPersistentMbo(ms);
	}

	public void execute() throws MXException, RemoteException
	{
	}
}
