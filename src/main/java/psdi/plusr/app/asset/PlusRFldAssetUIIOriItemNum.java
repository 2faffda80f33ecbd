/*
 * Validates plusruiioriitemnum against ITEM rows that have the same number in the asset's
 * itemsetid. Picking a row from the lookup copies its itemnum back into the field.
 */
package psdi.plusr.app.asset;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusRFldAssetUIIOriItemNum extends MAXTableDomain
{

    public PlusRFldAssetUIIOriItemNum(MboValue mbovalue)
    {
        super(mbovalue);
        setRelationship("ITEM", "itemnum = :plusruiioriitemnum and itemsetid = :itemsetid");
        setLookupKeyMapInOrder(new String[] {
            "plusruiioriitemnum"
        }, new String[] {
            "itemnum"
        });
    }
}
