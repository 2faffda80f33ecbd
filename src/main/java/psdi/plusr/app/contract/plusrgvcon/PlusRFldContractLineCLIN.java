/*
 * Field logic for a contract line's CLIN value. initValue makes the field required when the line's
 * owner is a government contract. validate rejects a value that another line in the same set
 * already uses, or one that does not fit the format pattern and the optional suffix pattern. Both
 * patterns are read from MaxVars scoped to the line's organization or site. The pattern check
 * walks the value one character at a time, matching the leading positions against the format and
 * any remaining positions against the suffix.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRFldContractLineCLIN extends MboValueAdapter
{
	public PlusRFldContractLineCLIN(MboValue mbo)
	{
		super(mbo);
	}

	/**
	 * flags the field when the line belongs to a government contract.
	 */
	public void initValue() throws MXException, RemoteException
	{
		super.initValue();
		
		MboValue mv = getMboValue();
		// A line with no owner skips the check, so the field stays optional.
		MboRemote owner = mv.getMbo().getOwner();
		if(owner != null && owner.isBasedOn("PLUSRGOVCONTRACT"))
			mv.setFlag(MboConstants.REQUIRED, true);
	}


	/**
	 * Checks that the CLIN is unique within the set and matches the
	 * PLUSRCLINFORMAT pattern, optionally followed by the PLUSRCLINSUFFIX pattern.
	 * A '9' in a pattern requires a digit, an 'A' requires an upper case letter.
	 */
	public void validate() throws MXException, RemoteException
	{
		super.validate();
		
		MboValue mvclin = getMboValue();
		
		// An empty CLIN skips the uniqueness and pattern checks, so whether one is accepted rests
		// only on the REQUIRED flag.
		if(mvclin.isNull())
			return;
		
		Mbo clinMbo = mvclin.getMbo();
		String clinstr = mvclin.getString();
		
		MboSetEnumeration lineEnum = new MboSetEnumeration(clinMbo.getThisMboSet());
		while(lineEnum.hasMoreElements())
		{
			MboRemote line = lineEnum.nextMbo();
			
			// Skips the line being validated by its unique ID, so it is not matched against its
			// own value.
			if(line.getUniqueIDValue() == clinMbo.getUniqueIDValue())
				continue;
			
			// This is an exact, case-sensitive match, and only lines in the current set are
			// compared.
			if(line.getString("plusrclin").equals(clinstr))
				throw new MXApplicationException("plusrgvcon", "duplicateCLIN",
							new Object[]{clinstr});
		}

		String clinformat = clinMbo.getMboServer().getMaxVar().getString("PLUSRCLINFORMAT",clinMbo.getOrgSiteForMaxvar("PLUSRCLINFORMAT"));		
		String suffix = clinMbo.getMboServer().getMaxVar().getString("PLUSRCLINSUFFIX", clinMbo.getOrgSiteForMaxvar("PLUSRCLINSUFFIX"));

		String msgkey = "invalidCLIN";
		Object[] msgParams = new Object[] {	clinformat };

		// With a suffix, the message shows both accepted forms; for example, format "9999" and
		// suffix "AA" give the parameters "9999" and "9999AA".
		if(suffix != null && suffix.length() > 0)
		{
			msgkey = "invalidCLINWithSuffix";
			msgParams = new Object[] {	clinformat, clinformat+suffix };
		}

		char[] clinarr = clinformat.toCharArray();
		// A null suffix counts as empty, so the value must then be exactly the length of the
		// format.
		char[] suffixarr = suffix == null ? new char[0] : suffix.toCharArray();
		char[] keyarr = clinstr.toCharArray();

		// The length must lie between the format length and the format length plus the suffix
		// length; with "9999" and "AA", that is 4 to 6 characters.
		if( keyarr.length < clinarr.length || 
			keyarr.length > clinarr.length + suffixarr.length)
			throw new MXApplicationException("plusrgvcon",msgkey,msgParams);
		
		for(int i = 0; i < keyarr.length; i++)
		{
			// Pattern characters other than '9' and 'A' accept any character. For example, format
			// "AA99" accepts "AB12" but rejects "A112" at index 1. Past the format, the index
			// moves into the suffix, and the length check keeps it in range.
			if(i < clinarr.length)
			{
				if( clinarr[i] == '9' && (keyarr[i] < '0'|| keyarr[i] > '9') ||
					clinarr[i] == 'A' && (keyarr[i] < 'A' || keyarr[i] > 'Z') )
					throw new MXApplicationException("plusrgvcon", msgkey, msgParams);
			}
			else
				if( suffixarr[i - clinarr.length] == '9' && (keyarr[i] < '0'|| keyarr[i] > '9') ||
					suffixarr[i - clinarr.length] == 'A' && (keyarr[i] < 'A' || keyarr[i] > 'Z') )
					throw new MXApplicationException("plusrgvcon", msgkey, msgParams);
		}		
	}		
}
