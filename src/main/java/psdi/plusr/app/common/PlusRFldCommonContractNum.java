/*
 * Validates any contract-number field against PLUSRGOVCONTRACT, using the attribute it is attached
 * to, and lookup copies contractnum back into it. A zombie record matches by contract number only;
 * a real record also matches orgid and limits the lookup list to that org.
 */
package psdi.plusr.app.common;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusRFldCommonContractNum extends MAXTableDomain
{
    public PlusRFldCommonContractNum(MboValue mbovalue)
    {
        super(mbovalue);
        if(mbovalue.getMbo().isZombie())
        {
            setRelationship("PLUSRGOVCONTRACT", "contractnum = :" + mbovalue.getAttributeName());
        } else
        {
            setRelationship("PLUSRGOVCONTRACT", "contractnum = :" + mbovalue.getAttributeName() + " and orgid = :orgid");
            setListCriteria("orgid = :orgid");
        }
        setLookupKeyMapInOrder(new String[] {
            mbovalue.getAttributeName()
        }, new String[] {
            "contractnum"
        });
    }
}
