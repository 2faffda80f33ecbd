/*
 * Validates a field as a code of exactly six characters, each an uppercase letter A to Z or a
 * digit; a null value is not checked.
 */
package psdi.plusr.app.company;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRFldAddressCode extends MboValueAdapter {
	public PlusRFldAddressCode(MboValue mbv) {
		super(mbv);
	}

	public void validate() throws MXException, RemoteException {
		super.validate();
		MboValue mbv = this.getMboValue();
		if (!mbv.isNull()){
			String s = mbv.getString();
			char c;
			if (s.length() != 6){
				throw new MXApplicationException("plusrcomp", "invalidCodeLength", new Object[]{mbv.getColumnTitle()});
			}
			// checking characters
			for (int i=0;i<s.length();i++){
				c = s.charAt(i);
				if (!((( c >= 'A' ) && ( c <= 'Z' )) || (( c >= '0' ) && ( c <= '9' )))){
					throw new MXApplicationException("plusrcomp", "invalidCodeChar", new Object[]{new Character(c)});
				}
			}
		}
	}

}
