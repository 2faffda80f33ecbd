/*
 * Validates any company-valued field against COMPANIES, using whichever attribute it is attached
 * to, and lookup copies company back into it. For a zombie record the match is by company alone;
 * otherwise both the match and the list are limited to the record's orgid.
 */
package psdi.plusr.app.common;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusRFldCommonCompany extends MAXTableDomain
{
    public PlusRFldCommonCompany(MboValue mbovalue)
    {
        super(mbovalue);
        if(mbovalue.getMbo().isZombie())
        {
            setRelationship("COMPANIES", "company = :" + mbovalue.getAttributeName());
        } else
        {
            setRelationship("COMPANIES", "company = :" + mbovalue.getAttributeName() + " and orgid = :orgid");
            setListCriteria("orgid = :orgid");
        }
        setLookupKeyMapInOrder(new String[] {
            mbovalue.getAttributeName()
        }, new String[] {
            "company"
        });
    }
}
