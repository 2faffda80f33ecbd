// Stand-in for the host platform: a contract line.
package psdi.app.contract;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface ContractLineRemote extends MboRemote
{
	String getInternalLineStatus() throws MXException, RemoteException;
}
