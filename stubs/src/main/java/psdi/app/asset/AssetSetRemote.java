// Stand-in for the host platform: a set of assets.
package psdi.app.asset;

import java.rmi.RemoteException;

import psdi.util.MXException;

public interface AssetSetRemote extends psdi.mbo.MboSetRemote
{
	void moveAsset() throws MXException, RemoteException;
}
