// Stand-in for the host platform: the item of a receipt.
package psdi.app.inventory;

import psdi.mbo.MboValue;

public class FldMatRecTransItemNum extends psdi.mbo.MAXTableDomain
{
	public FldMatRecTransItemNum(MboValue mbv)
	{
		super(mbv);
		setRelationship("ITEM", "itemnum = :itemnum and itemsetid = :itemsetid");
	}
}
