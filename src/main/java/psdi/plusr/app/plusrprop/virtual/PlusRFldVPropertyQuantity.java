/*
 * Checks a quantity field once the framework's own validation has run. A null value passes, and
 * any value that is zero or negative raises the noPositiveNPQuantity application error.
 */
package psdi.plusr.app.plusrprop.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRFldVPropertyQuantity extends MboValueAdapter {
  public PlusRFldVPropertyQuantity(MboValue mbv)
      throws MXException, RemoteException {
    super(mbv);
  }

  public void validate()
      throws MXException, RemoteException {
    super.validate();

    MboValue mbv = this.getMboValue();

    // Quantity must be positive
    if (!mbv.isNull()) {
      // Zero is rejected as well, so 0 or -3 throws while 0.5 passes.
      if (mbv.getDouble() <= 0) {
        throw new MXApplicationException("plusrprop", "noPositiveNPQuantity");
      }
    }
  }
}
