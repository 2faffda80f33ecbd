// Stand-in for the host platform: a lease contract.
package psdi.app.contract.lease;

import psdi.mbo.StatusHandler;
import psdi.util.MXException;
import psdi.util.MXSystemException;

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

	/** A stored contract opens with the fields its status governs locked unless it waits for approval. */
	public void init() throws MXException
	{
		super.init();
		try
		{
			lockByStatus();
		}
		catch (RemoteException e)
		{
			throw new MXSystemException("system", "remoteexception", new Object[] { e.getMessage() });
		}
	}

	/** A new contract waits for approval, at revision 0. */
	public void add() throws MXException, RemoteException
	{
		super.add();
		setValue("status", getTranslator().toExternalDefaultValue("CONTRACTSTATUS", "WAPPR", this), NOVALIDATION_AND_NOACTION | NOACCESSCHECK);
		setValue("revisionnum", 0, NOVALIDATION_AND_NOACTION | NOACCESSCHECK);
	}

	/** Locks the governed fields unless the status is empty or waits for approval. */
	void lockByStatus() throws MXException, RemoteException
	{
		setEditibilityFlags(!isNull("status") && !getInternalStatus().equals("WAPPR"));
	}

	/** Locks (true) or unlocks the fields that a status change governs. */
	protected void setEditibilityFlags(boolean readonly) throws MXException, RemoteException
	{
		setFieldFlag(new String[] { "description", "vendor", "startdate", "enddate" }, READONLY, readonly);
	}
}
