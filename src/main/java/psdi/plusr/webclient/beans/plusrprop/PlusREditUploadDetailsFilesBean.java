/*
 * Dialog bean for editing the upload details of a chosen report, working through the set behind
 * plusredupdt_history_table. findTransactions loads that table by the criteria and selects each
 * row. PLUSRSLCTR and saveReportDetails both require reportnumnp to be set, and saveReportDetails
 * asks for confirmation before it passes the record to editUploadDetail, saves and closes the
 * dialog. clearMbos nulls reportnumnp and empties the table.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.app.plusrprop.PlusRPropTransSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.runtime.WebClientRuntime;

public class PlusREditUploadDetailsFilesBean extends DataBean implements PlusRUploadDetails
{
    public int findTransactions()
            throws MXException, RemoteException
    {
        DataBean resultTable = this.app.getDataBean(this.getResultTableID());
        if(resultTable != null)
        {
            PlusRPropTransSetRemote mboSetRemote = (PlusRPropTransSetRemote)resultTable.getMboSet();
            mboSetRemote.findTransaction(this.getMbo());
            // Each found row is selected, so the table opens with every found transaction already
            // chosen.
            int i = 0;
            MboRemote mbo = mboSetRemote.getMbo(i);
            for(; mbo != null; mbo = mboSetRemote.getMbo(i))
            {
                mbo.select();
                i++;
            }
            resultTable.reloadTable();
        }
        return 1;
    }

    public String getResultTableID()
    {
        return "plusredupdt_history_table";
    }

    public synchronized int saveReportDetails()
            throws MXException, RemoteException
    {
        // Without a report number there is nothing to edit, so the save is refused before any
        // question is asked.
        if(this.getMbo().isNull("reportnumnp"))
        {
            throw new MXApplicationException("plusrprop", "selectReport");
        }
        else
        {
            MboRemote mbo = this.getMbo();
            UserInfo userInfo = mbo.getUserInfo();
            if(userInfo.isInteractive())
            {
                MXServer server = MXServer.getMXServer();
                // This follows the same confirmation flow as creating details. A result of -1
                // throws the question under createuploadmessageid, and 2 edits, saves and closes.
                // Any other answer, or a user who is not interactive, changes nothing.
                int option = MXApplicationYesNoCancelException.getUserInput("createuploadmessageid", server, userInfo);
                switch(option)
                {
                    case -1:
                        throw new MXApplicationYesNoCancelException("createuploadmessageid", "plusrprop", "createUploadDetailWarning");

                    case 2:
                        DataBean resultTable = this.app.getDataBean(getResultTableID());
                        PlusRPropTransSetRemote mboSetRemote = (PlusRPropTransSetRemote)resultTable.getMboSet();
                        mboSetRemote.editUploadDetail(this.getMbo());
                        this.save();
                        WebClientRuntime.sendEvent(new WebClientEvent("dialogclose", app.getCurrentPageId(), null, clientSession));

                     default:
                        break;
                }

            }

            return 1;
        }
    }

    public int PLUSRSLCTR()
            throws RemoteException, MXException
    {
        // The PLUSRSLCTR event goes on, with a return of 2, only once a report has been chosen.
        if(this.getMbo().isNull("reportnumnp"))
            throw new MXApplicationException("plusrprop", "selectReport");
        else
            return 2;
    }

    public int clearMbos()
            throws MXException, RemoteException
    {
        // The report number is cleared first, and the save at the end keeps that null value on the
        // bean's record.
        this.getMbo().setValueNull("reportnumnp", 3L);
        DataBean resultTable = this.app.getDataBean(getResultTableID());
        if(resultTable != null)
        {
            MboSetRemote resultSet = resultTable.getMboSet();
            resultSet.setWhere("1=2");
            resultSet.reset();
            resultTable.reloadTable();
        }
        this.save();
        return 1;
    }
}
