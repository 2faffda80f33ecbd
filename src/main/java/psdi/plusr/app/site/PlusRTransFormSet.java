/*
 * Set of transaction form records. It creates each row as PlusRTransForm.
 */
package psdi.plusr.app.site;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRTransFormSet extends MboSet implements
		PlusRTransFormSetRemote
{

	public PlusRTransFormSet(MboServerInterface mboserverinterface) throws RemoteException
	{
		super(mboserverinterface);
	}

	@Override
	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		return new PlusRTransForm(mboset);
	}

}
