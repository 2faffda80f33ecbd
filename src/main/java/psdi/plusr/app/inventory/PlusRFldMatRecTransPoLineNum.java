/*
 * Receipt PO-line-number field that runs the inherited action and then, on new receipts owned by a
 * PO, fills plusrcontractnum from the first related PO line. The value is copied only when that
 * line has no contract reference or references a contract of the PLUSRGV contract type.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.FldMatRecTransPoLineNum;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusRFldMatRecTransPoLineNum extends FldMatRecTransPoLineNum {

    public PlusRFldMatRecTransPoLineNum(MboValue value) throws MXException, RemoteException {
        super(value);
    }

    @Override
    public void action() throws MXException, RemoteException {
        super.action();

        MboRemote mrtRemote = getMboValue().getMbo();
        MboRemote ownerRemote = getMboValue().getMbo().getOwner();
        
        // Copy the contract number from the PO line onto new receipts of a PO
        if(mrtRemote.isNew() && ownerRemote!=null && mrtRemote.getOwner().isBasedOn("PO")) {
          if(!mrtRemote.isNull("polinenum")) {
            MboSetRemote poLineSet = mrtRemote.getMboSet("POLINE");
            if(poLineSet.getMbo(0) != null) {
              // This maps the internal PLUSRGV value of the CONTRACTTYPE domain to its external
              // value for this line, so the comparison below is made against the stored contract
              // type.
              String contractType = getTranslator().toExternalDefaultValue("CONTRACTTYPE", "PLUSRGV", poLineSet.getMbo(0));
              if (poLineSet.getMbo(0).isNull("contractrefnum") || (poLineSet.getMbo(0).getString("contractref.contracttype").equals(contractType))) {
                mrtRemote.setValue("plusrcontractnum", poLineSet.getMbo(0).getString("contractrefnum"), 3L);
              }
            }
          }
          else {
            // When the PO line number is null, any contract number set earlier is cleared.
            mrtRemote.setValueNull("plusrcontractnum");
          }
        }
    }
}
