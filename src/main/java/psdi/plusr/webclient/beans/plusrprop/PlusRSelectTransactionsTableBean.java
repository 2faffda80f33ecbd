/*
 * When the table initializes, its transaction set looks up property for the selected transactions,
 * using the mbo of the PLUSRSLCTR bean and the set of an update history table: the CR history
 * table if present, otherwise the ED one.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.app.plusrprop.PlusRPropTransSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRSelectTransactionsTableBean extends DataBean
  {
   
    protected void initialize()
      throws MXException, RemoteException
    {
        super.initialize();
        PlusRPropTransSetRemote transactionSet = (PlusRPropTransSetRemote) getMboSet();
        DataBean historyTableBean              = app.getDataBean("plusrcrupdt_history_table");
        //Fall back to the ED update history table when the CR one is not available
        if (historyTableBean == null)
         historyTableBean = app.getDataBean("plusredupdt_history_table");
         
         // When neither history table bean exists, the set stays as super.initialize() left it.
         if(historyTableBean != null)
           {  
            MboSetRemote uploadHistorySet = historyTableBean.getMboSet();
            DataBean selectionBean        = app.getDataBean("PLUSRSLCTR");
            MboRemote mbo = selectionBean.getMbo();
            transactionSet.findPropertyForSelectedTransactions(mbo, uploadHistorySet);
           }   
      
    }

  }
