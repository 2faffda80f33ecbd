package psdi.plusr.webclient.beans.inventory;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.runtime.WebClientRuntime;

/****************************************
 * DataBean for Issue or Return Current Item.
 ***************************************/

public class PlusRIssueCurrentItemBean extends DataBean
{

    public PlusRIssueCurrentItemBean()
    {
    }

    /**
     * Event handler for plusRSelectProperty on Issue or Return Current Item
    */
    
	public int plusRSelectProperty() throws RemoteException, MXException 
	{
		// Any issue type other than ISSUE or RETURN returns 2 and opens no dialog. Matching
		// ignores case.
		int result = 2;
		String issueType = getMbo().getString("issueType");
		if ("ISSUE".equalsIgnoreCase(issueType)) {
			//Go to select property dialog page for issue
			WebClientRuntime.sendEvent(this.clientSession,
					clientSession.getCurrentPageId(), 
					"plusRSelectPropertyForIssueOrTransfer", null);
			result = 1;
		} else if ("RETURN".equalsIgnoreCase(issueType)) {
			//Go to return property dialog page to return property
			WebClientRuntime.sendEvent(this.clientSession,
					clientSession.getCurrentPageId(), 
					"plusRSelectPropertyForReturn", null);
			result = 1; 
		}
		return result;
	}
	
	/**
     * Event handler that delegates to plusRSelectProperty
    */
	public int plusRSelectAssetFromProperty() throws RemoteException, MXException 
	{
		// Both events open the same dialog chosen by issueType.
		return plusRSelectProperty();
	}
}
