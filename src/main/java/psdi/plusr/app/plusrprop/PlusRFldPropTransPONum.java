/*
 * Reuses the inherited PO-number field class but overrides validate with an empty body, so its
 * check is skipped.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.app.po.FldPONum;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusRFldPropTransPONum extends FldPONum {

	public PlusRFldPropTransPONum(MboValue mbv) throws MXException,
			RemoteException {
		super(mbv);
	}

	public void validate() throws MXException, RemoteException {
	}
}
