/*
 * Manages a required transaction date that defaults to the server's current date, rejects any date
 * later than that moment, and falls back to the current date when cleared.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRFldPropertyTransactionDate extends MboValueAdapter {
	
	public PlusRFldPropertyTransactionDate(MboValue mbv) {
		super( mbv );
	}
	
	public void initValue() throws MXException, RemoteException {
		super.initValue();
		MboValue mbv = getMboValue();
		// Set at init, so the field is mandatory for every record that holds it.
		mbv.setFlag(MboConstants.REQUIRED, true);
		mbv.setValue(MXServer.getMXServer().getDate(), 11L);
	}
	
	public void validate() throws MXException, RemoteException {
		super.validate();
		MboValue mbv = getMboValue();
		// Compared with server time at the moment of validation; a value even one second ahead
		// fails.
		if(!mbv.isNull() && mbv.getDate().after(MXServer.getMXServer().getDate())) {
			throw new MXApplicationException ("plusrprop", "invalidTransDate");
		}
	}

	public void action() throws MXException, RemoteException {
		super.action();
		MboValue mbv = getMboValue();
		if(mbv.isNull()) {
			mbv.setValue(MXServer.getMXServer().getDate(), 11L);
		}
	}
}
