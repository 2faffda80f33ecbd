/*
 * Limits tocontractnum to CONTRACT records in the current record's orgid, lists only that org's
 * contracts, and copies contractnum back from the lookup.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusRFldPropertyToContractNum extends MAXTableDomain {
	
	public PlusRFldPropertyToContractNum(MboValue mbv) {
		super(mbv);
		setRelationship("CONTRACT" ,"contractnum = :tocontractnum and orgid = :orgid");
		setListCriteria("orgid = :orgid");
		setLookupKeyMapInOrder(new String[] {"tocontractnum"}, new String[] {"contractnum"});
	}
}
