/*
 * Dialog actions that pass UII assignment to the asset set behind the plusruii_table bean. That
 * set must implement PlusRAssetSetRemote, or the cast throws.
 */
package psdi.plusr.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.plusr.app.asset.PlusRAssetSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

/****************************************
 * Bean that assigns UII to the assets in the plusruii_table data bean.
 ***************************************/

public class PlusRAssignUIIBean extends DataBean
{
    public int assignUII() throws RemoteException, MXException
    {
        DataBean datatable = app.getDataBean("plusruii_table");
        // If the application has no plusruii_table bean, nothing is assigned and the action still
        // returns 1.
        if (datatable != null)
            ((PlusRAssetSetRemote)(datatable.getMboSet())).assignUII();        
        return 1;
    }
    /**
     * Uses the same bean lookup and null guard as assignUII, but calls the set's mark variant.
     */
    public int assignUIIMark() throws RemoteException, MXException
    {
        DataBean datatable = app.getDataBean("plusruii_table");
        if (datatable != null)
            ((PlusRAssetSetRemote)(datatable.getMboSet())).assignUIIMark();        
        return 1;
    }    
}
