/*
 * Property history search dialog. findProperty passes the criteria record to findPropertyHistory
 * on the set behind plusrprhis_history_table and reloads that table. The inherited initialization
 * runs this search once the criteria defaults are saved.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.plusr.app.plusrprop.PlusRPropTransSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRPropertyHistoryBean extends PlusRCommonPropertyBean
{
    @Override
    public synchronized int findProperty()
            throws MXException, RemoteException
    {
        DataBean resultTable = this.app.getDataBean(getResultTableID());
        if(resultTable != null)
        {
            PlusRPropTransSetRemote resultSet = (PlusRPropTransSetRemote)resultTable.getMboSet();
            resultSet.findPropertyHistory(this.getMbo());
            resultTable.reloadTable();
        }
        return 1;
    }

    public String getResultTableID()
    {
        return "plusrprhis_history_table";
    }

}
