/*
 * Status handling for government contracts. A line status change is applied to every line except
 * cancelled ones. Approval runs with the payment-schedule flag cleared and puts the flag back
 * afterwards.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.app.contract.ContractLineRemote;
import psdi.app.contract.lease.LeaseViewStatusHandler;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMbo;
import psdi.util.MXException;

public class PlusRGovContractStatusHandler extends LeaseViewStatusHandler
{

	public PlusRGovContractStatusHandler(StatefulMbo parent)
	{
		super(parent);
	}
	
	public void setLineStatus(String status) throws MXException, RemoteException
	{
		MboSetRemote lineset = parent.getMboSet("LEASEVIEWLINE");
		MboRemote line;
		// getMbo(i) returns null past the last line, which ends the loop.
		for (int i = 0; (line = lineset.getMbo(i)) != null; i++)
		{
			// The check uses the internal status, so any external value mapped to CAN is also
			// skipped.
			if(!((ContractLineRemote)line).getInternalLineStatus().equalsIgnoreCase("CAN"))
				line.setValue("linestatus", status, 11L);
		}
	}
	
	// the payment schedule flag is cleared while approving and restored afterwards
	public void approve(String forcechange, Date chgdate) throws MXException, RemoteException
	{
		// The current flag is read first so that it can be put back after the base approval runs.
		boolean havingsched = parent.getBoolean("paymentsched");
		parent.setValue("paymentsched", false, 11L);
		
		super.approve(forcechange, chgdate);
		
		parent.setValue("paymentsched", havingsched, 11L);
	}
}
