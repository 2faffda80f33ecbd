/*
 * Dialog bean that adds a property record. Initialization marks quantity, source and property
 * class as required and saves the default values. execute validates, calls addPropertyRecord,
 * refreshes the inventory property table and, for inventory records, recomputes the government
 * balance.
 */
package psdi.plusr.webclient.beans.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.plusr.app.inventory.PlusRInventoryRemote;
import psdi.plusr.app.plusrprop.virtual.PlusRVPropertyRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.runtime.WebClientRuntime;

public class PlusRPropertyRecordBean extends DataBean
{
    @Override
    protected void initialize() throws MXException, RemoteException
    {
        super.initialize();
        PlusRVPropertyRemote mbo = (PlusRVPropertyRemote)this.getMbo();
        mbo.setFieldFlag(new String[] {"quantity", "source", "propertyclass"}, MboConstants.REQUIRED, true);
        mbo.initializeColumnsValues();
        this.save();
    }

    @Override
    public synchronized int execute()
            throws MXException, RemoteException
    {
        // Validation runs first, so a missing required field stops the dialog before anything is
        // added.
        this.validate();
        ((PlusRVPropertyRemote)this.getMbo()).addPropertyRecord();
        DataBean inventoryTableBean = this.app.getDataBean("plusrinvtr_property");
        if(inventoryTableBean != null)
        {
            inventoryTableBean.getMboSet().reset();
            inventoryTableBean.reloadTable();
        }
        if(this.app.getAppBean().getMbo().isBasedOn("INVENTORY"))
            ((PlusRInventoryRemote)this.app.getAppBean().getMbo()).setGovernmentBalance();
        return super.execute();
    }

    public int cancelEvent()
            throws MXException, RemoteException
    {
        // The close targets the PLUSRIAPRO dialog by its ID, the same event that the dialogs bean
        // checks before it opens.
        WebClientRuntime.sendEvent(new WebClientEvent("dialogclose", "PLUSRIAPRO", null, clientSession));
        return 1;
    }
}
