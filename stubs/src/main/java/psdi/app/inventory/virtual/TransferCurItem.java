// Stand-in for the host platform: a transfer of an inventory record.
package psdi.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class TransferCurItem extends psdi.mbo.NonPersistentMbo implements psdi.mbo.NonPersistentMboRemote
{
	public TransferCurItem(MboSet ms) throws RemoteException
	{
		super(ms);
	}
}
