/*
 * Remote interface exposing the upload file search driven by an owner record.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusRUploadFileSetRemote extends MboSetRemote {
	
	
	public void searchPropertyUploadFile(MboRemote ownerMbo)
			throws RemoteException, MXException;

}
