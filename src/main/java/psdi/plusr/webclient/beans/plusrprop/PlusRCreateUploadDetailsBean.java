/*
 * Dialog bean that, once the user confirms, creates upload details from its record through the set
 * behind plusrcrupdt_history_table, then saves and closes the dialog. Through PlusRUploadDetails,
 * getResultTableID also tells child dialogs such as transaction selection which table to work on.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusr.app.plusrprop.PlusRPropTransSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.runtime.WebClientRuntime;

public class PlusRCreateUploadDetailsBean extends DataBean implements PlusRUploadDetails
{
    public PlusRCreateUploadDetailsBean()
    {
    }

    public String getResultTableID()
    {
        return "plusrcrupdt_history_table";
    }

    public synchronized int saveReportDetails()
            throws MXException, RemoteException
    {
        MboRemote mbo = this.getMbo();
        UserInfo userInfo = mbo.getUserInfo();
        // A user who is not interactive gets no question, and nothing is created.
        if(userInfo.isInteractive())
        {
            MXServer server = MXServer.getMXServer();
            int option = MXApplicationYesNoCancelException.getUserInput("createuploadmessageid", server, userInfo);
            switch(option)
            {
                // A result of -1 for this key throws the yes/no/cancel question to the user. The
                // same key is what getUserInput reads when the answer comes back.
                case -1:
                    throw new MXApplicationYesNoCancelException("createuploadmessageid", "plusrprop", "createUploadDetailWarning");

                // Only an answer of 2 creates the details. After sending dialogclose, control
                // reaches default and leaves the switch.
                case 2:
                    DataBean resultTable = this.app.getDataBean(getResultTableID());
                    PlusRPropTransSetRemote mboSetRemote = (PlusRPropTransSetRemote)resultTable.getMboSet();
                    mboSetRemote.createUploadDetail(this.getMbo());
                    this.save();
                    WebClientRuntime.sendEvent(new WebClientEvent("dialogclose", app.getCurrentPageId(), null, clientSession));

                default:
                    break;
            }

        }
        
        return 1;
    }
}
