/*
 * Remote contract for the entry record, exposing its four actions: receive a property, prefill
 * from the owner, clear fields and create transactions for a selection.
 */
package psdi.plusr.app.plusrprop.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboRemote;
import psdi.util.MXException;

public interface PlusRVPropertyRemote extends NonPersistentMboRemote {
  public void addPropertyRecord ( ) throws RemoteException, MXException;
  public void initializeColumnsValues ( ) throws RemoteException, MXException;
  public void clearColumnsValues ( ) throws RemoteException, MXException;
  public void createPropertyTransactions(MboSetRemote selectedSet) throws MXException, RemoteException;
}
