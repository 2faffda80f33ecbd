// Stand-in for the host platform: a set of the receive-rotating dialog of a receipt, a line per asset.
package psdi.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXException;

public class AssetInputSet extends psdi.mbo.NonPersistentMboSet implements psdi.mbo.NonPersistentMboSetRemote
{
	public AssetInputSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	/** Makes an ASSET of each line under the receipt: its asset and serial number, the receipt's item at the receipt's site and storeroom. */
	public void execute() throws MXException, RemoteException
	{
		MboRemote receipt = getOwner();
		MboSet assets = (MboSet) MXServer.getMXServer().getMboSet("ASSET", getUserInfo());
		assets.setOwner(receipt);
		for (int i = 0; getMbo(i) != null; i++)
		{
			MboRemote asset = assets.add();
			asset.setValue("assetnum", getMbo(i).getString("assetnum"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
			asset.setValue("serialnum", getMbo(i).getString("serialnum"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
			for (String[] a : new String[][] { { "itemsetid", "itemsetid" }, { "itemnum", "itemnum" }, { "siteid", "siteid" }, { "orgid", "orgid" }, { "location", "tostoreloc" } })
				asset.setValue(a[0], receipt.getString(a[1]), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		}
		assets.save();
	}
}
