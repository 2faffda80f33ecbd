/*
 * Field validator that, after the standard checks, rejects a non-null minimum cost of zero or
 * less; a null value passes unchecked.
 */
package psdi.plusr.app.system.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRFldMaxVarInputMinCost extends MboValueAdapter
{
	public PlusRFldMaxVarInputMinCost (MboValue mbo) 
	{
        super(mbo);
    }

    public void validate() throws MXException, RemoteException
    {
        super.validate();
        MboValue mbo = getMboValue();
        if (!mbo.isNull())
        {
            double minCost = mbo.getDouble();
            // Zero is rejected as well as negatives, so 0.01 passes while 0 and -5 both raise the
            // error.
            if (minCost <= 0)
            {
                throw new MXApplicationException ("plusrorg", "nonPositiveMinCost");
            }
        }
    }
}
