// Stand-in for the host platform: a contract line.
package psdi.app.contract;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ContractLine extends Mbo implements ContractLineRemote
{
	public ContractLine(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	/** A new line under a contract takes the contract's number and revision. */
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

	public String getInternalLineStatus() throws MXException, RemoteException
	{
		return getTranslator().toInternalString("CONTRACTLINESTATUS", getString("linestatus"));
	}
}
