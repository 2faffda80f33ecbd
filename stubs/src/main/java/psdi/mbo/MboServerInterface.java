// Stand-in for the host platform: what a set asks of the server.
package psdi.mbo;

import java.rmi.RemoteException;
import java.sql.Connection;

import psdi.security.UserInfo;
import psdi.server.MaxVarServiceRemote;
import psdi.util.MXException;

public interface MboServerInterface
{
	MboSetRemote getMboSet(String objectName, UserInfo userInfo) throws MXException, RemoteException;

	MaxVarServiceRemote getMaxVar();

	Connection getDBConnection();
}
