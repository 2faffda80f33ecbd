/*
 * Field action that, after the base action, hands the asset to its own set's captureUII. The cast
 * means the asset must belong to a PlusRAssetSet, or a ClassCastException follows.
 */
package psdi.plusr.app.asset;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusRFldAssetUIIMark extends MboValueAdapter
{

    public PlusRFldAssetUIIMark(MboValue mbovalue)
    {
        super(mbovalue);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        MboValue mbovalue = getMboValue();
        PlusRAssetSet plusrassetset = (PlusRAssetSet)mbovalue.getMbo().getThisMboSet();
        plusrassetset.captureUII(mbovalue.getMbo());
    }
}
