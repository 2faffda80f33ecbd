// Stand-in for the host platform: a set of the change-item dialog of an asset.
package psdi.app.asset.virtual;

import java.rmi.RemoteException;

import psdi.app.asset.Asset;
import psdi.mbo.MboServerInterface;
import psdi.util.MXException;

public class ChangeItemSet extends psdi.mbo.NonPersistentMboSet implements psdi.mbo.NonPersistentMboSetRemote
{
	public ChangeItemSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	/** Gives the owning asset the item entered, in the asset's item set, and saves the asset. */
	public void execute() throws MXException, RemoteException
	{
		Asset asset = (Asset) getOwner();
		asset.setItemNum(getMbo(0).getString("itemnum"), asset.getString("itemsetid"), null);
		asset.getThisMboSet().save();
	}
}
