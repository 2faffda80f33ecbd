// Stand-in for the host platform: a transfer of an inventory record.
package psdi.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class TransferCurItem extends psdi.mbo.NonPersistentMbo implements psdi.mbo.NonPersistentMboRemote
{
	public TransferCurItem(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	/** Takes the item and storeroom of the inventory record it transfers from. */
	public void add() throws MXException, RemoteException
	{
		MboRemote inventory = getOwner();
		if (inventory == null)
			return;
		setValue("itemsetid", inventory.getString("itemsetid"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		setValue("itemnum", inventory.getString("itemnum"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		setValue("fromstoreloc", inventory.getString("location"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
	}
}
