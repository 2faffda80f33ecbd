package psdi.plusr.app.site;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

/**
 * A transaction form row; it adds no behaviour of its own.
 */
public class PlusRTransForm extends Mbo implements PlusRTransFormRemote
{

	public PlusRTransForm(MboSet mboset) throws RemoteException
	{
		super(mboset);
	}
}
