// Stand-in for the host platform: an organization.
package psdi.app.site;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class Organization extends psdi.mbo.Mbo implements OrganizationRemote
{
	public Organization(MboSet ms) throws RemoteException
	{
		super(ms);
	}
}
