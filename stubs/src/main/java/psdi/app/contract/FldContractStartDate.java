// Stand-in for the host platform: the start date of a contract.
package psdi.app.contract;

import psdi.mbo.MboValue;

public class FldContractStartDate extends psdi.mbo.MboValueAdapter
{
	public FldContractStartDate(MboValue mbv)
	{
		super(mbv);
	}
}
