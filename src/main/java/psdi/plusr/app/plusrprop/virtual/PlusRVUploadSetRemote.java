/*
 * Remote interface for the upload-candidate set, exposing its search and file-creation calls to
 * clients.
 */
package psdi.plusr.app.plusrprop.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusRVUploadSetRemote extends MboSetRemote
{
	void searchTransactions(MboRemote mboremote) throws RemoteException, MXException;
	void createFiles() throws RemoteException, MXException;
}
