/*
 * Application bean for property records. It limits the opening list to records with quantity above
 * zero and guards three dialog events. PLUSRMINTR needs a transaction chosen in
 * plusrprop_main_history that passes canBeMinused. PLUSRCAUII and PLUSRASUII refuse to go on when
 * the record's first PLUSRASSET row is DECOMMISSIONED.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.plusr.app.plusrprop.PlusRPropTransRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;

public class PlusRPropertyAppBean extends AppBean
{
    @Override
    public void initializeApp()
            throws MXException, RemoteException
    {
        // The quantity filter is applied only on a normal start, not when the application was
        // opened through an app link.
        if(!this.app.inAppLinkMode())
        {
            DataBean appResults = this.app.getResultsBean();
            appResults.setQbe("quantity", ">0");
            appResults.reset();
        }
        super.initializeApp();
    }

    public int PLUSRMINTR()
            throws MXException, RemoteException
    {
        DataBean dataBean = this.app.getDataBean("plusrprop_main_history");
        MboRemote mbo = dataBean.getMbo();
        if(mbo == null)
        {
            throw new MXApplicationException("plusrprop", "selectTransaction");
        }
        else
        {
            ((PlusRPropTransRemote)mbo).canBeMinused();
            return 2;
        }
    }

    public int PLUSRCAUII()
            throws MXException, RemoteException
    {
        MboRemote owner = this.getMbo();
        MboSetRemote assetSet = owner.getMboSet("PLUSRASSET");
        MboRemote firstAsset = assetSet.getMbo(0);
        // Only the first related asset is checked; with no asset, the event goes on.
        if(firstAsset != null && ((StatefulMboRemote)firstAsset).getInternalStatus().equals("DECOMMISSIONED"))
            throw new MXApplicationException("plusrasset", "decomissionedCaptureUII");
        else
            return 2;
    }

    public int PLUSRASUII()
            throws MXException, RemoteException
    {
        MboRemote owner = this.getMbo();
        MboSetRemote assetSet = owner.getMboSet("PLUSRASSET");
        MboRemote firstAsset = assetSet.getMbo(0);
        if(firstAsset != null && ((StatefulMboRemote)firstAsset).getInternalStatus().equals("DECOMMISSIONED"))
            throw new MXApplicationException("plusrasset", "decomissionedAssignUII");
        else
            return 2;
    }

}
