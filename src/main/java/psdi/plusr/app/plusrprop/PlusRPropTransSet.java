/*
 * Searches property transactions, groups them into reports and lists them for reporting. Both
 * find-property methods build the same SQL filter from a model record, combining correlated
 * property subqueries with optional parent, item plusrnsn and contractor checks;
 * findPropertyForSelectedTransactions also drops records already in a report set and any record
 * that is assigned or printed. createUploadDetail and editUploadDetail assign the current
 * selection to a report number and keep the record count in step, and findTransaction reloads the
 * set for one report number. getWhereSelectTransactions turns the selection into an id list for
 * another set's where.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRPropTransSet extends MboSet implements PlusRPropTransSetRemote {

	public PlusRPropTransSet(MboServerInterface ms) throws RemoteException {
		super(ms);
	}

	/**
	 * Every record this set loads is a PlusRPropTrans.
	 */
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusRPropTrans(ms);
	}

	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public void findPropertyHistory(MboRemote propModel)
			throws RemoteException, MXException {

		// The property filter goes into both the from and the to subquery, so a transaction
		// matches when the property on either side fits.
		StringBuffer where = new StringBuffer();
		where.append(" ( exists (select 1 from plusrproperty where plusrpropertyid = frompropertyid ");
		where.append(createWhereClause(propModel));
		where.append(" ) or exists (select 1 from plusrproperty where plusrpropertyid = topropertyid ");
		where.append(createWhereClause(propModel));
		where.append(" )) ");

		MboRemote vasset = propModel.getMboSet("PLUSRVASSET").getMbo(0);
		// The parent filter applies only when the model has a PLUSRVASSET record with a non-empty
		// parent, and it accepts a match on either fromparent or toparent.
		if (vasset != null && !"".equals(vasset.getString("parent"))) {
			where.append(" and (fromparent = '" + escapeSql(vasset.getString("parent")) + "' or toparent = '"
					+ escapeSql(vasset.getString("parent")) + "') ");
		}

		MboRemote vitem = propModel.getMboSet("PLUSRVITEM").getMbo(0);
		if (vitem != null && !"".equals(vitem.getString("plusrnsn"))) {
			where.append(" and exists (select 1 from item where plusrnsn ='" + escapeSql(vitem.getString("plusrnsn"))
					+ "' and item.itemnum = plusrproptrans.itemnum) ");
		}

		if (!"".equals(propModel.getString("contractor"))) {
			where.append(" and exists (select 1 from contract where plusrcontractor ='"
					+ escapeSql(propModel.getString("contractor")) + "' and contract.contractnum = plusrproptrans.gfpcontractnumber"
					+ " and contract.orgid = plusrproptrans.orgid) ");
		}

		// The new where and order take effect on the reset() that follows, which reloads the set.
		this.setWhere(where.toString());
		this.setOrderBy("transactiondate desc");
		this.reset();

	}

	/**
	 * Each returned fragment starts with " and" so it can sit inside a plusrproperty subquery.
	 * Only non-empty model fields add a test, but the decommissioned-asset exclusion is always
	 * added. For example, itemnum ABC with every other field empty gives the itemnum test plus
	 * that exclusion.
	 */
	private StringBuffer createWhereClause(MboRemote propModel)
			throws RemoteException, MXException {
		StringBuffer where = new StringBuffer();
		if (!"".equals(propModel.getString("contractnum"))) {
			where.append(" and plusrproperty.contractnum = '" + escapeSql(propModel.getString("contractnum")) + "'");
		}
		if (!"".equals(propModel.getString("itemnum"))) {
			where.append(" and plusrproperty.itemnum = '" + escapeSql(propModel.getString("itemnum")) + "'");
		}
		if (!"".equals(propModel.getString("assetnum"))) {
			where.append(" and plusrproperty.assetnum = '" + escapeSql(propModel.getString("assetnum")) + "'");
		}
		if (!"".equals(propModel.getString("source"))) {
			where.append(" and plusrproperty.source = '" + escapeSql(propModel.getString("source")) + "'");
		}
		if (!"".equals(propModel.getString("propertyclass"))) {
			where.append(" and plusrproperty.propertyclass = '" + escapeSql(propModel.getString("propertyclass")) + "'");
		}
		if (!"".equals(propModel.getString("location"))) {
			where.append(" and plusrproperty.location = '" + escapeSql(propModel.getString("location")) + "'");
		}
		if (!"".equals(propModel.getString("custodianpersonid"))) {
			where.append(" and plusrproperty.custodianpersonid = '" + escapeSql(propModel.getString("custodianpersonid")) + "'");
		}
		if (!"".equals(propModel.getString("userpersonid"))) {
			where.append(" and plusrproperty.userpersonid = '" + escapeSql(propModel.getString("userpersonid")) + "'");
		}
		if (!"".equals(propModel.getString("siteid"))) {
			where.append(" and plusrproperty.siteid = '" + escapeSql(propModel.getString("siteid")) + "'");
		}
		where.append(" and (assetnum is null or assetnum not in (select assetnum from asset where status in "
				+ "(" + this.getTranslator().toExternalList("LOCASSETSTATUS", "DECOMMISSIONED") + "))) ");

		return where;
	}

	@Override
	public String getWhereSelectTransactions(MboSetRemote reportset)
			throws RemoteException, MXException {
		StringBuffer wheresample = new StringBuffer();
		// The selected IDs are added to the report set's current where. If it is empty, "0=1" or
		// "1=2", a new "plusrproptransid in (" list starts. If it mentions reportnum, a new list is joined
		// with "or". Otherwise the where is taken to end in ")": that character is dropped and the
		// list continues, so "plusrproptransid in (5,6)" with 7 and 8 selected becomes
		// "plusrproptransid in (5,6,7,8)".
		String whereclause = reportset.getWhere();
		if (whereclause == null) {
			whereclause = "";
		}
		if (!"".equalsIgnoreCase(whereclause) && !"0=1".equalsIgnoreCase(whereclause)
				&& !"1=2".equalsIgnoreCase(whereclause)) {
			if (whereclause.indexOf("reportnum") != -1) {
				// For example, a where of reportnum = 'R1' with id 9 selected becomes reportnum =
				// 'R1' or plusrproptransid in (9).
				wheresample.append(reportset.getWhere()).append(" or plusrproptransid in (");
			} else {
				wheresample.append(reportset.getWhere().substring(0, reportset.getWhere().length() - 1))
						.append(",");
			}
		} else {
			wheresample.append("plusrproptransid in (");
		}
		// An empty selection throws before anything is returned; the report set itself is never
		// changed here.
		Vector<MboRemote> v = getSelection();
		if (v.isEmpty())
			throw new MXApplicationException("plusrprop", "selectTransactionNoRecord");
		for (MboRemote pprop : v) {
			wheresample.append(pprop.getLong("plusrproptransid") + ",");
		}

		whereclause = wheresample.toString();
		// This drops the trailing comma and closes the list, so plusrproptransid in (7,8, becomes
		// plusrproptransid in (7,8).
		whereclause = whereclause.substring(0, whereclause.length() - 1) + ")";
		return whereclause;

	}

	@Override
	public void findPropertyForSelectedTransactions(MboRemote propModel, MboSetRemote reportset)
			throws RemoteException, MXException {
		StringBuffer where = new StringBuffer();
		where.append(" ( exists (select 1 from plusrproperty where plusrpropertyid = frompropertyid ");
		where.append(createWhereClause(propModel));
		where.append(" ) or exists (select 1 from plusrproperty where plusrpropertyid = topropertyid ");
		where.append(createWhereClause(propModel));
		where.append(" )) ");

		MboRemote vasset = propModel.getMboSet("PLUSRVASSET").getMbo(0);
		if (vasset != null && !"".equals(vasset.getString("parent"))) {
			where.append(" and (fromparent = '" + escapeSql(vasset.getString("parent")) + "' or toparent = '"
					+ escapeSql(vasset.getString("parent")) + "') ");
		}

		MboRemote vitem = propModel.getMboSet("PLUSRVITEM").getMbo(0);
		if (vitem != null && !"".equals(vitem.getString("plusrnsn"))) {
			where.append(" and exists (select 1 from item where plusrnsn ='" + escapeSql(vitem.getString("plusrnsn"))
					+ "' and item.itemnum = plusrproptrans.itemnum) ");
		}

		if (!"".equals(propModel.getString("contractor"))) {
			where.append(" and exists (select 1 from contract where plusrcontractor ='"
					+ escapeSql(propModel.getString("contractor")) + "' and contract.contractnum = plusrproptrans.gfpcontractnumber"
					+ " and contract.orgid = plusrproptrans.orgid) ");
		}

		// Exclude transactions already in the report
		if (reportset.getMbo(0) != null) {
			where.append(" and plusrproptransid not in (");
			// The loop walks the report set by index until getMbo returns null. The first-record
			// check above keeps the list from being empty, and ids 3 and 4 give not in (3,4) once
			// the last comma is deleted.
			int i = 0;
			MboRemote trans = reportset.getMbo(i);
			while (trans != null) {
				where.append(trans.getUniqueIDValue()).append(",");
				i++;
				trans = reportset.getMbo(i);
			}
			where.deleteCharAt(where.length() - 1).append(") ");
		}

		where.append(" and reportnum is null and printed = 0 ");
		this.setWhere(where.toString());
		this.setOrderBy("transactiondate desc");
		this.reset();
	}

	/**
	 * reportnumnp is made optional and filled from reportnum before validate(). An empty selection
	 * or an existing PLUSRHEADER record aborts before anything is added. The header set is saved
	 * first, then this set.
	 */
	@Override
	public void createUploadDetail(MboRemote propModel) throws RemoteException, MXException {

		propModel.setFieldFlag("reportnumnp", MboConstants.REQUIRED, false);
		propModel.setValue("reportnumnp", propModel.getString("reportnum"), 11L);
		propModel.validate();
		Vector<MboRemote> v = getSelection();
		if (v.isEmpty())
			throw new MXApplicationException("plusrprop", "createUploadDetailNoSelectedRecord");

		MboSetRemote reportset = propModel.getMboSet("PLUSRHEADER");

		if (!reportset.isEmpty())
			throw new MXApplicationException("plusrprop", "reportAlreadyExists");

		MboRemote header = reportset.add();
		header.setValue("reportnum", propModel.getString("reportnum"), 11L);
		header.setValue("industryflag", propModel.getString("industryflag"), 11L);
		header.setValue("email", propModel.getString("email"), 11L);
		header.setValue("phone", propModel.getString("phone"), 11L);
		header.setValue("organization", propModel.getString("organization"), 11L);
		header.setValue("name", propModel.getString("name"), 11L);

		for (MboRemote pprop : v) {
			pprop.setValue("reportnum", header.getString("reportnum"), 11L);
		}

		// The record count is the selection size, so 3 selected transactions give 3.
		header.setValue("recordcount", v.size(), 11L);
		reportset.save();
		this.save();
		this.addWarning(new MXApplicationException("plusrprop", "createUploadDetailSuccessful"));
	}

	/**
	 * Every loaded record is visited: selected ones get the model's reportnumnp, and the others
	 * lose their report number and both print flags. For example, 5 loaded with 3 selected
	 * detaches 2 and sets recordcount to 3. The model's set is saved before this one.
	 */
	@Override
	public void editUploadDetail(MboRemote propModel) throws RemoteException, MXException {

		int i = 0;
		int j = 0;
		MboRemote trans = getMbo(i);
		while (trans != null) {
			if (trans.isSelected()) {
				trans.setValue("reportnum", propModel.getString("reportnumnp"), 11L);
				j++;
			} else {
				trans.setValueNull("reportnum", 11L);
				trans.setValue("printed", false, 11L);
				trans.setValue("rdyprint", false, 11L);
			}
			i++;
			trans = getMbo(i);
		}
		propModel.setValue("recordcount", j, 11L);
		propModel.getThisMboSet().save();
		this.save();
		this.addWarning(new MXApplicationException("plusrprop", "editUploadDetailSuccessful"));
	}

	@Override
	public void findTransaction(MboRemote transModel) throws RemoteException, MXException {

		StringBuffer where = new StringBuffer();
		// With no report number, the always-false 1 = 2 loads no records.
		if (!"".equals(transModel.getString("reportnumnp"))) {
			where.append(" reportnum ='" + escapeSql(transModel.getString("reportnumnp")) + "' ");
		} else {
			where.append(" 1 = 2 ");
		}

		this.setWhere(where.toString());
		this.reset();
	}
}
