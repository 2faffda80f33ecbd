/*
 * Upgrade step V7110_06, which declares two new summary tables and ten added columns on CONTRACT
 * and CONTRACTLINE. It also declares two not-null CONTRACT columns, seven views to change and
 * unique indexes for the new tables. process then clones the contract application into the
 * CONTRACT module menu. Both init and process call their inherited versions before doing their own
 * work.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_06 extends AutoUpgradeTemplateIS {

	public V7110_06(Connection conn) throws Exception {
		super(conn);
	}

	public V7110_06(Connection conn, PrintStream out) throws Exception {
		super(conn, out);
	}

	public V7110_06(Connection conn, HashMap htParams, PrintStream out) throws Exception {
		super(conn, htParams, out);
	}

	@Override
	protected void init() throws Exception {
		// The inherited init runs first, so the fields set below override any value it gives them.
		super.init();
		scriptFileName = "V7110_06";

		newPTables = new String[] {
				"PLUSRCONTSUMHEAD", "PLUSRCONTSUMMARY"
		};

		// PLUSRCONTSUMMARY points to its header through CONTSUMHEADERID, which is paired with
		// PLUSRCONTSUMHEAD.PLUSRCONTSUMHEADID. Its PROPERTYCLASS pairs with the PLUSRPROPERTY
		// column declared in V7110_04.
		colsNewPTables = new String[][] {
				{ "PLUSRCONTSUMHEAD", "PLUSRCONTSUMHEADID" },
				{ "PLUSRCONTSUMHEAD", "CONTRACTNUM", "CONTRACT", "CONTRACTNUM" },
				{ "PLUSRCONTSUMHEAD", "REVISIONNUM", "CONTRACT", "REVISIONNUM" },
				{ "PLUSRCONTSUMHEAD", "ENDINGTRANSDATE" },
				{ "PLUSRCONTSUMHEAD", "UPDATEDDATE" },
				{ "PLUSRCONTSUMHEAD", "ORGID", "ORGANIZATION", "ORGID" },

				{ "PLUSRCONTSUMMARY", "PLUSRCONTSUMMARYID" },
				{ "PLUSRCONTSUMMARY", "CONTSUMHEADERID", "PLUSRCONTSUMHEAD", "PLUSRCONTSUMHEADID" },
				{ "PLUSRCONTSUMMARY", "PROPERTYCLASS", "PLUSRPROPERTY", "PROPERTYCLASS" },
				{ "PLUSRCONTSUMMARY", "BEGINNINGACQCOST" },
				{ "PLUSRCONTSUMMARY", "BEGINNINGQUANTITY" },
				{ "PLUSRCONTSUMMARY", "ADDITIONS" },
				{ "PLUSRCONTSUMMARY", "DELETIONS" },
				{ "PLUSRCONTSUMMARY", "ENDINGACQCOST" },
				{ "PLUSRCONTSUMMARY", "ENDINGQUANTITY" },
				{ "PLUSRCONTSUMMARY", "MISSINGUIIACQCOST" },
				{ "PLUSRCONTSUMMARY", "MISSINGUIIQUANTITY" },
				{ "PLUSRCONTSUMMARY", "ORGID", "ORGANIZATION", "ORGID" }
		};

		// Every row targets CONTRACT or CONTRACTLINE, which are tables this script already names
		// as pairing targets. PLUSRPARCONTRACT and PLUSRPRIMECONTRACT pair CONTRACT with its own
		// CONTRACTNUM.
		newPColumns = new String[][] {
				{ "CONTRACT", "PLUSRCONTRACTOR", "COMPANIES", "COMPANY" },
				{ "CONTRACT", "PLUSRPARCONTRACT", "CONTRACT", "CONTRACTNUM" },
				{ "CONTRACT", "PLUSRPARCONTRACTOR", "COMPANIES", "COMPANY" },
				{ "CONTRACT", "PLUSRPRIMECONTRACT", "CONTRACT", "CONTRACTNUM" },
				{ "CONTRACT", "PLUSRPRICONTRACTOR", "COMPANIES", "COMPANY" },
				{ "CONTRACT", "PLUSRCONTRACTADMIN", "PERSON", "PERSONID" },
				{ "CONTRACT", "PLUSRPROPERTYADMIN", "PERSON", "PERSONID" },
				{ "CONTRACT", "PLUSRCONTRACTTYPE" },
				{ "CONTRACT", "PLUSRSCHEDENDDATE" },
				{ "CONTRACTLINE", "PLUSRCLIN" }
		};

		// Each row carries a third value: "1" for PLUSRGFPRECEIPTS and "0" for PLUSRCAPRECEIPTS.
		newPNotNullColumns = new String[][] {
				{ "CONTRACT", "PLUSRGFPRECEIPTS", "1" },
				{ "CONTRACT", "PLUSRCAPRECEIPTS", "0" }
		};

		changeViews = new String[] {
				"LABORVIEW", "LEASEVIEW", "MASTERVIEW", "PURCHVIEW", "WARRANTYVIEW", "LEASEVIEWLINE", "WARRANTYVIEWLINE"
		};

		// Index 2 on plusrcontsummary is contsumheaderid plus propertyclass, with no orgid. The
		// trailing comma after the last entry is legal in a Java array initializer and adds no
		// element.
		newUniqueIndexArray = new String[][][] {
			{ { "plusrcontsumhead" }, { "1" }, { "plusrcontsumheadid" } },
			{ { "plusrcontsumhead" }, { "2" }, { "orgid", "contractnum", "revisionnum", "endingtransdate" } },
			{ { "plusrcontsummary" }, { "1" }, { "plusrcontsummaryid" } },
			{ { "plusrcontsummary" }, { "2" }, { "contsumheaderid", "propertyclass" } },
		};
	}

	@Override
	protected void process() throws Exception {
		super.process();

		addClonedApp("CONTLEASE", "PLUSRGVCON", "Government Contracts (Gv)");
		// The new app row goes into the CONTRACT module, with 10340 as the third argument to
		// menuGetNextPosition and 0 as its subposition.
		menuAddRow("MODULE", "CONTRACT", "APP", "PLUSRGVCON", menuGetNextPosition("MODULE", "CONTRACT", "10340"), "0", null);
	}
}
