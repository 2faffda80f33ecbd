/*
 * Offers a lookup of ITEM records whose rotating flag equals the :yes bind and copies the chosen
 * itemnum into originalpartnum.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusRFldPropTransOriginalPartNum
        extends MAXTableDomain
{
	
	public PlusRFldPropTransOriginalPartNum(MboValue mbv)
    {
        super(mbv);
        setRelationship("ITEM", "itemnum = :originalpartnum and rotating = :yes");
        setListCriteria("rotating = :yes");
		setLookupKeyMapInOrder(new String []{"originalpartnum"},new String []{"itemnum"});
    }
	/**
	 * Empty override: the inherited validate is not called, so the lookup restriction is not
	 * enforced on typed values.
	 */
	public void validate()
        throws MXException, RemoteException
    {
    }
}
