/*
 * Runs the add-on's property jobs from web sessions against one server that is seeded once for the
 * whole class. The seed holds property records, their transactions, report R0, one upload file and
 * that file's link to transaction 11. The static helpers open sessions, flatten records and tables
 * into joined strings for one-line assertions, and tick a table row by its id. Tests drive dialogs
 * with menuOption, setValue, sendEvent, reply and ok, then read the saved rows, the warnings or
 * the error keys.
 */
package psdi.plusr.app.plusrprop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.PlusRTestCase;
import psdi.server.MXServer;
import psdi.webclient.system.session.WebClientSession;

/**
 * The property jobs as a user runs them (the property app and the property dialogs of the other
 * apps), each on rows of its own, and the rows or errors that the add-on's code makes of them.
 */
public class PropertyJobsTest extends PlusRTestCase
{
	/**
	 * Runs once for the class, so every test shares these rows and sees any change an earlier test
	 * saved. JUnit fixes no order that follows the source, so a test should not depend on another
	 * test's changes.
	 */
	@BeforeClass
	public static void startServer() throws Exception
	{
		// Every property values tuple below must follow this column list: id, contract, item, item
		// set, asset, location, site, org, source, class, quantity and custodian.
		String property = "insert into plusrproperty (plusrpropertyid, contractnum, itemnum, itemsetid, assetnum, location, siteid, orgid, source, propertyclass, quantity, custodianpersonid) values ";
		// Every transaction tuple follows this list. A null frompropertyid marks quantity coming
		// in, and a null topropertyid marks quantity leaving the records.
		String trans = "insert into plusrproptrans (plusrproptransid, transactionname, frompropertyid, topropertyid, quantity, toprice, transactiondate, itemnum, gfpcontractnumber, reportnum, siteid, tosite, orgid) values ";
		// GC300 names a prime contractor and GC200 does not. Decommissioned asset A2 is the parent
		// of A4, while A1 and A3 sit under A0, which holds a UII. Property 5 belongs to A2, and
		// property 6 has quantity 0. On property 9, transaction 9 brings in 5 and transactions 10
		// to 12 each take 1 out. Transaction 11 is linked to upload file 1, and transaction 13 on
		// property 10 already belongs to report R0. The plusrtransextsys insert gives each
		// plusrtransaction row a WAWF XML entry.
		start(String.join("\n",
				"insert into contract (contractnum, revisionnum, orgid, status, contracttype, plusrcontractor, plusrpricontractor) values ('GC200', 0, 'EAGLENA', 'APPR', 'PLUSRGV', 'BETA', null), ('GC300', 0, 'EAGLENA', 'APPR', 'PLUSRGV', 'ACME', 'ACME');",
				"insert into item (itemnum, itemsetid, rotating, plusracqcost, plusrpropertyclass, plusrnsn) values ('VALVE300', 'SET1', 0, 150, 'MATERIAL', '4820-01-234-5678'), ('GEAR400', 'SET1', 0, 80, 'MATERIAL', '3020-01-111-2222');",
				"insert into asset (assetnum, siteid, orgid, itemnum, itemsetid, location, status, serialnum, parent, plusruiitype, plusruiieid, plusruii) values"
						+ " ('A0', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', 'OPERATING', 'S0', null, null, null, 'UII-A0'),"
						+ " ('A1', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', 'OPERATING', 'S1', 'A0', null, null, null),"
						+ " ('A2', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', 'DECOMMISSIONED', 'S2', null, null, null, null),"
						+ " ('A3', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', 'OPERATING', 'S3', 'A0', 'CONSTRUCT 1', 'E3', null),"
						+ " ('A4', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', 'OPERATING', 'S4', 'A2', null, null, null);",
				"insert into plusrtransaction (transactionname, orgid) values ('LOANED', 'EAGLENA');",
				"insert into plusrtransextsys (transactionid, externalsystem, fileformat, orgid) select plusrtransactionid, 'WAWF', 'XML', orgid from plusrtransaction;",
				property + "(1, 'GC100', 'PUMP100', 'SET1', null, 'NORTH', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 5, null),"
						+ " (2, 'GC200', 'VALVE300', 'SET1', null, 'SHOP1', 'BEDFORD', 'EAGLENA', 'CAP', 'MATERIAL', 3, null),"
						+ " (3, 'GC200', 'GEAR400', 'SET1', null, 'SHOP1', 'BEDFORD', 'EAGLENA', 'CAP', 'MATERIAL', 4, 'JONES'),"
						+ " (4, 'GC100', 'MOTOR200', 'SET1', 'A1', 'SHOP1', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 1, null),"
						+ " (5, 'GC100', 'MOTOR200', 'SET1', 'A2', 'SHOP1', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 1, null),"
						+ " (6, 'GC100', 'PUMP100', 'SET1', null, 'SHOP1', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 0, null),"
						+ " (7, 'GC100', 'PUMP100', 'SET1', null, 'CENTRAL', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 4, 'JONES'),"
						+ " (9, 'GC100', 'GEAR400', 'SET1', null, 'NORTH', 'BEDFORD', 'EAGLENA', 'GFP', 'MATERIAL', 5, null),"
						+ " (10, 'GC100', 'GEAR400', 'SET1', null, 'CENTRAL', 'BEDFORD', 'EAGLENA', 'GFP', 'MATERIAL', 5, null),"
						+ " (11, 'GC100', 'VALVE300', 'SET1', null, 'CENTRAL', 'BEDFORD', 'EAGLENA', 'GFP', 'MATERIAL', 2, null),"
						+ " (12, 'GC300', 'PUMP100', 'SET1', null, 'NORTH', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 1, 'SMITH');",
				trans + "(1, 'GFP RECEIPT', null, 1, 5, 6000, '2024-01-02', 'PUMP100', 'GC100', null, 'BEDFORD', 'BEDFORD', 'EAGLENA'),"
						+ " (2, 'CAP RECEIPT', null, 2, 3, 150, '2024-02-01', 'VALVE300', 'GC200', null, 'BEDFORD', 'BEDFORD', 'EAGLENA'),"
						+ " (3, 'LOANED', 2, null, 1, null, '2024-03-01', 'VALVE300', 'GC200', null, 'BEDFORD', null, 'EAGLENA'),"
						+ " (4, 'CAP RECEIPT', null, 3, 4, 80, '2024-02-02', 'GEAR400', 'GC200', null, 'BEDFORD', 'BEDFORD', 'EAGLENA'),"
						+ " (5, 'EXCHANGED - WARRANTY', 3, null, 1, null, '2024-03-02', 'GEAR400', 'GC200', null, 'BEDFORD', null, 'EAGLENA'),"
						+ " (6, 'GFP RECEIPT', null, 4, 1, 2500, '2024-01-03', 'MOTOR200', 'GC100', null, 'BEDFORD', 'BEDFORD', 'EAGLENA'),"
						+ " (7, 'GFP RECEIPT', null, 5, 1, 2500, '2024-01-03', 'MOTOR200', 'GC100', null, 'BEDFORD', 'BEDFORD', 'EAGLENA'),"
						+ " (8, 'GFP RECEIPT', null, 7, 4, 6000, '2024-01-04', 'PUMP100', 'GC100', null, 'BEDFORD', 'BEDFORD', 'EAGLENA'),"
						+ " (9, 'LOANED', null, 9, 5, 80, '2024-03-01', 'GEAR400', 'GC100', null, 'BEDFORD', 'BEDFORD', 'EAGLENA'),"
						+ " (10, 'LOST', 9, null, 1, null, '2024-04-01', 'GEAR400', 'GC100', null, 'BEDFORD', null, 'EAGLENA'),"
						+ " (11, 'DONATED', 9, null, 1, null, '2024-04-02', 'GEAR400', 'GC100', null, 'BEDFORD', null, 'EAGLENA'),"
						+ " (12, 'SCRAPPED', 9, null, 1, null, '2024-04-03', 'GEAR400', 'GC100', null, 'BEDFORD', null, 'EAGLENA'),"
						+ " (13, 'LOANED', 10, null, 1, null, '2024-05-01', 'GEAR400', 'GC100', 'R0', 'BEDFORD', null, 'EAGLENA'),"
						+ " (14, 'LOST', 10, null, 1, null, '2024-05-02', 'GEAR400', 'GC100', null, 'BEDFORD', null, 'EAGLENA');",
				"insert into plusrheader (reportnum, name, industryflag, recordcount) values ('R0', 'SMITH', 'Y', 1);",
				"insert into plusruploadfile (plusruploadfileid, externalsystem, fileformat, contractnum, siteid, orgid) values (1, 'WAWF', 'XML', 'GC100', 'BEDFORD', 'EAGLENA');",
				"insert into plusrupload (propertytransid, uploadfileid, siteid, orgid) values (11, 1, 'BEDFORD', 'EAGLENA');"));
	}

	/**
	 * Opens a new session for USER. Tests that need a second app reuse the returned session
	 * through openApp.
	 */
	static WebClientSession open(String app, String where) throws Exception
	{
		WebClientSession session = new WebClientSession(USER);
		session.openApp(app, where);
		return session;
	}

	/** The values of a record, joined by spaces. */
	static String values(MboRemote mbo, String attributes) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		// The attribute names come in one space-separated string. Each value is read with
		// getString, so an empty column adds an empty field and leaves a double space, as in the
		// expected "13  N".
		for (String a : attributes.split(" "))
			sb.append(sb.length() == 0 ? "" : " ").append(mbo.getString(a));
		return sb.toString();
	}

	/** The values of every row of a set, a row after another. */
	static String rows(MboSetRemote set, String attributes) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		// getMbo returns null past the last row, which ends the loop. Rows are joined by "; ", so
		// "1 5 5; 12 1 1" is two rows of three values, and an empty set gives "".
		for (int i = 0; set.getMbo(i) != null; i++)
			sb.append(i == 0 ? "" : "; ").append(values(set.getMbo(i), attributes));
		return sb.toString();
	}

	static String rows(String object, String where, String attributes) throws Exception
	{
		// Same as above, for the rows that set returns for that object and where clause.
		return rows(set(object, where), attributes);
	}

	static String table(WebClientSession session, String id, String attributes) throws Exception
	{
		// Reads the set held by the data bean with that id, so it shows what the dialog or tab
		// currently holds.
		return rows(session.getDataBean(id).getMboSet(), attributes);
	}

	/** Makes the row of the table whose id attribute has that value the current one and ticks it. */
	static MboRemote pick(WebClientSession session, String table, String idAttribute, long id) throws Exception
	{
		MboSetRemote set = session.getDataBean(table).getMboSet();
		// Scans by position until getMbo returns null, because the dialog events address rows by
		// index.
		for (int i = 0; set.getMbo(i) != null; i++)
			if (set.getMbo(i).getLong(idAttribute) == id)
			{
				// Sets both the current row and the tick, so a dialog that reads either one finds
				// this row.
				session.sendEvent(table, "selectrecord", Integer.toString(i));
				set.getMbo(i).select();
				return set.getMbo(i);
			}
		// Fails the test when no row has that id, instead of acting on some other row.
		throw new AssertionError(id + " not in " + table);
	}

	@Test
	public void addPropertyRecordFromAnAssetPostsOneUnitAndItsReceiptWithReportColumns() throws Exception
	{
		// From asset A3, the add-property dialog defaults to quantity 1, price 2500 and class
		// EQUIPMENT. After source GFP, contract GC300 and a memo are set, OK and SAVE create a
		// property for A3 and a GFP RECEIPT whose toparent is A0, the parent of A3. The report
		// columns come from the asset (enterprise id E3, serial S3), from the parent's UII and
		// from GC300's prime contractor, and sentdate is set.
		WebClientSession session = open("PLUSRASSET", "assetnum = 'A3'");
		session.menuOption("PLUSRIAPRO");
		assertEquals("1 2500 EQUIPMENT", values(session.getMbo("PLUSRIAPRO"), "quantity price propertyclass"));
		session.setValue("PLUSRIAPRO", "source", "GFP");
		session.setValue("PLUSRIAPRO", "contractnum", "GC300");
		session.setValue("PLUSRIAPRO", "transactionmemo", "found on site");
		session.ok();
		session.menuOption("SAVE");

		assertEquals("plusrinvtr#savedRecord", session.getWarnings().get(0).getMessage());
		MboRemote property = set("PLUSRPROPERTY", "assetnum = 'A3'").getMbo(0);
		assertEquals("MOTOR200 SET1 SHOP1 BEDFORD EAGLENA GC300 GFP EQUIPMENT 1", values(property, "itemnum itemsetid location siteid orgid contractnum source propertyclass quantity"));
		MboRemote receipt = set("PLUSRPROPTRANS", "topropertyid = " + property.getLong("plusrpropertyid")).getMbo(0);
		assertEquals("GFP RECEIPT 1 2500 A0 WILSON found on site BEDFORD", values(receipt, "transactionname quantity toprice toparent transpersonid transactionmemo tosite"));
		// the report columns that its save fills: from the property, its item, asset, parent and prime contractor
		assertEquals("GC300 MOTOR200 2500 A3 E3 S3 MOTOR200 EMB UII-A0 UID1 W12345 W12345 1ABC5 123456789 W12345",
				values(receipt, "gfpcontractnumber itemnum acquisitioncost assetnum enterpriseid serialnum currentpartnumber itemtype parentuii uiitype primecontractor acceptancecode gfppricontractcage gfppricontractduns gfppricontrdodaac"));
		// These are the fixed values that saving a new receipt writes into its report columns.
		assertEquals("NEW Y USD SND G GFP E ADD ITEM WAPPR 0 N N UID",
				values(receipt, "poptype compliantmark currencycode actiontype directionflag activitytype categorycode action type status count printed rdyprint markcontents"));
		assertNotNull(receipt.getDate("sentdate"));
	}

	@Test
	public void createTransactionsMovesTheQuantityToANewPropertyOrOutOfTheRecords() throws Exception
	{
		// The dialog lists NORTH's PUMP100 records 1 and 12 with np_quantity defaulting to each
		// full quantity, 5 and 1. Moving 2 of record 1 to a new custodian creates a new GC100
		// record of 2 and leaves 3 on record 1.
		WebClientSession session = open("PLUSRINVTR", "itemnum = 'PUMP100' and location = 'NORTH'");
		session.menuOption("PLUSRCRTTR");
		assertEquals("1 5 5; 12 1 1", table(session, "plusrcrttr_property_table", "plusrpropertyid quantity np_quantity"));
		session.setValue("PLUSRCRTTR", "transactionname", "CUSTODIAN CHANGE");
		session.setValue("PLUSRCRTTR", "tocustodian", "SMITH");
		pick(session, "plusrcrttr_property_table", "plusrpropertyid", 1);
		session.setValue("plusrcrttr_property_table", "np_quantity", "2");
		session.ok();
		assertEquals("plusrinvtr#savedPropTransRecord", session.getWarnings().get(0).getMessage());
		// SMITH's record under another contract is not the target
		MboRemote moved = set("PLUSRPROPERTY", "custodianpersonid = 'SMITH' and location = 'NORTH' and plusrpropertyid <> 12").getMbo(0);
		assertEquals("GC100 PUMP100 GFP EQUIPMENT 2", values(moved, "contractnum itemnum source propertyclass quantity"));
		// The replace drops the row separator, so the quantities of records 1 and 12 read "3 1".
		assertEquals("3 1", rows("PLUSRPROPERTY", "plusrpropertyid in (1, 12)", "quantity").replace(";", ""));
		assertEquals("CUSTODIAN CHANGE " + moved.getLong("plusrpropertyid") + " 2 6000 6000 WILSON BEDFORD EAGLENA GC100",
				values(set("PLUSRPROPTRANS", "frompropertyid = 1").getMbo(0), "transactionname topropertyid quantity fromprice toprice transpersonid siteid orgid gfpcontractnumber"));

		// a type that is not a move takes the quantity out of the records
		session.menuOption("PLUSRCRTTR");
		// LOST has no target record, so record 1 drops from 3 to 2 and its transaction has a null
		// topropertyid. The government balance is then 2 + 1 + 2 = 5, counting record 1, record 12
		// and the record the move created.
		session.setValue("PLUSRCRTTR", "transactionname", "LOST");
		pick(session, "plusrcrttr_property_table", "plusrpropertyid", 1);
		session.setValue("plusrcrttr_property_table", "np_quantity", "1");
		session.ok();
		assertEquals("2", set("PLUSRPROPERTY", "plusrpropertyid = 1").getMbo(0).getString("quantity"));
		assertEquals("LOST 1 6000", values(set("PLUSRPROPTRANS", "frompropertyid = 1 and topropertyid is null").getMbo(0), "transactionname quantity fromprice"));
		assertEquals(5, session.getCurrentApp().getAppBean().getMbo().getDouble("plusrgovbalance"), 0);
	}

	@Test
	public void historyShowsTheTransactionsOfTheRecordsPropertyNewestFirstUntilCleared() throws Exception
	{
		// The history of property 2 lists its transactions newest first by date, 3 then 2.
		// clearMbos empties both the table and the criteria.
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid = 2");
		session.menuOption("PLUSRPRHIS");
		assertEquals("GC200 VALVE300 SHOP1", values(session.getMbo("PLUSRPRHIS"), "contractnum itemnum location"));
		assertEquals("3 LOANED; 2 CAP RECEIPT", table(session, "plusrprhis_history_table", "plusrproptransid transactionname"));
		session.sendEvent("PLUSRPRHIS", "clearMbos", null);
		assertEquals("", table(session, "plusrprhis_history_table", "plusrproptransid") + session.getMbo("PLUSRPRHIS").getString("itemnum"));
		session.setValue("PLUSRPRHIS", "contractnum", "GC200");
		// With contract GC200 as the only criterion, the search finds the transactions of
		// properties 2 and 3 together. By date, newest first, they order as 5, 3, 4, 2.
		session.sendEvent("PLUSRPRHIS", "findProperty", null);
		assertEquals("5 3 4 2", table(session, "plusrprhis_history_table", "plusrproptransid").replace(";", ""));
	}

	@Test
	public void parentNsnAndContractorCriteriaKeepOnlyTheRowsTheyName() throws Exception
	{
		// From asset A1 the search finds property 4. Setting the asset criterion's parent to A2
		// removes it, because A1's parent is A0.
		WebClientSession session = open("PLUSRASSET", "assetnum = 'A1'");
		session.menuOption("PLUSRCRTTR");
		assertEquals("4", table(session, "plusrcrttr_property_table", "plusrpropertyid"));
		session.getMbo("PLUSRCRTTR").getMboSet("PLUSRVASSET").getMbo(0).setValue("parent", "A2");
		session.sendEvent("PLUSRCRTTR", "findProperty", null);
		assertEquals("", table(session, "plusrcrttr_property_table", "plusrpropertyid"));

		// the NSN typed for the item, in the property search and in the history
		String[][] searches = { { "PLUSRCRTTR", "plusrcrttr_property_table", "plusrpropertyid", "2" }, { "PLUSRPRHIS", "plusrprhis_history_table", "plusrproptransid", "3; 2" } };
		for (String[] search : searches)
		{
			session.openApp("PLUSRPROP", "plusrpropertyid = 2");
			session.menuOption(search[0]);
			assertEquals(search[3], table(session, search[1], search[2]));
			// Typing GEAR400's NSN into the item criterion removes property 2's VALVE300 rows in
			// both dialogs.
			session.getMbo(search[0]).getMboSet("PLUSRVITEM").getMbo(0).setValue("plusrnsn", "3020-01-111-2222");
			session.sendEvent(search[0], "findProperty", null);
			assertEquals(search[0], "", table(session, search[1], search[2]));
		}

		// Opened from the contractor company of GC200, the history lists that contract's
		// transactions.
		session.openApp("PLUSRCOMP", "company = 'BETA'");
		session.menuOption("PLUSRPRHIS");
		assertEquals("5 3 4 2", table(session, "plusrprhis_history_table", "plusrproptransid").replace(";", ""));
	}

	@Test
	public void uploadDetailsAreCreatedFromTheSelectedTransactionsAfterTheQuestion() throws Exception
	{
		// The create dialog opens empty. The selection dialog offers property 2's transactions,
		// and picking 3 copies it into the dialog's table already ticked.
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid = 2");
		session.menuOption("PLUSRCRUPDT");
		assertEquals("", table(session, "plusrcrupdt_history_table", "plusrproptransid"));
		session.sendEvent("PLUSRCRUPDT", "PLUSRSLCTR", null);
		assertEquals("3 LOANED; 2 CAP RECEIPT", table(session, "plusrslctr_history_table", "plusrproptransid transactionname"));
		pick(session, "plusrslctr_history_table", "plusrproptransid", 3);
		session.ok();
		assertEquals("3 Y", table(session, "plusrcrupdt_history_table", "plusrproptransid") + " " + (session.getMbo("plusrcrupdt_history_table").isSelected() ? "Y" : "N"));
		session.setValue("PLUSRCRUPDT", "reportnum", "R1");
		session.setValue("PLUSRCRUPDT", "name", "WILSON");
		session.setValue("PLUSRCRUPDT", "email", "wilson@example.com");
		// saveReportDetails first raises createUploadDetailWarning. The reply to
		// createuploadmessageid answers that question, and OK then completes the save.
		assertError("plusrprop", "createUploadDetailWarning", () -> session.sendEvent("PLUSRCRUPDT", "saveReportDetails", null));
		session.reply("createuploadmessageid", 2);
		session.ok();

		// The dialog's data bean is gone once the save closes it.
		assertNull(session.getDataBean("PLUSRCRUPDT"));
		assertEquals("plusrprop#createUploadDetailSuccessful", session.getWarnings().get(0).getMessage());
		// The header gets record count 1 because one transaction was sent with report R1.
		assertEquals("R1 WILSON wilson@example.com Y 1", rows("PLUSRHEADER", "reportnum = 'R1'", "reportnum name email industryflag recordcount"));
		assertEquals("3", rows("PLUSRPROPTRANS", "reportnum = 'R1'", "plusrproptransid"));
	}

	@Test
	public void uploadDetailsAreEditedAndViewedByReport() throws Exception
	{
		// findTransactions loads R0's transaction 13 already ticked.
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid = 10");
		session.menuOption("PLUSREDUPDT");
		session.setValue("PLUSREDUPDT", "reportnumnp", "R0");
		session.sendEvent("PLUSREDUPDT", "findTransactions", null);
		assertEquals("13 Y", table(session, "plusredupdt_history_table", "plusrproptransid") + " " + (session.getMbo("plusredupdt_history_table").isSelected() ? "Y" : "N"));
		// Clear, pick the report again and add a transaction: the table starts a new list
		session.sendEvent("PLUSREDUPDT", "clearMbos", null);
		session.setValue("PLUSREDUPDT", "reportnumnp", "R0");
		session.sendEvent("PLUSREDUPDT", "PLUSRSLCTR", null);
		assertEquals("14", table(session, "plusrslctr_history_table", "plusrproptransid"));
		pick(session, "plusrslctr_history_table", "plusrproptransid", 14);
		session.ok();
		// After the clear, the table holds only 14. The save still keeps 13 in R0, so rows added
		// after a clear join the report rather than replace its contents.
		assertEquals("14", table(session, "plusredupdt_history_table", "plusrproptransid"));
		session.reply("createuploadmessageid", 2);
		session.ok();
		assertEquals("plusrprop#editUploadDetailSuccessful", session.getWarnings().get(0).getMessage());
		assertEquals("13 R0; 14 R0", rows("PLUSRPROPTRANS", "frompropertyid = 10", "plusrproptransid reportnum"));

		// a transaction taken out of the report leaves it
		session.menuOption("PLUSREDUPDT");
		session.setValue("PLUSREDUPDT", "reportnumnp", "R0");
		session.sendEvent("PLUSREDUPDT", "findTransactions", null);
		// Unticking 13 and saving takes it out of R0. Here the reply is set before the save event
		// is sent.
		session.getDataBean("plusredupdt_history_table").getMboSet().getMbo(0).unselect();
		session.reply("createuploadmessageid", 2);
		session.sendEvent("PLUSREDUPDT", "saveReportDetails", null);
		assertEquals("13  N; 14 R0 N", rows("PLUSRPROPTRANS", "frompropertyid = 10", "plusrproptransid reportnum printed"));

		// The view dialog then finds only 14 under R0, and clearMbos empties its table.
		session.menuOption("PLUSRVWUPDT");
		session.setValue("PLUSRVWUPDT", "reportnumnp", "R0");
		session.sendEvent("PLUSRVWUPDT", "findTransactions", null);
		assertEquals("14", table(session, "plusrvwupdt_history_table", "plusrproptransid"));
		session.sendEvent("PLUSRVWUPDT", "clearMbos", null);
		assertEquals("", table(session, "plusrvwupdt_history_table", "plusrproptransid"));
	}

	@Test
	public void uploadFilesAreMadeForTheSelectedTransactionsOfTheirContract() throws Exception
	{
		// For property 2, the create-file dialog lists transaction 3 with GC200's WAWF XML setting
		// from the seed, and no files yet.
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid = 2");
		session.menuOption("PLUSRCRPLD");
		assertEquals("3 GC200 WAWF XML", table(session, "plusrcrpld_transactions_table", "plusrproptransid contractnum externalsystem fileformat"));
		assertEquals("", table(session, "plusrcrpld_files_table", "plusruploadfileid"));
		pick(session, "plusrcrpld_transactions_table", "plusrproptransid", 3);
		// Creating a file from the ticked transaction removes it from the list. It also writes the
		// file with its creator, site and org, a CREATED status row dated like the file, and an
		// upload link to transaction 3.
		session.sendEvent("PLUSRCRPLD", "createFileEvent", null);
		assertEquals("", table(session, "plusrcrpld_transactions_table", "plusrproptransid"));
		MboRemote file = session.getMbo("plusrcrpld_files_table");
		assertEquals("GC200 WAWF XML WILSON BEDFORD EAGLENA", values(file, "contractnum externalsystem fileformat createdpersonid siteid orgid"));
		long id = file.getLong("plusruploadfileid");
		assertEquals("CREATED WILSON " + file.getString("createddate"), rows("PLUSRUPLOADTRANS", "uploadfileid = " + id, "status transpersonid transactiondate"));
		assertEquals("3", rows("PLUSRUPLOAD", "uploadfileid = " + id, "propertytransid"));

		// another user attaches a document to the file while this one is about to
		session.sendEvent("plusrcrpld_doclinks_table", "plusraddnewattachmentfile", null);
		session.sendEvent("plusraddnewattachmentfile", "dialogclose", null);
		// A separate set saves a DOCLINKS row for the file behind the open dialog, so OK fails
		// with attachAnotherUser. Deleting that row lets OK save.
		MboSetRemote links = MXServer.getMXServer().getMboSet("DOCLINKS", USER);
		links.add().setValue("ownerid", id);
		links.getMbo(0).setValue("ownertable", "PLUSRUPLOADFILE");
		links.save();
		assertError("plusrprop", "attachAnotherUser", session::ok);
		links.getMbo(0).delete();
		links.save();
		session.ok();
		assertEquals("plusrprop#savedUploadFileRecord", session.getWarnings().get(0).getMessage());

		// the files tab shows the file, which holds its status record, so it cannot be deleted
		assertEquals(Long.toString(id), table(session, "plusrprop_files_tab_files_table", "plusruploadfileid"));
		assertError("plusrprop", "cannotDeleteUpFile", () -> session.sendEvent("plusrprop_files_tab_files_table", "toggledeleterow", null));
	}

	@Test
	public void uploadFilesAreViewedByContractSystemAndFormat() throws Exception
	{
		// Property 9 leads to upload file 1, which has GC100, WAWF and XML. Changing the external
		// system criterion to OTHER leaves no file.
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid = 9");
		session.menuOption("PLUSRVWPLD");
		assertEquals("1 GC100 WAWF XML", table(session, "plusrvwpld_files_table", "plusruploadfileid contractnum externalsystem fileformat"));
		session.setValue("PLUSRVWPLD", "externalsystem", "OTHER");
		session.sendEvent("PLUSRVWPLD", "findProperty", null);
		assertEquals("", table(session, "plusrvwpld_files_table", "plusruploadfileid"));
	}

	@Test
	public void minusStampsTheChosenHistoryRowOnceItHasAMemo() throws Exception
	{
		// Picks transaction 5 from property 3's history. OK without a memo fails with an error
		// naming Minus Memo.
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid = 3");
		pick(session, "plusrprop_main_history", "plusrproptransid", 5);
		session.menuOption("PLUSRMINTR");
		assertEquals(5, session.getMbo("PLUSRMINTR").getLong("plusrproptransid"));
		assertEquals("[Minus Memo]", Arrays.toString(assertError("system", "null", session::ok).params));
		session.setValue("PLUSRMINTR", "minusmemo", "Sent back in error");
		// With a memo, OK closes the dialog and stamps the minus person, memo and date on the row.
		// Property 3 keeps quantity 4, so a minus changes only the transaction row.
		session.ok();
		assertNull(session.getDataBean("PLUSRMINTR"));
		MboRemote minused = set("PLUSRPROPTRANS", "plusrproptransid = 5").getMbo(0);
		assertEquals("EXCHANGED - WARRANTY WILSON Sent back in error", values(minused, "transactionname minuspersonid minusmemo"));
		assertNotNull(minused.getDate("minusdate"));
		assertEquals("4", set("PLUSRPROPERTY", "plusrpropertyid = 3").getMbo(0).getString("quantity"));
	}

	@Test
	public void minusRefusesTransactionsThatCannotBeMinused() throws Exception
	{
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid = 11");
		// With no history row picked on property 11, the option gives selectTransaction.
		assertError("plusrprop", "selectTransaction", () -> session.menuOption("PLUSRMINTR"));
		session.openApp("PLUSRPROP", "plusrpropertyid = 9");
		// On property 9, transaction 9 is refused with newTransExist because transactions 10 to 12
		// later leave the same property. Transaction 11 is refused with uploadFileExists because
		// it is linked to file 1. In both cases no dialog opens.
		String[][] refused = { { "9", "newTransExist" }, { "11", "uploadFileExists" } };
		for (String[] r : refused)
		{
			pick(session, "plusrprop_main_history", "plusrproptransid", Long.parseLong(r[0]));
			assertError("plusrprop", r[1], () -> session.menuOption("PLUSRMINTR"));
			assertNull(session.getDataBean("PLUSRMINTR"));
		}
		session.openApp("PLUSRPROP", "plusrpropertyid = 2");
		pick(session, "plusrprop_main_history", "plusrproptransid", 2);
		// Transaction 2 on property 2 is a receipt with no from property, and it is refused with
		// notFromToTrans.
		assertError("plusrprop", "notFromToTrans", () -> session.menuOption("PLUSRMINTR"));
		session.openApp("PLUSRPROP", "plusrpropertyid = 10");
		pick(session, "plusrprop_main_history", "plusrproptransid", 13);
		session.menuOption("PLUSRMINTR");
		session.setValue("PLUSRMINTR", "minusmemo", "twice");
		session.ok();
		pick(session, "plusrprop_main_history", "plusrproptransid", 13);
		// Transaction 13 can be minused once; a second try gives transAlreadyMinused.
		assertError("plusrprop", "transAlreadyMinused", () -> session.menuOption("PLUSRMINTR"));
	}

	@Test
	public void formsOfATransactionRecordItsOwnersAndBlockItsMinus() throws Exception
	{
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid = 9");
		// Adds form DD1149 with a SENT status row to transaction 12. The saved form records its
		// creator and creation date, and while it exists, minus on transaction 12 fails with
		// formExists.
		pick(session, "plusrprop_main_history", "plusrproptransid", 12);
		session.sendEvent("plusrprop_forms_table", "addrow", null);
		session.setValue("plusrprop_forms_table", "formname", "DD1149");
		session.sendEvent("plusrprop_forms_trans_table", "addrow", null);
		session.setValue("plusrprop_forms_trans_table", "status", "SENT");
		session.menuOption("SAVE");
		MboRemote form = set("PLUSRFORM", "propertytransid = 12").getMbo(0);
		assertEquals("DD1149 WILSON", values(form, "formname createdpersonid"));
		assertNotNull(form.getDate("createddate"));
		assertEquals("SENT", rows("PLUSRFORMTRANS", "formid = " + form.getLong("plusrformid"), "status"));
		assertError("plusrprop", "formExists", () -> session.menuOption("PLUSRMINTR"));
	}

	@Test
	public void propertyAppOpensOnPropertyInHandAndGuardsTheUIIOptionsOfDecommissionedAssets() throws Exception
	{
		// Of properties 5 and 6, only 5 reaches the results, because 6 has quantity 0. Property
		// 5's asset A2 is decommissioned, so both UII options are refused and no assign dialog
		// opens.
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid in (5, 6)");
		assertEquals("5", rows(session.getCurrentApp().getResultsBean().getMboSet(), "plusrpropertyid"));
		assertError("plusrasset", "decomissionedCaptureUII", () -> session.menuOption("PLUSRCAUII"));
		assertError("plusrasset", "decomissionedAssignUII", () -> session.menuOption("PLUSRASUII"));
		assertNull(session.getDataBean("PLUSRASUII"));
	}

	@Test
	public void addPropertyDialogRefusesMissingFieldsNoQuantityAndFutureDates() throws Exception
	{
		WebClientSession session = open("PLUSRINVTR", "itemnum = 'PUMP100' and location = 'CENTRAL'");
		session.menuOption("PLUSRIAPRO");
		// From CENTRAL's PUMP100, the dialog's OK asks first for Source and then for Quantity. A
		// zero quantity and a future date are refused.
		assertEquals("[Source]", Arrays.toString(assertError("system", "null", session::ok).params));
		session.setValue("PLUSRIAPRO", "source", "GFP");
		assertEquals("[Quantity]", Arrays.toString(assertError("system", "null", session::ok).params));
		assertError("plusrprop", "noPositiveNPQuantity", () -> session.setValue("PLUSRIAPRO", "quantity", "0"));
		assertError("plusrprop", "invalidTransDate", () -> session.setValue("PLUSRIAPRO", "transactiondate", "2999-01-01"));
		// Clearing the date fills it in again, and because nothing was saved, record 7 is still
		// CENTRAL's only PUMP100 property.
		session.setValue("PLUSRIAPRO", "transactiondate", "");
		assertNotNull(session.getMbo("PLUSRIAPRO").getDate("transactiondate"));
		assertEquals("", rows("PLUSRPROPERTY", "location = 'CENTRAL' and itemnum = 'PUMP100' and plusrpropertyid <> 7", "plusrpropertyid"));
	}

	@Test
	public void createTransactionsDialogRulesOfNameTargetsSelectionAndQuantity() throws Exception
	{
		// Property 11 holds 2. OK with no name fails on Transaction, and an unknown name is
		// rejected as not valid.
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid = 11");
		session.menuOption("PLUSRCRTTR");
		assertEquals("[Transaction]", Arrays.toString(assertError("system", "null", session::ok).params));
		assertError("system", "notvalid", () -> session.setValue("PLUSRCRTTR", "transactionname", "NOPE"));
		// CONTRACT CHANGE requires To Contract and keeps the user read-only. Switching to LOST
		// clears the contract and locks it.
		session.setValue("PLUSRCRTTR", "transactionname", "CONTRACT CHANGE");
		assertError("system", "readonly", () -> session.setValue("PLUSRCRTTR", "touser", "SMITH"));
		assertEquals("[To Contract]", Arrays.toString(assertError("system", "null", session::ok).params));
		session.setValue("PLUSRCRTTR", "tocontract", "GC200");
		session.setValue("PLUSRCRTTR", "transactionname", "LOST");
		assertEquals("", session.getMbo("PLUSRCRTTR").getString("tocontract"));
		assertError("system", "readonly", () -> session.setValue("PLUSRCRTTR", "tocontract", "GC200"));
		// With no row ticked, OK gives createNoSelectedRecord. np_quantity must be positive and no
		// more than the record's 2, which is passed as the parameter 2.0. Clearing np_quantity
		// puts 2 back.
		assertError("plusrprop", "createNoSelectedRecord", session::ok);
		assertError("plusrprop", "noPositiveNPQuantity", () -> session.setValue("plusrcrttr_property_table", "np_quantity", "0"));
		assertEquals("[2.0]", Arrays.toString(assertError("plusrprop", "invalidNPQuantity", () -> session.setValue("plusrcrttr_property_table", "np_quantity", "3")).params));
		session.setValue("plusrcrttr_property_table", "np_quantity", "1");
		session.setValue("plusrcrttr_property_table", "np_quantity", "");
		assertEquals("2", session.getMbo("plusrcrttr_property_table").getString("np_quantity"));
		assertEquals("", rows("PLUSRPROPTRANS", "frompropertyid = 11", "plusrproptransid"));
	}

	@Test
	public void reportsNeedTransactionsANewNumberAndAChosenReport() throws Exception
	{
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid = 9");
		// Report R0 with no transactions fails with createUploadDetailNoSelectedRecord. OK on the
		// selection dialog with nothing ticked fails with selectTransactionNoRecord.
		session.menuOption("PLUSRCRUPDT");
		session.setValue("PLUSRCRUPDT", "reportnum", "R0");
		session.reply("createuploadmessageid", 2);
		assertError("plusrprop", "createUploadDetailNoSelectedRecord", () -> session.sendEvent("PLUSRCRUPDT", "saveReportDetails", null));
		session.sendEvent("PLUSRCRUPDT", "PLUSRSLCTR", null);
		assertError("plusrprop", "selectTransactionNoRecord", session::ok);
		pick(session, "plusrslctr_history_table", "plusrproptransid", 10);
		session.ok();
		session.reply("createuploadmessageid", 2);
		// After transaction 10 is picked, R0 is refused with reportAlreadyExists because the seed
		// already holds it.
		assertError("plusrprop", "reportAlreadyExists", () -> session.sendEvent("PLUSRCRUPDT", "saveReportDetails", null));
		session.sendEvent("PLUSRCRUPDT", "dialogclose", null);

		session.menuOption("PLUSREDUPDT");
		// The edit dialog needs a report before it can select or save, and R9 is rejected as not
		// valid. None of property 9's transactions ends up in a report.
		assertError("plusrprop", "selectReport", () -> session.sendEvent("PLUSREDUPDT", "PLUSRSLCTR", null));
		assertError("plusrprop", "selectReport", () -> session.sendEvent("PLUSREDUPDT", "saveReportDetails", null));
		assertError("system", "notvalid", () -> session.setValue("PLUSREDUPDT", "reportnumnp", "R9"));
		assertEquals("", rows("PLUSRPROPTRANS", "frompropertyid = 9 and reportnum is not null", "plusrproptransid"));
	}

	@Test
	public void transactionAndPropertyFieldsNameRowsThatExist() throws Exception
	{
		// Property 4's history row accepts only existing values. PUMP100 is rejected as a part
		// number while MOTOR200 is accepted, and NOPE is rejected as an item. The property's
		// tocontractnum accepts GC200 but not NOPE.
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid = 4");
		assertError("system", "notvalid", () -> session.setValue("plusrprop_main_history", "currentpartnumber", "PUMP100"));
		session.setValue("plusrprop_main_history", "currentpartnumber", "MOTOR200");
		assertError("item", "invaliditem", () -> session.setValue("plusrprop_main_history", "itemnum", "NOPE"));
		session.setValue("plusrprop_main_history", "itemnum", "PUMP100");
		MboRemote property = session.getCurrentApp().getAppBean().getMbo();
		assertError("system", "notvalid", () -> property.setValue("tocontractnum", "NOPE"));
		property.setValue("tocontractnum", "GC200");
		assertEquals("MOTOR200 PUMP100 GC200", values(session.getMbo("plusrprop_main_history"), "currentpartnumber itemnum") + " " + property.getString("tocontractnum"));
	}
}
