/*
 * Set class whose getMboInstance builds each record as a PlusRFormTrans, so new entries take
 * formid from their owner.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRFormTransSet extends MboSet implements PlusRFormTransSetRemote {
	
	public PlusRFormTransSet(MboServerInterface ms) throws RemoteException {
		super(ms);
	}
	
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusRFormTrans(ms);
	}
}
