/*
 * Transfer current item bean whose two property-selection actions both send
 * plusRSelectPropertyForIssueOrTransfer to the current page.
 */
package psdi.plusr.webclient.beans.inventory;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.webclient.beans.inventory.TransferCurItemBean;
import psdi.webclient.system.runtime.WebClientRuntime;

public class PlusRTransferCurItemBean extends TransferCurItemBean
{
	
	/**
	 * Event handler for plusRSelectProperty on transfer current item
	 */
	public int plusRSelectProperty() throws RemoteException, MXException 
	{
		// Unlike the issue bean, no issue type is checked; transfer always opens the
		// issue-or-transfer selection dialog.
		WebClientRuntime.sendEvent(this.clientSession,
				clientSession.getCurrentPageId(), 
				"plusRSelectPropertyForIssueOrTransfer", null);
		
		return 1;
	}
	
	/**
     * Event handler that delegates to plusRSelectProperty
     */
    public int plusRSelectAssetFromProperty() throws RemoteException, MXException
    {
        // Both event names reach the same dialog, so any change to plusRSelectProperty also
        // changes this action.
        return plusRSelectProperty();
    }
}
