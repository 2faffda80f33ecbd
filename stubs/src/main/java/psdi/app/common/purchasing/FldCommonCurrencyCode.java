// Stand-in for the host platform: a currency code field.
package psdi.app.common.purchasing;

import psdi.mbo.MboValue;

public class FldCommonCurrencyCode extends psdi.mbo.MAXTableDomain
{
	public FldCommonCurrencyCode(MboValue mbv)
	{
		super(mbv);
		setRelationship("CURRENCY", "currencycode = :" + mbv.getName());
	}
}
