/*
 * Checks that a non-null NSN value has exactly the fixed pattern, one character per position: '9'
 * needs a digit, 'X' a digit or uppercase letter, and '-' a hyphen. After the base validation, a
 * wrong length or any mismatched position raises invalidNSNFormat with the pattern as its
 * parameter. A null value passes.
 */
package psdi.plusr.app.item;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRFldItemPlusRNSN extends MboValueAdapter {

    /**
     * The pattern drives both the 16-character length check and the per-position rules. It may
     * contain only '9', 'X' and '-', or validation throws IllegalStateException.
     */
    public static final String NSNFORMAT = "9999-99-X99-9999";
    private static final char[] NSNFORMAT_CHAR = NSNFORMAT.toCharArray();

    public PlusRFldItemPlusRNSN(MboValue mbv) {
        super(mbv);
    }

    @Override
    public void validate() throws MXException, RemoteException {
        super.validate();
        MboValue nsnMbo = getMboValue();
        if (!nsnMbo.isNull()) {
            String nsn = nsnMbo.getString();
            char[] chars = nsn.toCharArray();
            // The length is checked first, so indexing NSNFORMAT_CHAR with the value's positions
            // stays in range.
            if (nsn.length() != NSNFORMAT_CHAR.length) {
                throw new MXApplicationException("plusritem", "invalidNSNFormat", new Object[] {
                        NSNFORMAT
                });
            }
            for (int i = 0; i < chars.length; i++) {
                char nsnFormatChar = NSNFORMAT_CHAR[i];
                switch (nsnFormatChar) {
                    case 'X':
                        // Lowercase is rejected: "1234-56-a78-9012" fails at index 8 while
                        // "1234-56-A78-9012" passes. A match breaks out of the switch; anything
                        // else reaches the throw.
                        if ((chars[i] >= '0') && (chars[i] <= '9') || (chars[i] >= 'A') && (chars[i] <= 'Z')) {
                            break;
                        }
                        throw new MXApplicationException("plusritem", "invalidNSNFormat", new Object[] {
                                NSNFORMAT
                        });
                    case '9':
                        if ((chars[i] < '0') || (chars[i] > '9')) {
                            throw new MXApplicationException("plusritem", "invalidNSNFormat", new Object[] {
                                    NSNFORMAT
                            });
                        }
                        break;
                    case '-':
                        if (chars[i] != nsnFormatChar) {
                            throw new MXApplicationException("plusritem", "invalidNSNFormat", new Object[] {
                                    NSNFORMAT
                            });
                        }
                        break;
                    // Reached only if NSNFORMAT is edited to hold some other character.
                    default:
                        throw new IllegalStateException("NSNFORMAT '" + NSNFORMAT + "' must contain only characters: '9', 'X' and '-'");
                }
            }
        }
    }
}
