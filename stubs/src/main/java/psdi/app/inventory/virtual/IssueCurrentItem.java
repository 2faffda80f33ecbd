// Stand-in for the host platform: an issue or return of an inventory record.
package psdi.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class IssueCurrentItem extends psdi.mbo.NonPersistentMbo implements psdi.mbo.NonPersistentMboRemote
{
	public IssueCurrentItem(MboSet ms) throws RemoteException
	{
		super(ms);
	}
}
