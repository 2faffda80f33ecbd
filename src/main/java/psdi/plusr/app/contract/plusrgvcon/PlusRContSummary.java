/*
 * Contract summary row that, when added under a PLUSRCONTSUMHEAD, stores that header's unique ID
 * as contsumheaderid. It starts with zero beginning cost and quantity, which updateSummary
 * replaces when a prior period exists.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusRContSummary extends psdi.mbo.Mbo implements PlusRContSummaryRemote
{
	public PlusRContSummary(MboSet ms) throws RemoteException
	{
		super(ms);
	}
	
	@Override
	public void add() throws MXException, RemoteException
	{
		super.add();
		MboRemote contractSummaryHead = getOwner();
		long keepFlag = 11L;
		if(contractSummaryHead != null && contractSummaryHead.isBasedOn("PLUSRCONTSUMHEAD")) {
			setValue("contsumheaderid", contractSummaryHead.getUniqueIDValue(), keepFlag);			
		}
		setValue("beginningacqcost", 0.0, keepFlag);
		setValue("beginningquantity", 0, keepFlag);
	}
}
