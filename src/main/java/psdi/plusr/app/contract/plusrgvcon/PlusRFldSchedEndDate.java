/*
 * Rejects a scheduled end date earlier than the contract's start date, using the same message as
 * the start-date check in PlusRFldContractStartDate.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRFldSchedEndDate extends MboValueAdapter
{

	/**
	 * Public constructor
	 * @param mbo  MboValue
	 */
	public PlusRFldSchedEndDate(MboValue mbo)
	{
		super(mbo);
	}

	/**
	 * This method is called when the value is getting validated.
	 */
	public void validate() throws MXException, RemoteException
	{
		super.validate();

		MboValue schedenddate = getMboValue();

		Mbo contract = schedenddate.getMbo();

		// The check is skipped when either date is empty, and a same-day end date passes because
		// before() is strict.
		if (!schedenddate.isNull() && !contract.isNull("startdate"))
			if ((schedenddate.getDate()).before(contract.getDate("startdate")))
				throw new MXApplicationException("plusrgvcon","invalidSchedDate");
	}
}
