/*
 * Non-persistent set behind the transfer-current-item action. It creates PlusRTransferCurItem
 * records and, on execute, runs the property transfer as a LOCATION CHANGE for the first record
 * before the base execute. If the base execute throws, the property transfer is rolled back and
 * the exception rethrown; on success, a plusrinvtr/transferItem warning is added.
 */
package psdi.plusr.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.app.inventory.virtual.TransferCurItemSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.plusr.app.inventory.PlusRInventoryRemote;
import psdi.plusr.app.inventory.PlusRIssueTransferProcess;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRTransferCurItemSet extends TransferCurItemSet
    implements NonPersistentMboSetRemote
{

    public PlusRTransferCurItemSet(MboServerInterface msi)
        throws MXException, RemoteException
    {
        super(msi);
    }

    protected Mbo getMboInstance(MboSet mboset)
        throws MXException, RemoteException
    {
        return new PlusRTransferCurItem(mboset);
    }

    public void execute()
        throws MXException, RemoteException
    {
        // The owner must be a PlusRInventoryRemote; any other owner fails this cast before any
        // property work starts.
        PlusRInventoryRemote plusrinvremote = (PlusRInventoryRemote)getOwner();    
        // The property transfer is rolled back if the inventory transfer fails
        PlusRIssueTransferProcess process = new PlusRIssueTransferProcess(getMbo(0));
        // The operation type is the fixed string LOCATION CHANGE, not a record column as in the
        // issue set, and only the first record is processed.
        process.issueOrTransferItem("LOCATION CHANGE", plusrinvremote);
        try
        {
            super.execute();
        }
        catch(MXException mxexception)
        {
            process.rollBackIssueItem();
            throw mxexception;
        }
        catch(RemoteException remoteexception)
        {
            process.rollBackIssueItem();
            throw remoteexception;
        }
        // The warning is added only after a successful base execute; both exception paths leave
        // before reaching it.
        addWarning(new MXApplicationException("plusrinvtr", "transferItem"));
    }
}
