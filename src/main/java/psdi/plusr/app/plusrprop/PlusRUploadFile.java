/*
 * Upload file record that stamps its creation date and creating person when added, and refuses
 * deletion while related upload transactions exist.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRUploadFile extends Mbo implements PlusRUploadFileRemote{
	

	public PlusRUploadFile(MboSet ms) throws RemoteException {
		super(ms);
	}
	
	public void add() throws MXException, RemoteException
	{
		super.add();
		// These values are set after super.add, so they take precedence over anything the base add
		// assigned.
		setValue("createddate", MXServer.getMXServer().getDate(), 11L);		
		setValue("createdpersonid",getUserInfo().getPersonId(), 11L);
	}
	public void canDelete() throws MXException, RemoteException
	{
		super.canDelete();
		// Deletion fails with the cannotDeleteUpFile message when the PLUSRUPLOADTRANS
		// relationship returns any record.
		if(!this.getMboSet("PLUSRUPLOADTRANS").isEmpty())
		{
			throw new MXApplicationException("plusrprop","cannotDeleteUpFile");
		}

	}
}
