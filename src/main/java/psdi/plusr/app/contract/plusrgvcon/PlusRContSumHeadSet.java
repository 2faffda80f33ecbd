package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusRContSumHeadSet extends MboSet implements
		PlusRContSumHeadSetRemote
{
	public PlusRContSumHeadSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new PlusRContSumHead(ms);
	}

	/**
	 * Only one unsaved header is allowed at a time. The header in row 0 must not end after now,
	 * and its endingtransdate gets the READONLY field flag before the new header is added.
	 */
	public MboRemote addAtIndex(long doAction, int index) throws MXException,
			RemoteException
	{
		MboRemote lastSumHead = moveLast();
		if(lastSumHead != null && lastSumHead.toBeAdded())
			throw new MXApplicationException("inventory","savecontinue");
		
		lastSumHead = getMbo(0);
		if(lastSumHead != null)
		{			
			Date lastEndingDate = lastSumHead.getDate("endingtransdate");
			Date currentDate = MXServer.getMXServer().getDate();
			// The new header's endingtransdate defaults to now and must be after this one, so a
			// future date here could never validate.
			if(lastEndingDate.after(currentDate))
				throw new MXApplicationException("plusrgvcon", "futureLatestSummaryHeader");
			else
				lastSumHead.setFieldFlag("endingtransdate", MboConstants.READONLY, true);
		}
		return super.addAtIndex(doAction, index);
	}
}
