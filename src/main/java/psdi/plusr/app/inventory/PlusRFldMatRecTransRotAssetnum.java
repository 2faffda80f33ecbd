/*
 * Rotating-asset field on receipt transactions that copies government property attributes onto the
 * receipt. After the inherited action it takes the first row of this field's related set as the
 * asset and looks up that asset's first PLUSRPROPERTY record. It then copies the contract number,
 * source, property class, custodian and user onto the receipt, or nulls those five fields when no
 * property record is found.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.FldMatRecTransRotAssetnum;
import psdi.mbo.MboValue;
import psdi.plusr.app.asset.PlusRAssetRemote;
import psdi.plusr.app.plusrprop.PlusRPropertyRemote;
import psdi.plusr.app.plusrprop.PlusRPropertySetRemote;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;
import psdi.util.logging.MXLoggerFactory;

public class PlusRFldMatRecTransRotAssetnum extends FldMatRecTransRotAssetnum {
    private static final MXLogger LOGGER = MXLoggerFactory.getLogger("maximo.application");
    public PlusRFldMatRecTransRotAssetnum(MboValue mbv) throws MXException, RemoteException {
        super(mbv);
    }

    public void action() throws MXException, RemoteException {
        super.action();

        PlusRMatRecTransRemote mbo = (PlusRMatRecTransRemote)getMboValue().getMbo();
        // Row 0 of the related set is cast to an asset. It is null when the set is empty, which
        // leads to the clearing branch.
        PlusRAssetRemote assetDetails = (PlusRAssetRemote)getMboSet().getMbo(0);
        PlusRPropertyRemote pvMbo = getAssetPropertyRecord(assetDetails);
        if (pvMbo != null) {
            setMatRecTransAttributesFromProperty(mbo, pvMbo);
        } else {
            clearMatRecTransPropertyAttributes(mbo);
        }
    }

    /**
     * This returns null when the asset is null or has no PLUSRPROPERTY rows. Otherwise only the
     * first row is used, and any further rows are ignored.
     */
    private PlusRPropertyRemote getAssetPropertyRecord(PlusRAssetRemote assetDetails) throws MXException, RemoteException {
        PlusRPropertyRemote pvMbo = null;
        if (assetDetails != null) {
            PlusRPropertySetRemote pvSet = (PlusRPropertySetRemote)assetDetails.getMboSet("PLUSRPROPERTY");
            if (!pvSet.isEmpty()) {
                pvMbo = (PlusRPropertyRemote)pvSet.getMbo(0);
            }
        }
        return pvMbo;
    }

    /**
     * Each property column is copied to its plusr-prefixed counterpart, using the same access flag
     * 3L that the clearing method uses.
     */
    private void setMatRecTransAttributesFromProperty(PlusRMatRecTransRemote mbo, PlusRPropertyRemote pvMbo) throws MXException, RemoteException {
        mbo.setValue("plusrcontractnum", pvMbo.getString("contractnum"), 3L);
        mbo.setValue("plusrsource", pvMbo.getString("source"), 3L);
        mbo.setValue("plusrpropertyclass", pvMbo.getString("propertyclass"), 3L);
        mbo.setValue("plusrcustodianpersonid", pvMbo.getString("custodianpersonid"), 3L);
        mbo.setValue("plusruserpersonid", pvMbo.getString("userpersonid"), 3L);
    }

    /**
     * These are the same five fields the copy method sets, so switching to an asset without
     * property leaves no values from the previous asset.
     */
    private void clearMatRecTransPropertyAttributes(PlusRMatRecTransRemote mbo) throws MXException, RemoteException {
        mbo.setValueNull("plusrcontractnum", 3L);
        mbo.setValueNull("plusrsource", 3L);
        mbo.setValueNull("plusrpropertyclass", 3L);
        mbo.setValueNull("plusrcustodianpersonid", 3L);
        mbo.setValueNull("plusruserpersonid", 3L);
    }
}
