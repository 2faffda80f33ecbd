/*
 * Field action for the UII-affixed flag. Checking it stamps PLUSRUIIAFFIXEDBY with the current
 * user's person id and PLUSRUIIAFFIXDATE with the server date. Unchecking it clears both.
 */
package psdi.plusr.app.asset;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusRFldAssetUIIAffixed extends MboValueAdapter
{
    public PlusRFldAssetUIIAffixed(MboValue mbovalue)
    {
        super(mbovalue);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        MboValue mbovalue = getMboValue();
        Mbo mbo = mbovalue.getMbo();
        // The base action runs first, so getBoolean already returns the newly entered state.
        if(mbovalue.getBoolean())
        {
            mbo.setValue("PLUSRUIIAFFIXEDBY", mbo.getUserInfo().getPersonId(), 11L);
            mbo.setValue("PLUSRUIIAFFIXDATE", MXServer.getMXServer().getDate(), 11L);
        } else
        {
            mbo.setValueNull("PLUSRUIIAFFIXEDBY", 11L);
            mbo.setValueNull("PLUSRUIIAFFIXDATE", 11L);
        }
    }
}
