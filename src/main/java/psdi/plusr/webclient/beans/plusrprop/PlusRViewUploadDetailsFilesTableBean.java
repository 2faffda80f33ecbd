/*
 * A transaction table bean that opens empty: after the normal initialization, its set gets a where
 * clause that matches no row.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.plusr.app.plusrprop.PlusRPropTransSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRViewUploadDetailsFilesTableBean extends DataBean
  {
   
    protected void initialize()
      throws MXException, RemoteException
    {
        super.initialize();
        // 1=2 is false for every row, so no transaction is listed on load.
        PlusRPropTransSetRemote transactionSet = (PlusRPropTransSetRemote) getMboSet();
        //Disselect all on load
        transactionSet.setWhere("1=2");
    }

  }
