// Stand-in for the host platform: the bean of the dialog that moves assets to another site, location or parent.
package psdi.webclient.beans.asset;

import java.rmi.RemoteException;

import psdi.app.asset.AssetSetRemote;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class MoveAssetBean extends DataBean
{
	/** The dialog shows each asset's site, location and parent as its new ones, for the user to change. */
	protected void initialize() throws MXException, RemoteException
	{
		super.initialize();
		MboRemote asset;
		for (int i = 0; (asset = getMboSet().getMbo(i)) != null; i++)
		{
			asset.setValue("newsite", asset.getString("siteid"), MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION_AND_NOACTION);
			asset.setValue("newlocation", asset.getString("location"), MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION_AND_NOACTION);
			asset.setValue("newparent", asset.getString("parent"), MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION_AND_NOACTION);
		}
	}

	/** OK: moves the assets, then saves them. */
	public synchronized int execute() throws MXException, RemoteException
	{
		((AssetSetRemote) getMboSet()).moveAsset();
		return super.execute();
	}
}
