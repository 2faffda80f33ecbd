/*
 * Receipt and transfer transaction record that keeps property records in step with the stock
 * movement. init makes the property fields editable only when a contract number is set. save
 * chooses a path by transaction kind and owner. Issues from a location in the two issue apps move
 * property through PlusRIssueTransferProcess before the base save and roll it back if that save
 * throws. Rotating-asset transfers, PO transfers and completed, uninspected PO receipts of
 * non-rotating items call createNewTransferProperty to add or increase a target property record
 * and log a receipt transaction. The getters supply the PlusRIIssueTransfer data the process
 * reads.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.app.inventory.MatRecTrans;
import psdi.app.item.ItemRemote;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.plusr.app.common.PlusRPropertyWhereClause;
import psdi.plusr.app.plusrprop.PlusRPropertySetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRMatRecTrans extends MatRecTrans implements PlusRMatRecTransRemote, PlusRIIssueTransfer {

	public PlusRMatRecTrans(MboSet mboset) throws MXException, RemoteException {
		super(mboset);
	}

	/* (non-Javadoc)
	 * @see psdi.app.inventory.MatRecTrans#init()
	 */
	public void init() throws MXException {
		super.init();
		try {
			// A non-empty contract number unlocks the six property fields, and an empty one locks
			// them all.
			if (!"".equals(this.getString("plusrcontractnum"))) {
				this.setFieldFlag("plusrcustodianpersonid", MboConstants.READONLY, false);
				this.setFieldFlag("plusruserpersonid", MboConstants.READONLY, false);
				this.setFieldFlag("plusrtocustodianid", MboConstants.READONLY, false);
				this.setFieldFlag("plusrtouserid", MboConstants.READONLY, false);
				this.setFieldFlag("plusrsource", MboConstants.READONLY, false);
				this.setFieldFlag("plusrpropertyclass", MboConstants.READONLY, false);
			} else {
				this.setFieldFlag("plusrcustodianpersonid", MboConstants.READONLY, true);
				this.setFieldFlag("plusruserpersonid", MboConstants.READONLY, true);
				this.setFieldFlag("plusrtocustodianid", MboConstants.READONLY, true);
				this.setFieldFlag("plusrtouserid", MboConstants.READONLY, true);
				this.setFieldFlag("plusrsource", MboConstants.READONLY, true);
				this.setFieldFlag("plusrpropertyclass", MboConstants.READONLY, true);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			// init declares only MXException, so a RemoteException is rethrown as an application
			// error.
			throw new MXApplicationException("system", "remoteexception");
		}			
	}

	/* (non-Javadoc)
	 * @see psdi.app.inventory.MatRecTrans#save()
	 */
	public void save() throws MXException, RemoteException {
		if (this.isTransfer()) {
			// The property move runs before super.save so that a failing save can be undone.
			// Either exception type triggers the rollback and is then rethrown. A missing shared
			// inventory skips the move but still saves.
			if (this.getOwner().isBasedOn("LOCATIONS") && ("PLUSRINVIS".equalsIgnoreCase(this.getOwner().getThisMboSet().getApp()) ||
					"INVISSUE".equalsIgnoreCase(this.getOwner().getThisMboSet().getApp()))) {
				final PlusRInventoryRemote inventory = (PlusRInventoryRemote)this.getSharedInventory(this.getString("fromstoreloc"), this.getString("fromsiteid"));
				final PlusRIssueTransferProcess process = new PlusRIssueTransferProcess(this);
				if (inventory != null) {
					process.issueOrTransferItem("LOCATION CHANGE", inventory);
				}
				try {
					super.save(); 
				} catch (MXException e) {
					process.rollBackIssueItem();
					throw e;
				} catch (RemoteException e) {
					process.rollBackIssueItem();
					throw e;
				}
				
			} else if (this.getOwner().isBasedOn("LOCATIONS") && !"".equals(this.getString("rotassetnum"))) {
				super.save();
				final MboRemote matRecTransMbo = this.getMboSet("$PLUSRMATRECTRANS", "MATRECTRANS", "matrectransid = :receiptref").getMbo(0);
				if (matRecTransMbo != null) {
					this.createNewTransferProperty(matRecTransMbo);
				}
			} else if (this.getOwner().isBasedOn("PO")) {
				// PO transfer: only a referenced receipt whose status is one of the external
				// values for WINSP supplies the property, and this happens before the save.
				final MboRemote matRecTransMbo = this.getMboSet("$PLUSRMATRECTRANS", "MATRECTRANS", "matrectransid = :receiptref and status in (" + this.getTranslator().toExternalList("RECEIPTSTATUS", "WINSP") + ")").getMbo(0);
				if (matRecTransMbo != null) {
					this.createNewTransferProperty(matRecTransMbo);
				}
				super.save();
			} else {
				super.save();
			}
		} else {
			// A plain receipt on a PO whose status maps to COMP, with no inspected quantity,
			// creates property from its own fields, but only for a non-rotating item.
			if (this.getOwner().isBasedOn("PO") && this.getTranslator().toInternalString("RECEIPTSTATUS", this.getString("status")).equalsIgnoreCase("COMP") && this.isReceipt() && this.getDouble("inspectedqty") <= 0) {
				final ItemRemote item = (ItemRemote)this.getMboSet("ITEM").getMbo(0);
				if (item != null && !item.isRotating()) {
					this.createNewTransferProperty(this);
				}
				super.save();
			} else {
				super.save();
			}
		}
	}
	
	/**
	 * Each nullable destination field becomes either a bind or an "is null" test, so a blank
	 * custodian matches only records without a custodian. The asset comes from rotassetnum first,
	 * then from assetnum. The owner's site and org are placed inline as literals.
	 */
	private String toPropertyWhereClause() throws RemoteException, MXException {
		final StringBuffer whereClause = new StringBuffer();
		whereClause.append("itemnum = :itemnum and itemsetid = :itemsetid and contractnum = :plusrcontractnum and source = :plusrsource and propertyclass = :plusrpropertyclass ");
		if (this.isNull("tostoreloc")) {
			whereClause.append(" and location is null ");
		} else {
			whereClause.append(" and location = :tostoreloc ");
		}

		if (this.isNull("plusrtocustodianid")) {
			whereClause.append(" and custodianpersonid is null ");
		} else {
			whereClause.append(" and custodianpersonid = :plusrtocustodianid ");
		}

		if (this.isNull("plusrtouserid")) {
			whereClause.append(" and userpersonid is null ");
		} else {
			whereClause.append(" and userpersonid = :plusrtouserid ");
		}

		if (!this.isNull("rotassetnum")) {
			whereClause.append(" and assetnum = :rotassetnum ");
		} else if (!this.isNull("assetnum")) {
			whereClause.append(" and assetnum = :assetnum ");
		} else {
			whereClause.append(" and assetnum is null ");
		}		
		
		// quotes in the owner's values are doubled so they stay inside the SQL literal
		whereClause.append(" and siteid = '").append(this.getOwner().getString("siteid").replace("'", "''")).append("' ");
		whereClause.append(" and orgid = '").append(this.getOwner().getString("orgid").replace("'", "''")).append("' ");
		
		return whereClause.toString();
	}

	/* (non-Javadoc)
	 * @see psdi.mbo.Mbo#approve()
	 */
	public void approve(MboSetRemote set) throws MXException, RemoteException {
		// Adds nothing to the inherited approve.
		super.approve(set);
	}
	
	/**
	 * These getters map the PlusRIIssueTransfer calls onto this record's fields, for example the
	 * transaction date onto actualdate and the person onto enterby.
	 */
	public double getQuantity() throws RemoteException, MXException {
		return this.getDouble("quantity");
	}
	
	public Date getTransactionDate() throws RemoteException, MXException {
		return this.getDate("actualdate");
	}
	
	public String getFromLocation() throws RemoteException, MXException {
		return this.getString("fromstoreloc");
	}
	
	public String getPropBalanceWhereClause() throws RemoteException, MXException {
		return PlusRPropertyWhereClause.propertyBalanceInvIssueWhereClause(this).getWhereClause();
	}
	
	public String getToLocation() throws RemoteException, MXException {
		return this.getString("tostoreloc");
	}
	
	public String getToPropertyWhereClause() throws RemoteException, MXException {
		return PlusRPropertyWhereClause.findToPropertyRecordInvIssueWhereClause(this).getWhereClause();
	}
	
	public String getTransactionPerson() throws RemoteException, MXException {
		return this.getString("enterby");
	}
	
	public String getMemo() throws RemoteException, MXException {
		return this.getString("remark");
	}
	
	public String getMemoLong() throws RemoteException, MXException {
		return this.getString("remark_longdescription");
	}
	
	/**
	 * The contract fields from the given record are set on this record first, because
	 * toPropertyWhereClause binds to them. A matching record gains this quantity (for example, 4
	 * plus 2 gives 6). Otherwise a new record starts at this quantity under a PO owner and at 1.0
	 * under any other owner.
	 */
	public void createNewTransferProperty(MboRemote invIssueTransRecordMbo) throws RemoteException, MXException {
		if (!"".equals(invIssueTransRecordMbo.getString("plusrcontractnum"))) { 
			this.setValue("plusrcontractnum",invIssueTransRecordMbo.getString("plusrcontractnum"), 11L);
			this.setValue("plusrpropertyclass",invIssueTransRecordMbo.getString("plusrpropertyclass"), 11L);
			this.setValue("plusrsource",invIssueTransRecordMbo.getString("plusrsource"), 11L);
			this.setValue("plusrtocustodianid", invIssueTransRecordMbo.getString("plusrtocustodianid"), 11L);
			this.setValue("plusrtouserid", invIssueTransRecordMbo.getString("plusrtouserid"), 11L);
			MboRemote property;
			final PlusRPropertySetRemote propertySet = (PlusRPropertySetRemote)this.getMboSet("$PLUSRPROPERTY_NEW", "PLUSRPROPERTY", this.toPropertyWhereClause());
			if (propertySet.isEmpty()) {
				property = propertySet.add();
				if (this.getOwner().isBasedOn("PO")) {
					property.setValue("quantity", this.getDouble("quantity"), 11L);
				} else {
					property.setValue("quantity", 1.0, 11L);
				}
			} else {
				property = propertySet.getMbo(0);
				property.setValue("quantity", (property.getDouble("quantity") + this.getDouble("quantity")), 11L);
			}
			// These fields are overwritten on both new and existing records, so an existing match
			// is re-stamped with the current values.
			property.setValue("itemnum", this.getString("itemnum"), 11L);
			property.setValue("itemsetid", this.getString("itemsetid"), 11L);
			property.setValue("contractnum", invIssueTransRecordMbo.getString("plusrcontractnum"), 11L);
			property.setValue("userpersonid", invIssueTransRecordMbo.getString("plusrtouserid"), 11L);
			property.setValue("custodianpersonid", invIssueTransRecordMbo.getString("plusrtocustodianid"), 11L);
			property.setValue("source", invIssueTransRecordMbo.getString("plusrsource"), 11L);
			property.setValue("propertyclass", invIssueTransRecordMbo.getString("plusrpropertyclass"), 11L);
			property.setValue("orgid", this.getString("orgid"), 11L);
			property.setValue("siteid", this.getString("siteid"), 11L);
			if (!this.isNull("rotassetnum")) {
				property.setValue("assetnum", this.getString("rotassetnum"), 11L);
			} else if (!this.isNull("assetnum")) {
				property.setValue("assetnum",this.getString("assetnum"), 11L);
			}
			
			property.setValue("location", this.getString("tostoreloc"), 11L);
			// The transaction name depends on the internal source value: CAP gives a CAP RECEIPT
			// and any other value gives a GFP RECEIPT.
			final MboSetRemote propertyTransactions = property.getMboSet("PLUSRPROPERTYTRANS");
			final MboRemote propTrans = propertyTransactions.add();
			if ("CAP".equalsIgnoreCase(this.getTranslator().toInternalString("PLUSRSOURCE", invIssueTransRecordMbo.getString("plusrsource")))) {
				propTrans.setValue("transactionname", this.getTranslator().toExternalDefaultValue("PLUSRTRANSACTION", "CAP RECEIPT", propTrans), 11L);
			} else {
				propTrans.setValue("transactionname", this.getTranslator().toExternalDefaultValue("PLUSRTRANSACTION", "GFP RECEIPT", propTrans), 11L);
			}
			propTrans.setValue("topropertyid", property.getLong("plusrpropertyid"), 11L);
			if (this.getOwner().isBasedOn("PO")) {
				propTrans.setValue("quantity", this.getDouble("quantity"), 11L);
			} else {
				propTrans.setValue("quantity", 1.0, 11L);
			}
			propTrans.setValue("toprice", this.getDouble("unitcost"), 11L);
			// A rotating asset arrives as NOT READY. Otherwise the status is copied from the asset
			// for assetnum and siteid, and stays unset when no asset matches.
			if (!this.isNull("rotassetnum")) {
				propTrans.setValue("tostatus", this.getTranslator().toExternalDefaultValue("LOCASSETSTATUS", "NOT READY", propTrans), 11L);
			} else {
				final MboRemote assetMbo = this.getMboSet("$ASSET", "ASSET", "assetnum = :assetnum and siteid = :siteid").getMbo(0);
				if (assetMbo != null) {
					propTrans.setValue("tostatus", assetMbo.getString("status"), 11L);
				}
			}
			propTrans.setValue("matrectransid", this.getLong("matrectransid"), 11L);
			propTrans.setValue("transactiondate", this.getDate("actualdate"), 11L);
			propTrans.setValue("transpersonid", this.getString("enterby"), 11L);
			// The long memo and hasld are set only when the long remark is not empty.
			if (!"".equals(invIssueTransRecordMbo.getString("remark_longdescription"))) {
				propTrans.setValue("transactionmemo_longdescription", invIssueTransRecordMbo.getString("remark_longdescription"), 11L);
				propTrans.setValue("hasld", true, 11L);
			}
			propTrans.setValue("transactionmemo", invIssueTransRecordMbo.getString("remark"), 11L);
			propTrans.setValue("orgid", this.getString("orgid"), 11L);
			propTrans.setValue("siteid", this.getString("siteid"), 11L);
		}
	}
}
