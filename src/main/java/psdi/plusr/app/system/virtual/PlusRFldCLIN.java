/*
 * Validates a CLIN pattern field after the standard checks. A non-null value may contain only the
 * characters 9 and A, and the owning record's format and suffix together must fit within this
 * field's defined length.
 */
package psdi.plusr.app.system.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRFldCLIN extends MboValueAdapter
{

    public PlusRFldCLIN(MboValue mbo)
    {
        super(mbo);
    }

    public void validate()
        throws MXException, RemoteException
    {
        super.validate();
        MboValue mbo = getMboValue();
        if(!mbo.isNull())
        {
            String clin = mbo.getString();
            // The first character that is not 9 or A rejects the value, so a lowercase a or any
            // other digit fails.
            for(int i = 0; i < clin.length(); i++)
                if(clin.charAt(i) != '9' && clin.charAt(i) != 'A')
                    throw new MXApplicationException("plusrgvcon", "invalidCLINChar");

            int length = mbo.getMboValueInfo().getLength();
            Mbo mainMbo = mbo.getMbo();
            // This compares the owner's format and suffix lengths, not this value itself. For
            // example, with a length of 6, format 99A and suffix AAAA give 3+4=7, which fails and
            // reports 6.
            if(mainMbo.getString("plusrclinformat").length() + mainMbo.getString("plusrclinsuffix").length() > length)
                throw new MXApplicationException("plusrgvcon", "invalidCLINLength", new Object[] {
                    Integer.valueOf(length)
                });
        }
    }
}
