// Stand-in for the host platform: the bean of the add-attachment dialog.
package psdi.webclient.beans.doclinks;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

/** Works on the attachments of a record: a new attachment on open, kept for the record's save on OK. */
public class AddDocLinksBean extends DataBean
{
	protected void initialize() throws MXException, RemoteException
	{
		super.initialize();
		MboSetRemote set = getMboSet();
		MboRemote doc = set.add();
		doc.setValue("ownertable", set.getOwner().getName(), 11L);
		doc.setValue("ownerid", set.getOwner().getUniqueIDValue(), 11L);
	}

	public synchronized int execute() throws MXException, RemoteException
	{
		return 1;
	}
}
