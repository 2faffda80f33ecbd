// Stand-in for the host platform: the item of an issue.
package psdi.app.inventory;

import psdi.mbo.MboValue;

public class FldMatUseTransItemNum extends psdi.mbo.MAXTableDomain
{
	public FldMatUseTransItemNum(MboValue mbv)
	{
		super(mbv);
		setRelationship("ITEM", "itemnum = :itemnum and itemsetid = :itemsetid");
	}
}
