/*
 * Extends the standard contract start-date validation so that a start date later than the
 * contract's scheduled end date is rejected. PlusRFldSchedEndDate applies the mirror check from
 * the end-date field.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;

import psdi.app.contract.FldContractStartDate;
import psdi.mbo.Mbo;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRFldContractStartDate extends FldContractStartDate
{

	/**
	 * Public constructor
	 * @param mbo  MboValue
	 */
	public PlusRFldContractStartDate(MboValue mbo) throws MXException
	{
		super(mbo);
	}

	/**
	 * This method is called when the value is getting validated.
	 */
	public void validate() throws MXException, RemoteException
	{
		super.validate();

		MboValue startdate = getMboValue();

		Mbo contract = startdate.getMbo();

		// The check runs only when both dates are set, and equal dates pass because after() is
		// strict.
		if (!startdate.isNull() && !contract.isNull("plusrschedenddate"))
			if ((startdate.getDate()).after(contract.getDate("plusrschedenddate")))
				throw new MXApplicationException("plusrgvcon","invalidSchedDate");
	}
}
