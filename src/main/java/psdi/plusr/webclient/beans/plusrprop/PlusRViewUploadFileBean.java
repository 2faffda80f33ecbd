package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.plusr.app.plusrprop.PlusRUploadFileSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRViewUploadFileBean  extends  PlusRCommonPropertyBean
{
  
  /**
  * Searches the upload files for the current search mbo
  * and reloads the result table.
  * @return int 1
  */
  public int findProperty() throws MXException, RemoteException
  {
    // Without the results table bean nothing is searched, yet 1 is still returned.
    DataBean resultsList = app.getDataBean(getResultTableID());
    if (resultsList != null)
    {
      PlusRUploadFileSetRemote mboSet = (PlusRUploadFileSetRemote)resultsList.getMboSet();
      mboSet.searchPropertyUploadFile(getMbo());
      resultsList.reloadTable();
    }
    return 1;
  }
  
  public String getResultTableID()
  {
    // Bean ID of the upload files results table that findProperty fills.
    return "plusrvwpld_files_table";
  }
  
  
}
