/*
 * Upload record with no behaviour beyond the base business object.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class PlusRUpload extends Mbo implements PlusRUploadRemote{
	

	public PlusRUpload(MboSet ms) throws RemoteException {
		super(ms);
	}




}
