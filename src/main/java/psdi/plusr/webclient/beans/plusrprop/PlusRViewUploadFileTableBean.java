/*
 * An upload file table bean whose first contents depend on the PLUSRVWPLD search dialog. With no
 * filter filled it shows nothing; otherwise it runs the upload file search with the dialog's mbo.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusr.app.plusrprop.PlusRUploadFileSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRViewUploadFileTableBean extends DataBean
  {
   
    protected void initialize()
      throws MXException, RemoteException
    {
        super.initialize();
        
        PlusRUploadFileSetRemote propertySet = (PlusRUploadFileSetRemote) getMboSet();
        DataBean searchDialog        = app.getDataBean("PLUSRVWPLD");
        // The 1=2 clause is set only when contract number, external system and file format are all
        // empty; any one filled field runs the search instead.
        MboRemote searchDialogMbo    = searchDialog.getMbo();
        
        //Disselect all on load if search filter source are empty
        if ("".equals(searchDialogMbo.getString("contractnum")) && "".equals(searchDialogMbo.getString("externalsystem")) 
          && "".equals(searchDialogMbo.getString("fileformat")))
           propertySet.setWhere("1=2");
        else       
           propertySet.searchPropertyUploadFile(app.getDataBean("PLUSRVWPLD").getMbo());
    }

  }
