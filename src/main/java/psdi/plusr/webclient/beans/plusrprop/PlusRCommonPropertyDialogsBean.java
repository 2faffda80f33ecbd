/*
 * Checks the PLUSRIAPRO event against the current application record. When that record is an
 * asset, the event is refused if a property record already exists for the same asset number and
 * site, or if the asset's internal status is DECOMMISSIONED.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;

public abstract class PlusRCommonPropertyDialogsBean extends AppBean
{

    public int PLUSRIAPRO()
            throws RemoteException, MXException
    {
        AppBean currentApp = this.app.getAppBean();
        MboRemote mboCurrent = currentApp.getMbo();
        if(mboCurrent.isBasedOn("ASSET"))
        {
            // The bind variables take assetnum and siteid from the asset, so any row at index 0
            // proves a property already exists.
            MboSetRemote mboSet = mboCurrent.getMboSet("$PLUSRPROPERTY",
                                                       "PLUSRPROPERTY",
                                                       "assetnum = :assetnum and siteid = :siteid");
            MboRemote mbo = mboSet.getMbo(0);
            if(mbo != null)
                throw new MXApplicationException("plusrasset", "propertyExists");
            if(((StatefulMboRemote)mboCurrent).getInternalStatus().equals("DECOMMISSIONED"))
                throw new MXApplicationException("plusrasset", "decomissionedAddProperty");
        }
        // Records not based on ASSET pass with no checks; returning 2 lets the framework go on
        // with the event.
        return 2;
    }
}
