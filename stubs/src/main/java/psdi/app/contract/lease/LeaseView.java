// Stand-in for the host platform: a lease contract.
package psdi.app.contract.lease;

import psdi.mbo.StatusHandler;
import psdi.util.MXException;
import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class LeaseView extends psdi.mbo.StatefulMbo implements LeaseViewRemote
{
	public LeaseView(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	protected String getStatusListName()
	{
		return "CONTRACTSTATUS";
	}

	protected StatusHandler getStatusHandler()
	{
		return new LeaseViewStatusHandler(this);
	}

	/** Locks (true) or unlocks the fields that a status change governs. */
	protected void setEditibilityFlags(boolean readonly) throws MXException, RemoteException
	{
	}
}
