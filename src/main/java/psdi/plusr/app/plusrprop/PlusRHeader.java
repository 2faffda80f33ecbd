/*
 * Header record with no behavior beyond the base Mbo; PlusRHeaderSet creates its instances.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class PlusRHeader extends Mbo implements PlusRHeaderRemote {
	
	public PlusRHeader(MboSet ms) throws RemoteException {
		super(ms);
	}
}
