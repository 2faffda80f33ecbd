/*
 * Upgrade step V7110_04, which adds a module menu entry and six new tables with their columns and
 * unique indexes. process then clones the inventory application into the INVENTOR menu and builds
 * a Government Options block in the PLUSRORG application menu. That block is laid out as a
 * separator, a header, three options under the header and a closing separator, each position
 * looked up from the one before. The header description is written by SQL queued in a list and run
 * with a commit only after all of those rows exist.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_04 extends AutoUpgradeTemplateIS {

	/**
	 * The three constructors only forward their arguments to the matching superclass constructor.
	 */
	public V7110_04(Connection conn) throws Exception {
		super(conn);
	}

	public V7110_04(Connection conn, PrintStream out) throws Exception {
		super(conn, out);
	}

	public V7110_04(Connection conn, HashMap htParams, PrintStream out) throws Exception {
		super(conn, htParams, out);
	}

	@Override
	protected void init() throws Exception {
		scriptFileName = "V7110_04";
		// Menu rows are added here in init, before the table arrays are assigned. The position is
		// asked of getNextModulePosition for INVENTOR with 60 and 60 as its numeric arguments.
		String position = getNextModulePosition("INVENTOR", 60, 60);
		menuAddRow("MODULE", "PLUSRPROP", "MODULE", "PLUSRPROP", position, "0", null);
		// The app row sits five past the module row, so a returned position of "120" puts it at
		// "125". If the position is not a plain integer, parseInt throws NumberFormatException and
		// init stops.
		menuAddRow("MODULE", "PLUSRPROP", "APP", "PLUSRPROP", Integer.toString(Integer.parseInt(position) + 5), "0", null);

		newPTables = new String[] {
				"PLUSRPROPERTY", "PLUSRPROPTRANS", "PLUSRUPLOADFILE", "PLUSRUPLOADTRANS", "PLUSRFORM", "PLUSRFORMTRANS"
		};

		// Two-entry rows name a table and a column, and four-entry rows pair the column with
		// another table and column. For example, both CUSTODIANPERSONID and USERPERSONID pair with
		// PERSON.PERSONID, and MATUSETRANSID pairs with MATRECTRANS.MATRECTRANSID.
		colsNewPTables = new String[][] {
				{ "PLUSRPROPERTY", "PLUSRPROPERTYID"},
				{ "PLUSRPROPERTY", "CONTRACTNUM", "CONTRACT", "CONTRACTNUM" },
				{ "PLUSRPROPERTY", "ITEMNUM", "ITEM", "ITEMNUM" },
				{ "PLUSRPROPERTY", "ASSETNUM", "ASSET", "ASSETNUM" },
				{ "PLUSRPROPERTY", "LOCATION", "LOCATIONS", "LOCATION" },
				{ "PLUSRPROPERTY", "CUSTODIANPERSONID", "PERSON", "PERSONID" },
				{ "PLUSRPROPERTY", "USERPERSONID", "PERSON", "PERSONID" },
				{ "PLUSRPROPERTY", "SOURCE"},
				{ "PLUSRPROPERTY", "PROPERTYCLASS"},
				{ "PLUSRPROPERTY", "ITEMSETID", "SETS", "SETID" },
				{ "PLUSRPROPERTY", "SITEID", "SITE", "SITEID" },
				{ "PLUSRPROPERTY", "ORGID", "ORGANIZATION", "ORGID" },
				{ "PLUSRPROPERTY", "QUANTITY", "MATRECTRANS", "QUANTITY" },

				{ "PLUSRPROPTRANS", "PLUSRPROPTRANSID"},
				{ "PLUSRPROPTRANS", "TRANSACTIONNAME"},
				{ "PLUSRPROPTRANS", "FROMPROPERTYID", "PLUSRPROPERTY", "PLUSRPROPERTYID"},
				{ "PLUSRPROPTRANS", "TOPROPERTYID", "PLUSRPROPERTY", "PLUSRPROPERTYID"},
				{ "PLUSRPROPTRANS", "MATRECTRANSID", "MATRECTRANS", "MATRECTRANSID" },
				{ "PLUSRPROPTRANS", "MATUSETRANSID", "MATRECTRANS", "MATRECTRANSID" },
				{ "PLUSRPROPTRANS", "QUANTITY", "MATRECTRANS", "QUANTITY" },
				{ "PLUSRPROPTRANS", "FROMPARENT", "ASSET", "ASSETNUM" },
				{ "PLUSRPROPTRANS", "TOPARENT", "ASSET", "ASSETNUM" },
				{ "PLUSRPROPTRANS", "FROMPRICE"},
				{ "PLUSRPROPTRANS", "TOPRICE"},
				{ "PLUSRPROPTRANS", "FROMSTATUS", "ASSET", "STATUS" },
				{ "PLUSRPROPTRANS", "TOSTATUS", "ASSET", "STATUS" },
				{ "PLUSRPROPTRANS", "FROMUII"},
				{ "PLUSRPROPTRANS", "TOUII"},
				{ "PLUSRPROPTRANS", "FROMUIIMARK"},
				{ "PLUSRPROPTRANS", "TOUIIMARK"},
				{ "PLUSRPROPTRANS", "TRANSACTIONDATE"},
				{ "PLUSRPROPTRANS", "TRANSPERSONID", "PERSON", "PERSONID" },
				{ "PLUSRPROPTRANS", "TRANSACTIONMEMO"},
				{ "PLUSRPROPTRANS", "TRANSACTIONMEMO_LONGDESCRIPTION"},
				{ "PLUSRPROPTRANS", "MINUSDATE"},
				{ "PLUSRPROPTRANS", "MINUSPERSONID", "PERSON", "PERSONID" },
				{ "PLUSRPROPTRANS", "MINUSMEMO"},
				{ "PLUSRPROPTRANS", "MINUSMEMO_LONGDESCRIPTION"},
				{ "PLUSRPROPTRANS", "FROMSITE", "SITE", "SITEID" },
				{ "PLUSRPROPTRANS", "TOSITE", "SITE", "SITEID" },
				{ "PLUSRPROPTRANS", "HASLD" },
				{ "PLUSRPROPTRANS", "LANGCODE", "LANGUAGE", "MAXLANGCODE" },
				{ "PLUSRPROPTRANS", "SITEID", "SITE", "SITEID" },
				{ "PLUSRPROPTRANS", "ORGID", "ORGANIZATION", "ORGID" },

				{ "PLUSRUPLOADFILE", "PLUSRUPLOADFILEID"},
				{ "PLUSRUPLOADFILE", "EXTERNALSYSTEM"},
				{ "PLUSRUPLOADFILE", "FILEFORMAT"},
				{ "PLUSRUPLOADFILE", "CREATEDDATE"},
				{ "PLUSRUPLOADFILE", "CREATEDPERSONID", "PERSON", "PERSONID" },
				{ "PLUSRUPLOADFILE", "SITEID", "SITE", "SITEID" },
				{ "PLUSRUPLOADFILE", "ORGID", "ORGANIZATION", "ORGID" },

				{ "PLUSRUPLOADTRANS", "PLUSRUPLOADTRANSID"},
				{ "PLUSRUPLOADTRANS", "UPLOADFILEID", "PLUSRUPLOADFILE", "PLUSRUPLOADFILEID" },
				{ "PLUSRUPLOADTRANS", "EMAIL"},
				{ "PLUSRUPLOADTRANS", "STATUS"},
				{ "PLUSRUPLOADTRANS", "TRANSACTIONDATE"},
				{ "PLUSRUPLOADTRANS", "TRANSPERSONID", "PERSON", "PERSONID" },
				{ "PLUSRUPLOADTRANS", "SITEID", "SITE", "SITEID" },
				{ "PLUSRUPLOADTRANS", "ORGID", "ORGANIZATION", "ORGID" },

				{ "PLUSRFORM", "PLUSRFORMID"},
				{ "PLUSRFORM", "PROPERTYTRANSID", "PLUSRPROPERTY", "PLUSRPROPERTYID" },
				{ "PLUSRFORM", "FORMNAME"},
				{ "PLUSRFORM", "FILENAME"},
				{ "PLUSRFORM", "PATHNAME"},
				{ "PLUSRFORM", "CREATEDDATE"},
				{ "PLUSRFORM", "CREATEDPERSONID", "PERSON", "PERSONID" },
				{ "PLUSRFORM", "SITEID", "SITE", "SITEID" },
				{ "PLUSRFORM", "ORGID", "ORGANIZATION", "ORGID" },

				{ "PLUSRFORMTRANS", "PLUSRFORMTRANSID"},
				{ "PLUSRFORMTRANS", "FORMID", "PLUSRFORM", "PLUSRFORMID" },
				{ "PLUSRFORMTRANS", "EMAIL"},
				{ "PLUSRFORMTRANS", "STATUS"},
				{ "PLUSRFORMTRANS", "TRANSACTIONDATE"},
				{ "PLUSRFORMTRANS", "TRANSPERSONID", "PERSON", "PERSONID" },
				{ "PLUSRFORMTRANS", "SITEID", "SITE", "SITEID" },
				{ "PLUSRFORMTRANS", "ORGID", "ORGANIZATION", "ORGID" }
		};

		// Index 1 on every table is its id column. Index 2 on plusrproperty spans eleven columns.
		// On plusrproptrans, plusruploadfile, plusruploadtrans and plusrformtrans, index 2 is
		// orgid, siteid and the id itself, while on plusrform it ends with propertytransid and
		// formname.
		newUniqueIndexArray = new String[][][] {
			{ { "plusrproperty" }, { "1" }, { "plusrpropertyid" } },
			{ { "plusrproperty" }, { "2" }, { "orgid", "siteid", "itemsetid", 
											"contractnum", "itemnum", "assetnum", 
											"location", "custodianpersonid", "userpersonid", 
											"source", "propertyclass" } }, 
			{ { "plusrproptrans" }, { "1" }, { "plusrproptransid" } },
			{ { "plusrproptrans" }, { "2" }, { "orgid", "siteid", "plusrproptransid" } },
			{ { "plusruploadfile" }, { "1" }, { "plusruploadfileid" } },
			{ { "plusruploadfile" }, { "2" }, { "orgid", "siteid", "plusruploadfileid" } },
			{ { "plusruploadtrans" }, { "1" }, { "plusruploadtransid" } },
			{ { "plusruploadtrans" }, { "2" }, { "orgid", "siteid", "plusruploadtransid" } },
			{ { "plusrform" }, { "1" }, { "plusrformid" } },
			{ { "plusrform" }, { "2" }, { "orgid", "siteid", "propertytransid", "formname" } },
			{ { "plusrformtrans" }, { "1" }, { "plusrformtransid" } },
			{ { "plusrformtrans" }, { "2" }, { "orgid", "siteid", "plusrformtransid" } }
		};
	}

	@Override
	protected void process() throws Exception {
		// The inherited processing runs first, so all the menu work below comes after it.
		super.process();
		addClonedApp("INVENTOR", "PLUSRINVTR", "Inventory (Gv)");
		menuAddRow("MODULE", "INVENTOR", "APP", "PLUSRINVTR", menuGetNextPosition("MODULE", "INVENTOR", "10610"), "0", null);
		// The where clause matches the MODULE and PLUSRINVTR values of the row added just above,
		// which is why this update follows that call.
		executeSql("update maxmenu set image = 'appimg_inventor.gif' where keyvalue = 'PLUSRINVTR' and menutype = 'MODULE'");
	
		// arr gathers SQL to run as one batch at the end of the method. Statements added to it do
		// not run until executeSql(arr) is called.
		ArrayList<String> arr = new ArrayList<String>();
		long pos;
		// subpos is "0" because the header row below is added at subposition 0. The queued update
		// uses it to pick out exactly that row.
		String subpos = "0";

		// The first separator takes the next APPMENU position in PLUSRORG, with 55 as the third
		// argument. Its key is "AM" plus that position, so a returned 60 gives the key "AM60".
		pos = Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRORG", "55"));
		menuAddRow("APPMENU", "PLUSRORG", "SEP", "AM" + Long.toString(pos), Long.toString(pos), "0", "MAIN");

		// The header's position is looked up from the separator's position, so it is anchored on
		// the row just added and gets its own "AM" key.
		long pos_header = Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRORG", Long.toString(pos)));
		menuAddRow("APPMENU", "PLUSRORG", "HEADER", "AM" + Long.toString(pos_header), Long.toString(pos_header), "0", "MAIN");

		// This update is only queued here. It runs later in executeSql(arr), after the header row
		// it targets has been added.
		arr.add("update maxmenu set headerdescription = 'Government Options' where menutype = 'APPMENU' and moduleapp = 'PLUSRORG' and position = "
				+ Long.toString(pos_header) + " and subposition = " + subpos + " ");
		
		// options under the header, each at the next free subposition
		long subPosition = Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRORG", Long.toString(pos_header), "10"));
		// All three options share pos_header as their position and differ only by subposition,
		// with 10, 20 and 30 as the third argument. A non-numeric result makes Long.parseLong
		// throw before the row is added.
		menuAddRow("APPMENU", "PLUSRORG", "OPTION", "PLUSRPTDEF", Long.toString(pos_header), Long.toString(subPosition), "MAIN");

		subPosition = Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRORG", Long.toString(pos_header), "20"));
		menuAddRow("APPMENU", "PLUSRORG", "OPTION", "PLUSRUIITP", Long.toString(pos_header), Long.toString(subPosition), "MAIN");
		
		subPosition = Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRORG", Long.toString(pos_header), "30"));
		menuAddRow("APPMENU", "PLUSRORG", "OPTION", "PLUSRGVDEF", Long.toString(pos_header), Long.toString(subPosition), "MAIN");

		// pos is reused for the closing separator, whose position is looked up from pos_header so
		// that it follows the header block.
		pos = Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRORG", Long.toString(pos_header)));
		menuAddRow("APPMENU", "PLUSRORG", "SEP", "AM" + Long.toString(pos), Long.toString(pos), "0", "MAIN");

		// commit is the last statement in the list, so the header update runs and is committed in
		// the same batch.
		arr.add("commit");
		executeSql(arr);
		// The list is emptied once its statements have been executed.
		arr.clear();
	}
}
