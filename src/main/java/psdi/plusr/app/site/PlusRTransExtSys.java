package psdi.plusr.app.site;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * A transaction external system row.
 */
public class PlusRTransExtSys extends Mbo implements PlusRTransExtSysRemote
{

	public PlusRTransExtSys(MboSet mboset) throws RemoteException
	{
		super(mboset);
	}

	/**
	 * A row added under a transaction takes that transaction's id.
	 */
	@Override
	public void add() throws MXException, RemoteException
	{
		super.add();
		MboRemote mboowner = getOwner();
		if(mboowner != null && mboowner.isBasedOn("PLUSRTRANSACTION"))
		{
			setValue("transactionid", mboowner.getLong("plusrtransactionid"), 11L);
		}
	}
}
