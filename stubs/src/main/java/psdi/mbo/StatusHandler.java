// Stand-in for the host platform: carries out a status change of a stateful record.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.util.MXException;

public class StatusHandler
{
	protected StatefulMbo parent;

	public StatusHandler(StatefulMbo parent)
	{
		this.parent = parent;
	}

	/** Writes the new status. */
	public void changeStatus(String currentStatus, String desiredStatus, Date date, String memo) throws MXException, RemoteException
	{
		parent.setValue("status", desiredStatus, MboConstants.NOACCESSCHECK);
	}
}
