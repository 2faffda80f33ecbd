// Stand-in for the host platform: the rotating asset of an issue from an inventory record.
package psdi.app.inventory.virtual;

import psdi.mbo.MboValue;

public class FldIssueCurrentItemRotAssetnum extends psdi.mbo.MAXTableDomain
{
	public FldIssueCurrentItemRotAssetnum(MboValue mbv)
	{
		super(mbv);
		setRelationship("ASSET", "assetnum = :rotassetnum and siteid = :siteid");
	}
}
