/*
 * Drives the receiving and storeroom apps through a web session against a server seeded with the
 * issue-transfer rows plus this class's contract, PO, item, storeroom, asset and receipt rows. It
 * then checks the property records, property transactions, balances and errors that the saves
 * produce. Each test opens an app on a where clause, adds or selects a row, fills fields and saves
 * or presses OK, so its assertions read the state after that step. Two of the seeded receipts are
 * waiting for inspection, and the transfer tests point at them through receiptref.
 */
package psdi.plusr.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import psdi.mbo.MboRemote;

/**
 * Receipts and their transfers with property (Receiving (Gv), Storerooms (Gv)), and the rules of
 * the property columns on the transaction rows.
 */
public class ReceiptTest extends InventoryTestCase
{
	static final String DATA = "insert into contract (contractnum, revisionnum, orgid, status, contracttype, vendor, currencycode) values ('LC1', 0, 'EAGLENA', 'APPR', 'LEASE', 'ACME', 'USD');\n"
			+ "insert into po (ponum, siteid, orgid, vendor, status) values ('PO1', 'BEDFORD', 'EAGLENA', 'ACME', 'APPR');\n"
			+ "insert into poline (ponum, polinenum, siteid, orgid, itemnum, itemsetid, orderqty, unitcost, contractrefnum, contractrefrev) values ('PO1', 1, 'BEDFORD', 'EAGLENA', 'PUMP100', 'SET1', 5, 6000, 'GC100', 0),"
			+ "('PO1', 2, 'BEDFORD', 'EAGLENA', 'PUMP100', 'SET1', 5, 6000, 'LC1', 0), ('PO1', 3, 'BEDFORD', 'EAGLENA', 'PUMP100', 'SET1', 5, 6000, null, null),"
			+ "('PO1', 4, 'BEDFORD', 'EAGLENA', 'VALVE20', 'SET1', 6, 40, 'GC100', 0);\n"
			+ "insert into item (itemnum, itemsetid, rotating, plusracqcost, plusrpropertyclass) values ('VALVE20', 'SET1', 0, 40, 'MATERIAL'), ('RADAR7', 'SET1', 1, 9000, null);\n"
			+ "insert into locations (location, siteid, orgid, type, status) values ('STORE-A', 'BEDFORD', 'EAGLENA', 'STOREROOM', 'OPERATING');\n"
			+ "insert into inventory (itemnum, itemsetid, location, siteid, orgid) values ('VALVE20', 'SET1', 'STORE-A', 'BEDFORD', 'EAGLENA');\n"
			+ "insert into invbalances (itemnum, itemsetid, location, binnum, curbal, siteid, orgid) values ('VALVE20', 'SET1', 'STORE-A', 'A1', 12, 'BEDFORD', 'EAGLENA');\n"
			+ "insert into asset (assetnum, siteid, orgid, itemnum, itemsetid, location, status) values ('M3', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'CENTRAL', 'NOT READY');\n"
			+ "insert into matrectrans (matrectransid, itemnum, itemsetid, siteid, orgid, ponum, polinenum, issuetype, quantity, status, tostoreloc, rotassetnum, remark, remark_longdescription, plusrcontractnum, plusrsource, plusrpropertyclass, plusrtocustodianid) values "
			+ "(300, 'PUMP100', 'SET1', 'BEDFORD', 'EAGLENA', 'PO1', 1, 'RECEIPT', 2, 'WINSP', 'CENTRAL', null, 'Awaiting inspection', 'Inspected by the quality team', 'GC100', 'CAP', 'EQUIPMENT', 'SMITH'),"
			+ "(301, 'MOTOR200', 'SET1', 'BEDFORD', 'EAGLENA', 'PO1', 1, 'RECEIPT', 1, 'WINSP', 'CENTRAL', 'M3', 'Motor received', null, 'GC100', 'GFP', 'EQUIPMENT', 'SMITH'),"
			+ "(302, 'RADAR7', 'SET1', 'BEDFORD', 'EAGLENA', 'PO1', null, 'RECEIPT', 2, 'COMP', 'CENTRAL', null, null, null, null, null, null, null);\n";

	@Before
	public void startServer() throws Exception
	{
		// The shared issue-transfer rows come first in the script because this class's rows build
		// on them.
		start(IssueTransferTest.DATA + DATA);
	}

	@Test
	public void completedReceiptOfAContractLineAddsToTheProperty() throws Exception
	{
		session.openApp("PLUSRRECV", "ponum = 'PO1'");
		session.sendEvent("plusrrecv_receipts", "addrow", null);
		fill("plusrrecv_receipts", "issuetype", "RECEIPT", "itemsetid", "SET1", "itemnum", "PUMP100", "polinenum", "1", "tostoreloc", "CENTRAL", "quantity", "3", "unitcost", "6000",
				"status", "COMP", "plusrsource", "GFP", "plusrpropertyclass", "EQUIPMENT", "plusrcustodianpersonid", "JONES", "remark", "Delivered");
		session.menuOption("SAVE");

		// After SAVE, the current row of the receipts table is the receipt just added, so its
		// matrectransid finds that receipt's transaction.
		MboRemote receipt = session.getMbo("plusrrecv_receipts");
		assertEquals("200  CENTRAL JONES 8", property("plusrpropertyid = 200"));
		assertEquals("GFP RECEIPT  200 3 WILSON Delivered", trans("matrectransid = " + receipt.getLong("matrectransid")));
	}

	/**
	 * The transfer names inspected receipt 300 but leaves contract, source and custodian empty.
	 * The first assertion shows that these values are taken from the receipt: GC100, CAP and the
	 * receipt's custodian. The property transaction takes its memo and long description from the
	 * receipt's remark columns, and the balances show 2 of PUMP100 arriving at NORTH while 8 stay
	 * at CENTRAL.
	 */
	@Test
	public void transferOfAnInspectedReceiptCreatesItsPropertyWithTheReceiptsMemo() throws Exception
	{
		session.openApp("PLUSRRECV", "ponum = 'PO1'");
		session.sendEvent("plusrrecv_receipts", "addrow", null);
		fill("plusrrecv_receipts", "issuetype", "TRANSFER", "itemsetid", "SET1", "itemnum", "PUMP100", "receiptref", "300", "fromsiteid", "BEDFORD", "fromstoreloc", "CENTRAL",
				"newsite", "BEDFORD", "tostoreloc", "NORTH", "quantity", "2", "unitcost", "6000");
		session.menuOption("SAVE");

		MboRemote transfer = session.getMbo("plusrrecv_receipts");
		assertEquals("GC100 CAP SMITH", values(transfer, "plusrcontractnum", "plusrsource", "plusrtocustodianid"));
		// The query skips ids up to 204, so it matches only the record this save makes, which is
		// expected to get id 205.
		assertEquals("205  NORTH SMITH 2", property("plusrpropertyid > 204"));
		MboRemote trans = set("PLUSRPROPTRANS", "matrectransid = " + transfer.getLong("matrectransid")).getMbo(0);
		assertEquals("CAP RECEIPT 2 6000 Awaiting inspection Inspected by the quality team Y", values(trans, "transactionname", "quantity", "toprice", "transactionmemo", "transactionmemo_longdescription", "hasld"));
		assertEquals("8 2", balance("PUMP100", "CENTRAL") + " " + balance("PUMP100", "NORTH"));
	}

	/**
	 * Runs the same transfer from the storeroom app's incoming table, this time for rotating asset
	 * M3 under receipt 301. The new property carries the asset number, and its transaction's
	 * tostatus is NOT READY, the status the seed gives M3.
	 */
	@Test
	public void transferOfAReceivedRotatingAssetIntoAStoreroomMakesItsProperty() throws Exception
	{
		session.openApp("PLUSRSTORE", "location = 'NORTH'");
		session.sendEvent("plusrstore_matrectransin", "addrow", null);
		fill("plusrstore_matrectransin", "issuetype", "TRANSFER", "itemsetid", "SET1", "itemnum", "MOTOR200", "rotassetnum", "M3", "receiptref", "301", "fromsiteid", "BEDFORD",
				"fromstoreloc", "CENTRAL", "newsite", "BEDFORD", "tostoreloc", "NORTH", "quantity", "1");
		session.menuOption("SAVE");

		MboRemote transfer = session.getMbo("plusrstore_matrectransin");
		assertEquals("205 M3 NORTH SMITH 1", property("plusrpropertyid > 204"));
		assertEquals("GFP RECEIPT  205 1 WILSON Motor received", trans("matrectransid = " + transfer.getLong("matrectransid")));
		assertEquals("NOT READY", set("PLUSRPROPTRANS", "topropertyid = 205").getMbo(0).getString("tostatus"));
		// One MOTOR200 is expected to stay at CENTRAL and one to reach NORTH.
		assertEquals("1 1", balance("MOTOR200", "CENTRAL") + " " + balance("MOTOR200", "NORTH"));
	}

	@Test
	public void propertyColumnsOpenUnderAContractAndItsSourceAndClassAreRequiredOnPoReceipts() throws Exception
	{
		session.openApp("PLUSRINVTR", IssueTransferTest.PUMPS);
		session.menuOption("ISSUECURITEM");
		assertError("system", "readonly", () -> session.setValue("ISSUECURITEM", "plusrsource", "GFP"));
		assertError("system", "readonly", () -> session.setValue("ISSUECURITEM", "plusrtocustodianpersonid", "JONES"));

		session.openApp("PLUSRRECV", "ponum = 'PO1'");
		session.sendEvent("plusrrecv_receipts", "addrow", null);
		fill("plusrrecv_receipts", "issuetype", "RECEIPT", "itemsetid", "SET1", "itemnum", "PUMP100", "polinenum", "1", "tostoreloc", "CENTRAL", "quantity", "1");
		// The first parameter of the error that assertError returns names the field that had no
		// value.
		assertEquals("PLUSRSOURCE", assertError("system", "null", () -> session.menuOption("SAVE")).params[0]);
		session.setValue("plusrrecv_receipts", "plusrcontractnum", "");
		session.menuOption("SAVE");
		assertError("system", "readonly", () -> session.setValue("plusrrecv_receipts", "plusrsource", "GFP"));
	}

	@Test
	public void receiptTakesTheContractOfItsPoLineOnlyWhenItIsAGovernmentOne() throws Exception
	{
		session.openApp("PLUSRRECV", "ponum = 'PO1'");
		for (String[] line : new String[][] { { "1", "", "GC100" }, { "2", "GC100", "GC100" }, { "3", "GC100", "" } })
		{
			session.sendEvent("plusrrecv_receipts", "addrow", null);
			fill("plusrrecv_receipts", "plusrcontractnum", line[1], "polinenum", line[0]);
			// The message argument is the PO line, so a failure shows which triple broke.
			assertEquals(line[0], line[2], session.getMbo("plusrrecv_receipts").getString("plusrcontractnum"));
		}
	}

	/**
	 * Opens the rotating-receipt dialog on the row at index 2 of the receipts table. The second
	 * asset row has no serial number, so OK fails with serialNumRequired and no RADAR7 asset is
	 * written. Once that serial is set, OK returns 1 and both assets are created at CENTRAL with
	 * plusruiirequired set.
	 */
	@Test
	public void receivedRotatingAssetsNeedTheirSerialNumbers() throws Exception
	{
		session.openApp("PLUSRRECV", "ponum = 'PO1'");
		session.sendEvent("plusrrecv_receipts", "selectrecord", "2");
		session.sendEvent("plusrrecv_receipts", "RECEIVEROTATING", null);
		fill("RECEIVEROTATING", "assetnum", "R-300", "serialnum", "SN-1");
		session.sendEvent("RECEIVEROTATING", "addrow", null);
		session.setValue("RECEIVEROTATING", "assetnum", "R-301");
		assertError("plusrinvtr", "serialNumRequired", session::ok);
		assertTrue(set("ASSET", "itemnum = 'RADAR7'").isEmpty());
		session.setValue("RECEIVEROTATING", "serialnum", "SN-2");
		assertEquals(1, session.ok());
		assertEquals("R-300 SN-1 CENTRAL Y | R-301 SN-2 CENTRAL Y", rows(ordered("ASSET", "itemnum = 'RADAR7' and siteid = 'BEDFORD'"), "assetnum", "serialnum", "location", "plusruiirequired"));
	}

	/**
	 * A completed CAP receipt of 6 VALVE20 into STORE-A raises the balance from the seeded 12 to
	 * 18, and plusrgovbalance shows the 6 that are now property. Adding 13 more as property then
	 * fails with exceedBalance and parameter 12.0, which is 18 less the 6 already recorded. The
	 * add-property quantity is therefore checked against the stock that is not yet property.
	 */
	@Test
	public void receiptAddsToItsStoreroomSoThatItsPropertyLeavesTheAvailableBalance() throws Exception
	{
		session.openApp("PLUSRRECV", "ponum = 'PO1'");
		session.sendEvent("plusrrecv_receipts", "addrow", null);
		fill("plusrrecv_receipts", "issuetype", "RECEIPT", "itemsetid", "SET1", "itemnum", "VALVE20", "polinenum", "4", "tostoreloc", "STORE-A", "quantity", "6", "unitcost", "40",
				"status", "COMP", "plusrsource", "CAP", "plusrpropertyclass", "MATERIAL");
		session.menuOption("SAVE");

		session.openApp("PLUSRINVTR", "itemnum = 'VALVE20' and location = 'STORE-A'");
		assertEquals("18 6", balance("VALVE20", "STORE-A") + " " + session.getCurrentApp().getAppBean().getMbo().getString("plusrgovbalance"));
		session.menuOption("PLUSRIAPRO");
		fill("PLUSRIAPRO", "quantity", "13", "source", "GFP", "contractnum", "GC100");
		assertEquals("12.0", assertError("plusrinvtr", "exceedBalance", session::ok).params[0]);
	}
}
