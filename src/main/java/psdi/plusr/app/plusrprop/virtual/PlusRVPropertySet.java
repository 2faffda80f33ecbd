/*
 * Non-persistent set whose records are always built as PlusRVProperty, so remote callers get the
 * entry record's actions. The framework calls getMboInstance whenever the set needs a new row.
 */
package psdi.plusr.app.plusrprop.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboSet;
import psdi.util.MXException;

public class PlusRVPropertySet extends NonPersistentMboSet implements
        PlusRVPropertySetRemote {
  public PlusRVPropertySet(MboServerInterface mbosi) throws RemoteException,
          MXException {
    super(mbosi);
  }

  protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
    return new PlusRVProperty(ms);
  }
}
