/*
 * Restricts currentpartnumber to ITEM records with a matching itemnum whose rotating flag equals
 * the :yes bind, and offers only such rotating items in the lookup.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusRFldPropTransCurrentPartNumber
        extends MAXTableDomain
{
	
	public PlusRFldPropTransCurrentPartNumber(MboValue mbv)
    {
        super(mbv);
        setRelationship("ITEM", "itemnum = :currentpartnumber and rotating = :yes");
        setListCriteria("rotating = :yes");
		setLookupKeyMapInOrder(new String []{"currentpartnumber"},new String []{"itemnum"});
    }
}
