/*
 * Remote interface that combines the material-use transaction contract with PlusRIIssueTransfer
 * and redeclares returnIssue for remote callers.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.MatUseTransRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusRMatUseTransRemote extends MatUseTransRemote, PlusRIIssueTransfer
{

    public abstract MboRemote returnIssue(MboSetRemote mboset)
        throws MXException, RemoteException;
}
