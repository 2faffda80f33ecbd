/*
 * Persistent record with no behaviour of its own beyond the standard framework record.
 */
package psdi.plusr.app.plusrprop.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class PlusRVUpload extends Mbo implements PlusRVUploadRemote {
  public PlusRVUpload(MboSet ms) throws RemoteException {
    super(ms);
  }
}
