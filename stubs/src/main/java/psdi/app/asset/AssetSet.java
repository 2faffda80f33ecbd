// Stand-in for the host platform: a set of an asset.
package psdi.app.asset;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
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

	/** Moves the assets of this set to their new site, location and parent. */
	public void moveAsset() throws MXException, RemoteException
	{
	}
}
