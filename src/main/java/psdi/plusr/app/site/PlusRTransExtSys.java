package psdi.plusr.app.site;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

/**
 * A transaction external system row; it adds no behaviour of its own.
 */
public class PlusRTransExtSys extends Mbo implements PlusRTransExtSysRemote
{

	public PlusRTransExtSys(MboSet mboset) throws RemoteException
	{
		super(mboset);
	}
}
