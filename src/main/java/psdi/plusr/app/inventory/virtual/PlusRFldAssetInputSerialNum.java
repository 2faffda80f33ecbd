/*
 * Field class whose validate override only calls MboValueAdapter's validate, so the field behaves
 * as the adapter does by default.
 */
package psdi.plusr.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusRFldAssetInputSerialNum extends MboValueAdapter
{

    public PlusRFldAssetInputSerialNum(MboValue mbovalue)
        throws RemoteException, MXException
    {
        super(mbovalue);
    }

    public void validate()
        throws MXException, RemoteException
    {
        super.validate();
    }
}
