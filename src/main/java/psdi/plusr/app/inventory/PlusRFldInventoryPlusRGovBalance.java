/*
 * Field class that, once its value is initialized, has the owning inventory record recompute
 * plusrgovbalance through setGovernmentBalance.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusRFldInventoryPlusRGovBalance extends MboValueAdapter {

  
  public PlusRFldInventoryPlusRGovBalance(MboValue mbv) throws MXException {
    super(mbv);
  }
  public void initValue() throws MXException, RemoteException {
    super.initValue();
    // The cast requires the owning record to implement PlusRInventoryRemote; any other record type
    // throws ClassCastException here.
    PlusRInventoryRemote invObj = (PlusRInventoryRemote)this.getMboValue().getMbo();
    invObj.setGovernmentBalance();
    
  }

}
