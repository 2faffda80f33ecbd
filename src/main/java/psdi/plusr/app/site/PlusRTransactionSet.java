/*
 * Transaction set that creates PlusRTransaction rows, so the orgid defaulting and cascades apply.
 */
package psdi.plusr.app.site;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRTransactionSet extends MboSet implements
		PlusRTransactionSetRemote
{

	public PlusRTransactionSet(MboServerInterface mboserverinterface) throws RemoteException
	{
		super(mboserverinterface);
	}

	@Override
	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
    		return new PlusRTransaction(mboset);
	}

}
