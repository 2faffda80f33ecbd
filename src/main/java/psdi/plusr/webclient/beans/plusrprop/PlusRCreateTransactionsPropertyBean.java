/*
 * Result table bean for the create-transactions dialog. On initialization it fills its set by
 * calling findProperty with the criteria record of the PLUSRCRTTR bean, so the table shows matches
 * as soon as the dialog opens.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusr.app.plusrprop.PlusRPropertySetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRCreateTransactionsPropertyBean extends DataBean
{
    @Override
    protected void initialize() throws MXException, RemoteException
    {
        super.initialize();
        PlusRPropertySetRemote mboSetRemote = (PlusRPropertySetRemote)this.getMboSet();
        MboRemote mbo = this.app.getDataBean("PLUSRCRTTR").getMbo();
        mboSetRemote.findProperty(mbo);
    }
}
