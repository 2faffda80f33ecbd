package psdi.plusr.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.plusr.app.common.PlusRFldCommonContractNum;
import psdi.util.MXException;

/**
 * Contract number field that re-toggles the government columns each time the contract number
 * changes.
 */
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
        setGovColumnsReadOnly();
    }
    /**
     * A non-empty contract number clears the flag on the person columns. An empty one sets it and
     * nulls them, so no stale person values remain.
     */
    private void setGovColumnsReadOnly()
        throws MXException, RemoteException
    {
        MboRemote mboRemote = getMboValue().getMbo();
        String s = getMboValue().getString();
        if(!"".equals(s))
        {
            mboRemote.setFieldFlag("plusrcustodianpersonid", 7L, false);
            mboRemote.setFieldFlag("plusruserpersonid", 7L, false);
            mboRemote.setFieldFlag("plusrtocustodianpersonid", 7L, false);
            mboRemote.setFieldFlag("plusrtouserpersonid", 7L, false);
            // plusrsource and plusrpropertyclass are changed only when the owner is LOCATIONS, PO
            // or INVENTORY.
            if(mboRemote.getOwner().isBasedOn("LOCATIONS") || mboRemote.getOwner().isBasedOn("PO") || mboRemote.getOwner().isBasedOn("INVENTORY"))
            {
                mboRemote.setFieldFlag("plusrsource", 7L, false);
                mboRemote.setFieldFlag("plusrpropertyclass", 7L, false);
            }
            // PO owners also get flag 128 set on these two columns while a contract exists, and
            // cleared when it does not.
            if(mboRemote.getOwner().isBasedOn("PO"))
            {
                mboRemote.setFieldFlag("plusrpropertyclass", 128L, true);
                mboRemote.setFieldFlag("plusrsource", 128L, true);
            }
        } else
        {
            mboRemote.setFieldFlag("plusrcustodianpersonid", 7L, true);
            mboRemote.setFieldFlag("plusruserpersonid", 7L, true);
            mboRemote.setFieldFlag("plusrtocustodianpersonid", 7L, true);
            mboRemote.setFieldFlag("plusrtouserpersonid", 7L, true);
            if(mboRemote.getOwner().isBasedOn("LOCATIONS") || mboRemote.getOwner().isBasedOn("PO") || mboRemote.getOwner().isBasedOn("INVENTORY"))
            {
                mboRemote.setFieldFlag("plusrsource", 7L, true);
                mboRemote.setFieldFlag("plusrpropertyclass", 7L, true);
                mboRemote.setValueNull("plusrsource", 11L);
                mboRemote.setValueNull("plusrpropertyclass", 11L);
            }
            if(mboRemote.getOwner().isBasedOn("PO"))
            {
                mboRemote.setFieldFlag("plusrpropertyclass", 128L, false);
                mboRemote.setFieldFlag("plusrsource", 128L, false);
            }
            mboRemote.setValueNull("plusrcustodianpersonid", 11L);
            mboRemote.setValueNull("plusruserpersonid", 11L);
            mboRemote.setValueNull("plusrtocustodianpersonid", 11L);
            mboRemote.setValueNull("plusrtouserpersonid", 11L);
        }
    }
}
