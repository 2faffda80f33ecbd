/*
 * Dialog bean that searches transactions into plusrcrpld_transactions_table and upload file
 * records into plusrcrpld_files_table, both from one criteria record. It can create files from the
 * transactions and, on OK, saves the file records. findProperty and createFileEvent both refresh
 * the transaction table first and then the file table through findUploadFiles. clearMbos empties
 * the file table before the inherited clearing empties the transaction table.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.app.plusrprop.PlusRUploadFileSetRemote;
import psdi.plusr.app.plusrprop.virtual.PlusRVUploadSetRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRCreateUploadFilesBean extends PlusRCommonPropertyBean
{
    public int createFileEvent()
            throws MXException, RemoteException
    {
       
        // The transaction search runs again after createFiles, so the table is refreshed under the
        // same criteria.
        DataBean resultTable = this.app.getDataBean(getResultTableID());
        if(resultTable != null)
        {
                ((PlusRVUploadSetRemote)resultTable.getMboSet()).createFiles();
                ((PlusRVUploadSetRemote)resultTable.getMboSet()).searchTransactions(getMbo());
                resultTable.reloadTable();
        }
        this.findUploadFiles();
        return 1;
    }

    public void findUploadFiles()
            throws MXException, RemoteException
    {
        DataBean resultTable = this.app.getDataBean(getResultFileTableID());
        if(resultTable != null)
        {
            ((PlusRUploadFileSetRemote)resultTable.getMboSet()).searchPropertyUploadFile(getMbo());
            
            resultTable.reloadTable();
        }
    }

    @Override
    public int clearMbos()
            throws MXException, RemoteException
    {
        // The file table is emptied here because the inherited clearMbos only handles the table
        // named by getResultTableID.
        DataBean resultTable = this.app.getDataBean(getResultFileTableID());
        if(resultTable != null)
        {
            MboSetRemote resultSet = resultTable.getMboSet();
            resultSet.setWhere("1=2");
            resultSet.reset();
            resultTable.reloadTable();
        }

        return super.clearMbos();
    }

    @Override
    public int findProperty()
            throws MXException, RemoteException
    {
         DataBean resultTable = this.app.getDataBean(getResultTableID());
         if(resultTable != null)
         {
            ((PlusRVUploadSetRemote)resultTable.getMboSet()).searchTransactions(getMbo());
            resultTable.reloadTable();
         }
         this.findUploadFiles();
         return 1;
    }

    public String getResultTableID()
    {
        return "plusrcrpld_transactions_table";
    }

    public String getResultFileTableID()
    {
        return "plusrcrpld_files_table";
    }

    @Override
    public synchronized int execute()
            throws MXException, RemoteException
    {
         DataBean resultTable = this.app.getDataBean(getResultFileTableID());
         if(resultTable != null)
         {
            MboSetRemote mboSet = resultTable.getMboSet();
            MboRemote mbo;
            for(int i=0; (mbo = mboSet.getMbo(i)) != null; i++)
            {
               if(mbo.getBoolean("attachflag"))
               {
                  // Look up the attachments in a fresh set to see whether someone else already stored them
                  MboSetRemote mboSetRemote = mbo.getMboSet("DOCLINKS");
                  // The new set has the same name and user and takes the relationship's complete
                  // where clause, so the check reads what is stored in the database, not rows held
                  // by this session.
                  MboSetRemote newDocLinkSet = MXServer.getMXServer().getMboSet(mboSetRemote.getName(), mboSetRemote.getUserInfo());

                  newDocLinkSet.setWhere(mboSetRemote.getCompleteWhere());
                  newDocLinkSet.reset();
                  boolean stored = !newDocLinkSet.isEmpty();
                  // The lookup set is closed before any exception is thrown, so it is never left
                  // open.
                  newDocLinkSet.close();
                  // The message names the conflicting file by contract number, external system and
                  // file format.
                  if(stored)
                       throw new MXApplicationException("plusrprop", "attachAnotherUser", new Object[]{mbo.getString("contractnum"), mbo.getString("externalsystem"), mbo.getString("fileformat")});
               }
            }
            // Saving happens only after every flagged row has passed the check, so a single
            // conflict leaves the whole set unsaved.
            resultTable.getMboSet().save();
            clientSession.addWarning(new MXApplicationException("plusrprop", "savedUploadFileRecord"));
         }
        // When the dialog runs from the property application, that application's files tab table
        // is reloaded to show the saved records.
        if(this.app.getAppBean().getMbo().isBasedOn("PLUSRPROPERTY"))
            this.app.getDataBean("plusrprop_files_tab_files_table").reloadTable();
        return super.execute();
    }

}
