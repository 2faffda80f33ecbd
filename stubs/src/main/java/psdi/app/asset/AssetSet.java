// Stand-in for the host platform: a set of an asset.
package psdi.app.asset;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

public class AssetSet extends psdi.mbo.MboSet implements AssetSetRemote
{
	public AssetSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new Asset(ms);
	}

	/**
	 * Moves the assets of this set whose new site, location or parent differ from their own: writes
	 * the move's ASSETTRANS row at once; the asset keeps its values until it is saved.
	 */
	public void moveAsset() throws MXException, RemoteException
	{
		for (int i = 0; getMbo(i) != null; i++)
		{
			Asset asset = (Asset) getMbo(i);
			if (asset.getString("siteid").equals(asset.getString("newsite")) && asset.getString("location").equals(asset.getString("newlocation"))
					&& asset.getString("parent").equals(asset.getString("newparent")))
				continue;
			MboSetRemote moves = asset.getMboSet("ASSETTRANS");
			MboRemote move = moves.add();
			String[][] values = { { "assetnum", "assetnum" }, { "fromloc", "location" }, { "toloc", "newlocation" }, { "tositeid", "newsite" },
					{ "fromparent", "parent" }, { "toparent", "newparent" } };
			for (String[] v : values)
				move.setValue(v[0], asset.getString(v[1]), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
			move.setValue("toorgid", asset.getNewOrg(), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
			Date now = MXServer.getMXServer().getDate();
			move.setValue("transdate", now, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
			move.setValue("datemoved", now, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
			move.setValue("enterby", getUserInfo().getUserName(), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
			moves.save();
			asset.moved = true;
		}
	}
}
