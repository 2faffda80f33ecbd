// Stand-in for the host platform: an asset.
package psdi.app.asset;

import psdi.mbo.StatusHandler;
import psdi.util.MXException;
import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class Asset extends psdi.mbo.StatefulMbo implements AssetRemote
{
	public Asset(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	protected String getStatusListName()
	{
		return "LOCASSETSTATUS";
	}

	protected StatusHandler getStatusHandler()
	{
		return new StatusHandler(this);
	}

	/** Changes the asset's item. */
	public void setItemNum(String itemNum, String itemSetId, String memo) throws MXException, RemoteException
	{
		setValue("itemsetid", itemSetId, NOACCESSCHECK);
		setValue("itemnum", itemNum, NOACCESSCHECK);
	}
}
