/*
 * Keeps the person-ID field behavior it inherits but replaces validate with an empty method, so
 * the inherited check never runs.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.app.person.FldPersonID;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusRFldPropTransMarkIdentifier extends FldPersonID {
	
	public PlusRFldPropTransMarkIdentifier(MboValue mbv) throws MXException {
		super(mbv);
		
	}
	
	public void validate() throws MXException, RemoteException {}
}
