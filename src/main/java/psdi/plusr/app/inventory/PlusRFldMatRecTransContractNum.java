/*
 * Contract-number field on receipt transactions that runs the inherited handling and then locks or
 * unlocks six property-related plusr fields, depending on whether a contract number is present.
 * Both action, on a user change, and initValue, on load, call the same private routine, so the
 * flags match whether the value is typed or read in. When the contract number is empty, those six
 * fields are also set to null.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.plusr.app.common.PlusRFldCommonContractNum;
import psdi.util.MXException;

public class PlusRFldMatRecTransContractNum extends PlusRFldCommonContractNum {

    public PlusRFldMatRecTransContractNum(MboValue mbv) {
      super(mbv);
    }

    public void action() throws MXException, RemoteException {
      super.action();
      setGovColumnsReadOnly();
    }
    
    
    public void initValue() throws MXException, RemoteException {
      super.initValue();
      setGovColumnsReadOnly();
    }
    
    private void  setGovColumnsReadOnly() throws MXException,  RemoteException {
     
      // A missing field value leaves the flags untouched.
      if (this.getMboValue()==null){
        return;
      }
      MboRemote mr = this.getMboValue().getMbo();
      // A non-empty contract number opens the six fields for editing. When the owner is a PO,
      // plusrpropertyclass and plusrsource also become required.
      if (!"".equals(this.getMboValue().getString())) {
        mr.setFieldFlag("plusrcustodianpersonid", MboConstants.READONLY, false);
        mr.setFieldFlag("plusruserpersonid", MboConstants.READONLY, false);
        mr.setFieldFlag("plusrtocustodianid", MboConstants.READONLY, false);
        mr.setFieldFlag("plusrtouserid", MboConstants.READONLY, false);
        mr.setFieldFlag("plusrsource", MboConstants.READONLY, false);
        mr.setFieldFlag("plusrpropertyclass", MboConstants.READONLY, false);
        MboRemote owner = mr.getOwner();
        if (owner!=null) {
          if (owner.isBasedOn("PO")) {
            mr.setFieldFlag("plusrpropertyclass", MboConstants.REQUIRED, true);
            mr.setFieldFlag("plusrsource", MboConstants.REQUIRED, true);
          }
        }
        
      }else {
        // With an empty contract number the fields are locked, and the PO-only required flags are
        // dropped again so they do not outlast the contract.
        mr.setFieldFlag("plusrcustodianpersonid", MboConstants.READONLY, true);
        mr.setFieldFlag("plusruserpersonid", MboConstants.READONLY, true);
        mr.setFieldFlag("plusrtocustodianid", MboConstants.READONLY, true);
        mr.setFieldFlag("plusrtouserid", MboConstants.READONLY, true);
        mr.setFieldFlag("plusrsource", MboConstants.READONLY, true);
        mr.setFieldFlag("plusrpropertyclass", MboConstants.READONLY, true);
        MboRemote owner = mr.getOwner();
        if (owner!=null) {
          if (owner.isBasedOn("PO")) {
            mr.setFieldFlag("plusrpropertyclass", MboConstants.REQUIRED, false);
            mr.setFieldFlag("plusrsource", MboConstants.REQUIRED, false);
          }
        }
        // The values are cleared so that no property data from an earlier contract stays behind
        // under a read-only field.
        mr.setValueNull("plusrsource",11L);
        mr.setValueNull("plusrpropertyclass",11L);
        mr.setValueNull("plusrcustodianpersonid",11L);
        mr.setValueNull("plusruserpersonid",11L);
        mr.setValueNull("plusrtocustodianid",11L);
        mr.setValueNull("plusrtouserid",11L);
      }
      
    }
    
}
