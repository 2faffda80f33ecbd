/*
 * Summary set that creates each record as PlusRContSummary, so new rows get their header link and
 * zero beginning values.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusRContSummarySet extends MboSet implements
		PlusRContSummarySetRemote
{
	public PlusRContSummarySet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}
	
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new PlusRContSummary(ms);
	}
}
