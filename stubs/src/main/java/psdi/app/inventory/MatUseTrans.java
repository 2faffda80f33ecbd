// Stand-in for the host platform: an issue or return.
package psdi.app.inventory;

import psdi.mbo.MboSetRemote;
import psdi.mbo.MboRemote;
import psdi.util.MXException;
import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class MatUseTrans extends psdi.mbo.Mbo implements MatUseTransRemote
{
	public MatUseTrans(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	/** The inventory record of this item at this storeroom, owned by this record; null when there is none. */
	public MboRemote getSharedInventory() throws MXException, RemoteException
	{
		return getMboSet("$SHAREDINVENTORY", "INVENTORY", "itemnum = :itemnum and itemsetid = :itemsetid and location = :storeloc and siteid = :siteid").getMbo(0);
	}

	/** Adds the return of this issue to set: the same item and quantity, back into the storeroom. */
	public MboRemote returnIssue(MboSetRemote set) throws MXException, RemoteException
	{
		MboRemote ret = set.add();
		ret.setValue("itemnum", getString("itemnum"), NOACCESSCHECK);
		ret.setValue("itemsetid", getString("itemsetid"), NOACCESSCHECK);
		ret.setValue("storeloc", getString("storeloc"), NOACCESSCHECK);
		ret.setValue("issuetype", getTranslator().toExternalDefaultValue("ISSUETYP", "RETURN", ret), NOACCESSCHECK);
		ret.setValue("quantity", -getDouble("quantity"), NOACCESSCHECK);
		ret.setValue("positivequantity", getDouble("positivequantity"), NOACCESSCHECK);
		ret.setValue("tositeid", getString("tositeid"), NOACCESSCHECK);
		ret.setValue("location", getString("location"), NOACCESSCHECK);
		ret.setValue("rotassetnum", getString("rotassetnum"), NOACCESSCHECK);
		return ret;
	}
}
