// Stand-in for the host platform: an issue or return.
package psdi.app.inventory;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface MatUseTransRemote extends MboRemote
{
	MboRemote returnIssue(MboSetRemote set) throws MXException, RemoteException;
}
