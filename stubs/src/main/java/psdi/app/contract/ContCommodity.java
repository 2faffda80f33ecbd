// Stand-in for the host platform: a commodity of a contract.
package psdi.app.contract;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ContCommodity extends psdi.mbo.Mbo implements ContCommodityRemote
{
	public ContCommodity(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	/** A new commodity under a contract takes the contract's number and revision. */
	public void add() throws MXException, RemoteException
	{
		super.add();
		MboRemote contract = getOwner();
		if (contract != null)
		{
			setValue("contractnum", contract.getString("contractnum"), NOVALIDATION_AND_NOACTION | NOACCESSCHECK);
			setValue("revisionnum", contract.getString("revisionnum"), NOVALIDATION_AND_NOACTION | NOACCESSCHECK);
		}
	}
}
