// Stand-in for the host platform: a record kept in memory only.
package psdi.mbo;

import java.rmi.RemoteException;

public class NonPersistentMbo extends Mbo implements NonPersistentMboRemote
{
	public NonPersistentMbo(MboSet ms) throws RemoteException
	{
		super(ms);
	}
}
