// Stand-in for the host platform: a set of commodity of a contract.
package psdi.app.contract;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ContCommoditySet extends psdi.mbo.MboSet implements ContCommoditySetRemote
{
	public ContCommoditySet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new ContCommodity(ms);
	}
}
