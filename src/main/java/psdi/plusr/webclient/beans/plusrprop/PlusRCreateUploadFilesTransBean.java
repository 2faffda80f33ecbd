/*
 * Transactions table bean for the create upload files dialog. When contract number, external
 * system and file format are all empty on the PLUSRCRPLD record, the set opens empty under 1=2. If
 * any of them holds a value, searchTransactions fills the set from that record.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusr.app.plusrprop.virtual.PlusRVUploadSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRCreateUploadFilesTransBean extends DataBean
{
    @Override
    protected void initialize() throws MXException, RemoteException
    {
        super.initialize();
        PlusRVUploadSetRemote mboSetRemote = (PlusRVUploadSetRemote)this.getMboSet();
        MboRemote mbo = this.app.getDataBean("PLUSRCRPLD").getMbo();
        if("".equals(mbo.getString("contractnum")) && "".equals(mbo.getString("externalsystem")) && "".equals(mbo.getString("fileformat")))
            mboSetRemote.setWhere("1=2");
        else
            mboSetRemote.searchTransactions(this.app.getDataBean("PLUSRCRPLD").getMbo());
    }
}
