// Stand-in for the host platform: a status change of a lease contract.
package psdi.app.contract.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class LeaseViewChgStat extends psdi.mbo.NonPersistentMbo implements psdi.mbo.NonPersistentMboRemote
{
	public LeaseViewChgStat(MboSet ms) throws RemoteException
	{
		super(ms);
	}
}
