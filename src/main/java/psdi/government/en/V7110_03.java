/*
 * Upgrade step that runs under the script name V7110_03. It declares four new tables with their
 * columns and unique indexes, then clones an application and places it in the setup menu. init
 * only assigns inherited fields. process runs the inherited processing first and then adds the
 * cloned app, its menu row and its menu image, so the table declarations are handled before any
 * menu work.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_03 extends AutoUpgradeTemplateIS {

	/**
	 * The three constructors hand their arguments straight to the matching superclass constructor
	 * and do nothing else.
	 */
	public V7110_03(Connection conn) throws Exception {
		super(conn);
	}

	public V7110_03(Connection conn, PrintStream out) throws Exception {
		super(conn, out);
	}

	public V7110_03(Connection conn, HashMap htParams, PrintStream out) throws Exception {
		super(conn, htParams, out);
	}

	@Override
	protected void init() throws Exception {
		scriptFileName = "V7110_03";

		newPTables = new String[] {
				"PLUSRTRANSACTION", "PLUSRTRANSEXTSYS", "PLUSRTRANSFORM", "PLUSRUIITEMPLATE"
		};
		
		// A two-entry row names a table and a column. A four-entry row adds a further table and
		// column, for example NEWASSETSTATUS is paired with ASSET.STATUS and every ORGID with
		// ORGANIZATION.ORGID.
		colsNewPTables = new String[][] {
				{ "PLUSRTRANSACTION", "PLUSRTRANSACTIONID"},
				{ "PLUSRTRANSACTION", "TRANSACTIONNAME" },
				{ "PLUSRTRANSACTION", "NEWASSETSTATUS", "ASSET", "STATUS" },
				{ "PLUSRTRANSACTION", "ORGID", "ORGANIZATION", "ORGID" },
				{ "PLUSRTRANSEXTSYS", "PLUSRTRANSEXTSYSID"},
				{ "PLUSRTRANSEXTSYS", "TRANSACTIONID", "PLUSRTRANSACTION", "PLUSRTRANSACTIONID" },
				{ "PLUSRTRANSEXTSYS", "EXTERNALSYSTEM" },
				{ "PLUSRTRANSEXTSYS", "FILEFORMAT" },
				{ "PLUSRTRANSEXTSYS", "ORGID", "ORGANIZATION", "ORGID" },
				{ "PLUSRTRANSFORM", "PLUSRTRANSFORMID"},
				{ "PLUSRTRANSFORM", "TRANSACTIONID", "PLUSRTRANSACTION", "PLUSRTRANSACTIONID" },
				{ "PLUSRTRANSFORM", "FORMNAME" },
				{ "PLUSRTRANSFORM", "ORGID", "ORGANIZATION", "ORGID" },
				{ "PLUSRUIITEMPLATE", "PLUSRUIITEMPLATEID"},
				{ "PLUSRUIITEMPLATE", "TEMPLATENAME"},
				{ "PLUSRUIITEMPLATE", "UIITYPE"},
				{ "PLUSRUIITEMPLATE", "IAC"},
				{ "PLUSRUIITEMPLATE", "EID"},
				{ "PLUSRUIITEMPLATE", "ORGID", "ORGANIZATION", "ORGID" }
		};
		
		// Each entry holds a table, an index number and a column list. Index 1 covers the table's
		// id column alone, while index 2 is a combination such as orgid plus transactionname.
		newUniqueIndexArray = new String[][][] {
			{ { "plusrtransaction" }, { "1" }, { "plusrtransactionid" } },
			{ { "plusrtransaction" }, { "2" }, { "orgid", "transactionname" } },
			{ { "plusrtransextsys" }, { "1" }, { "plusrtransextsysid" } },
			{ { "plusrtransextsys" }, { "2" }, { "orgid", "transactionid", "externalsystem", "fileformat" } },
			{ { "plusrtransform" }, { "1" }, { "plusrtransformid" } },
			{ { "plusrtransform" }, { "2" }, { "orgid", "transactionid", "formname" } },
			{ { "plusruiitemplate" }, { "1" }, { "plusruiitemplateid" } },
			{ { "plusruiitemplate" }, { "2" }, { "orgid", "templatename" } }
		};
	}

	@Override
	protected void process() throws Exception {
		// The inherited processing runs before the app clone and menu rows below.
		super.process();

		addClonedApp("MULTISITE", "PLUSRORG", "Organizations (Gv)");
		// The position is looked up in the SETUP module with 10141 as the third argument, and the
		// row is placed at subposition 0.
		menuAddRow("MODULE", "SETUP", "APP", "PLUSRORG", menuGetNextPosition("MODULE", "SETUP", "10141"), "0", null);
		// This where clause matches the MODULE and PLUSRORG values passed to the row added just
		// above, so it has to run after that call.
		executeSql("update maxmenu set image = 'appimg_multisite.gif' where keyvalue = 'PLUSRORG' and menutype = 'MODULE'");
	}
}
