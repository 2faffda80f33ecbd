/*
 * Field action for the UII-rendered flag. Checking it records the current user's person id in
 * plusruiirenderedby and the server date in plusruiirenderdate. Unchecking it nulls both.
 */
package psdi.plusr.app.asset;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusRFldAssetUIIRendered extends MboValueAdapter
{

    public PlusRFldAssetUIIRendered(MboValue mbovalue)
    {
        super(mbovalue);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        MboValue mbovalue = getMboValue();
        Mbo mbo = mbovalue.getMbo();
        // Because the base action has already run, this reads the value the user just set.
        if(mbovalue.getBoolean())
        {
            mbo.setValue("plusruiirenderedby", mbo.getUserInfo().getPersonId(), 11L);
            mbo.setValue("plusruiirenderdate", MXServer.getMXServer().getDate(), 11L);
        } else
        {
            mbo.setValueNull("plusruiirenderedby", 11L);
            mbo.setValueNull("plusruiirenderdate", 11L);
        }
    }
}
