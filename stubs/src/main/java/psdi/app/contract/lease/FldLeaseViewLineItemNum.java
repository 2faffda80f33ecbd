// Stand-in for the host platform: the item of a lease contract line: rotating items only.
package psdi.app.contract.lease;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class FldLeaseViewLineItemNum extends psdi.mbo.MAXTableDomain
{
	public FldLeaseViewLineItemNum(MboValue mbv)
	{
		super(mbv);
		setRelationship("ITEM", "itemnum = :itemnum and rotating = :yes");
		setListCriteria("1=1");
	}

	/** The items to choose from: the rotating ones. */
	public MboSetRemote getList() throws MXException, RemoteException
	{
		MboSetRemote list = super.getList();
		list.setRelationship(list.getRelationship() + " " + new SqlFormat("and rotating=:yes").format());
		return list;
	}
}
