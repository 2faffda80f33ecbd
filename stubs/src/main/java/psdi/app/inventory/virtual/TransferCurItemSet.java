// Stand-in for the host platform: a set of transfer of an inventory record.
package psdi.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXException;

public class TransferCurItemSet extends psdi.mbo.NonPersistentMboSet implements psdi.mbo.NonPersistentMboSetRemote
{
	public TransferCurItemSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new TransferCurItem(ms);
	}

	/** Transfers each row: a MATRECTRANS under the inventory record, moving the balance between the storerooms at once. */
	public void execute() throws MXException, RemoteException
	{
		MboSet transfers = (MboSet) MXServer.getMXServer().getMboSet("MATRECTRANS", getUserInfo());
		transfers.setOwner(getOwner());
		for (int i = 0; getMbo(i) != null; i++)
		{
			MboRemote row = getMbo(i);
			MboRemote transfer = transfers.add();
			for (String[] a : new String[][] { { "itemsetid", "itemsetid" }, { "itemnum", "itemnum" }, { "fromsiteid", "siteid" }, { "fromstoreloc", "fromstoreloc" },
					{ "newsite", "tositeid" }, { "tostoreloc", "tostoreloc" }, { "quantity", "quantity" }, { "remark", "memo" } })
				transfer.setValue(a[0], row.getString(a[1]), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
			transfer.setValue("issuetype", getTranslator().toExternalDefaultValue("ISSUETYP", "TRANSFER", transfer), NOACCESSCHECK);
		}
		transfers.save();
	}
}
