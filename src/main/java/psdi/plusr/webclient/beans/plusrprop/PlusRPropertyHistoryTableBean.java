/*
 * History table bean that fills its set on initialization from the PLUSRPRHIS criteria record, so
 * the history dialog's table shows matches when it opens.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.plusr.app.plusrprop.PlusRPropTransSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRPropertyHistoryTableBean extends DataBean
{
    @Override
    protected void initialize() throws MXException, RemoteException
    {
        super.initialize();
        PlusRPropTransSetRemote mboSetRemote = (PlusRPropTransSetRemote)this.getMboSet();
        mboSetRemote.findPropertyHistory(this.app.getDataBean("PLUSRPRHIS").getMbo());
    }
}
