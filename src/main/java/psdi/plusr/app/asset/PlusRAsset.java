/*
 * Adds property-record rules to the base asset object. init locks the UII fields, canDelete guards
 * related PLUSRPROPERTY rows, and save sets plusruiirequired for assets created under a PO.
 * setItemNum moves the first property record's quantity onto a record for the new item and logs an
 * ITEM CHANGE transaction against it.
 */
package psdi.plusr.app.asset;

import java.rmi.RemoteException;

import psdi.app.asset.Asset;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.SqlFormat;
import psdi.plusr.app.plusrprop.PlusRPropTransRemote;
import psdi.plusr.app.plusrprop.PlusRPropertyRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRAsset extends Asset implements PlusRAssetRemote
{
    public PlusRAsset(MboSet mboset) throws MXException, RemoteException
    {
        super(mboset);
    }

    /**
     * After the base init, plusruiibaggtagg, plusruiirenderdate and plusruiiaffixdate become
     * read-only only when the asset has no owner, meaning it was loaded as a top-level record and
     * not beneath another object.
     */
    public void init()
        throws MXException
    {
        super.init();
        if(getOwner() == null)
        {
            setFieldFlag("plusruiibaggtagg", MboConstants.READONLY, true);
            setFieldFlag("plusruiirenderdate", MboConstants.READONLY, true);
            setFieldFlag("plusruiiaffixdate", MboConstants.READONLY, true);
        }
    }

    /**
     * Any related PLUSRPROPERTY row stops deletion with the plusrasset/cannotDelete message,
     * before the base checks run.
     */
    public void canDelete()
        throws MXException, RemoteException
    {
        if(!getMboSet("PLUSRPROPERTY").isEmpty())
            throw new MXApplicationException("plusrasset", "cannotDelete");
        super.canDelete();
    }

    /**
     * Acts only when the owner's own owner is based on PO. PLUSRMINCOST and PLUSRINSPITEMS are
     * read for this asset's org/site. Example: an acquisition cost of 5000 against a minimum of
     * 2500 sets the flag, as does an item that requires inspection while PLUSRINSPITEMS is true.
     * The flag is never cleared here.
     */
    public void save()
        throws MXException, RemoteException
    {
        MboRemote owner = getOwner();
        if(owner != null)
        {
            MboRemote ownerOwner = owner.getOwner();
            if(ownerOwner != null && ownerOwner.isBasedOn("PO"))
            {
                double minCost = getMboServer().getMaxVar().getDouble("PLUSRMINCOST", getOrgSiteForMaxvar("PLUSRMINCOST"));
                boolean inspItems = getMboServer().getMaxVar().getBoolean("PLUSRINSPITEMS", getOrgSiteForMaxvar("PLUSRINSPITEMS"));
                MboRemote item = getMboSet("ITEM").getMbo(0);
                if(item != null && (item.getDouble("plusracqcost") > minCost || item.getBoolean("inspectionrequired") && inspItems))
                    setValue("plusruiirequired", true, 11L);
            }
        }
        super.save();
    }

    /**
     * While a property record exists, a null or blank item number is rejected before the base
     * change runs. Afterwards its quantity moves to a matching record for the new item, or to a
     * copy of it holding the new itemsetid/itemnum. Example: old 4, target 6 gives target 10 and
     * old 0.
     */
    public void setItemNum(String itemNum, String itemSetId, String extra)
        throws MXException, RemoteException
    {
        PlusRPropertyRemote plusrpropertyremote = (PlusRPropertyRemote)getMboSet("PLUSRPROPERTY").moveFirst();
        if(plusrpropertyremote != null && (itemNum == null || "".equals(itemNum.trim())))
        {
            String title = getMboValueInfoStatic("itemnum").getTitle();
            throw new MXApplicationException("system", "null", new Object[] {
                title
            });
        }
        super.setItemNum(itemNum, itemSetId, extra);
        if(plusrpropertyremote != null)
        {
            // Every named :bind takes its value from the old property record, and only :1 and :2
            // are set to the new item set and item number.
            SqlFormat sqlformat = new SqlFormat(plusrpropertyremote, "orgid=:orgid and siteid=:siteid and itemsetid=:1 and contractnum=:contractnum and itemnum=:2 and assetnum=:assetnum and location=:location and custodianpersonid=:custodianpersonid and userpersonid=:userpersonid and source=:source and propertyclass=:propertyclass");
            sqlformat.setObject(1, "item", "itemsetid", itemSetId);
            sqlformat.setObject(2, "item", "itemnum", itemNum);
            double quantity = plusrpropertyremote.getDouble("quantity");
            double targetQuantity = 0.0D;
            MboRemote targetProperty = getMboSet("$plusRTargetProperty", "plusrproperty", sqlformat.format()).moveFirst();
            if(targetProperty == null)
            {
                targetProperty = plusrpropertyremote.copy();
                targetProperty.setValue("itemsetid", itemSetId, MboConstants.NOACCESSCHECK);
                targetProperty.setValue("itemnum", itemNum, MboConstants.NOACCESSCHECK);
            } else
            {
                targetQuantity = targetProperty.getDouble("quantity");
            }
            targetProperty.setValue("quantity", targetQuantity + quantity, MboConstants.NOACCESSCHECK);
            plusrpropertyremote.setValue("quantity", 0.0D, MboConstants.NOACCESSCHECK);
            // The new transaction is created from the old record's latest transaction and points
            // at the target record's plusrpropertyid.
            MboRemote lastTrans = plusrpropertyremote.getMboSet("PLUSRLASTPROPTRANS").moveFirst();
            MboRemote newTrans = ((PlusRPropTransRemote)lastTrans).newTransaction("ITEM CHANGE", targetProperty.getLong("plusrpropertyid"));
            newTrans.setValue("itemnum", itemNum, MboConstants.NOACCESSCHECK);
            String lastItemNum = lastTrans.getString("itemnum");
            String lastPartNumber = lastTrans.getString("currentpartnumber");
            // currentpartnumber follows the new item number only when the last transaction had
            // neither value set, or its part number equalled its item number. A distinct part
            // number is left as it was.
            if(lastItemNum == null && lastPartNumber == null || lastItemNum != null && lastItemNum.equals(lastPartNumber))
                newTrans.setValue("currentpartnumber", itemNum, 3L);
        }
    }
}
