// Stand-in for the host platform: the PO line of a receipt.
package psdi.app.inventory;

import psdi.mbo.MboValue;

public class FldMatRecTransPoLineNum extends psdi.mbo.MAXTableDomain
{
	public FldMatRecTransPoLineNum(MboValue mbv)
	{
		super(mbv);
		setRelationship("POLINE", "ponum = :ponum and polinenum = :polinenum and siteid = :siteid");
	}
}
