// Stand-in for the host platform: an issue or return of an inventory record.
package psdi.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class IssueCurrentItem extends psdi.mbo.NonPersistentMbo implements psdi.mbo.NonPersistentMboRemote
{
	public IssueCurrentItem(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	/** Takes the item and storeroom of the inventory record it issues from; entered by the user. */
	public void add() throws MXException, RemoteException
	{
		MboRemote inventory = getOwner();
		if (inventory == null)
			return;
		setValue("itemsetid", inventory.getString("itemsetid"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		setValue("itemnum", inventory.getString("itemnum"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		setValue("storeloc", inventory.getString("location"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		setValue("enterby", getUserInfo().getUserName(), NOACCESSCHECK);
	}
}
