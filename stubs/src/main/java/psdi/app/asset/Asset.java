// Stand-in for the host platform: an asset.
package psdi.app.asset;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatusHandler;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class Asset extends psdi.mbo.StatefulMbo implements AssetRemote
{
	/** Set by AssetSet.moveAsset(): the asset takes its new site, location and parent when it is saved. */
	boolean moved;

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

	/** An asset that other assets name as their parent cannot be deleted. */
	public void canDelete() throws MXException, RemoteException
	{
		if (!getMboSet("$CHILDREN", "ASSET", "parent = :assetnum and siteid = :siteid").isEmpty())
			throw new MXApplicationException("asset", "haschildren", new Object[] { getString("assetnum") });
	}

	/** A moved asset takes its new site (and that site's organization), location and parent. */
	protected void save() throws MXException, RemoteException
	{
		if (!moved)
			return;
		moved = false;
		setValue("orgid", getNewOrg(), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		setValue("siteid", getString("newsite"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		setValue("location", getString("newlocation"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		setValue("parent", getString("newparent"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
	}

	/** The organization of the new site. */
	String getNewOrg() throws MXException, RemoteException
	{
		MboSetRemote sites = getMboSet("$NEWSITE", "SITE", "siteid = :newsite");
		sites.reset();
		MboRemote site = sites.getMbo(0);
		return site == null ? getString("orgid") : site.getString("orgid");
	}
}
