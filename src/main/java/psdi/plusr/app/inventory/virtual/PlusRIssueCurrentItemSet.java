/*
 * Non-persistent set behind the issue-current-item action. It creates PlusRIssueCurrentItem
 * records and, on execute, runs the property issue or transfer for the first record before the
 * base execute. If the base execute throws, that property work is rolled back.
 */
package psdi.plusr.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.app.inventory.virtual.IssueCurrentItemSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.plusr.app.inventory.PlusRInventoryRemote;
import psdi.plusr.app.inventory.PlusRIssueTransferProcess;
import psdi.util.MXException;

public class PlusRIssueCurrentItemSet extends IssueCurrentItemSet
    implements NonPersistentMboSetRemote
{

    public PlusRIssueCurrentItemSet(MboServerInterface msi)
        throws MXException, RemoteException
    {
        super(msi);
    }

    protected Mbo getMboInstance(MboSet mboset)
        throws MXException, RemoteException
    {
        return new PlusRIssueCurrentItem(mboset);
    }

    public void execute()
        throws MXException, RemoteException
    {
        // The owner must be a PlusRInventoryRemote; any other owner fails this cast before any
        // property work starts.
        PlusRInventoryRemote plusrinvremote = (PlusRInventoryRemote)getOwner();
        // Only the first record is processed, and its issuetype chooses the property operation.
        MboRemote plusrissuecuritm = getMbo(0);
        PlusRIssueTransferProcess process = new PlusRIssueTransferProcess(plusrissuecuritm);
        process.issueOrTransferItem(plusrissuecuritm.getString("issuetype"), plusrinvremote);
        try
        {
            super.execute();
        }
        catch(MXException mxexception)
        {
            // The property changes are undone and the original exception is rethrown, so a failed
            // inventory issue leaves the property records as they were.
            process.rollBackIssueItem();
            throw mxexception;
        }
        catch(RemoteException remoteexception)
        {
            process.rollBackIssueItem();
            throw remoteexception;
        }
    }
}
