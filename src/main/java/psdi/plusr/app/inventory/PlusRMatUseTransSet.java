/*
 * Material-use transaction set whose only change is its factory method, so each record it creates
 * is a PlusRMatUseTrans with the property-aware save, init and return behavior.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.MatUseTransSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRMatUseTransSet extends MatUseTransSet
    implements PlusRMatUseTransSetRemote
{

    public PlusRMatUseTransSet(MboServerInterface msi)
        throws MXException, RemoteException
    {
        super(msi);
    }

    protected Mbo getMboInstance(MboSet mboset)
        throws MXException, RemoteException
    {
        return new PlusRMatUseTrans(mboset);
    }
}
