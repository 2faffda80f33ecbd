// Stand-in for the host platform: the rotating asset of a receipt.
package psdi.app.inventory;

import psdi.mbo.MboValue;

public class FldMatRecTransRotAssetnum extends psdi.mbo.MAXTableDomain
{
	public FldMatRecTransRotAssetnum(MboValue mbv)
	{
		super(mbv);
		setRelationship("ASSET", "assetnum = :rotassetnum and siteid = :siteid");
	}
}
