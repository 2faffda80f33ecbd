// Stand-in for the host platform: a contract line.
package psdi.app.contract;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ContractLine extends Mbo implements ContractLineRemote
{
	public ContractLine(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	public String getInternalLineStatus() throws MXException, RemoteException
	{
		return getTranslator().toInternalString("CONTRACTLINESTATUS", getString("linestatus"));
	}
}
