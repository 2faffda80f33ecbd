// Stand-in for the host platform: a set of records, as other code sees it.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.security.UserInfo;
import psdi.util.MXException;

public interface MboSetRemote
{
	String getName() throws RemoteException;

	UserInfo getUserInfo() throws RemoteException;

	MboRemote getOwner() throws RemoteException;

	String getApp() throws RemoteException;

	String getRelationName() throws RemoteException;

	MboRemote getMbo() throws RemoteException;

	MboRemote getMbo(int index) throws MXException, RemoteException;

	MboRemote moveFirst() throws MXException, RemoteException;

	MboRemote moveLast() throws MXException, RemoteException;

	MboRemote add() throws MXException, RemoteException;

	void save() throws MXException, RemoteException;

	void reset() throws MXException, RemoteException;

	boolean isEmpty() throws MXException, RemoteException;

	int count() throws MXException, RemoteException;

	double sum(String expression) throws MXException, RemoteException;

	void setWhere(String where) throws MXException, RemoteException;

	String getWhere() throws MXException, RemoteException;

	void setOrderBy(String orderBy) throws MXException, RemoteException;

	void setQbe(String attribute, String expression) throws MXException, RemoteException;

	void setRelationship(String relationship) throws MXException, RemoteException;

	String getRelationship() throws MXException, RemoteException;

	String getCompleteWhere() throws MXException, RemoteException;

	Vector<MboRemote> getSelection() throws MXException, RemoteException;

	void close() throws MXException, RemoteException;

	void deleteAll(long flags) throws MXException, RemoteException;

	void undeleteAll() throws MXException, RemoteException;

	void deleteAndRemove(MboRemote mbo) throws MXException, RemoteException;

	void setFlag(long flag, boolean state) throws RemoteException;

	boolean isFlagSet(long flag) throws RemoteException;
}
