/*
 * Validates a five-character CAGE code field. The last character is checked first because it
 * decides what the first may be, then the three middle characters are checked; null values are
 * skipped.
 */
package psdi.plusr.app.company;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRFldCompaniesCAGE extends MboValueAdapter {
	public PlusRFldCompaniesCAGE(MboValue mbv) {
		super(mbv);
	}

	private static final String VALID_FIRST_CHARS = "FMUK";
	private static final String INVALID_REMAINING_CHARS = "IO";

	public void validate() throws MXException, RemoteException {
		super.validate();
		MboValue mbv = this.getMboValue();
		if (!mbv.isNull()){
			String s = mbv.getString();
			char c;
			int i;
			if (s.length() != 5){
				throw new MXApplicationException("plusrcomp", "invalidCAGELength");
                                // cage code must be 5 characters
			}
			char firstChar = s.charAt(0); 
			char lastChar = s.charAt(4);
			// A trailing 'B' requires a digit first, so '1AB2B' passes and 'FAB2B' fails; any
			// other last character must be a digit, and then the first may be a digit or F, M, U
			// or K, so 'F1234' passes.
			if (lastChar == 'B') {
				if (firstChar < '0' || firstChar > '9') {
					throw new MXApplicationException("plusrcomp", "invalidCAGEFirstNumeric");
				}
			} else {
				// first char must be numeric or one of first valid chars/and always 
				// last char is numeric 
				if (lastChar < '0' || lastChar > '9') {
					throw new MXApplicationException("plusrcomp", "invalidCAGELastChar");
				}
				if (VALID_FIRST_CHARS.indexOf(firstChar) == -1 && (firstChar < '0' || firstChar > '9')) {
					throw new MXApplicationException("plusrcomp", "invalidCAGEFirstChar");
				}
			}
			// checking other chars
			for (i=1;i<=3;i++){
				c = s.charAt(i);
				if ( (INVALID_REMAINING_CHARS.indexOf(c) != -1) // cannot be an I, 
				|| (!( (( c >= 'A' ) && ( c <= 'Z' )) || (( c >= '0' ) && ( c <= '9' ))))){// or O
					throw new MXApplicationException("plusrcomp", "invalidCAGERemainingChar", new Object[]{new Character(c)});
				}
			}
		}
	}

}
