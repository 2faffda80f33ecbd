/*
 * Remote interface through which clients check whether a property transaction can be minused,
 * minus it, or copy it into a follow-on transaction.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusRPropTransRemote extends MboRemote {
	void canBeMinused() throws MXException, RemoteException;

	public void minusTransaction() throws MXException, RemoteException;

	public MboRemote newTransaction(String internaltrans, long property) throws MXException, RemoteException;
}
