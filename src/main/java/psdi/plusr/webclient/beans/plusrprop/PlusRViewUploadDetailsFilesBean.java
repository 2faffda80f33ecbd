package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.app.plusrprop.PlusRPropTransSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRViewUploadDetailsFilesBean extends DataBean
{
  /**
  * Searches the transactions for the current search mbo
  * and reloads the result table.
  * @return int 1
  */
  public int findTransactions() throws MXException, RemoteException
  {
    // When the results bean is absent nothing is searched, yet 1 is still returned.
    DataBean resultsList = this.app.getDataBean(getResultTableID());
    if (resultsList != null)
    {
      PlusRPropTransSetRemote mboSet = ((PlusRPropTransSetRemote)resultsList.getMboSet());
      mboSet.findTransaction(getMbo());
      resultsList.reloadTable();
    }
    return 1;
  }
  
  public String getResultTableID()
  {
    // Bean ID that both findTransactions and clearMbos use to locate the results table.
    return "plusrvwupdt_history_table";
  }
  
  protected void initialize() throws MXException, RemoteException
  {
    super.initialize();    
  }
  
  /**
  *This method clears the search table.
  *@return int
  */
  public int clearMbos()
  throws MXException, RemoteException
  {
    
    //Clear the search filters dialog fields so that there's no
    //value when the dialog is re-opened
    MboRemote mbo = getMbo();
    mbo.setValueNull("reportnumnp", 3L);
    
    // Clear the results mbos by setting a false
    // where clause on the results mboset
    DataBean table = this.app.getDataBean(this.getResultTableID());
    if ( table != null ) {
      MboSetRemote mboResultSet = table.getMboSet();
      // '1=2' matches no row; the where clause must be set before reset() or the old rows are
      // queried again.
      mboResultSet.setWhere("1=2");
      mboResultSet.reset();
      table.reloadTable();
    }
    
    // Runs after the results are emptied, and also when the results bean is absent.
    save();
    return 1;
  }
  
}
