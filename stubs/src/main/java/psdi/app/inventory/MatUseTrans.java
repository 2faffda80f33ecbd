// Stand-in for the host platform: an issue or return.
package psdi.app.inventory;

import psdi.mbo.MboSetRemote;
import psdi.mbo.MboRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class MatUseTrans extends psdi.mbo.Mbo implements MatUseTransRemote
{
	public MatUseTrans(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	/** A new issue is entered by the user, now. */
	public void add() throws MXException, RemoteException
	{
		setValue("enterby", getUserInfo().getUserName(), NOACCESSCHECK);
		setValue("actualdate", MXServer.getMXServer().getDate(), NOACCESSCHECK);
	}

	/** Posts a new issue or return: the storeroom's balance loses (issue) or gains (return) the positive quantity. */
	protected void save() throws MXException, RemoteException
	{
		super.save();
		double quantity = getDouble("positivequantity");
		if (toBeAdded())
			Inventory.post(this, "storeloc", "siteid", "RETURN".equals(getTranslator().toInternalString("ISSUETYP", getString("issuetype"))) ? quantity : -quantity);
	}

	/** The inventory record of this item at this storeroom, owned by this record; null when there is none. */
	public MboRemote getSharedInventory() throws MXException, RemoteException
	{
		return getMboSet("$SHAREDINVENTORY", "INVENTORY", "itemnum = :itemnum and itemsetid = :itemsetid and location = :storeloc and siteid = :siteid").getMbo(0);
	}

	/** Adds the return of this issue to set: the same item and quantity, back into the storeroom from where it went. */
	public MboRemote returnIssue(MboSetRemote set) throws MXException, RemoteException
	{
		MboRemote ret = set.add();
		for (String a : new String[] { "itemsetid", "itemnum", "storeloc", "positivequantity", "tositeid", "location", "rotassetnum" })
			ret.setValue(a, getString(a), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		ret.setValue("quantity", -getDouble("quantity"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		ret.setValue("issuetype", getTranslator().toExternalDefaultValue("ISSUETYP", "RETURN", ret), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		return ret;
	}

	/** The return button of an issue: its return, added to the issue's own set. */
	public void returnIssue() throws MXException, RemoteException
	{
		returnIssue(getThisMboSet());
	}
}
