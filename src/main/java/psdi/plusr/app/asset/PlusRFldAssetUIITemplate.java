/*
 * Validates plusruiitemplate against PLUSRUIITEMPLATE rows of the asset's org. Picking a template
 * fills the template name, UII type, iac and eid fields from that row, pair by pair in order.
 */
package psdi.plusr.app.asset;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusRFldAssetUIITemplate extends MAXTableDomain
{
    public PlusRFldAssetUIITemplate(MboValue mbovalue)
    {
        super(mbovalue);
        setRelationship("PLUSRUIITEMPLATE", "templatename = :plusruiitemplate and orgid = :orgid");
        setListCriteria("orgid = :orgid");
        setLookupKeyMapInOrder(new String[] {
            "plusruiitemplate", "plusruiitype", "plusruiiiac", "plusruiieid"
        }, new String[] {
            "templatename", "uiitype", "iac", "eid"
        });
    }
}
