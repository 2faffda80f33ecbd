/*
 * Transaction record that takes its orgid from an owning organization when added. It also cascades
 * delete and undelete to its external-system and form children.
 */
package psdi.plusr.app.site;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRTransaction extends Mbo implements PlusRTransactionRemote
{

	public PlusRTransaction(MboSet mboset) throws RemoteException
	{
		super(mboset);
	}

	public void add() throws MXException, RemoteException
	{
		super.add();
		MboRemote mboowner = getOwner();
		if(mboowner != null && mboowner.isBasedOn("ORGANIZATION"))
		{
			// Only set when the owner is an organization; records added under any other owner keep
			// their default orgid.
			setValue("orgid", mboowner.getString("orgid"), 11L);				
		}
	}

	@Override
	public void delete(long l) throws MXException, RemoteException
	{
		super.delete(l);
		// The caller's flags are combined with NOACCESSCHECK, so children are deleted under the
		// same flags plus no access check.
		getMboSet(PlusRTransactionSetRemote.PLUSRTRANSEXTSYS).deleteAll(MboConstants.NOACCESSCHECK | l);
		getMboSet(PlusRTransactionSetRemote.PLUSRTRANSFORM).deleteAll(MboConstants.NOACCESSCHECK | l);
	}

	@Override
	public void undelete() throws MXException, RemoteException
	{
		super.undelete();
		getMboSet(PlusRTransactionSetRemote.PLUSRTRANSEXTSYS).undeleteAll();
		getMboSet(PlusRTransactionSetRemote.PLUSRTRANSFORM).undeleteAll();
	}				
}
