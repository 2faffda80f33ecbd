/*
 * Guards a summary header's endingtransdate: saved headers other than the one at index 0 load the
 * field read-only, and a new value must fall after the comparison header's ending date.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRFldContSumHeadEndingTransDate extends MboValueAdapter
{
	public PlusRFldContSumHeadEndingTransDate(MboValue mbv)
	{
		super(mbv);
	}
	
	@Override
	public void initValue() throws MXException, RemoteException {
		super.initValue();
		Mbo header = getMboValue().getMbo();
		// Zombie headers and headers not yet saved keep the field editable.
		if(!header.isZombie() && !header.toBeAdded())
			if(header.getUniqueIDValue() != header.getThisMboSet().getMbo(0).getUniqueIDValue())
				header.setFieldFlag("endingtransdate", MboConstants.READONLY, true);
	}
	
	@Override
	public void validate() throws MXException, RemoteException
	{
		super.validate();
		MboValue mbv = getMboValue();
		if(!mbv.isNull())
		{
			Mbo currentHeader = mbv.getMbo();
			MboSetRemote headersSet = currentHeader.getThisMboSet();
			MboRemote previousSummary = headersSet.getMbo(1);
			// A saved header compares with index 1, and a new header compares with index 0 when
			// the set has a second row; an equal date fails because the check is strictly after.
			if(previousSummary != null && currentHeader.toBeAdded())
				previousSummary = headersSet.getMbo(0);
			
			if(previousSummary != null && !mbv.getDate().after(previousSummary.getDate("endingtransdate")))				
				throw new MXApplicationException("plusrgvcon", "endingTransDateBefore");
		}
	}
}
