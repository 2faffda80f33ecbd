// Stand-in for the host platform: a commodity of a contract.
package psdi.app.contract;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class ContCommodity extends psdi.mbo.Mbo implements ContCommodityRemote
{
	public ContCommodity(MboSet ms) throws RemoteException
	{
		super(ms);
	}
}
