/*
 * Transaction set whose getMboInstance makes every row a PlusRMatRecTrans, so each record loaded
 * or added through it carries the property-tracking init and save logic.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.MatRecTransSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRMatRecTransSet extends MatRecTransSet implements PlusRMatRecTransSetRemote {

	public PlusRMatRecTransSet(MboServerInterface ms) throws MXException, RemoteException {
		super(ms);
	}

	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException {
		return new PlusRMatRecTrans(mboset);
	}
}
