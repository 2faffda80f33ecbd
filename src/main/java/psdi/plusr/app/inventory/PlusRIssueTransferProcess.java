/*
 * Moves quantities between property records for the issue, transfer or return held in mainMbo,
 * which is also cast to PlusRIIssueTransfer for its quantity, location, date and memo.
 * issueOrTransferItem builds the source and target where clauses and checks the available balance
 * against the quantity. It then drains source records in query order into one target record,
 * writing one property transaction per drained source. It keeps the drained set and the last
 * target in fields so that rollBackIssueItem, called on the same instance after a failed save, can
 * delete the new rows and restore checkpoints.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.app.common.PlusRPropertyWhereClause;
import psdi.plusr.app.plusrprop.PlusRPropTransRemote;
import psdi.plusr.app.plusrprop.PlusRPropTransSetRemote;
import psdi.plusr.app.plusrprop.PlusRPropertyRemote;
import psdi.plusr.app.plusrprop.PlusRPropertySetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * This class implements the methods for issuing/transferring property items.
 */
public class PlusRIssueTransferProcess {
	/**
	 * Every where clause binds against this record's fields, and the casts to PlusRIIssueTransfer
	 * need it to implement that interface, or a ClassCastException follows.
	 */
	private final MboRemote mainMbo;
	
	/* property records where the property items are issued/transfered from */
	private MboSetRemote curPropertySet = null;
	
	/* property record where the property items are issued/transfered to */
	private MboRemote toProperty = null;
	
	public PlusRIssueTransferProcess(MboRemote mainMbo) {
		this.mainMbo = mainMbo;
	}
	
	/**
	 * Get the sum quantity from the PLUSRPROPERTY MboSet with a particular where clause.
	 */
	public double getPropertyBalance(final String whereClause) throws RemoteException, MXException {
		// Sums quantity over every PLUSRPROPERTY row matching the clause, so a clause built with
		// withPositiveBalances adds only records that still hold stock.
		final MboSetRemote mboSet = this.mainMbo.getMboSet("$PLUSRPROPERTY", "PLUSRPROPERTY", whereClause);
		return mboSet.sum("quantity");
	}
	
	/**
	 * Get the available balance for the item with a particular plusr property balance:
	 */
	public double getAvailableBalance(final PlusRInventoryRemote inventory, double propertyBalance) throws RemoteException, MXException {
		// An empty contract number makes the inventory's own available balance the limit; any
		// other value makes the property balance passed in the limit.
		if ("".equals(this.mainMbo.getString("plusrcontractnum"))) {
			return inventory.getAvailableBalance();
		} else {
			return propertyBalance;
		}
	}
	
	/**
	 * Execute the issue/transfer process to issue/transfer the property items.
	 */
	public void issueOrTransferItem(final String transType, final PlusRInventoryRemote inventory) throws RemoteException, MXException {
		// Without a contract number no property record is touched, so curPropertySet and
		// toProperty keep their earlier values (null on a fresh instance) and rollback has nothing
		// to undo.
		if ("".equals(this.mainMbo.getString("plusrcontractnum"))) { return; }
		// The from clause matches the asset, the current custodian and user, and positive
		// balances; the to clause matches the asset and the destination custodian and user; the
		// location filters are chosen per transaction type below.
		final PlusRPropertyWhereClause fromWhere = PlusRPropertyWhereClause.newPropertyWhereClause(this.mainMbo)
				.withAssetFrom(this.mainMbo)
				.withCustodianAndUserFrom(this.mainMbo)
				.withPositiveBalances();
		final PlusRPropertyWhereClause toWhere = PlusRPropertyWhereClause.newPropertyWhereClause(this.mainMbo)
				.withAssetFrom(this.mainMbo)
				.withToCustodianAndToUserFrom(this.mainMbo);
		final String toSiteId;
		final String toLocation;
		final PlusRPropertyWhereClause sourceWhere;
		final PlusRPropertyWhereClause targetWhere;
		// A return moves property from the target location back to the parent location and takes
		// the destination site and location from the inventory; every other type, such as
		// "LOCATION CHANGE", goes from the source location to the target location.
		if ("return".equalsIgnoreCase(transType)) {
			// Return process
			toSiteId = inventory.getString("siteid");
			toLocation = inventory.getString("location");
			sourceWhere = fromWhere.inTargetLocation(this.mainMbo);
			targetWhere = toWhere.inParentLocation(this.mainMbo);
		} else { // transfer, issue
			// MATRECTRANS-based records keep the destination site in newsite, and others keep it
			// in tositeid.
			if (this.mainMbo.isBasedOn("MATRECTRANS")) {
				toSiteId = this.mainMbo.getString("newsite");
			} else {
				toSiteId = this.mainMbo.getString("tositeid");
			}
			toLocation = ((PlusRIIssueTransfer)this.mainMbo).getToLocation();
			sourceWhere = fromWhere.inSourceLocation(this.mainMbo);
			targetWhere = toWhere.inTargetLocation(this.mainMbo);
		}
		
		final double propertyBalance = this.getPropertyBalance(sourceWhere.getWhereClause());
		final double balance = this.getAvailableBalance(inventory, propertyBalance);
		final double qty = ((PlusRIIssueTransfer)this.mainMbo).getQuantity();
		// The check runs before any record changes; for example, a balance of 3 against a quantity
		// of 5 throws exceedBalance with "3.0" and leaves nothing to roll back.
		if (balance < qty) {
            throw new MXApplicationException("plusrinvtr", "exceedBalance", new Object[] {Double.toString(balance)});
		}
		
		this.curPropertySet = this.mainMbo.getMboSet("$PLUSRPROPERTY", "PLUSRPROPERTY", sourceWhere.getWhereClause());
		final PlusRPropertySetRemote toPropertySet = (PlusRPropertySetRemote)
				this.mainMbo.getMboSet("$PLUSRPROPERTY_new", "PLUSRPROPERTY", targetWhere.getWhereClause());
		
		// remaining quantity still to be issued/transferred
		double issueQty = qty;
		
		MboRemote propertyRecd;
		int recdCount = 0;
		
		// Greedy drain: for sources of 2 and 4 with a quantity of 5, the first goes to 0 with
		// itemQty 2 and issueQty 3, then the second goes to 1 with itemQty 3. The loop also stops
		// when the sources run out.
		while (issueQty > 0) {
			propertyRecd = this.curPropertySet.getMbo(recdCount++);
			if (propertyRecd == null) { break; }
			// The checkpoint is taken before the quantity change so that rollbackToCheckpoint can
			// restore the source; a row skipped below still gets one.
			propertyRecd.startCheckpoint();
			double itemQty = 0;
			double recdBalance = propertyRecd.getDouble("quantity");
			// recdCount was already advanced, so a row with no balance is passed over, not
			// retried.
			if (recdBalance <= 0) { continue; }
			if (recdBalance < issueQty) {
				itemQty = recdBalance;
				issueQty -= recdBalance;
				propertyRecd.setValue("quantity", 0.0, MboConstants.NOACCESSCHECK);
			} else {
				itemQty = issueQty;
				propertyRecd.setValue("quantity", (recdBalance - issueQty), MboConstants.NOACCESSCHECK);
				issueQty = 0;
			}
			
			// With no usable target, the source row is copied and the copy is redirected to the
			// destination site, location, custodian and user.
			if (toPropertySet.isEmpty() || toPropertySet.getMbo(0).toBeDeleted()) {
				toProperty = propertyRecd.copy();
				toProperty.setValue("siteid", toSiteId, MboConstants.NOACCESSCHECK);
				toProperty.setValue("location", toLocation, MboConstants.NOACCESSCHECK);
				final MboRemote owner = inventory.getOwner();
				// The custodian and user fields differ by record type: the inventory owner being a
				// MATRECTRANS selects plusrtocustodianid and plusrtouserid, and any other owner
				// selects the ...personid fields.
				if ((owner != null) && owner.isBasedOn("MATRECTRANS")) {
					toProperty.setValue("custodianpersonid", this.mainMbo.getString("plusrtocustodianid"), MboConstants.NOACCESSCHECK);
					toProperty.setValue("userpersonid", this.mainMbo.getString("plusrtouserid"), MboConstants.NOACCESSCHECK);
				} else {
					toProperty.setValue("custodianpersonid", this.mainMbo.getString("plusrtocustodianpersonid"), MboConstants.NOACCESSCHECK);
					toProperty.setValue("userpersonid", this.mainMbo.getString("plusrtouserpersonid"), MboConstants.NOACCESSCHECK);
				}
				// The new target holds only what this pass moved.
				toProperty.setValue("quantity", itemQty, MboConstants.NOACCESSCHECK);
			} else {
				// An existing target accumulates quantity. Its checkpoint, taken before the first
				// addition, lets the rollback restore it.
				if (toProperty != toPropertySet.getMbo(0)) {
					toProperty = toPropertySet.getMbo(0);
					toProperty.startCheckpoint();
				}
				double toQuantity = toProperty.getDouble("quantity");
				toProperty.setValue("quantity", (toQuantity + itemQty), MboConstants.NOACCESSCHECK);
			}
			// One transaction is written per drained source, recording the quantity taken from it
			// and the target it went to.
			this.createPropertyTransRecord(propertyRecd, toProperty, itemQty, transType);
		}
	}
	
	/**
	 * The mbo checkpoint was executed on each property record in the process.
	 * If any exceptions were encountered, the rollback method must be able to
	 * revert to the last checkpoint, and need to remove the newly added
	 * plusr property transactions and delete new plusr propertyes.
	 */
	public void rollBackIssueItem() throws RemoteException, MXException {
		// Undoes issueOrTransferItem after a failed save. The targets made by copy sit in
		// curPropertySet beside their sources and are deleted there; toProperty holds the last
		// target.
		if (this.curPropertySet != null) {
			// Added transactions are deleted before their property row, then new rows (the copies)
			// are deleted and existing rows go back to the checkpoint set in the loop.
			for (int i = 0; i < this.curPropertySet.count(); i++) {
				final PlusRPropertyRemote property = (PlusRPropertyRemote)this.curPropertySet.getMbo(i);
				if (property == null) { break; }
				final PlusRPropTransSetRemote transSet = (PlusRPropTransSetRemote)property.getMboSet("PLUSRLASTPROPTRANS");
				for (int j = 0; j < transSet.count(); j++) {
					final PlusRPropTransRemote trans = (PlusRPropTransRemote)transSet.getMbo(j);
					if (trans != null && trans.toBeAdded()) {
						trans.delete();
					}
				}
				if (property.isNew()) { property.delete(); } else { property.rollbackToCheckpoint(); }
			}
		}
		// A target created by copy is deleted; an existing target goes back to the checkpoint
		// taken before its first addition.
		if (this.toProperty != null && this.toProperty.isNew()) {
			this.toProperty.delete();
		} else if (this.toProperty != null && !this.toProperty.isNew()) {
			this.toProperty.rollbackToCheckpoint();
		}
	}
	
	/**
	 * Builds the new transaction from the source's latest transaction, which must exist, and
	 * points it at the target's id. The site and tosite are both the target's site. The
	 * transaction is linked to the receipt or usage id according to the base object of mainMbo.
	 */
	private void createPropertyTransRecord(final MboRemote fromProperty, final MboRemote targetProperty, double qty, final String transType) throws RemoteException, MXException {
		final MboSetRemote propTransMboSet = fromProperty.getMboSet("PLUSRLASTPROPTRANS");
		final PlusRPropTransRemote propTrans = (PlusRPropTransRemote)propTransMboSet.getMbo(0);
		
		final MboRemote newTrans = propTrans.newTransaction(transType, targetProperty.getLong("plusrpropertyid"));
		
		newTrans.setValue("quantity", qty, MboConstants.NOACCESSCHECK);
		newTrans.setValue("transactiondate", ((PlusRIIssueTransfer)this.mainMbo).getTransactionDate(), MboConstants.NOACCESSCHECK);
		newTrans.setValue("transpersonid", ((PlusRIIssueTransfer)this.mainMbo).getTransactionPerson(), MboConstants.NOACCESSCHECK);
		newTrans.setValue("transactionmemo", ((PlusRIIssueTransfer)this.mainMbo).getMemo(), MboConstants.NOACCESSCHECK);
		// The long memo is copied only for MATRECTRANS records and only when it is not empty.
		if (this.mainMbo.isBasedOn("MATRECTRANS") && !"".equals(((PlusRIIssueTransfer)this.mainMbo).getMemoLong())) {
			newTrans.setValue("transactionmemo_longdescription", ((PlusRIIssueTransfer)this.mainMbo).getMemoLong(), MboConstants.NOACCESSCHECK);
		}
		
		final String siteId = targetProperty.getString("siteID");
		newTrans.setValue("siteid", siteId, MboConstants.NOACCESSCHECK);
		newTrans.setValue("tosite", siteId, MboConstants.NOACCESSCHECK);
		if (this.mainMbo.isBasedOn("MATRECTRANS")) {
			newTrans.setValue("matrectransid", this.mainMbo.getString("matrectransid"), MboConstants.NOACCESSCHECK);
		}
		if (this.mainMbo.isBasedOn("MATUSETRANS")) {
			newTrans.setValue("matusetransid", this.mainMbo.getString("matusetransid"), MboConstants.NOACCESSCHECK);
		}
	}
}
