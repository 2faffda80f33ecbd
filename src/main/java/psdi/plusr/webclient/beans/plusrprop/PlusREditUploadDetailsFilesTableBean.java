/*
 * Upload detail table bean that opens with the always-false condition 0=1. After every reset it
 * selects each row the set now holds, so rows loaded under a new condition start out selected.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusr.app.plusrprop.PlusRPropTransSetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusREditUploadDetailsFilesTableBean extends DataBean
{
    @Override
    protected void initialize() throws MXException, RemoteException
    {
        super.initialize();
        PlusRPropTransSetRemote mboSetRemote = (PlusRPropTransSetRemote)this.getMboSet();
        mboSetRemote.setWhere("0=1");
    }

    @Override
    public synchronized void reset()
            throws MXException
    {
        super.reset();
        try
        {
            // The null check skips selection when the bean holds no set.
            if(mboSetRemote != null)
            {
                // Keep every row of the reloaded set selected
                int i = 0;
                MboRemote mbo = mboSetRemote.getMbo(i);
                for(; mbo != null; mbo = mboSetRemote.getMbo(++i))
                    mbo.select();
            }
        }
        catch(RemoteException e)
        {
            // The reset signature allows only MXException, so a RemoteException from the remote
            // set is rethrown as the system remoteexception message.
            throw new MXApplicationException("system", "remoteexception");
        }
    }
}
