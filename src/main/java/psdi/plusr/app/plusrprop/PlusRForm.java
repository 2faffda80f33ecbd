/*
 * Form record that, on add, stamps the creating person and server date, and links to the owner's
 * plusrproptransid when the owner is based on PLUSRPROPTRANS.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusRForm extends Mbo implements PlusRFormRemote {
	
	public PlusRForm(MboSet ms) throws RemoteException {
		super(ms);
	}
	
	public void add()throws MXException, RemoteException
	{
		super.add();
        MboRemote mbo = getOwner(); 
		// With no owner, or another owner type, propertytransid is left unset.
		if(mbo != null && mbo.isBasedOn("PLUSRPROPTRANS"))
			setValue("propertytransid", mbo.getLong("plusrproptransid"));
		setValue("createddate", MXServer.getMXServer().getDate(), 11L);
		setValue("createdpersonid", getUserInfo().getPersonId(), 11L);
	}
}
