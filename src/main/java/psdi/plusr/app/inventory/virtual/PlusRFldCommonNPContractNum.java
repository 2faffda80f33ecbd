/*
 * Contract-number field that, after the shared contract-number action, switches the person and
 * property columns of its record between editable and read-only. A non-empty contract opens the
 * four custodian and user columns. It opens the source and class columns only for owners based on
 * LOCATIONS, PO or INVENTORY, and marks those two required under a PO owner. An empty contract
 * reverses each step and nulls the columns it locks.
 */
package psdi.plusr.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.plusr.app.common.PlusRFldCommonContractNum;
import psdi.util.MXException;

public class PlusRFldCommonNPContractNum extends PlusRFldCommonContractNum
{

    public PlusRFldCommonNPContractNum(MboValue mbovalue)
    {
        super(mbovalue);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        // Runs after super.action, so the flags follow the value the parent action has accepted.
        setGovColumnsReadOnly();
    }
    /**
     * A non-empty contract number clears READONLY on the person columns. An empty one sets it and
     * nulls them, so no stale person values remain.
     */
    private void setGovColumnsReadOnly()
        throws MXException, RemoteException
    {
        MboRemote mboRemote = getMboValue().getMbo();
        if(!"".equals(getMboValue().getString()))
        {
            mboRemote.setFieldFlag("plusrcustodianpersonid", MboConstants.READONLY, false);
            mboRemote.setFieldFlag("plusruserpersonid", MboConstants.READONLY, false);
            mboRemote.setFieldFlag("plusrtocustodianpersonid", MboConstants.READONLY, false);
            mboRemote.setFieldFlag("plusrtouserpersonid", MboConstants.READONLY, false);
            // For owners not based on LOCATIONS, PO or INVENTORY, the flags on source and property
            // class are left as they were.
            if(mboRemote.getOwner().isBasedOn("LOCATIONS") || mboRemote.getOwner().isBasedOn("PO") || mboRemote.getOwner().isBasedOn("INVENTORY"))
            {
                mboRemote.setFieldFlag("plusrsource", MboConstants.READONLY, false);
                mboRemote.setFieldFlag("plusrpropertyclass", MboConstants.READONLY, false);
            }
            // PO owners also get REQUIRED set on these two columns while a contract exists, and
            // cleared when it does not.
            if(mboRemote.getOwner().isBasedOn("PO"))
            {
                mboRemote.setFieldFlag("plusrpropertyclass", MboConstants.REQUIRED, true);
                mboRemote.setFieldFlag("plusrsource", MboConstants.REQUIRED, true);
            }
        } else
        {
            mboRemote.setFieldFlag("plusrcustodianpersonid", MboConstants.READONLY, true);
            mboRemote.setFieldFlag("plusruserpersonid", MboConstants.READONLY, true);
            mboRemote.setFieldFlag("plusrtocustodianpersonid", MboConstants.READONLY, true);
            mboRemote.setFieldFlag("plusrtouserpersonid", MboConstants.READONLY, true);
            if(mboRemote.getOwner().isBasedOn("LOCATIONS") || mboRemote.getOwner().isBasedOn("PO") || mboRemote.getOwner().isBasedOn("INVENTORY"))
            {
                mboRemote.setFieldFlag("plusrsource", MboConstants.READONLY, true);
                mboRemote.setFieldFlag("plusrpropertyclass", MboConstants.READONLY, true);
                // Source and class are nulled only for the same three owner types whose columns
                // were just locked.
                mboRemote.setValueNull("plusrsource", 11L);
                mboRemote.setValueNull("plusrpropertyclass", 11L);
            }
            if(mboRemote.getOwner().isBasedOn("PO"))
            {
                // REQUIRED is removed so a PO record is not left requiring two columns that have
                // just been emptied and locked.
                mboRemote.setFieldFlag("plusrpropertyclass", MboConstants.REQUIRED, false);
                mboRemote.setFieldFlag("plusrsource", MboConstants.REQUIRED, false);
            }
            // The four person columns are nulled for every owner type, unlike source and class.
            mboRemote.setValueNull("plusrcustodianpersonid", 11L);
            mboRemote.setValueNull("plusruserpersonid", 11L);
            mboRemote.setValueNull("plusrtocustodianpersonid", 11L);
            mboRemote.setValueNull("plusrtouserpersonid", 11L);
        }
    }
}
