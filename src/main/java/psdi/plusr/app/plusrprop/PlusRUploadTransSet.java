/*
 * Set that creates PlusRUploadTrans records, so each added row links itself to its owning upload
 * file.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRUploadTransSet extends MboSet implements PlusRUploadTransSetRemote{

	public PlusRUploadTransSet(MboServerInterface ms) throws RemoteException {
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException{
		// Returning PlusRUploadTrans here is what makes added rows run its add logic.
		return new PlusRUploadTrans(ms);
	}
}
