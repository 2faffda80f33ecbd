// Stand-in for the host platform: the rotating asset of an issue.
package psdi.app.inventory;

import psdi.mbo.MboValue;

public class FldMatUseTransRotAssetnum extends psdi.mbo.MAXTableDomain
{
	public FldMatUseTransRotAssetnum(MboValue mbv)
	{
		super(mbv);
		setRelationship("ASSET", "assetnum = :rotassetnum and siteid = :siteid");
	}
}
