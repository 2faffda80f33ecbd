// Stand-in for the host platform: status changes of a lease contract, and of its lines with it.
package psdi.app.contract.lease;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class LeaseViewStatusHandler extends StatusHandler
{
	public LeaseViewStatusHandler(StatefulMbo parent)
	{
		super(parent);
	}

	/** Approves first when the new status is APPR; then the contract and its lines take the status, and its fields lock or unlock. */
	public void changeStatus(String currentStatus, String desiredStatus, Date date, String memo) throws MXException, RemoteException
	{
		if (parent.getTranslator().toInternalString("CONTRACTSTATUS", desiredStatus).equals("APPR"))
			approve(null, date);
		super.changeStatus(currentStatus, desiredStatus, date, memo);
		setLineStatus(desiredStatus);
		((LeaseView) parent).lockByStatus();
	}

	/** Gives every line the new status. */
	public void setLineStatus(String status) throws MXException, RemoteException
	{
		MboSetRemote lines = parent.getMboSet("LEASEVIEWLINE");
		MboRemote line;
		for (int i = 0; (line = lines.getMbo(i)) != null; i++)
			line.setValue("linestatus", status, MboConstants.NOACCESSCHECK);
	}

	/** Approves the contract: one that keeps a payment schedule needs its schedule first. */
	public void approve(String forceChange, Date changeDate) throws MXException, RemoteException
	{
		if (parent.getBoolean("paymentsched") && parent.getMboSet("PAYMENTSCHEDULE").isEmpty())
			throw new MXApplicationException("contract", "nopaymentsched");
	}
}
