// Stand-in for the host platform: a set of an issue or return of an inventory record.
package psdi.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXException;

public class IssueCurrentItemSet extends psdi.mbo.NonPersistentMboSet implements psdi.mbo.NonPersistentMboSetRemote
{
	public IssueCurrentItemSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new IssueCurrentItem(ms);
	}

	/** Issues or returns each row: a MATUSETRANS under the inventory record, posted to its storeroom's balance at once. */
	public void execute() throws MXException, RemoteException
	{
		MboSet issues = (MboSet) MXServer.getMXServer().getMboSet("MATUSETRANS", getUserInfo());
		issues.setOwner(getOwner());
		for (int i = 0; getMbo(i) != null; i++)
		{
			MboRemote row = getMbo(i);
			MboRemote issue = issues.add();
			for (String a : new String[] { "itemsetid", "itemnum", "siteid", "storeloc", "tositeid", "location", "issuetype", "rotassetnum", "enterby", "memo" })
				issue.setValue(a, row.getString(a), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
			if (!row.isNull("actualdate"))
				issue.setValue("actualdate", row.getDate("actualdate"), NOACCESSCHECK);
			boolean ret = "RETURN".equals(getTranslator().toInternalString("ISSUETYP", row.getString("issuetype")));
			issue.setValue("positivequantity", row.getDouble("quantity"), NOACCESSCHECK);
			issue.setValue("quantity", ret ? row.getDouble("quantity") : -row.getDouble("quantity"), NOACCESSCHECK);
		}
		issues.save();
	}
}
