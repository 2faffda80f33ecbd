/*
 * Table bean that redraws after adding a row, and after deleting or toggling deletion makes
 * endingtransdate editable again on the record at index 0 of the set.
 */
package psdi.plusr.webclient.beans.plusrgvcon;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;


public class PlusRSummaryHeaderTableBean extends DataBean {
	@Override
	public int addrow() throws MXException {
        // Refreshing after the add shows the new row at once; the superclass result is passed back
        // unchanged.
        int rc = super.addrow();
        refreshTable();
        return rc;
	}
	
	@Override
	public synchronized void deleteAndRemove(int row)
		throws MXException, RemoteException
	{
		super.deleteAndRemove(row);

		// After a delete, the first remaining row gets the READONLY flags on endingtransdate turned off.
		MboRemote mbo = getMboSet().getMbo(0);
		if (mbo != null) {
			mbo.setFieldFlag("endingtransdate", MboConstants.READONLY, false);
			refreshTable();
		}
	}
	
	@Override
	public int toggledeleterow() throws MXException {
		// The superclass result is dropped; the bean returns 1 whatever it was.
		super.toggledeleterow();
		try {
			MboRemote mbo = getMboSet().getMbo(0);
			
			if (mbo != null) {
				mbo.setFieldFlag("endingtransdate", MboConstants.READONLY, false);
				refreshTable();
			}
		} catch (RemoteException re) {
			// A remote failure while reading the record or setting the flag goes to
			// handleRemoteException, and the table reload below still runs.
			this.handleRemoteException(re);
		}
		// Reloading after the flag change redraws the table with the current read-only state.
		reloadTable();
		return 1;
	}
}
