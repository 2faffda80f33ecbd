/*
 * Remote interface for the property set; it names relationships used by property records and
 * exposes the owner-driven property search.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusRPropertySetRemote  extends MboSetRemote{
	
	public static final String PLUSRCONTRACT = "PLUSRCONTRACT";
	/**
	 * Relationship walked by PlusRProperty to find its latest issue or location change.
	 */
	public static final String PLUSRLASTPROPTRANS = "PLUSRLASTPROPTRANS";
	public static final String PLUSRPROPTRANS = "PLUSRPROPERTYTRANS";
	public static final String PLUSRASSET = "PLUSRASSET";
	
	
	public void findProperty(MboRemote mbo) throws MXException, RemoteException;
}
