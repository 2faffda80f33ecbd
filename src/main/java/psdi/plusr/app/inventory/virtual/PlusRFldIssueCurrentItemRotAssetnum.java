/*
 * Rotating-asset field on the issue-current-item record that, after the base asset action, copies
 * property details onto the record or clears them. It takes the first asset in the field's related
 * set, then the first row of that asset's PLUSRPROPERTY relationship. From that row it writes
 * contract, source, class, custodian and user; with no row, it nulls those five columns.
 */
package psdi.plusr.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.app.inventory.virtual.FldIssueCurrentItemRotAssetnum;
import psdi.mbo.MboValue;
import psdi.plusr.app.asset.PlusRAssetRemote;
import psdi.plusr.app.plusrprop.PlusRPropertyRemote;
import psdi.plusr.app.plusrprop.PlusRPropertySetRemote;
import psdi.util.MXException;

public class PlusRFldIssueCurrentItemRotAssetnum extends FldIssueCurrentItemRotAssetnum
{

    public PlusRFldIssueCurrentItemRotAssetnum(MboValue mbovalue)
        throws MXException, RemoteException
    {
        super(mbovalue);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        PlusRIssueCurrentItem plusrcurItemRec = (PlusRIssueCurrentItem)getMboValue().getMbo();
        // Only the first asset in the field's set is used; a null asset and an asset with no
        // property rows both lead to clearing.
        PlusRAssetRemote associatedAsset = (PlusRAssetRemote)getMboSet().getMbo(0);
        PlusRPropertyRemote associatedProperty = getAssetPropertyRecord(associatedAsset);
        if(associatedProperty != null)
            setIssueCurrentItemAttributesFromProperty(plusrcurItemRec, associatedProperty);
        else
            clearIssueCurrentItemPropertyAttributes(plusrcurItemRec);
    }

    private PlusRPropertyRemote getAssetPropertyRecord(PlusRAssetRemote plusrasset)
        throws MXException, RemoteException
    {
        PlusRPropertyRemote propertyRec = null;
        if(plusrasset != null)
        {
            PlusRPropertySetRemote plusrpropertysetremote = (PlusRPropertySetRemote)plusrasset.getMboSet("PLUSRPROPERTY");
            // isEmpty is checked before getMbo(0), so an asset without property rows yields null.
            if(!plusrpropertysetremote.isEmpty())
                propertyRec = (PlusRPropertyRemote)plusrpropertysetremote.getMbo(0);
        }
        return propertyRec;
    }

    private void setIssueCurrentItemAttributesFromProperty(PlusRIssueCurrentItem plusrissuecuritm, PlusRPropertyRemote prop)
        throws MXException, RemoteException
    {
        // Five columns are written; the to-custodian and to-user columns are not touched here.
        plusrissuecuritm.setValue("plusrcontractnum", prop.getString("contractnum"), 3L);
        plusrissuecuritm.setValue("plusrsource", prop.getString("source"), 3L);
        plusrissuecuritm.setValue("plusrpropertyclass", prop.getString("propertyclass"), 3L);
        plusrissuecuritm.setValue("plusrcustodianpersonid", prop.getString("custodianpersonid"), 3L);
        plusrissuecuritm.setValue("plusruserpersonid", prop.getString("userpersonid"), 3L);
    }

    private void clearIssueCurrentItemPropertyAttributes(PlusRIssueCurrentItem plusrissuecuritm)
        throws MXException, RemoteException
    {
        // Clearing covers the same five columns as setting, so changing to an asset without
        // property leaves no values from the previous asset.
        plusrissuecuritm.setValueNull("plusrcontractnum", 3L);
        plusrissuecuritm.setValueNull("plusrsource", 3L);
        plusrissuecuritm.setValueNull("plusrpropertyclass", 3L);
        plusrissuecuritm.setValueNull("plusrcustodianpersonid", 3L);
        plusrissuecuritm.setValueNull("plusruserpersonid", 3L);
    }
}
