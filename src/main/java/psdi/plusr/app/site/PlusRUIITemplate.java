package psdi.plusr.app.site;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

/**
 * A UII template row; it adds no behaviour of its own.
 */
public class PlusRUIITemplate extends Mbo implements PlusRUIITemplateRemote
{

	public PlusRUIITemplate(MboSet mboset) throws RemoteException
	{
		super(mboset);
	}
}
