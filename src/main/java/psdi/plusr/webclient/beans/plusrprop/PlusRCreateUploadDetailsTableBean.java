/*
 * Result table bean whose set starts with the always-false condition 0=1, so it shows no rows
 * until a later search gives it a new condition.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRCreateUploadDetailsTableBean extends DataBean
{
    @Override
    protected void initialize() throws MXException, RemoteException
    {
        super.initialize();
        MboSetRemote mboSetRemote = this.getMboSet();
        mboSetRemote.setWhere("0=1");
    }
}
