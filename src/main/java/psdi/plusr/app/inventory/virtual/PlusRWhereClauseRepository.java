/*
 * Builds SQL where-clause text that finds property inventory rows matching a source record: two
 * "balance" queries for the row to take stock from and two "find-to" queries for the row to
 * receive into. Each method reads attributes of the given record and, for each column, appends
 * either an "is null" test when the attribute is blank or an equality against a named placeholder
 * such as :itemnum, joining the tests with "and". The object the record is based on
 * (ISSUECURRENTITEM, MATRECTRANS, MATUSETRANS or TRANSFERCURITEM) decides which attributes supply
 * location, custodian and user, and whether an assetnum test is added. The class keeps no state,
 * so each call returns a new StringBuffer, and the placeholders are left in the text for the
 * caller to bind.
 */
package psdi.plusr.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

@Deprecated
public class PlusRWhereClauseRepository {

    // Empty attribute value as returned by getString for a null field
    private static final String NULL = "";

    /**
     * Attribute names read from the source record. The placeholders appended below are separate
     * literals with the same spelling, so renaming an attribute here means editing the matching
     * ":name" text too.
     */
    private static final String PLUSRCONTRACTNUM = "plusrcontractnum";
    private static final String ITEMNUM = "itemnum";
    private static final String ITEMSETID = "itemsetid";
    private static final String LOCATION = "location";
    private static final String SITEID = "siteid";
    private static final String ROTASSETNUM = "rotassetnum";
    private static final String PLUSRSOURCE = "plusrsource";
    private static final String PLUSRPROPERTYCLASS = "plusrpropertyclass";
    private static final String PLUSRCUSTODIANPERSONID = "plusrcustodianpersonid";
    private static final String PLUSRUSERPERSONID = "plusruserpersonid";
    private static final String ORGID = "orgid";

    /**
     * Object names tested with isBasedOn to choose which attributes feed location, custodian and
     * user, and whether assetnum is filtered.
     */
    private static final String ISSUECURRENTITEM_OBJNAME = "ISSUECURRENTITEM";
    private static final String MATRECTRANS_OBJNAME = "MATRECTRANS";
    private static final String MATUSETRANS_OBJNAME = "MATUSETRANS";

    /**
     * Shared predicate fragments. CONTRACT_NUM_IS_NULL has no leading "and" because it only ever
     * opens a clause; every other fragment is appended after a first test.
     */
    private static final String CONTRACT_NUM_IS_NULL = " contractnum is null ";
    private static final String AND_ITEMNUM_IS_NULL = " and itemnum is null ";
    private static final String AND_ITEMSETID_IS_NULL = " and itemsetid is null ";
    private static final String AND_LOCATION_IS_NULL = " and location is null ";
    private static final String AND_SITEID_IS_NULL = " and siteid is null ";
    private static final String AND_ORGID_IS_NULL = " and orgid is null ";

    /**
     * Builds the balance query against the owner's location. Blank custodian and user add no test,
     * so any value matches, and only rows with positive quantity qualify. Example: a MATUSETRANS
     * record with blank contract, item set, owner location CENTRAL and blank rotassetnum yields "
     * contractnum is null  and itemnum = :itemnum ... and location = 'CENTRAL' ... and assetnum is
     * null ... and quantity > 0 ".
     */
    @Deprecated
    public StringBuffer propertyBalanceInventoryWhereClause(MboRemote mbo) throws RemoteException, MXException {

        StringBuffer whereClause = new StringBuffer();

        // The first test carries no "and"; if the order of tests changes, the new first one must
        // drop its "and".
        if (NULL.equals(mbo.getString(PLUSRCONTRACTNUM))) {
            whereClause.append(CONTRACT_NUM_IS_NULL);
        } else {
            whereClause.append(" contractnum = :plusrcontractnum ");
        }

        if (NULL.equals(mbo.getString(ITEMNUM))) {
            whereClause.append(AND_ITEMNUM_IS_NULL);
        } else {
            whereClause.append(" and itemnum = :itemnum ");
        }

        if (NULL.equals(mbo.getString(ITEMSETID))) {
            whereClause.append(AND_ITEMSETID_IS_NULL);
        } else {
            whereClause.append(" and itemsetid = :itemsetid ");
        }

        // Location comes from the owner record rather than from mbo, so mbo must have an owner.
        // The value is inlined as a literal because a :location placeholder would be bound from
        // mbo, not from the owner.
        if (NULL.equals(mbo.getOwner().getString(LOCATION))) {
            whereClause.append(AND_LOCATION_IS_NULL);
        } else {
            // Quotes are doubled so the value stays a single SQL literal
            whereClause.append(" and location = '" + mbo.getOwner().getString(LOCATION).replace("'", "''") + "' ");
        }

        if (NULL.equals(mbo.getString(SITEID))) {
            whereClause.append(AND_SITEID_IS_NULL);
        } else {
            whereClause.append(" and siteid = :siteid ");
        }

        // The assetnum test is added only for these three object types; for any other type the
        // clause matches every asset.
        if (mbo.isBasedOn(ISSUECURRENTITEM_OBJNAME) || mbo.isBasedOn(MATRECTRANS_OBJNAME) || mbo.isBasedOn(MATUSETRANS_OBJNAME)) {
            if (NULL.equals(mbo.getString(ROTASSETNUM))) {
                whereClause.append(" and assetnum is null ");
            } else {
                whereClause.append(" and assetnum = :rotassetnum ");
            }
        }

        if (NULL.equals(mbo.getString(PLUSRSOURCE))) {
            whereClause.append(" and source is null ");
        } else {
            whereClause.append(" and source = :plusrsource ");
        }

        if (NULL.equals(mbo.getString(PLUSRPROPERTYCLASS))) {
            whereClause.append(" and propertyclass is null ");
        } else {
            whereClause.append(" and propertyclass = :plusrpropertyclass ");
        }

        // Unlike the find-to methods, a blank custodian adds no "is null" test, so rows with any
        // custodian, including none, match. The user test below works the same way.
        if (!NULL.equals(mbo.getString(PLUSRCUSTODIANPERSONID))) {
            whereClause.append(" and custodianpersonid = :plusrcustodianpersonid ");
        }

        if (!NULL.equals(mbo.getString(PLUSRUSERPERSONID))) {
            whereClause.append(" and userpersonid = :plusruserpersonid ");
        }

        if (NULL.equals(mbo.getString(ORGID))) {
            whereClause.append(AND_ORGID_IS_NULL);
        } else {
            whereClause.append(" and orgid = :orgid ");
        }

        // Rows with zero or negative quantity are left out, so only balances that still hold stock
        // are found.
        whereClause.append(" and quantity > 0 ");

        return whereClause;
    }

    /**
     * Builds the find-to query for the receiving row. Every attribute, including custodian and
     * user, gets either an equality or an "is null" test, so it matches one exact combination of
     * values. There is no quantity test, so empty rows are found too.
     */
    @Deprecated
    public StringBuffer findToPropertyRecordInventoryWhereClause(MboRemote mbo) throws RemoteException, MXException {

        StringBuffer whereClause = new StringBuffer();

        // itemnum opens this clause, so it has no leading "and" and writes " itemnum is null "
        // directly instead of using the shared fragment.
        if (NULL.equals(mbo.getString(ITEMNUM))) {
            whereClause.append(" itemnum is null ");
        } else {
            whereClause.append(" itemnum = :itemnum ");
        }

        if (NULL.equals(mbo.getString(ITEMSETID))) {
            whereClause.append(AND_ITEMSETID_IS_NULL);
        } else {
            whereClause.append(" and itemsetid = :itemsetid ");
        }

        // Issues and usage transactions match on their own location. Every other type, MATRECTRANS
        // included, matches on tostoreloc, so it is the destination store that is searched.
        if (mbo.isBasedOn(ISSUECURRENTITEM_OBJNAME) || mbo.isBasedOn(MATUSETRANS_OBJNAME)) {
            if (NULL.equals(mbo.getString(LOCATION))) {
                whereClause.append(AND_LOCATION_IS_NULL);
            } else {
                whereClause.append(" and location = :location ");
            }
        } else {
            if (NULL.equals(mbo.getString("tostoreloc"))) {
                whereClause.append(AND_LOCATION_IS_NULL);
            } else {
                whereClause.append(" and location = :tostoreloc ");
            }
        }

        if (NULL.equals(mbo.getString(SITEID))) {
            whereClause.append(AND_SITEID_IS_NULL);
        } else {
            whereClause.append(" and siteid = :siteid ");
        }

        if (NULL.equals(mbo.getString(PLUSRCONTRACTNUM))) {
            whereClause.append(" and contractnum is null ");
        } else {
            whereClause.append(" and contractnum = :plusrcontractnum ");
        }

        if (mbo.isBasedOn(ISSUECURRENTITEM_OBJNAME) || mbo.isBasedOn(MATRECTRANS_OBJNAME) || mbo.isBasedOn(MATUSETRANS_OBJNAME)) {
            if (NULL.equals(mbo.getString(ROTASSETNUM))) {
                whereClause.append(" and assetnum is null ");
            } else {
                whereClause.append(" and assetnum = :rotassetnum ");
            }
        }

        if (NULL.equals(mbo.getString(PLUSRSOURCE))) {
            whereClause.append(" and source is null ");
        } else {
            whereClause.append(" and source = :plusrsource ");
        }

        if (NULL.equals(mbo.getString(PLUSRPROPERTYCLASS))) {
            whereClause.append(" and propertyclass is null ");
        } else {
            whereClause.append(" and propertyclass = :plusrpropertyclass ");
        }

        // MATRECTRANS uses the attribute names plusrtocustodianid and plusrtouserid, while other
        // types use the ...personid names. Each placeholder must match the attribute read in the
        // same branch, or the binding fails.
        if (mbo.isBasedOn(MATRECTRANS_OBJNAME)) {

            if (NULL.equals(mbo.getString("plusrtocustodianid"))) {
                whereClause.append(" and custodianpersonid is null ");
            } else {
                whereClause.append(" and custodianpersonid = :plusrtocustodianid ");
            }

            if (NULL.equals(mbo.getString("plusrtouserid"))) {
                whereClause.append(" and userpersonid is null ");
            } else {
                whereClause.append(" and userpersonid = :plusrtouserid ");
            }

        } else {
            if (NULL.equals(mbo.getString("plusrtocustodianpersonid"))) {
                whereClause.append(" and custodianpersonid is null ");
            } else {
                whereClause.append(" and custodianpersonid = :plusrtocustodianpersonid ");
            }

            if (NULL.equals(mbo.getString("plusrtouserpersonid"))) {
                whereClause.append(" and userpersonid is null ");
            } else {
                whereClause.append(" and userpersonid = :plusrtouserpersonid ");
            }
        }

        if (NULL.equals(mbo.getString(ORGID))) {
            whereClause.append(AND_ORGID_IS_NULL);
        } else {
            whereClause.append(" and orgid = :orgid ");
        }

        // orgid is the last test. No quantity filter follows, unlike the balance queries.
        return whereClause;
    }

    /**
     * Balance query for issue-style records. Location is read from mbo and bound as a placeholder,
     * so unlike propertyBalanceInventoryWhereClause no owner is needed.
     */
    @Deprecated
    public StringBuffer propertyBalanceInvIssueWhereClause(MboRemote mbo) throws RemoteException, MXException {

        StringBuffer whereClause = new StringBuffer();

        if (NULL.equals(mbo.getString(PLUSRCONTRACTNUM))) {
            whereClause.append(CONTRACT_NUM_IS_NULL);
        } else {
            whereClause.append(" contractnum = :plusrcontractnum ");
        }

        if (NULL.equals(mbo.getString(ITEMNUM))) {
            whereClause.append(AND_ITEMNUM_IS_NULL);
        } else {
            whereClause.append(" and itemnum = :itemnum ");
        }

        if (NULL.equals(mbo.getString(ITEMSETID))) {
            whereClause.append(AND_ITEMSETID_IS_NULL);
        } else {
            whereClause.append(" and itemsetid = :itemsetid ");
        }

        // Transfers (MATRECTRANS, TRANSFERCURITEM) draw from the source store fromstoreloc. Any
        // other type uses storeloc.
        if (mbo.isBasedOn(MATRECTRANS_OBJNAME) || mbo.isBasedOn("TRANSFERCURITEM")) {
            if (NULL.equals(mbo.getString("fromstoreloc"))) {
                whereClause.append(AND_LOCATION_IS_NULL);
            } else {
                whereClause.append(" and location = :fromstoreloc ");
            }
        } else {
            if (NULL.equals(mbo.getString("storeloc"))) {
                whereClause.append(AND_LOCATION_IS_NULL);
            } else {
                whereClause.append(" and location = :storeloc ");
            }
        }

        if (NULL.equals(mbo.getString(SITEID))) {
            whereClause.append(AND_SITEID_IS_NULL);
        } else {
            whereClause.append(" and siteid = :siteid ");
        }

        if (mbo.isBasedOn(ISSUECURRENTITEM_OBJNAME) || mbo.isBasedOn(MATRECTRANS_OBJNAME) || mbo.isBasedOn(MATUSETRANS_OBJNAME)) {
            if (NULL.equals(mbo.getString(ROTASSETNUM))) {
                whereClause.append(" and assetnum is null ");
            } else {
                whereClause.append(" and assetnum = :rotassetnum ");
            }
        }

        if (NULL.equals(mbo.getString(PLUSRSOURCE))) {
            whereClause.append(" and source is null ");
        } else {
            whereClause.append(" and source = :plusrsource ");
        }

        if (NULL.equals(mbo.getString(PLUSRPROPERTYCLASS))) {
            whereClause.append(" and propertyclass is null ");
        } else {
            whereClause.append(" and propertyclass = :plusrpropertyclass ");
        }

        // As in the other balance query, blank custodian or user leaves that column unfiltered.
        if (!NULL.equals(mbo.getString(PLUSRCUSTODIANPERSONID))) {
            whereClause.append(" and custodianpersonid = :plusrcustodianpersonid ");
        }

        if (!NULL.equals(mbo.getString(PLUSRUSERPERSONID))) {
            whereClause.append(" and userpersonid = :plusruserpersonid ");
        }

        if (NULL.equals(mbo.getString(ORGID))) {
            whereClause.append(AND_ORGID_IS_NULL);
        } else {
            whereClause.append(" and orgid = :orgid ");
        }

        // Only rows still holding stock qualify.
        whereClause.append(" and quantity > 0 ");

        return whereClause;
    }

    /**
     * Find-to query for issue-style records. The location choice mirrors
     * propertyBalanceInvIssueWhereClause: a transfer looks at its destination tostoreloc instead
     * of fromstoreloc.
     */
    @Deprecated
    public StringBuffer findToPropertyRecordInvIssueWhereClause(MboRemote mbo) throws RemoteException, MXException {

        StringBuffer whereClause = new StringBuffer();

        if (NULL.equals(mbo.getString(ITEMNUM))) {
            whereClause.append(" itemnum is null ");
        } else {
            whereClause.append(" itemnum = :itemnum ");
        }

        if (NULL.equals(mbo.getString(ITEMSETID))) {
            whereClause.append(AND_ITEMSETID_IS_NULL);
        } else {
            whereClause.append(" and itemsetid = :itemsetid ");
        }

        // Other types use location, not storeloc, so for them the balance and find-to queries can
        // point at different columns of the same record.
        if (mbo.isBasedOn(MATRECTRANS_OBJNAME) || mbo.isBasedOn("TRANSFERCURITEM")) {
            if (NULL.equals(mbo.getString("tostoreloc"))) {
                whereClause.append(AND_LOCATION_IS_NULL);
            } else {
                whereClause.append(" and location = :tostoreloc ");
            }
        } else {
            if (NULL.equals(mbo.getString(LOCATION))) {
                whereClause.append(AND_LOCATION_IS_NULL);
            } else {
                whereClause.append(" and location = :location ");
            }
        }

        // Same MATRECTRANS-specific custodian and user names as in
        // findToPropertyRecordInventoryWhereClause. Here these tests come before siteid, which
        // only changes the order of the text, not which rows match.
        if (mbo.isBasedOn(MATRECTRANS_OBJNAME)) {

            if (NULL.equals(mbo.getString("plusrtocustodianid"))) {
                whereClause.append(" and custodianpersonid is null ");
            } else {
                whereClause.append(" and custodianpersonid = :plusrtocustodianid ");
            }

            if (NULL.equals(mbo.getString("plusrtouserid"))) {
                whereClause.append(" and userpersonid is null ");
            } else {
                whereClause.append(" and userpersonid = :plusrtouserid ");
            }

        } else {

            if (NULL.equals(mbo.getString("plusrtocustodianpersonid"))) {
                whereClause.append(" and custodianpersonid is null ");
            } else {
                whereClause.append(" and custodianpersonid = :plusrtocustodianpersonid ");
            }

            if (NULL.equals(mbo.getString("plusrtouserpersonid"))) {
                whereClause.append(" and userpersonid is null ");
            } else {
                whereClause.append(" and userpersonid = :plusrtouserpersonid ");
            }
        }

        if (NULL.equals(mbo.getString(SITEID))) {
            whereClause.append(AND_SITEID_IS_NULL);
        } else {
            whereClause.append(" and siteid = :siteid ");
        }

        if (NULL.equals(mbo.getString(PLUSRCONTRACTNUM))) {
            whereClause.append(" and contractnum is null ");
        } else {
            whereClause.append(" and contractnum = :plusrcontractnum ");
        }

        if (mbo.isBasedOn(ISSUECURRENTITEM_OBJNAME) || mbo.isBasedOn(MATRECTRANS_OBJNAME) || mbo.isBasedOn(MATUSETRANS_OBJNAME)) {
            if (NULL.equals(mbo.getString(ROTASSETNUM))) {
                whereClause.append(" and assetnum is null ");
            } else {
                whereClause.append(" and assetnum = :rotassetnum ");
            }
        }

        if (NULL.equals(mbo.getString(PLUSRSOURCE))) {
            whereClause.append(" and source is null ");
        } else {
            whereClause.append(" and source = :plusrsource ");
        }

        if (NULL.equals(mbo.getString(PLUSRPROPERTYCLASS))) {
            whereClause.append(" and propertyclass is null ");
        } else {
            whereClause.append(" and propertyclass = :plusrpropertyclass ");
        }

        if (NULL.equals(mbo.getString(ORGID))) {
            whereClause.append(AND_ORGID_IS_NULL);
        } else {
            whereClause.append(" and orgid = :orgid ");
        }

        // Like the other find-to query, it ends without a quantity test.
        return whereClause;
    }

}
