/*
 * Dialog bean that searches property records by the entered criteria into
 * plusrcrttr_property_table. On OK, it creates property transactions from that table's rows. It
 * then resets the application's property rows so they reload, and for inventory records it
 * recomputes the government balance before the inherited execute finishes the dialog.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.plusr.app.inventory.PlusRInventoryRemote;
import psdi.plusr.app.plusrprop.PlusRPropertySetRemote;
import psdi.plusr.app.plusrprop.virtual.PlusRVPropertyRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRCreateTransactionsBean extends PlusRCommonPropertyBean
{
    @Override
    protected void initialize() throws MXException, RemoteException
    {
        super.initialize();
        // This runs after the inherited initialization, so the transaction name becomes required
        // only after the defaults are saved and the first search has run.
        this.getMbo().setFieldFlag("transactionname", MboConstants.REQUIRED, true);
    }

    @Override
    public int findProperty()
               throws MXException, RemoteException
    {
            DataBean resultTable = this.app.getDataBean(getResultTableID());
            if(resultTable != null)
            {
                PlusRPropertySetRemote resultMboSet = (PlusRPropertySetRemote)resultTable.getMboSet();
                resultMboSet.findProperty(this.getMbo());
                resultTable.reloadTable();
            }
            return 1;
    }

    public String getResultTableID()
    {
        return "plusrcrttr_property_table";
    }

    @Override
    public synchronized int execute()
            throws MXException, RemoteException
    {
        PlusRVPropertyRemote mbo = (PlusRVPropertyRemote)this.getMbo();
        DataBean resultTable = this.app.getDataBean(getResultTableID());
        if(resultTable != null)
            mbo.createPropertyTransactions(resultTable.getMboSet());
        // When the main record is not a property record, its PLUSRPROPERTY child set is reset;
        // otherwise the main set itself is reset. Either way, the new transactions show up.
        if(!this.app.getAppBean().getMbo().isBasedOn("PLUSRPROPERTY"))
            this.app.getAppBean().getMbo().getMboSet("PLUSRPROPERTY").reset();
        else
            this.app.getAppBean().getMboSet().reset();
        if(this.app.getAppBean().getMbo().isBasedOn("INVENTORY"))
            ((PlusRInventoryRemote)this.app.getAppBean().getMbo()).setGovernmentBalance();
        return super.execute();
    }

}
