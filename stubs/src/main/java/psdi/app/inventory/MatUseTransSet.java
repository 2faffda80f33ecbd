// Stand-in for the host platform: a set of an issue or return.
package psdi.app.inventory;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MatUseTransSet extends psdi.mbo.MboSet implements MatUseTransSetRemote
{
	public MatUseTransSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new MatUseTrans(ms);
	}
}
