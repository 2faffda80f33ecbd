/*
 * Validates reportnumnp against PLUSRHEADER rows by reportnum and copies reportnum back into
 * reportnumnp from the lookup.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusRFldReportNum extends MAXTableDomain {
	
	public PlusRFldReportNum(MboValue mbv) {
		super(mbv);
		setRelationship("PLUSRHEADER" ,"reportnum = :reportnumnp");
		setLookupKeyMapInOrder(new String[] {"reportnumnp"}, new String[] {"reportnum"});
	}	
}
