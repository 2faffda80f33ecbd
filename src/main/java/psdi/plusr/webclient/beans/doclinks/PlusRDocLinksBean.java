package psdi.plusr.webclient.beans.doclinks;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.beans.doclinks.DocLinksBean;

public class PlusRDocLinksBean extends DocLinksBean
{
	
	/**
	 * Check for any existing Doclinks record before inserting new record.
	 */
	public int plusraddnewattachmentfile() throws MXException, RemoteException
	{
		MboSetRemote mboSet = this.getMboSet();
		// A second set built from the same where clause is requeried after reset(). This counts
		// stored attachments as well as unsaved rows held in mboSet.
		MboSetRemote mboSetNew = MXServer.getMXServer().getMboSet(mboSet.getName(), mboSet.getUserInfo());
		mboSetNew.setWhere(mboSet.getCompleteWhere());
		mboSetNew.reset();
		boolean stored = ! mboSetNew.isEmpty();
		mboSetNew.close();
		
		// Make sure Doclinks are empty
        if ( stored || ! mboSet.isEmpty() )
            throw new MXApplicationException("plusrprop", "cannotAttach");
            
        // Set flag in PLUSRUPLOADFILE.ATTACHFLAG to true
        if (mboSet.getOwner().isBasedOn("PLUSRUPLOADFILE"))
        	mboSet.getOwner().setValue("attachflag",true);

		return 2;
	}
}
