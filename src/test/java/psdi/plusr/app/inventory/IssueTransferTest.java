/*
 * Drives issues, returns and transfers of inventory through a user session and checks the property
 * rows, property transactions, storeroom balances and messages they leave. Each test runs after
 * the @Before method loads DATA, so it sees property rows 200 to 204 and transactions 200 to 204,
 * and rows it creates have ids above 204. Tests either open Inventory (Gv) and use its issue and
 * transfer dialogs, or open Issues and Transfers (Gv) and add rows to its tables. They then pick
 * property in a selection dialog and confirm or save. Two helper methods hold setups that several
 * tests repeat before their own assertions.
 */
package psdi.plusr.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;

/**
 * Issues, returns and transfers with their property, started as a user starts them: from the
 * dialogs of Inventory (Gv) and the tables of Issues and Transfers (Gv).
 */
public class IssueTransferTest extends InventoryTestCase
{
	/**
	 * Where clauses that open the Inventory record of each item at CENTRAL; MOTORS also selects
	 * the motor bin in transferTwoMotorsOnceRefused.
	 */
	static final String PUMPS = "itemnum = 'PUMP100' and location = 'CENTRAL'";
	static final String MOTORS = "itemnum = 'MOTOR200' and location = 'CENTRAL'";
	/**
	 * PUMP100 rows: 200 at CENTRAL under JONES with 5, 201 at SHOP1 under SMITH with 1, and 204 at
	 * NORTH with no custodian and 2. MOTOR200 rows 202 and 203 each hold one asset, M1 and M2, at
	 * CENTRAL. Transaction 201 is the issue that moved one pump from 200 to 201. Asset M9 has no
	 * property row, and the only bin inserted holds two motors.
	 */
	static final String DATA = "insert into plusrproperty (plusrpropertyid, contractnum, itemnum, itemsetid, assetnum, location, siteid, orgid, source, propertyclass, custodianpersonid, quantity) values "
			+ "(200, 'GC100', 'PUMP100', 'SET1', null, 'CENTRAL', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 'JONES', 5), (201, 'GC100', 'PUMP100', 'SET1', null, 'SHOP1', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 'SMITH', 1),"
			+ "(202, 'GC100', 'MOTOR200', 'SET1', 'M1', 'CENTRAL', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 'JONES', 1), (203, 'GC100', 'MOTOR200', 'SET1', 'M2', 'CENTRAL', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 'JONES', 1),"
			+ "(204, 'GC100', 'PUMP100', 'SET1', null, 'NORTH', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', null, 2);\n"
			+ "insert into plusrproptrans (plusrproptransid, transactionname, frompropertyid, topropertyid, quantity, transactiondate, siteid, tosite, orgid) values (200, 'GFP RECEIPT', null, 200, 6, '2024-01-02', 'BEDFORD', 'BEDFORD', 'EAGLENA'),"
			+ "(201, 'ISSUE', 200, 201, 1, '2024-02-01', 'BEDFORD', 'BEDFORD', 'EAGLENA'), (202, 'GFP RECEIPT', null, 202, 1, '2024-01-02', 'BEDFORD', 'BEDFORD', 'EAGLENA'),"
			+ "(203, 'GFP RECEIPT', null, 203, 1, '2024-01-02', 'BEDFORD', 'BEDFORD', 'EAGLENA'), (204, 'GFP RECEIPT', null, 204, 2, '2024-01-02', 'BEDFORD', 'BEDFORD', 'EAGLENA');\n"
			+ "update plusrproptrans set toprice = 6000 where plusrproptransid = 200;\n"
			+ "insert into asset (assetnum, siteid, orgid, itemnum, itemsetid, location, status) values ('M1', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'CENTRAL', 'OPERATING'),"
			+ "('M2', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'CENTRAL', 'OPERATING'), ('M9', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'CENTRAL', 'OPERATING');\n"
			+ "insert into inventory (itemnum, itemsetid, location, siteid, orgid) values ('MOTOR200', 'SET1', 'CENTRAL', 'BEDFORD', 'EAGLENA');\n"
			+ "insert into invbalances (itemnum, itemsetid, location, binnum, curbal, siteid, orgid) values ('MOTOR200', 'SET1', 'CENTRAL', 'A2', 2, 'BEDFORD', 'EAGLENA');\n";

	@Before
	public void startServer() throws Exception
	{
		// Runs before every test, so each test loads DATA before it acts.
		start(DATA);
	}

	@Test
	public void issueFromInventoryMovesThePickedPropertyToTheDestination() throws Exception
	{
		session.openApp("PLUSRINVTR", PUMPS);
		// 5 matches the quantity of row 200, the only PUMP100 property row at CENTRAL.
		assertEquals(5, session.getCurrentApp().getAppBean().getMbo().getDouble("plusrgovbalance"), 0);
		session.menuOption("ISSUECURITEM");
		fill("ISSUECURITEM", "issuetype", "ISSUE", "tositeid", "BEDFORD", "location", "SHOP1");
		session.sendEvent("ISSUECURITEM", "plusRSelectProperty", null);
		// Only row 200 is offered, because 201 and 204 lie elsewhere; the null assetnum reads as
		// an empty string, hence the two spaces.
		assertEquals("200  CENTRAL JONES 5", rows(session.getDataBean("plusRSelectPropertyForIssueOrTransfer").getMboSet(), "plusrpropertyid", "assetnum", "location", "custodianpersonid", "quantity"));
		session.sendEvent("plusRSelectPropertyForIssueOrTransfer", "selectrecord", "0");
		// Selecting a record closes the picker, so its bean is gone.
		assertNull(session.getDataBean("plusRSelectPropertyForIssueOrTransfer"));
		// The pick copies contract, source, class and custodian from row 200, and the receiving
		// custodian starts equal to the giver, JONES.
		assertEquals("GC100 GFP EQUIPMENT JONES JONES", values(session.getMbo("ISSUECURITEM"), "plusrcontractnum", "plusrsource", "plusrpropertyclass", "plusrcustodianpersonid", "plusrtocustodianpersonid"));
		fill("ISSUECURITEM", "plusrtocustodianpersonid", "SMITH", "quantity", "2", "memo", "To the shop");
		session.ok();

		// Row 200 drops from 5 to 3 and SMITH's row 201 at SHOP1 grows from 1 to 3, so the 2
		// issued join the existing row with the same holder and place.
		assertEquals("200  CENTRAL JONES 3 | 201  SHOP1 SMITH 3", property("itemnum = 'PUMP100' and location <> 'NORTH'"));
		// Only ids above 204 are new: one ISSUE of 2 from 200 to 201 with the memo.
		assertEquals("ISSUE 200 201 2 WILSON To the shop", trans("plusrproptransid > 204"));
		MboRemote issue = set("PLUSRPROPTRANS", "plusrproptransid > 204").getMbo(0);
		// An issue from the Inventory dialog is not linked by matusetransid, unlike the storeroom
		// issues checked further down.
		assertTrue(issue.isNull("matusetransid"));
		// Both prices are the 6000 that DATA gave receipt 200.
		assertEquals("6000 6000 BEDFORD N N", values(issue, "fromprice", "toprice", "fromsite", "hasld", "printed"));
		// The material use row stores the issue as a negative quantity, -2.
		assertEquals("ISSUE -2 SHOP1", values(set("MATUSETRANS", "1=1").getMbo(0), "issuetype", "quantity", "location"));
		// The CENTRAL pump balances expected across the tests, 8 after issuing 2, 11 after
		// returning 1, 9 after issuing 1 and 7 after transferring 3, all fit one starting balance
		// of 10.
		assertEquals("8", balance("PUMP100", "CENTRAL"));
		// Opening the record again reads the balance anew: 5 less the 2 issued gives 3.
		session.openApp("PLUSRINVTR", PUMPS);
		assertEquals(3, session.getCurrentApp().getAppBean().getMbo().getDouble("plusrgovbalance"), 0);
	}

	@Test
	public void returnOfAUnitIssuedEarlierGoesBackToItsFormerCustodian() throws Exception
	{
		session.openApp("PLUSRINVTR", PUMPS);
		session.menuOption("ISSUECURITEM");
		session.setValue("ISSUECURITEM", "issuetype", "RETURN");
		session.sendEvent("ISSUECURITEM", "plusRSelectProperty", null);
		// Only row 201 is offered, the row that issue transaction 201 filled from row 200.
		assertEquals("201", rows(session.getDataBean("plusRSelectPropertyForReturn").getMboSet(), "plusrpropertyid"));
		session.sendEvent("plusRSelectPropertyForReturn", "selectrecord", "0");
		// The pick returns from SHOP1 and SMITH back to JONES, who held row 200 before the issue.
		assertEquals("BEDFORD SHOP1 SMITH JONES", values(session.getMbo("ISSUECURITEM"), "tositeid", "location", "plusrcustodianpersonid", "plusrtocustodianpersonid"));
		session.setValue("ISSUECURITEM", "quantity", "1");
		session.ok();

		// Row 200 rises from 5 to 6 and row 201 falls from 1 to 0; the emptied row stays with
		// quantity 0.
		assertEquals("200  CENTRAL JONES 6 | 201  SHOP1 SMITH 0", property("itemnum = 'PUMP100' and location <> 'NORTH'"));
		// The trailing space is the empty memo.
		assertEquals("RETURN 201 200 1 WILSON ", trans("plusrproptransid > 204"));
		assertEquals("11", balance("PUMP100", "CENTRAL"));
	}

	@Test
	public void transferFromInventoryMovesThePropertyAndWarns() throws Exception
	{
		session.openApp("PLUSRINVTR", PUMPS);
		session.menuOption("TRANSFERCURITEM");
		session.sendEvent("TRANSFERCURITEM", "plusRSelectProperty", null);
		assertEquals("200", rows(session.getDataBean("plusRSelectPropertyForIssueOrTransfer").getMboSet(), "plusrpropertyid"));
		session.sendEvent("plusRSelectPropertyForIssueOrTransfer", "selectrecord", "0");
		// Clearing the receiving custodian makes the destination match row 204, at NORTH with no
		// custodian.
		fill("TRANSFERCURITEM", "plusrtocustodianpersonid", "", "tositeid", "BEDFORD", "tostoreloc", "NORTH", "quantity", "3", "memo", "Restock");
		session.ok();

		// The property still moves, as the next assertion shows; the warning is only reported.
		assertEquals("plusrinvtr#transferItem", session.getWarnings().get(0).getMessage());
		// Row 200 goes from 5 to 2 and row 204 from 2 to 5: the 3 join the existing row without a
		// custodian.
		assertEquals("200  CENTRAL JONES 2 | 204  NORTH  5", property("itemnum = 'PUMP100' and location <> 'SHOP1'"));
		assertEquals("LOCATION CHANGE 200 204 3 WILSON Restock", trans("plusrproptransid > 204"));
		// CENTRAL falls by 3 to 7 and NORTH shows the 3 received.
		assertEquals("7 3", balance("PUMP100", "CENTRAL") + " " + balance("PUMP100", "NORTH"));
	}

	/** Transfers both motors of CENTRAL to NORTH, first with one in stock, which fails, then with two. */
	void transferTwoMotorsOnceRefused() throws Exception
	{
		// The motor bin holds 2 in DATA; lowering it to 1 makes the transfer of 2 refuse with
		// negativeBalance.
		MboSetRemote bins = set("INVBALANCES", MOTORS);
		bins.getMbo(0).setValue("curbal", 1.0);
		bins.save();
		session.openApp("PLUSRINVTR", MOTORS);
		session.menuOption("TRANSFERCURITEM");
		// No asset is named, so the quantity 2 must be drawn from both one-unit rows, 202 and 203.
		fill("TRANSFERCURITEM", "plusrcontractnum", "GC100", "plusrsource", "GFP", "plusrpropertyclass", "EQUIPMENT", "plusrcustodianpersonid", "JONES",
				"tositeid", "BEDFORD", "tostoreloc", "NORTH", "quantity", "2");
		assertError("inventory", "negativeBalance", session::ok);
		// Restoring the bin to 2 lets the same dialog be confirmed again without refilling it.
		bins.getMbo(0).setValue("curbal", 2.0);
		bins.save();
		session.ok();
	}

	@Test
	public void transferConsumesSeveralSourceRowsEachIntoItsOwnCopy() throws Exception
	{
		transferTwoMotorsOnceRefused();

		// the copies of the refused transfer are gone
		assertEquals("202 M1 CENTRAL JONES 0 | 203 M2 CENTRAL JONES 0 | 207 M1 NORTH JONES 1 | 208 M2 NORTH JONES 1", property("itemnum = 'MOTOR200'"));
		// Each source row moves by its own LOCATION CHANGE of 1 into its own new row that keeps
		// its asset; the new ids start at 207, after those the refused attempt took.
		assertEquals("LOCATION CHANGE 202 207 1 WILSON  | LOCATION CHANGE 203 208 1 WILSON ", trans("plusrproptransid > 204"));
	}

	@Test
	public void transferOfSeveralSourceRowsIntoAnExistingRecordAddsOnceAfterARefusal() throws Exception
	{
		// Row 209 already holds asset M9 at NORTH under JONES, so the moved motors can land in it.
		MXServer.runScript(MXServer.getMXServer().getDBConnection(), "insert into plusrproperty (plusrpropertyid, contractnum, itemnum, itemsetid, assetnum, location, siteid, orgid, source, propertyclass, custodianpersonid, quantity)"
				+ " values (209, 'GC100', 'MOTOR200', 'SET1', 'M9', 'NORTH', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 'JONES', 1)");
		transferTwoMotorsOnceRefused();

		// Row 209 ends at 1 + 1 + 1 = 3; a value of 5 would mean the refused attempt had added its
		// 2 as well.
		assertEquals("202 M1 CENTRAL JONES 0 | 203 M2 CENTRAL JONES 0 | 209 M9 NORTH JONES 3", property("itemnum = 'MOTOR200'"));
		// Both transactions point to 209, one per source row.
		assertEquals("LOCATION CHANGE 202 209 1 WILSON  | LOCATION CHANGE 203 209 1 WILSON ", trans("plusrproptransid > 204"));
	}

	@Test
	public void issueChecksThePropertyBalanceOnlyUnderAContract() throws Exception
	{
		session.openApp("PLUSRINVTR", PUMPS);
		session.menuOption("ISSUECURITEM");
		fill("ISSUECURITEM", "issuetype", "ISSUE", "tositeid", "BEDFORD", "location", "SHOP1", "plusrcontractnum", "GC100", "plusrsource", "GFP",
				"plusrpropertyclass", "EQUIPMENT", "plusrcustodianpersonid", "JONES", "quantity", "6");
		// Asking 6 under contract GC100 against row 200's 5 refuses with exceedBalance, whose
		// first parameter is that balance, 5.0.
		assertEquals("5.0", assertError("plusrinvtr", "exceedBalance", session::ok).params[0]);
		fill("ISSUECURITEM", "plusrcontractnum", "", "quantity", "1");
		// Clearing the contract empties source and both custodians; three empty values joined by
		// spaces give two spaces.
		assertEquals("  ", values(session.getMbo("ISSUECURITEM"), "plusrsource", "plusrcustodianpersonid", "plusrtocustodianpersonid"));
		session.ok();

		// Without a contract the issue moves no property and writes no transaction, yet the
		// storeroom balance still drops by 1 to 9.
		assertEquals("200  CENTRAL JONES 5 | 201  SHOP1 SMITH 1", property("itemnum = 'PUMP100' and location <> 'NORTH'"));
		assertEquals("", trans("plusrproptransid > 204"));
		assertEquals("9", balance("PUMP100", "CENTRAL"));
	}

	@Test
	public void failedIssueLeavesNoPropertyOrTransactionBehind() throws Exception
	{
		MboSetRemote bins = set("INVBALANCES", "itemnum = 'PUMP100' and location = 'CENTRAL'");
		// With only 1 in the bin, the issue of 2 refuses with negativeBalance.
		bins.getMbo(0).setValue("curbal", 1.0);
		bins.save();
		session.openApp("PLUSRINVTR", PUMPS);
		session.menuOption("ISSUECURITEM");
		fill("ISSUECURITEM", "issuetype", "ISSUE", "tositeid", "BEDFORD", "location", "SHOP1", "plusrcontractnum", "GC100", "plusrsource", "GFP",
				"plusrpropertyclass", "EQUIPMENT", "plusrcustodianpersonid", "JONES", "quantity", "2");
		assertError("inventory", "negativeBalance", session::ok);
		session.setValue("ISSUECURITEM", "quantity", "1");
		session.ok();

		// After the refusal and an issue of 1, row 200 has 4 and a single new row 206 holds the
		// unit at SHOP1 under JONES, apart from SMITH's row 201.
		assertEquals("200  CENTRAL JONES 4 | 201  SHOP1 SMITH 1 | 206  SHOP1 JONES 1", property("itemnum = 'PUMP100' and location <> 'NORTH'"));
		// Just one transaction is new, so the refused attempt left none.
		assertEquals("ISSUE 200 206 1 WILSON ", trans("plusrproptransid > 204"));
	}

	/** In Issues and Transfers (Gv): a new issue of the storeroom CENTRAL, of pump property held by JONES, to SMITH in SHOP1. */
	void issueFromStoreroom() throws Exception
	{
		session.openApp("PLUSRINVIS", "location = 'CENTRAL'");
		session.sendEvent("plusrinvis_matusetrans", "addrow", null);
		fill("plusrinvis_matusetrans", "issuetype", "ISSUE", "itemsetid", "SET1", "itemnum", "PUMP100", "storeloc", "CENTRAL", "tositeid", "BEDFORD", "location", "SHOP1");
		// Here the picker opens from an event of the table row, not of a dialog.
		session.sendEvent("plusrinvis_matusetrans", "plusRSelectPropertyForIssueOrTransfer", null);
		assertEquals("200", rows(session.getDataBean("plusRSelectPropertyForIssueOrTransfer").getMboSet(), "plusrpropertyid"));
		session.sendEvent("plusRSelectPropertyForIssueOrTransfer", "selectrecord", "0");
		fill("plusrinvis_matusetrans", "plusrtocustodianpersonid", "SMITH", "positivequantity", "2", "memo", "For the pump line");
		// Saving the application, not a dialog OK, performs the issue.
		session.menuOption("SAVE");
	}

	@Test
	public void issueFromStoreroomMovesItsPropertyLinkedToTheIssue() throws Exception
	{
		issueFromStoreroom();

		assertEquals("200  CENTRAL JONES 3 | 201  SHOP1 SMITH 3", property("itemnum = 'PUMP100' and location <> 'NORTH'"));
		MboRemote issue = set("MATUSETRANS", "1=1").getMbo(0);
		// Storeroom issues link their property transaction to the material use row, so it is found
		// by matusetransid.
		assertEquals("ISSUE 200 201 2 WILSON For the pump line", trans("matusetransid = " + issue.getLong("matusetransid")));
		assertEquals("8", balance("PUMP100", "CENTRAL"));
	}

	@Test
	public void returnBuiltFromAnIssueTakesItsPropertyBack() throws Exception
	{
		issueFromStoreroom();
		// returnIssue builds a return row from the saved issue with the holders swapped, from
		// SMITH back to JONES.
		session.sendEvent("plusrinvis_matusetrans", "returnIssue", null);
		MboRemote ret = session.getMbo("plusrinvis_matusetrans");
		assertEquals("RETURN GC100 GFP EQUIPMENT SMITH JONES SHOP1", values(ret, "issuetype", "plusrcontractnum", "plusrsource", "plusrpropertyclass", "plusrcustodianpersonid", "plusrtocustodianpersonid", "location"));
		session.setValue("plusrinvis_matusetrans", "positivequantity", "1");
		session.menuOption("SAVE");

		// After the issue rows 200 and 201 held 3 each; returning 1 gives 4 and 2.
		assertEquals("200  CENTRAL JONES 4 | 201  SHOP1 SMITH 2", property("itemnum = 'PUMP100' and location <> 'NORTH'"));
		assertEquals("RETURN 201 200 1 WILSON ", trans("matusetransid = " + ret.getLong("matusetransid")));
		// 10 less 2 issued plus 1 returned is 9.
		assertEquals("9", balance("PUMP100", "CENTRAL"));
	}

	@Test
	public void transferBetweenStoreroomsMovesPropertyLinkedToTheTransfer() throws Exception
	{
		session.openApp("PLUSRINVIS", "location = 'CENTRAL'");
		session.sendEvent("plusrinvis_matrectransout", "addrow", null);
		fill("plusrinvis_matrectransout", "issuetype", "TRANSFER", "itemsetid", "SET1", "itemnum", "PUMP100", "fromsiteid", "BEDFORD", "fromstoreloc", "CENTRAL", "newsite", "BEDFORD",
				"tostoreloc", "NORTH", "quantity", "2", "plusrcontractnum", "GC100", "plusrsource", "GFP", "plusrpropertyclass", "EQUIPMENT", "plusrcustodianpersonid", "JONES",
				"remark", "Restock", "remark_longdescription", "Moved for the audit");
		// On this transfer row the receiving custodian fills itself from the giving one.
		assertEquals("JONES", session.getMbo("plusrinvis_matrectransout").getString("plusrtocustodianid"));
		session.menuOption("SAVE");

		// The 2 land in a new row 205 under JONES, not in row 204, which has no custodian.
		assertEquals("200  CENTRAL JONES 3 | 204  NORTH  2 | 205  NORTH JONES 2", property("itemnum = 'PUMP100' and location <> 'SHOP1'"));
		MboRemote transfer = set("MATRECTRANS", "1=1").getMbo(0);
		assertEquals("LOCATION CHANGE 200 205 2 WILSON Restock", trans("matrectransid = " + transfer.getLong("matrectransid")));
		// The long remark is carried into the long memo of the new property transaction.
		assertEquals("Moved for the audit", set("PLUSRPROPTRANS", "plusrproptransid > 204").getMbo(0).getString("transactionmemo_longdescription"));
		assertEquals("8 2", balance("PUMP100", "CENTRAL") + " " + balance("PUMP100", "NORTH"));
	}

	@Test
	public void propertySelectionFromStoreroomTablesListsByDirection() throws Exception
	{
		session.openApp("PLUSRINVIS", "location = 'CENTRAL'");
		session.sendEvent("plusrinvis_matusetrans", "addrow", null);
		fill("plusrinvis_matusetrans", "issuetype", "ISSUE", "itemsetid", "SET1", "itemnum", "MOTOR200");
		session.sendEvent("plusrinvis_matusetrans", "plusRSelectAssetFromProperty", null);
		// The asset picker lists both motor rows at CENTRAL; choosing index 1 fills asset M2 and
		// its property columns from row 203.
		assertEquals("202 | 203", rows(session.getDataBean("plusRSelectAssetFromProperty").getMboSet(), "plusrpropertyid"));
		session.sendEvent("plusRSelectAssetFromProperty", "selectrecord", "1");
		assertEquals("M2 GC100 JONES", values(session.getMbo("plusrinvis_matusetrans"), "rotassetnum", "plusrcontractnum", "plusrcustodianpersonid"));

		session.sendEvent("plusrinvis_matusetrans", "addrow", null);
		session.setValue("plusrinvis_matusetrans", "issuetype", "RETURN");
		session.sendEvent("plusrinvis_matusetrans", "plusRSelectPropertyForReturn", null);
		// A return offers the row issued earlier, 201.
		assertEquals("201", rows(session.getDataBean("plusRSelectPropertyForReturn").getMboSet(), "plusrpropertyid"));
		session.sendEvent("plusRSelectPropertyForReturn", "dialogclose", null);

		session.sendEvent("plusrinvis_matrectransout", "addrow", null);
		session.sendEvent("plusrinvis_matrectransout", "plusRSelectPropertyForIssueOrTransfer", null);
		// A transfer out of CENTRAL with no item set lists every CENTRAL row of both items.
		assertEquals("200 | 202 | 203", rows(session.getDataBean("plusRSelectPropertyForIssueOrTransfer").getMboSet(), "plusrpropertyid"));
		session.sendEvent("plusRSelectPropertyForIssueOrTransfer", "dialogclose", null);

		session.sendEvent("plusrinvis_matrectransin", "addrow", null);
		session.sendEvent("plusrinvis_matrectransin", "plusRSelectPropertyForIssueOrTransfer", null);
		// A transfer into CENTRAL offers only 204, the row at NORTH.
		assertEquals("204", rows(session.getDataBean("plusRSelectPropertyForIssueOrTransfer").getMboSet(), "plusrpropertyid"));
		session.sendEvent("plusRSelectPropertyForIssueOrTransfer", "selectrecord", "0");
		// Picking it fills the sending site, storeroom, item and contract from row 204.
		assertEquals("BEDFORD NORTH PUMP100 GC100", values(session.getMbo("plusrinvis_matrectransin"), "fromsiteid", "fromstoreloc", "itemnum", "plusrcontractnum"));
	}

	@Test
	public void rotatingItemsTakeNoAddedPropertyAndNeedADestination() throws Exception
	{
		session.openApp("PLUSRINVTR", MOTORS);
		// The added-property option refuses rotating motors with noRotatingItem and opens no
		// dialog.
		assertError("plusrinvtr", "noRotatingItem", () -> session.menuOption("PLUSRIAPRO"));
		assertNull(session.getDataBean("PLUSRIAPRO"));

		session.openApp("PLUSRINVIS", "location = 'CENTRAL'");
		session.sendEvent("plusrinvis_matusetrans", "addrow", null);
		fill("plusrinvis_matusetrans", "issuetype", "ISSUE", "itemsetid", "SET1", "itemnum", "MOTOR200", "storeloc", "CENTRAL", "positivequantity", "1");
		// A rotating issue without a destination fails on save with an error whose first parameter
		// names LOCATION.
		assertEquals("LOCATION", assertError("system", "null", () -> session.menuOption("SAVE")).params[0]);
		session.openApp("PLUSRINVIS", "location = 'CENTRAL'");
		session.sendEvent("plusrinvis_matrectransout", "addrow", null);
		fill("plusrinvis_matrectransout", "itemsetid", "SET1", "itemnum", "MOTOR200", "fromstoreloc", "CENTRAL", "quantity", "1");
		// Likewise a rotating transfer without a destination storeroom names TOSTORELOC.
		assertEquals("TOSTORELOC", assertError("system", "null", () -> session.menuOption("SAVE")).params[0]);
	}

	@Test
	public void rotatingAssetFillsThePropertyColumnsFromItsProperty() throws Exception
	{
		session.openApp("PLUSRINVTR", MOTORS);
		session.menuOption("ISSUECURITEM");
		session.setValue("ISSUECURITEM", "rotassetnum", "M1");
		// Asset M1 fills the columns from its row 202.
		assertEquals("GC100 GFP EQUIPMENT JONES JONES", values(session.getMbo("ISSUECURITEM"), "plusrcontractnum", "plusrsource", "plusrpropertyclass", "plusrcustodianpersonid", "plusrtocustodianpersonid"));
		session.setValue("ISSUECURITEM", "rotassetnum", "M9");
		// M9 has no property row, so all five columns are empty, joined as four spaces.
		assertEquals("    ", values(session.getMbo("ISSUECURITEM"), "plusrcontractnum", "plusrsource", "plusrpropertyclass", "plusrcustodianpersonid", "plusrtocustodianpersonid"));

		session.openApp("PLUSRINVIS", "location = 'CENTRAL'");
		for (String table : new String[] { "plusrinvis_matusetrans", "plusrinvis_matrectransout" })
		{
			session.sendEvent(table, "addrow", null);
			fill(table, "itemsetid", "SET1", "itemnum", "MOTOR200", "rotassetnum", "M2");
			// Both storeroom tables fill the same columns for M2 from row 203.
			assertEquals(table, "GC100 GFP EQUIPMENT JONES", values(session.getMbo(table), "plusrcontractnum", "plusrsource", "plusrpropertyclass", "plusrcustodianpersonid"));
		}
		// The transfer row also sets its receiving custodian to JONES.
		assertEquals("JONES", session.getMbo("plusrinvis_matrectransout").getString("plusrtocustodianid"));
	}
}
