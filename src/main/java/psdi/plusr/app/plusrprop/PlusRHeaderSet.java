/*
 * Set class whose getMboInstance builds every record in the set as a PlusRHeader rather than a
 * plain Mbo.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRHeaderSet extends MboSet implements PlusRHeaderSetRemote {
	
	public PlusRHeaderSet(MboServerInterface ms) throws RemoteException {
		super(ms);
	}
	
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusRHeader(ms);
	}
}
