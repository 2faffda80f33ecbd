/*
 * Set that creates PlusRUpload records; getMboInstance is its only addition to the base set.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRUploadSet extends MboSet implements PlusRUploadSetRemote{


	public PlusRUploadSet(MboServerInterface ms) throws RemoteException {
		super(ms);
	}

	/**
	 * The base set calls this for each record it builds.
	 */
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException{
		return new PlusRUpload(ms);
	}
}
