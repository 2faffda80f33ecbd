/*
 * Organization record that cascades delete and undelete to its transaction and template child
 * sets.
 */
package psdi.plusr.app.site;

import java.rmi.RemoteException;

import psdi.app.site.Organization;
import psdi.mbo.MboConstants;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusROrganization extends Organization implements
		PlusROrganizationRemote
{

	public PlusROrganization(MboSet mboset) throws MXException, RemoteException
	{
		super(mboset);
	}

	@Override
	public void delete(long l) throws MXException, RemoteException
	{
		// The parent's own delete runs first. The children are then marked deleted without access
		// checks.
		super.delete(l);
		getMboSet(PlusROrganizationSetRemote.PLUSRTRANSACTION).deleteAll(MboConstants.NOACCESSCHECK);
		getMboSet(PlusROrganizationSetRemote.PLUSRUIITEMPLATE).deleteAll(MboConstants.NOACCESSCHECK);
	}

	@Override
	public void undelete() throws MXException, RemoteException
	{
		super.undelete();
		// Undelete restores both child sets, mirroring delete.
		getMboSet(PlusROrganizationSetRemote.PLUSRTRANSACTION).undeleteAll();
		getMboSet(PlusROrganizationSetRemote.PLUSRUIITEMPLATE).undeleteAll();
	}

}
