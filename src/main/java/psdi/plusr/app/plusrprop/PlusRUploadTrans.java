/*
 * Upload transaction record that, when added, takes its upload file id from the owning record.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRUploadTrans extends Mbo implements PlusRUploadTransRemote{
	

	public PlusRUploadTrans(MboSet ms) throws RemoteException {
		super(ms);
	}

	public void add() throws MXException, RemoteException
	{
		super.add();
		// This requires an owner with plusruploadfileid; a transaction added without an owner
		// would fail here.
		setValue("uploadfileid", this.getOwner().getLong("plusruploadfileid"), 11L);
	}




}
