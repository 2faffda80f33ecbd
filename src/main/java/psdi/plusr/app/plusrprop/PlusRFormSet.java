/*
 * Set class whose getMboInstance builds each record as a PlusRForm, so new entries receive its add
 * defaults.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRFormSet extends MboSet implements PlusRFormSetRemote {
	
	public PlusRFormSet(MboServerInterface ms) throws RemoteException {
		super(ms);
	}
	
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusRForm(ms);
	}
}
