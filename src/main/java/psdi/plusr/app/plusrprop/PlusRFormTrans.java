/*
 * Record that, on add, copies plusrformid from its owner into formid, so it needs an owner because
 * getOwner is used unchecked.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRFormTrans extends Mbo implements PlusRFormTransRemote {
	
	public PlusRFormTrans(MboSet ms) throws RemoteException {
		super(ms);
	}
	
	public void add() throws MXException, RemoteException {
		super.add();
		setValue("formid", getOwner().getLong("plusrformid"), 11L);
	}
}
