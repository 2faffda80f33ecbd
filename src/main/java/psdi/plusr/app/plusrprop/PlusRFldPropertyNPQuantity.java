/*
 * Ties this quantity to the owning record's quantity: it starts equal to it, must be positive and
 * no greater than it, and refills from it when cleared.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRFldPropertyNPQuantity
        extends MboValueAdapter
{

    public PlusRFldPropertyNPQuantity(MboValue mbv)
    {
        super( mbv );
    }

    public void initValue()
        throws MXException, RemoteException
    {
        super.initValue();
        MboValue mbv = getMboValue();
        mbv.setValue(mbv.getMbo().getDouble ("quantity"), 11L);
    }

    public void validate()
        throws MXException, RemoteException
    {
        super.validate();
        MboValue mbv = getMboValue();
        // A null value skips both checks; action below restores the default.
        if(!mbv.isNull())
        {
            if(mbv.getDouble() <= 0.0D)
                throw new MXApplicationException ("plusrprop", "noPositiveNPQuantity");
            double qty = mbv.getMbo().getDouble("quantity");
            // Example: with quantity 5, a value of 6 fails and reports 5, while 5 or 2.5 pass; 0
            // already failed above.
            if(mbv.getDouble() > qty)
                throw new MXApplicationException ("plusrprop", "invalidNPQuantity", new Object[] {
                    new Double(qty)
                });
        }
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        MboValue mbv = getMboValue();
        if(mbv.isNull())
            mbv.setValue(mbv.getMbo().getDouble("quantity"), 11L);
    }
}
