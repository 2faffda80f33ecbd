// Stand-in for the host platform: a set of an issue or return of an inventory record.
package psdi.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class IssueCurrentItemSet extends psdi.mbo.NonPersistentMboSet implements psdi.mbo.NonPersistentMboSetRemote
{
	public IssueCurrentItemSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new IssueCurrentItem(ms);
	}
}
