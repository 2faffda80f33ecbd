// Stand-in for the host platform: status changes of a lease contract, and of its lines with it.
package psdi.app.contract.lease;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.util.MXException;

public class LeaseViewStatusHandler extends StatusHandler
{
	public LeaseViewStatusHandler(StatefulMbo parent)
	{
		super(parent);
	}

	/** Gives every line the new status. */
	public void setLineStatus(String status) throws MXException, RemoteException
	{
		MboSetRemote lines = parent.getMboSet("LEASEVIEWLINE");
		MboRemote line;
		for (int i = 0; (line = lines.getMbo(i)) != null; i++)
			line.setValue("linestatus", status, MboConstants.NOACCESSCHECK);
	}

	/** Approves the contract. */
	public void approve(String forceChange, Date changeDate) throws MXException, RemoteException
	{
	}
}
