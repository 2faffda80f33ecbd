// Stand-in for the host platform: the item of a lease contract line: rotating items only.
package psdi.app.contract.lease;

import psdi.mbo.MboValue;

public class FldLeaseViewLineItemNum extends psdi.mbo.MAXTableDomain
{
	public FldLeaseViewLineItemNum(MboValue mbv)
	{
		super(mbv);
		setRelationship("ITEM", "itemnum = :itemnum and rotating = :yes");
	}
}
