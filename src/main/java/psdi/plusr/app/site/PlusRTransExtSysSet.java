/*
 * Set of transaction external-system records. It creates each row as PlusRTransExtSys.
 */
package psdi.plusr.app.site;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRTransExtSysSet extends MboSet implements
		PlusRTransExtSysSetRemote
{

	public PlusRTransExtSysSet(MboServerInterface mboserverinterface) throws RemoteException
	{
		super(mboserverinterface);
	}

	@Override
	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		return new PlusRTransExtSys(mboset);
	}	

}
