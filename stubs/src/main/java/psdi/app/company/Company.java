// Stand-in for the host platform: a company.
package psdi.app.company;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;

public class Company extends psdi.mbo.Mbo implements CompanyRemote
{
	public Company(MboSet ms) throws RemoteException
	{
		super(ms);
	}
}
