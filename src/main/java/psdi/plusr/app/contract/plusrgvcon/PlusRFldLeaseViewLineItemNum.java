/*
 * Item field for lease/view lines that widens the item choice when the line's owner is a
 * government contract. The item relationship is then matched on item number alone, the list
 * criteria accept every item, and getList removes the rotating-item clause from the list
 * relationship.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;

import psdi.app.contract.lease.FldLeaseViewLineItemNum;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class PlusRFldLeaseViewLineItemNum extends FldLeaseViewLineItemNum
{
	public PlusRFldLeaseViewLineItemNum(MboValue mbo) throws MXException, RemoteException
	{
		super(mbo);
		MboRemote owner = mbo.getMbo().getOwner();
		if(owner.isBasedOn("PLUSRGOVCONTRACT"))
		{
			// any item!!!
			setRelationship("ITEM", "itemnum=:itemnum");
			// "1=1" places no restriction on which items appear in the list.
			setListCriteria("1=1");
			setErrorMessage("item","invaliditem");
		}
	}

	public MboSetRemote getList() throws MXException, RemoteException
	{
		MboSetRemote lv = super.getList();

		if(getMboValue().getMbo().getOwner().isBasedOn("PLUSRGOVCONTRACT"))
		{
			SqlFormat sqf = new SqlFormat("and rotating=:yes");
			String rel = lv.getRelationship();
			// SqlFormat fills in :yes, so the exact text of the clause can be removed from the
			// relationship; if that text is absent, the relationship stays the same.
			lv.setRelationship(rel.replaceAll(sqf.format(), ""));
		}

		return lv;
	}
}
