// Stand-in for the host platform: a record, as other code sees it.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.security.UserInfo;
import psdi.util.MXException;

/**
 * Declares only part of the platform's MboRemote; methods the platform's interface offers, such as
 * getList(attribute) or getMboValueData(attribute), are absent here.
 */
public interface MboRemote
{
	String getName() throws RemoteException;

	boolean isBasedOn(String objectName) throws RemoteException;

	MboRemote getOwner() throws RemoteException;

	MboSetRemote getThisMboSet() throws RemoteException;

	UserInfo getUserInfo() throws RemoteException;

	MboValue getMboValue(String attribute) throws MXException, RemoteException;

	MboValueInfoStatic getMboValueInfoStatic(String attribute) throws MXException, RemoteException;

	String getString(String attribute) throws MXException, RemoteException;

	double getDouble(String attribute) throws MXException, RemoteException;

	long getLong(String attribute) throws MXException, RemoteException;

	int getInt(String attribute) throws MXException, RemoteException;

	boolean getBoolean(String attribute) throws MXException, RemoteException;

	Date getDate(String attribute) throws MXException, RemoteException;

	boolean isNull(String attribute) throws MXException, RemoteException;

	void setValue(String attribute, String value) throws MXException, RemoteException;

	void setValue(String attribute, String value, long flags) throws MXException, RemoteException;

	void setValue(String attribute, double value) throws MXException, RemoteException;

	void setValue(String attribute, double value, long flags) throws MXException, RemoteException;

	void setValue(String attribute, long value) throws MXException, RemoteException;

	void setValue(String attribute, long value, long flags) throws MXException, RemoteException;

	void setValue(String attribute, int value, long flags) throws MXException, RemoteException;

	void setValue(String attribute, boolean value) throws MXException, RemoteException;

	void setValue(String attribute, boolean value, long flags) throws MXException, RemoteException;

	void setValue(String attribute, Date value, long flags) throws MXException, RemoteException;

	void setValueNull(String attribute) throws MXException, RemoteException;

	void setValueNull(String attribute, long flags) throws MXException, RemoteException;

	void setFieldFlag(String attribute, long flag, boolean state) throws RemoteException;

	void setFieldFlag(String[] attributes, long flag, boolean state) throws RemoteException;

	MboSetRemote getMboSet(String relationship) throws MXException, RemoteException;

	MboSetRemote getMboSet(String name, String object, String where) throws MXException, RemoteException;

	long getUniqueIDValue() throws MXException, RemoteException;

	boolean toBeAdded() throws RemoteException;

	boolean toBeDeleted() throws RemoteException;

	boolean isNew() throws RemoteException;

	boolean isZombie() throws RemoteException;

	boolean isSelected() throws RemoteException;

	void select() throws MXException, RemoteException;

	void unselect() throws MXException, RemoteException;

	void validate() throws MXException, RemoteException;

	MboRemote copy() throws MXException, RemoteException;

	void delete() throws MXException, RemoteException;

	void undelete() throws MXException, RemoteException;

	void startCheckpoint() throws MXException, RemoteException;

	void rollbackToCheckpoint() throws MXException, RemoteException;
}
