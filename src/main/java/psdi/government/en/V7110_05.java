/*
 * Upgrade step V7110_05, which overrides only init, so processing is the inherited one. After the
 * inherited init it declares eleven PLUSRPROPERTY columns and two text-search index entries on
 * plusrproptrans.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_05 extends AutoUpgradeTemplateIS {

	public V7110_05(Connection conn) throws Exception {
		super(conn);
	}

	public V7110_05(Connection conn, PrintStream out) throws Exception {
		super(conn, out);
	}

	public V7110_05(Connection conn, HashMap htParams, PrintStream out) throws Exception {
		super(conn, htParams, out);
	}

	@Override
	protected void init() throws Exception {
		// The inherited init runs first, so the assignments below replace any value it gave to the
		// same fields.
		super.init();
		scriptFileName = "V7110_05";
		
		// Only four rows carry a paired table and column, for example TRANSACTIONNAME with
		// PLUSRPROPTRANS.TRANSACTIONNAME and NP_QUANTITY with MATRECTRANS.QUANTITY.
		sameasNPcolumns = new String[][] {
				{ "PLUSRPROPERTY", "EXTERNALSYSTEM"},
				{ "PLUSRPROPERTY", "FILEFORMAT"},
				{ "PLUSRPROPERTY", "EMAIL"},
				{ "PLUSRPROPERTY", "FORMNAME"},
				{ "PLUSRPROPERTY", "TRANSACTIONNAME", "PLUSRPROPTRANS", "TRANSACTIONNAME" } ,
				{ "PLUSRPROPERTY", "TRANSACTIONDATE"},
				{ "PLUSRPROPERTY", "MEMO" },
				{ "PLUSRPROPERTY", "TOCONTRACTNUM", "CONTRACT", "CONTRACTNUM" },
				{ "PLUSRPROPERTY", "TOCUSTODIAN", "PERSON", "PERSONID" },
				{ "PLUSRPROPERTY", "TOUSER", "PERSON", "PERSONID" },
				{ "PLUSRPROPERTY", "NP_QUANTITY", "MATRECTRANS", "QUANTITY" }
		};

		// Each row gives a table, a column and a number: 3 for transactionmemo and 4 for
		// minusmemo.
		newTextSearchIndexArray = new String[][] {
			{ "plusrproptrans", "transactionmemo", "3" }, 
			{ "plusrproptrans", "minusmemo", "4" } 
		};
	}
}
