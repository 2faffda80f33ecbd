/*
 * Base class for search dialogs that hold their criteria in one property record and show the
 * matches in a separate result table. On initialization, the record's columns are set to their
 * defaults and saved. Then the subclass's findProperty runs, so the table opens already filled.
 * clearMbos blanks the criteria and empties that table. Subclasses supply the search through
 * findProperty and name the table through getResultTableID.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.plusr.app.plusrprop.virtual.PlusRVPropertyRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public abstract class PlusRCommonPropertyBean extends DataBean
{
    public abstract int findProperty()
            throws MXException, RemoteException;
    public abstract String getResultTableID();

    @Override
    protected void initialize() throws MXException, RemoteException
    {
        super.initialize();
        this.initializeColumnsValues();
    }

   public int initializeColumnsValues()
            throws MXException, RemoteException
   {
        PlusRVPropertyRemote mbo = (PlusRVPropertyRemote)this.getMbo();
        mbo.initializeColumnsValues();
        this.save();
        this.findProperty();
        return 1;
   }

    public int clearMbos()
            throws MXException, RemoteException
    {
        PlusRVPropertyRemote mbo = (PlusRVPropertyRemote)this.getMbo();
        mbo.clearColumnsValues();
        this.save();
        DataBean resultTable = this.app.getDataBean(this.getResultTableID());
        if(resultTable != null)
        {
            MboSetRemote resultSet = resultTable.getMboSet();
            // The condition is always false, so reset loads no rows and the table shows empty
            // instead of the old matches.
            resultSet.setWhere("1 = 2");
            resultSet.reset();
            resultTable.reloadTable();
        }
        return 1;
    }

}
