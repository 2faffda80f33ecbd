// Stand-in for the host platform: a purchase order number field.
package psdi.app.po;

import psdi.mbo.MboValue;

public class FldPONum extends psdi.mbo.MAXTableDomain
{
	public FldPONum(MboValue mbv)
	{
		super(mbv);
		setRelationship("PO", "ponum = :" + mbv.getName() + " and siteid = :siteid");
	}
}
