package psdi.plusr.app.item;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Custom class for the PLUSRACQCOST field of the ITEM MBO. The basic functionality is to
 * make sure the acquisition cost value is not negative.
 */
public class PlusRFldItemPlusRAcqCost extends MboValueAdapter {

    public PlusRFldItemPlusRAcqCost(MboValue mbv) {
        super(mbv);
    }

    @Override
    public void validate() throws MXException, RemoteException {
        // A null value is perfectly valid.
        super.validate();

        MboValue acqMbo = getMboValue();
        // A null cost skips the check. Zero is accepted, and only a strictly negative value is
        // rejected.
        if (!acqMbo.isNull()) {
            double costValue = acqMbo.getDouble();
            // Throw an exception if the cost value is negative
            if (costValue < 0) {
                throw new MXApplicationException("plusritem", "noPositiveAcqCost");
            }
        }

    }

}
