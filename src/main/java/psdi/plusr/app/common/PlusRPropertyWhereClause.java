/*
 * Builds a where clause for property records that match a transaction record. The constructor adds
 * org, item set, item, contract, source and property class conditions. The chained methods then
 * add location, asset, custodian/user and quantity conditions, chosen by the record's object type.
 * getWhereClause joins the conditions in the order they were added, and nothing is deduplicated,
 * so repeating a call repeats its conditions.
 */
package psdi.plusr.app.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public final class PlusRPropertyWhereClause {
    /**
     * addCondition compares against this by identity, so the caller must resolve the resulting
     * :binds against this same record.
     */
    private final transient MboRemote issueTransferMbo;
    /**
     * The initial capacity of 11 holds the six constructor conditions plus five more before the
     * list grows.
     */
    private final transient List<String> condition;
    /**
     * Scratch buffer that addCondition reuses and resets on every call.
     */
    private final transient StringBuilder conditionBuilder;

    private PlusRPropertyWhereClause(MboRemote issueTransferMbo) throws RemoteException, MXException {
        this.issueTransferMbo = issueTransferMbo;
        this.condition = new ArrayList<>(11);
        this.conditionBuilder = new StringBuilder(128);
        // These conditions come from the factory's own record, so non-null values become binds
        // such as itemnum=:itemnum.
        addCondition(issueTransferMbo, "orgid", "orgid");
        addCondition(issueTransferMbo, "itemsetid", "itemsetid");
        addCondition(issueTransferMbo, "itemnum", "itemnum");
        addCondition(issueTransferMbo, "plusrcontractnum", "contractnum");
        addCondition(issueTransferMbo, "plusrsource", "source");
        addCondition(issueTransferMbo, "plusrpropertyclass", "propertyclass");
    }

    public static PlusRPropertyWhereClause newPropertyWhereClause(MboRemote issueTransferMbo) throws RemoteException, MXException {
        return new PlusRPropertyWhereClause(issueTransferMbo);
    }

    /**
     * A null, empty or whitespace-only location matches null. Otherwise single quotes are doubled,
     * so O'Hare becomes location='O''Hare'.
     */
    public PlusRPropertyWhereClause inLocation(String location) {
        if (location == null || location.trim().length() <= 0) {
            this.condition.add("location is null");
        } else {
            this.condition.add("location='" + location.replaceAll("'", "''") + "'");
        }
        return this;
    }

    /**
     * Uses the given record's owner as the location. An owner adds its siteid and location. With
     * no owner only location is null is added, and site stays unconstrained.
     */
    public PlusRPropertyWhereClause inParentLocation(MboRemote mbo) throws RemoteException, MXException {
        MboRemote parentLocationMbo = mbo.getOwner();
        if (parentLocationMbo != null) {
            addCondition(parentLocationMbo, "siteid", "siteid");
            addCondition(parentLocationMbo, "location", "location");
        } else {
            this.condition.add("location is null");
        }
        return this;
    }

    /**
     * The source attributes depend on object type: ISSUECURRENTITEM and MATUSETRANS use
     * siteid/storeloc, MATRECTRANS uses fromsiteid/fromstoreloc, and TRANSFERCURITEM uses
     * siteid/fromstoreloc. Any other type adds nothing.
     */
    public PlusRPropertyWhereClause inSourceLocation(MboRemote transactionMbo) throws RemoteException, MXException {
        if (transactionMbo.isBasedOn("ISSUECURRENTITEM") || transactionMbo.isBasedOn("MATUSETRANS")) {
            addCondition(transactionMbo, "siteid", "siteid");
            addCondition(transactionMbo, "storeloc", "location");
        } else if (transactionMbo.isBasedOn("MATRECTRANS")) {
            addCondition(transactionMbo, "fromsiteid", "siteid");
            addCondition(transactionMbo, "fromstoreloc", "location");
        } else if (transactionMbo.isBasedOn("TRANSFERCURITEM")) {
            addCondition(transactionMbo, "siteid", "siteid");
            addCondition(transactionMbo, "fromstoreloc", "location");
        }
        return this;
    }

    /**
     * Target attributes by type: ISSUECURRENTITEM and MATUSETRANS use tositeid/location,
     * MATRECTRANS uses newsite/tostoreloc, and TRANSFERCURITEM uses tositeid/tostoreloc. Other
     * types leave the clause without a location bound.
     */
    public PlusRPropertyWhereClause inTargetLocation(MboRemote transactionMbo) throws RemoteException, MXException {
        if (transactionMbo.isBasedOn("ISSUECURRENTITEM") || transactionMbo.isBasedOn("MATUSETRANS")) {
            addCondition(transactionMbo, "tositeid", "siteid");
            addCondition(transactionMbo, "location", "location");
        } else if (transactionMbo.isBasedOn("MATRECTRANS")) {
            addCondition(transactionMbo, "newsite", "siteid");
            addCondition(transactionMbo, "tostoreloc", "location");
        } else if (transactionMbo.isBasedOn("TRANSFERCURITEM")) {
            addCondition(transactionMbo, "tositeid", "siteid");
            addCondition(transactionMbo, "tostoreloc", "location");
        }
        return this;
    }

    /**
     * TRANSFERCURITEM and other types get no asset condition. For the three listed types a null
     * rotassetnum still adds assetnum is null.
     */
    public PlusRPropertyWhereClause withAssetFrom(MboRemote transactionMbo) throws RemoteException, MXException {
        if (transactionMbo.isBasedOn("ISSUECURRENTITEM") || transactionMbo.isBasedOn("MATRECTRANS") || transactionMbo.isBasedOn("MATUSETRANS")) {
            addCondition(transactionMbo, "rotassetnum", "assetnum");
        }
        return this;
    }

    /**
     * Always adds both conditions, so an unset custodian or user requires a null on the property
     * record.
     */
    public PlusRPropertyWhereClause withCustodianAndUserFrom(MboRemote transactionMbo) throws RemoteException, MXException {
        addCondition(transactionMbo, "plusrcustodianpersonid", "custodianpersonid");
        addCondition(transactionMbo, "plusruserpersonid", "userpersonid");
        return this;
    }

    /**
     * A null attribute is skipped, so an unset custodian or user matches any value.
     */
    public PlusRPropertyWhereClause withOptionalCustodianAndUserFrom(MboRemote transactionMbo) throws RemoteException, MXException {
        addConditionIfAttributeIsSet(transactionMbo, "plusrcustodianpersonid", "custodianpersonid");
        addConditionIfAttributeIsSet(transactionMbo, "plusruserpersonid", "userpersonid");
        return this;
    }

    /**
     * MATRECTRANS names its fields plusrtocustodianid/plusrtouserid, and every other type uses
     * plusrtocustodianpersonid/plusrtouserpersonid. Both are always added, with null becoming is
     * null.
     */
    public PlusRPropertyWhereClause withToCustodianAndToUserFrom(MboRemote transactionMbo) throws RemoteException, MXException {
        if (transactionMbo.isBasedOn("MATRECTRANS")) {
            addCondition(transactionMbo, "plusrtocustodianid", "custodianpersonid");
            addCondition(transactionMbo, "plusrtouserid", "userpersonid");
        } else {
            addCondition(transactionMbo, "plusrtocustodianpersonid", "custodianpersonid");
            addCondition(transactionMbo, "plusrtouserpersonid", "userpersonid");
        }
        return this;
    }

    public PlusRPropertyWhereClause withPositiveBalances() throws RemoteException, MXException {
        addPositiveQuantityCondition();
        return this;
    }

    /**
     * Balance lookup at the owner's location with an optional custodian and user, limited to
     * positive quantities.
     */
    @Deprecated
    public static PlusRPropertyWhereClause propertyBalanceInventoryWhereClause(MboRemote transactionMbo) throws RemoteException, MXException {
        return newPropertyWhereClause(transactionMbo).inParentLocation(transactionMbo).withAssetFrom(transactionMbo).withOptionalCustodianAndUserFrom(transactionMbo).withPositiveBalances();
    }

    /**
     * Target-record lookup in which custodian and user are always constrained and quantity is not
     * filtered.
     */
    @Deprecated
    public static PlusRPropertyWhereClause findToPropertyRecordInventoryWhereClause(MboRemote transactionMbo) throws RemoteException, MXException {
        return newPropertyWhereClause(transactionMbo).inTargetLocation(transactionMbo).withAssetFrom(transactionMbo).withToCustodianAndToUserFrom(transactionMbo);
    }

    /**
     * Balance lookup at the transaction's source location with an optional custodian and user,
     * limited to positive quantities.
     */
    @Deprecated
    public static PlusRPropertyWhereClause propertyBalanceInvIssueWhereClause(MboRemote transactionMbo) throws RemoteException, MXException {
        return newPropertyWhereClause(transactionMbo).inSourceLocation(transactionMbo).withAssetFrom(transactionMbo).withOptionalCustodianAndUserFrom(transactionMbo).withPositiveBalances();
    }

    /**
     * Builds the same chain as findToPropertyRecordInventoryWhereClause.
     */
    @Deprecated
    public static PlusRPropertyWhereClause findToPropertyRecordInvIssueWhereClause(MboRemote transactionMbo) throws RemoteException, MXException {
        return newPropertyWhereClause(transactionMbo).inTargetLocation(transactionMbo).withAssetFrom(transactionMbo).withToCustodianAndToUserFrom(transactionMbo);
    }

    // The issue/transfer record itself is bound by attribute; any other record's value is inlined as a quoted literal
    private void addCondition(MboRemote mbo, String transactionAttribute, String propertyAttribute) throws RemoteException, MXException {
        this.conditionBuilder.setLength(0);
        this.conditionBuilder.append(propertyAttribute);
        // Worked cases: a null attribute or null mbo gives itemnum is null, the factory's record
        // gives itemnum=:itemnum, and another record holding AB'1 gives itemnum='AB''1'.
        String comparison = (mbo == null || mbo.isNull(transactionAttribute)) ? " is null" : mbo == this.issueTransferMbo ? "=:" + transactionAttribute : "='" + mbo.getString(transactionAttribute).replaceAll("'", "''") + '\'';
        this.condition.add(this.conditionBuilder.append(comparison).toString());
    }

    /**
     * A null mbo or a null attribute adds no condition at all.
     */
    private void addConditionIfAttributeIsSet(MboRemote mbo, String transactionAttribute, String propertyAttribute) throws RemoteException, MXException {
        if (mbo != null && !mbo.isNull(transactionAttribute)) {
            addCondition(mbo, transactionAttribute, propertyAttribute);
        }
    }

    private void addPositiveQuantityCondition() {
        this.condition.add("quantity > 0");
    }

    /**
     * Conditions are joined with and, with no parentheses and no leading where, and the
     * constructor's six conditions mean the result is never empty.
     */
    public String getWhereClause() {
        StringBuilder whereClause = new StringBuilder();
        for (String c : this.condition) {
            if (whereClause.length() > 0) {
                whereClause.append(" and ");
            }
            whereClause.append(c);
        }
        return whereClause.toString();
    }
}
