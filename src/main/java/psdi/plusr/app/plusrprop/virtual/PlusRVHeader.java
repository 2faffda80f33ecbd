/*
 * Non-persistent header record whose add hook sets industryflag to Y once the framework's default
 * add has run, using the flag value 11L found throughout these files.
 */
package psdi.plusr.app.plusrprop.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

public class PlusRVHeader extends NonPersistentMbo implements
        PlusRVHeaderRemote {
  public PlusRVHeader(MboSet ms) throws MXException, RemoteException {
    super(ms);
  }

  public void add() throws MXException, RemoteException {
    super.add();
    
    setValue("industryflag", "Y", 11L);
  }
}
