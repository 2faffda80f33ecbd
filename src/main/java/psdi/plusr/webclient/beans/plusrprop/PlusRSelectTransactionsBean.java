/*
 * Dialog for picking transactions, opened from an upload details dialog whose bean is its parent
 * and implements PlusRUploadDetails. findProperty searches plusrslctr_history_table using the
 * criteria record and the parent's upload detail set. execute then narrows the parent's detail set
 * to the where clause built from the selection, reloads it with every row selected, and returns 1.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.app.plusrprop.PlusRPropTransSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRSelectTransactionsBean extends PlusRCommonPropertyBean
{
    @Override
    public synchronized int findProperty()
            throws MXException, RemoteException
    {
        DataBean resultTable = this.app.getDataBean(getResultTableID());
        if(resultTable != null)
        {
            PlusRPropTransSetRemote resultSet = (PlusRPropTransSetRemote)resultTable.getMboSet();
            // The cast throws ClassCastException if the parent bean does not implement
            // PlusRUploadDetails.
            PlusRUploadDetails details = (PlusRUploadDetails)this.parent;
            MboSetRemote uploadDetailsSet = this.app.getDataBean(details.getResultTableID()).getMboSet();
            resultSet.findPropertyForSelectedTransactions(getMbo(),uploadDetailsSet);
            resultTable.reloadTable();
        }
        return 1;
    }

    public String getResultTableID()
    {
        return "plusrslctr_history_table";
    }
    
    @Override
    public int execute()
            throws MXException, RemoteException {
        PlusRUploadDetails details = (PlusRUploadDetails)this.parent;
        DataBean detailsDataBean = this.app.getDataBean(details.getResultTableID());
        MboSetRemote detailsSet = detailsDataBean.getMboSet();

        DataBean selectedDataBean = this.app.getDataBean(getResultTableID());
        PlusRPropTransSetRemote selectionSet = (PlusRPropTransSetRemote)selectedDataBean.getMboSet();
        detailsSet.setWhere(selectionSet.getWhereSelectTransactions(detailsSet));
        detailsSet.reset();
        int i=0;
        MboRemote mbo = detailsSet.getMbo(i);
        // Selecting each reloaded row makes the chosen transactions appear selected in the parent
        // dialog's table.
        while (mbo != null) {
              mbo.select();
              i++;
              mbo = detailsSet.getMbo(i);
        }
        detailsDataBean.reloadTable();
        return 1;
    }
}
