/*
 * Models one property transaction record and fills in its reporting fields when a new record is
 * saved. On insert, save() takes values from the linked property (to side, else from side, else an
 * owning PLUSRPROPERTY record), then from its item, asset, contract and prime contractor, and from
 * the linked material receipt and its purchase order vendor, before setting fixed codes and dates.
 * canBeMinused() throws on the first failing check, while minusTransaction() itself only requires
 * a memo before stamping the minus date and person and saving the set. newTransaction() copies the
 * record so that its to-side values become the from side of a new transaction.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.app.currency.CurrencyServiceRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRPropTrans extends Mbo implements PlusRPropTransRemote {
	private static final long serialVersionUID = -3500595896196109673L;

	/**
	 * Quoted, comma-separated internal transaction names; isFromOrFromToTrans() finds a name here
	 * by wrapping it in quotes.
	 */
	public static final String FROM_TO_TRANSACTIONS = "'CONTRACT CHANGE'," + "'PARENT CONTRACT CHANGE',"
			+ "'CUSTODIAN CHANGE'," + "'USER CHANGE'," + "'PENDING DISPOSITION'," + "'CUSTOMER DELIVERY',"
			+ "'OWNER RETURN'," + "'ABANDONED'," + "'CONSUMED'," + "'DESTROYED BY ACCIDENT',"
			+ "'DESTROYED BY COMBAT'," + "'DONATED'," + "'EXCHANGED - REPAIR'," + "'EXCHANGED - SOLD',"
			+ "'EXCHANGED - WARRANTY'," + "'EXPENDED - EXP/TARGET'," + "'EXPENDED - NORMAL USE'," + "'INACTIVE',"
			+ "'LEASED'," + "'LOANED'," + "'SCRAPPED'," + "'LOST'," + "'SOLD - FOREIGN GOVERNMENT',"
			+ "'SOLD - HISTORIC'," + "'SOLD - NON GOVERNMENT'," + "'SOLD - OTHER FEDERAL'," + "'SOLD - STATE/LOCAL',"
			+ "'STOLE'";

	public PlusRPropTrans(MboSet ms) throws RemoteException {
		super(ms);
	}

	@Override
	protected void save() throws MXException, RemoteException {
		super.save();
		// Defaults are filled only for a record being inserted; an update to an existing
		// transaction keeps its stored values.
		if (this.toBeAdded()) {
			MboRemote receipt = this.getMboSet("PLUSRMATRECTRANS").getMbo(0);
			MboRemote toproperty = this.getMboSet("PLUSRTOPROPERTY").getMbo(0);
			// The to side is tried first, then the from side, then the owner when it is a
			// PLUSRPROPERTY record, so a transaction created under a property still picks up its
			// data without either link.
			if (toproperty == null) {
				toproperty = this.getMboSet("PLUSRFROMPROPERTY").getMbo(0);
			}
			if (toproperty == null && this.getOwner() != null && this.getOwner().isBasedOn("PLUSRPROPERTY")) {
				toproperty = this.getOwner();
			}
			if (toproperty != null) {
				this.setValue("gfpcontractnumber", toproperty.getString("contractnum"), 11L);
				this.setValue("itemnum", toproperty.getString("itemnum"), 11L);

				MboRemote item = toproperty.getMboSet("PLUSRITEM").getMbo(0);
				if (item != null) {
					this.setValue("acquisitioncost", item.getDouble("plusracqcost"), 11L);
				}

				MboRemote asset = toproperty.getMboSet("PLUSRASSET").getMbo(0);
				MboRemote contract = toproperty.getMboSet("PLUSRCONTRACT").getMbo(0);
				MboRemote primecontract = null;
				if (contract != null) {
					primecontract = contract.getMboSet("PLUSRPRIMECONTRACTOR").getMbo(0);
				}
				if (asset != null) {
					this.setValue("assetnum", asset.getString("assetnum"), 11L);
					this.setValue("enterpriseid", asset.getString("plusruiieid"), 11L);
					this.setValue("batchlot", asset.getString("plusruiilotbatch"), 11L);
					this.setValue("currentpartnumber", asset.getString("itemnum"), 11L);
					this.setValue("mfgid", asset.getString("manufacturer"), 11L);
					this.setValue("serialnum", asset.getString("serialnum"), 11L);
					this.setValue("bagtagcode", asset.getString("plusruiibaggtagg"), 11L);
					this.setValue("tomarkdate", asset.getString("plusruiiaffixdate"), 11L);
					this.setValue("markidentifier", asset.getString("plusruiiaffixedby"), 11L);
					MboRemote parent = asset.getMboSet("PARENT").getMbo(0);
					if (parent != null) {
						this.setValue("parentuii", parent.getString("plusruii"), 11L);
					}
					// An empty parent on the asset marks the item END; any parent value makes it
					// EMB.
					if ("".equals(asset.getString("parent"))) {
						this.setValue("itemtype", "END", 11L);
					} else {
						this.setValue("itemtype", "EMB", 11L);
					}
					// Both values are turned into internal values before comparing, so any synonym
					// of CONSTRUCT 1 gives UID1, and an empty or different type gives UID2.
					if (!"".equals(asset.getString("plusruiitype"))
							&& this.getTranslator().toInternalString("PLUSRUIITYPE", "CONSTRUCT 1").equalsIgnoreCase(this
									.getTranslator().toInternalString("PLUSRUIITYPE", asset.getString("plusruiitype")))) {
						this.setValue("uiitype",
								this.getTranslator().toExternalDefaultValue("PLUSRUIITYPEPROP", "UID1", this),
								11L);
					} else {
						this.setValue("uiitype",
								this.getTranslator().toExternalDefaultValue("PLUSRUIITYPEPROP", "UID2", this),
								11L);
					}
				}
				if (primecontract != null) {
					String dodaac = primecontract.getString("plusrdodaac");
					this.setValue("primecontractor", dodaac, 11L);
					this.setValue("acceptancecode", dodaac, 11L);
					this.setValue("gfppricontractcage", primecontract.getString("plusrcage"), 11L);
					this.setValue("gfppricontractduns", primecontract.getString("dunsnum"), 11L);
					this.setValue("gfppricontrdodaac", dodaac, 11L);
				}
			}
			if (receipt != null) {
				this.setValue("unitofmeasure", receipt.getString("receivedunit"), 11L);
				this.setValue("ponum", receipt.getString("ponum"), 11L);
				this.setValue("poline", receipt.getString("polinenum"), 11L);
				MboRemote po = receipt.getMboSet("PO").getMbo(0);
				if (po != null) {
					MboRemote vendor = po.getMboSet("PO_VENDOR").getMbo(0);
					if (vendor != null) {
						this.setValue("shippedtocode", vendor.getString("plusrdodaac"), 11L);
					}
				}
			}
			// No from UII gives NEW and a from UII gives PPC, which is the case for copies made by
			// newTransaction(), since it copies touii into fromuii.
			if (this.isNull("fromuii")) {
				this.setValue("poptype",
						this.getTranslator().toExternalDefaultValue("PLUSRPOP", "NEW", this),
						11L);
			} else {
				this.setValue("poptype",
						this.getTranslator().toExternalDefaultValue("PLUSRPOP", "PPC", this),
						11L);
			}
			// compliantmark is true only when no to-side UII mark is recorded.
			if (this.isNull("touiimark")) {
				this.setValue("compliantmark", true, 11L);
			} else {
				this.setValue("compliantmark", false, 11L);
			}
			// The currency is the base currency of this record's organization, looked up through
			// the CURRENCY service.
			this.setValue("currencycode", ((CurrencyServiceRemote) MXServer.getMXServer()
					.lookup("CURRENCY")).getBaseCurrency1(this.getString("orgid"), this.getUserInfo()), 11L);
			// This reads sentdate before it is overwritten below: received only gives REC, both
			// dates give BTH, and sent only or neither gives SND.
			if (this.isNull("sentdate") && !this.isNull("receiveddate")) {
				this.setValue("actiontype", "REC", 11L);
			} else if (!this.isNull("sentdate") && !this.isNull("receiveddate")) {
				this.setValue("actiontype", "BTH", 11L);
			} else {
				this.setValue("actiontype", "SND", 11L);
			}
			this.setValue("directionflag",
					this.getTranslator().toExternalDefaultValue("PLUSRDIRECTIONFLAG", "G", this),
					11L);
			this.setValue("activitytype", "GFP", 11L);
			this.setValue("categorycode",
					this.getTranslator().toExternalDefaultValue("PLUSRUIMARKGRADE", "E", this),
					11L);
			this.setValue("action", "ADD", 11L);
			this.setValue("type",
					this.getTranslator().toExternalDefaultValue("PLUSRTRANSTYPE", "ITEM", this),
					11L);
			this.setValue("status",
					this.getTranslator().toExternalDefaultValue("WOSTATUS", "WAPPR", this),
					11L);
			this.setValue("count", 0, 11L);
			this.setValue("statusdate", MXServer.getMXServer().getDate(), 11L);
			// sentdate is always replaced with the current server date here, so this step must
			// stay after the actiontype choice.
			this.setValue("sentdate", MXServer.getMXServer().getDate(), 11L);
			this.setValue("printed", false, 11L);
			this.setValue("rdyprint", false, 11L);
			this.setValue("markcontents", "UID", 11L);
		}
	}

	/**
	 * The checks run in order: already minused, not a from/to transaction, a later transaction on
	 * the to property, an attached upload file, then a form. Each failing check throws, so
	 * returning normally means all of them passed.
	 */
	@Override
	public void canBeMinused() throws MXException, RemoteException {
		if (!isNull("minusdate"))
			throw new MXApplicationException("plusrprop", "transAlreadyMinused");

		if (!isFromOrFromToTrans())
			throw new MXApplicationException("plusrprop", "notFromToTrans");

		MboSetRemote proptrans;
		if (!isNull("topropertyid")) {
			proptrans = this.getMboSet("PLUSRTOPROPERTY");
			MboRemote transprop = proptrans.getMbo(0);
			if (transprop != null) {
				// This loads the property's transactions on either side whose date equals the
				// latest date among its transactions that are not minused.
				MboSetRemote newproptrans = transprop.getMboSet(
						"$PLUSRLASTTRANS",
						"PLUSRPROPTRANS",
						"(topropertyid = :plusrpropertyid or frompropertyid = :plusrpropertyid) and transactiondate in"
								+ " (select max(transactiondate) from plusrproptrans where (topropertyid = :plusrpropertyid "
								+ "or frompropertyid = :plusrpropertyid) and minusdate is null)");
				MboRemote newpropertytrans = newproptrans.getMbo(0);
				// This blocks only when that latest record is a different transaction dated after
				// this one; the same date or finding this record itself passes. For example, this
				// record at 10:00 and another at 11:00 throws newTransExist.
				if (newpropertytrans != null
						&& newpropertytrans.getUniqueIDValue() != this.getUniqueIDValue()
						&& newpropertytrans.getDate("transactiondate").after(getDate("transactiondate")))
					throw new MXApplicationException("plusrprop", "newTransExist");
			}
		}
		proptrans = this.getMboSet("PLUSRUPLOADFILE");
		MboRemote uploadfile = proptrans.getMbo(0);
		if (uploadfile != null) {
			throw new MXApplicationException("plusrprop", "uploadFileExists");
		}
		proptrans = this.getMboSet("PLUSrFORM");
		MboRemote form = proptrans.getMbo(0);
		if (form != null) {
			throw new MXApplicationException("plusrprop", "formExists");
		}
	}

	@Override
	public void minusTransaction() throws MXException, RemoteException {
		// The error names the minusmemo column by its title. After the memo check, the whole set
		// is saved, so other pending changes in it are saved too.
		if (isNull("minusmemo"))
			throw new MXApplicationException("system", "null",
					new Object[] { this.getMboValue("minusmemo").getColumnTitle() });
		this.setValue("minusdate", MXServer.getMXServer().getDate(), 11L);
		this.setValue("minuspersonid", this.getUserInfo().getPersonId(), 11L);
		this.getThisMboSet().save();
	}

	private boolean isFromOrFromToTrans() throws RemoteException, MXException {
		String transactionname = getString("transactionname");
		String internaltrans = this.getTranslator().toInternalString("PLUSRTRANSACTION", transactionname);

		// The surrounding quotes stop partial matches: CONTRACT CHANGE is found only as its own
		// entry, not inside 'PARENT CONTRACT CHANGE', because there it is preceded by a space
		// rather than a quote.
		return FROM_TO_TRANSACTIONS.indexOf("'" + internaltrans + "'") != -1;
	}

	/**
	 * The copy's from-side fields take this record's to-side values, and property becomes its new
	 * to property; the receipt and usage links and the print flags are cleared. For example, touii
	 * X here becomes fromuii X on the copy, which is returned without being saved here.
	 */
	@Override
	public MboRemote newTransaction(String internaltrans, long property)
			throws MXException, RemoteException {

		MboRemote newmbo = copy();
		newmbo.setValue("transactionname",
				getTranslator().toExternalDefaultValue("PLUSRTRANSACTION", internaltrans, this),
				MboConstants.NOACCESSCHECK);
		newmbo.setValue("transactiondate", MXServer.getMXServer().getDate(), MboConstants.NOACCESSCHECK);
		newmbo.setValue("topropertyid", property, MboConstants.NOACCESSCHECK);
		newmbo.setValue("hasld", false, MboConstants.NOACCESSCHECK);
		newmbo.setValue("rdyprint", false, MboConstants.NOACCESSCHECK);
		newmbo.setValue("printed", false, MboConstants.NOACCESSCHECK);
		newmbo.setValueNull("matrectransid", MboConstants.NOACCESSCHECK);
		newmbo.setValueNull("matusetransid", MboConstants.NOACCESSCHECK);
		newmbo.setValue("fromparent", getString("toparent"), MboConstants.NOACCESSCHECK);
		newmbo.setValue("fromprice", getDouble("toprice"), MboConstants.NOACCESSCHECK);
		newmbo.setValue("frompropertyid", getLong("topropertyid"), MboConstants.NOACCESSCHECK);
		newmbo.setValue("fromsite", getString("tosite"), MboConstants.NOACCESSCHECK);
		newmbo.setValue("fromstatus", getString("tostatus"), MboConstants.NOACCESSCHECK);
		newmbo.setValue("fromuii", getString("touii"), MboConstants.NOACCESSCHECK);
		newmbo.setValue("fromuiimark", getString("touiimark"), MboConstants.NOACCESSCHECK);

		return newmbo;
	}
}
