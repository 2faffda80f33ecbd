// Stand-in for the host platform: a record with a status, changed through its status handler.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.util.MXException;

public abstract class StatefulMbo extends Mbo implements StatefulMboRemote
{
	public StatefulMbo(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	/** The synonym domain of the status attribute. */
	protected abstract String getStatusListName();

	protected abstract StatusHandler getStatusHandler();

	public String getInternalStatus() throws MXException, RemoteException
	{
		return getTranslator().toInternalString(getStatusListName(), getString("status"));
	}

	/** Moves the record to status, through its handler. */
	public void changeStatus(String status, Date date, String memo) throws MXException, RemoteException
	{
		getStatusHandler().changeStatus(getString("status"), status, date, memo);
	}
}
