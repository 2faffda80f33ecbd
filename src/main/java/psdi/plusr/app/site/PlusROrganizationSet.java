/*
 * Organization set that creates PlusROrganization rows, so the cascading delete behaviour applies
 * to rows loaded here.
 */
package psdi.plusr.app.site;

import java.rmi.RemoteException;

import psdi.app.site.OrganizationSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusROrganizationSet extends OrganizationSet implements
		PlusROrganizationSetRemote
{

	public PlusROrganizationSet(MboServerInterface mboserverinterface) throws MXException, RemoteException
	{
		super(mboserverinterface);
	}
	
	@Override
	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		return new PlusROrganization(mboset);
	}

}
