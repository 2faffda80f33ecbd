/*
 * Files table bean for the create upload files dialog. When the PLUSRCRPLD criteria record has
 * contract number, external system and file format all empty, the set gets the always-false
 * condition 1=2 and opens empty. Otherwise searchPropertyUploadFile fills it from that record.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusr.app.plusrprop.PlusRUploadFileSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRCreateUploadFilesTableBean extends DataBean
{
    @Override
    protected void initialize() throws MXException, RemoteException
    {
        super.initialize();
        PlusRUploadFileSetRemote mboSetRemote = (PlusRUploadFileSetRemote)this.getMboSet();
        MboRemote mbo = this.app.getDataBean("PLUSRCRPLD").getMbo();
        if("".equals(mbo.getString("contractnum")) && "".equals(mbo.getString("externalsystem")) && "".equals(mbo.getString("fileformat")))
            mboSetRemote.setWhere("1=2");
        else
            mboSetRemote.searchPropertyUploadFile(this.app.getDataBean("PLUSRCRPLD").getMbo());
    }
}
