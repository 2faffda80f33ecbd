/*
 * Runs the asset jobs end to end through web client sessions opened as the test user, then reads
 * the database back to check what each job wrote. The class setup seeds contracts, one UII
 * template per organization, assets in the states the tests need, and property, receipt,
 * upload-file and purchase-order rows. The helpers open an app on a where clause and open the
 * Assign UII dialog with its row selected. They also flatten query results into strings such as "a
 * b|a b", so that a single assertEquals can compare several rows and columns at once. The tests
 * share these seeded rows, so a test that saves changes to an asset can affect later reads of that
 * asset.
 */
package psdi.plusr.app.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.PlusRTestCase;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.system.session.WebClientSession;

/**
 * The asset jobs as a user runs them in Assets (Gv), Government Contracts and Receiving (Gv):
 * delete, receive, change item, move, assign a UII and its mark, capture a scanned mark, the UII
 * lookups, the option guards, new and duplicate, and the attachments of an upload file.
 */
public class AssetJobsTest extends PlusRTestCase
{
	/**
	 * The ASCII group separator (29), record separator (30) and end-of-transmission (4) characters
	 * used to build scanned marks. A mark opens with "[)>" and RS, separates its elements with GS,
	 * and ends with RS and EOT.
	 */
	static final char GS = 29, RS = 30, EOT = 4;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// The first property insert chooses each asset's contract from its number: K assets go to
		// GC300, V4 to GC200, V3 to no contract, and all the others to GC100. D2, P1, CAP and DC
		// get no property row. Every property row, including rows 300 and 301, then gets a receipt
		// at price 2500, which later transactions carry forward. Only row 300's receipt is linked
		// to upload file 300, and row 301 holds a quantity of 0.
		start("insert into contract (contractnum, revisionnum, orgid, status, contracttype, vendor, plusrcontractor, currencycode) values ('GC200', 0, 'EAGLENA', 'APPR', 'PLUSRGV', 'BETA', 'BETA', 'USD'), ('GC300', 0, 'EAGLENA', 'APPR', 'PLUSRGV', 'ACME', 'ACME', 'USD');\n"
				+ "insert into item (itemnum, itemsetid, rotating, inspectionrequired, plusracqcost) values ('GAUGE1', 'SET1', 1, 1, 100);\n"
				+ "insert into plusruiitemplate (templatename, uiitype, iac, eid, orgid) values ('T1', 'CONSTRUCT 1', 'D', 'CAGE / NCAGE', 'EAGLENA'), ('T2', 'CONSTRUCT 2', 'UN', 'DUNS', 'EAGLEUK');\n"
				+ "insert into asset (assetnum, siteid, orgid, itemnum, itemsetid, location, parent, status, serialnum, plusruiitype, plusruiiiac, plusruiieid, plusruii, plusruiimark) values "
				+ "('U1', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'S1', 'CONSTRUCT 1', 'D', 'CAGE / NCAGE', null, null), "
				+ "('K1', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SK1', 'CONSTRUCT 1', 'D', 'CAGE / NCAGE', null, null), "
				+ "('K2', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SK2', 'CONSTRUCT 1', 'LH', 'CAGE / NCAGE', null, null), "
				+ "('K3', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SK3', 'CONSTRUCT 1', '0', 'DUNS', null, null), "
				+ "('K4', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SK4', 'CONSTRUCT 1', 'LD', 'DODAAC', null, null), "
				+ "('K5', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SK5', 'CONSTRUCT 1', 'UN', 'DUNS', null, null), "
				+ "('K6', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SK6', 'CONSTRUCT 2', 'D', 'CAGE / NCAGE', null, null), "
				+ "('V1', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SV1', 'CONSTRUCT 1', 'D', 'CAGE / NCAGE', 'D1ABC5SV1', 'M'), "
				+ "('V2', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SV2', 'CONSTRUCT 1', '0', 'GS1', null, null), "
				+ "('V3', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SV3', 'CONSTRUCT 1', 'D', 'CAGE / NCAGE', null, null), "
				+ "('V4', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SV4', 'CONSTRUCT 1', 'D', 'CAGE / NCAGE', null, null), "
				+ "('V5', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', null, 'CONSTRUCT 1', 'D', 'CAGE / NCAGE', null, null), "
				+ "('D1', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SD1', null, null, null, null, null), "
				+ "('D2', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SD2', null, null, null, null, null), "
				+ "('C1', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SC1', null, null, null, null, null), "
				+ "('MV', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'OPERATING', 'SMV', null, null, null, null, null), "
				+ "('P1', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'NORTH', null, 'OPERATING', 'SP1', null, null, null, null, null), "
				+ "('CAP', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', 'D1', 'OPERATING', 'SCAP', null, null, null, null, null), "
				+ "('DC', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', null, 'DECOMMISSIONED', 'SDC', null, null, null, null, null);\n"
				+ "insert into plusrproperty (contractnum, itemnum, itemsetid, assetnum, siteid, orgid, source, propertyclass, quantity) select case when assetnum like 'K%' then 'GC300' "
				+ "when assetnum = 'V4' then 'GC200' when assetnum <> 'V3' then 'GC100' end, itemnum, itemsetid, assetnum, siteid, orgid, 'GFP', 'EQUIPMENT', 1 from asset where assetnum not in ('D2', 'P1', 'CAP', 'DC');\n"
				+ "insert into plusrproperty (plusrpropertyid, contractnum, itemnum, itemsetid, location, siteid, orgid, source, propertyclass, quantity) values (300, 'GC100', 'PUMP100', 'SET1', 'NORTH', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 1), (301, 'GC100', 'PUMP100', 'SET1', 'CENTRAL', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 0);\n"
				+ "insert into plusrproptrans (transactionname, topropertyid, quantity, toprice, tostatus, transactiondate, tosite, siteid, orgid) select 'GFP RECEIPT', plusrpropertyid, 1, 2500, 'OPERATING', '2024-01-05', siteid, siteid, orgid from plusrproperty;\n"
				+ "insert into plusruploadfile (plusruploadfileid, externalsystem, fileformat, contractnum, siteid, orgid) values (300, 'GFP', 'XML', 'GC100', 'BEDFORD', 'EAGLENA');\n"
				+ "insert into plusrupload (propertytransid, uploadfileid, siteid, orgid) select plusrproptransid, 300, siteid, orgid from plusrproptrans where topropertyid = 300;\n"
				+ "insert into po (ponum, siteid, orgid, vendor, status) values ('PO1', 'BEDFORD', 'EAGLENA', 'ACME', 'APPR');\n"
				+ "insert into matrectrans (itemnum, itemsetid, siteid, orgid, ponum, polinenum, issuetype, quantity, tostoreloc) values ('MOTOR200', 'SET1', 'BEDFORD', 'EAGLENA', 'PO1', 1, 'RECEIPT', 3, 'CENTRAL');\n");
	}

	/**
	 * The where clause is pasted into the app's query as written, so arguments must already be
	 * quoted SQL.
	 */
	static WebClientSession open(String app, String where) throws Exception
	{
		WebClientSession session = new WebClientSession(USER);
		session.openApp(app, where);
		return session;
	}

	/** The UII dialog of an asset, its template typed and its row ticked. */
	static WebClientSession uiiDialog(String assetnum, String template) throws Exception
	{
		// A null template leaves the template field as the asset has it, which lets a test reach
		// the uiiTemplateNull refusal.
		WebClientSession session = open("PLUSRASSET", "assetnum = '" + assetnum + "'");
		session.menuOption("PLUSRASUII");
		if (template != null)
			session.setValue("plusruii_table", "plusruiitemplate", template);
		// The assign events act only on ticked rows, so the row is selected here. Unselecting it
		// later is how the no-selection refusal is reached.
		session.getMbo("plusruii_table").select();
		return session;
	}

	/** The attributes of each row, in the order of the rows' ids: "a b|a b". */
	static String rows(String object, String where, String attributes) throws Exception
	{
		// A new set, separate from any app's, so it returns what has been saved.
		MboSetRemote set = MXServer.getMXServer().getMboSet(object, USER);
		set.setWhere(where);
		// The key column is assumed to be named after the object plus "id", for example
		// plusrpropertyid. The expected strings rely on the resulting id order.
		set.setOrderBy(object + "id");
		// The reset applies the new where clause and order before the first getMbo.
		set.reset();
		String[] a = attributes.split(" ");
		StringBuilder sb = new StringBuilder();
		// getMbo returns null past the last row, which ends the loop, so a set with no rows gives
		// "".
		for (int i = 0; set.getMbo(i) != null; i++)
			for (int j = 0; j < a.length; j++)
				sb.append(j > 0 ? " " : i > 0 ? "|" : "").append(set.getMbo(i).getString(a[j]));
		return sb.toString();
	}

	/** The app's record. */
	static MboRemote main(WebClientSession session) throws Exception
	{
		// Returns the record the open app is on, which after INSERT or DUPLICATE is the new one.
		return session.getCurrentApp().getAppBean().getMbo();
	}

	static String id(String assetnum) throws Exception
	{
		// Returns the lowest-id property row of the asset. After a move or an item change, that is
		// the original row, now at quantity 0, rather than the new one.
		return rows("PLUSRPROPERTY", "assetnum = '" + assetnum + "'", "plusrpropertyid").split("\\|")[0];
	}

	@Test
	public void anAssetWithPropertyCannotBeDeleted() throws Exception
	{
		WebClientSession session = open("PLUSRASSET", "assetnum = 'D1'");
		// D1 has a property row, so its delete is refused. D2 has none, so its delete is saved and
		// the asset is gone.
		assertError("plusrasset", "cannotDelete", () -> session.sendEvent("PLUSRASSET", "toggledeleterow", null));
		session.openApp("PLUSRASSET", "assetnum = 'D2'");
		session.sendEvent("PLUSRASSET", "toggledeleterow", null);
		session.menuOption("SAVE");
		assertTrue(set("ASSET", "assetnum = 'D2'").isEmpty());
	}

	@Test
	public void assetsReceivedUnderAPoNeedAUiiByCostOrInspection() throws Exception
	{
		WebClientSession session = open("PLUSRRECV", "ponum = 'PO1'");
		for (String[] asset : new String[][] { { "R1", "PUMP100" }, { "R2", "MOTOR200" }, { "R3", "GAUGE1" } })
		{
			session.sendEvent("plusrrecv_assets", "addrow", null);
			session.setValue("plusrrecv_assets", "assetnum", asset[0]);
			session.setValue("plusrrecv_assets", "itemsetid", "SET1");
			session.setValue("plusrrecv_assets", "itemnum", asset[1]);
		}
		session.menuOption("SAVE");
		// Three assets are added under PO1 and saved, and only R1 and R3 come out marked as
		// needing a UII. GAUGE1, the item of R3, is seeded with inspection required and an
		// acquisition cost of 100.
		assertEquals("R1 Y|R2 N|R3 Y", rows("ASSET", "assetnum like 'R%'", "assetnum plusruiirequired"));
	}

	@Test
	public void anItemChangeMovesThePropertyToAPropertyOfTheNewItem() throws Exception
	{
		WebClientSession session = open("PLUSRASSET", "assetnum = 'C1'");
		session.menuOption("CHANGEITEM");
		// Pressing OK with no new item fails with a required-field error, and nothing is changed.
		assertError("system", "null", session::ok);
		session.setValue("CHANGEITEM", "itemnum", "PUMP100");
		session.ok();

		assertEquals("PUMP100", rows("ASSET", "assetnum = 'C1'", "itemnum"));
		String from = id("C1");
		String to = rows("PLUSRPROPERTY", "assetnum = 'C1' and itemnum = 'PUMP100'", "plusrpropertyid");
		// The change keeps the old row at quantity 0 for MOTOR200 and adds a new row for PUMP100
		// at quantity 1 on the same contract.
		assertEquals(from + " MOTOR200 0 GC100|" + to + " PUMP100 1 GC100", rows("PLUSRPROPERTY", "assetnum = 'C1'", "plusrpropertyid itemnum quantity contractnum"));
		// The ITEM CHANGE transaction links the old row to the new one and carries the receipt
		// price of 2500.
		assertEquals("ITEM CHANGE " + from + " " + to + " PUMP100 PUMP100 2500",
				rows("PLUSRPROPTRANS", "transactionname = 'ITEM CHANGE'", "transactionname frompropertyid topropertyid itemnum currentpartnumber toprice"));
	}

	@Test
	public void uiiFieldsAreReadOnlyOnTheAssetRecordOnly() throws Exception
	{
		WebClientSession session = open("PLUSRASSET", "assetnum = 'D1'");
		for (String field : new String[] { "plusruiibaggtagg", "plusruiirenderdate", "plusruiiaffixdate" })
			assertError("system", "readonly", () -> main(session).setValue(field, "2024-01-05"));
		session.menuOption("PLUSRCAUII");
		session.setValue("PLUSRCAUII", "plusruiiaffixdate", "2024-01-05");
	}

	@Test
	public void movesKeepThePropertyInStepWithTheAsset() throws Exception
	{
		// Read before the move, while MV still has only one property row.
		String source = id("MV");
		WebClientSession session = open("PLUSRASSET", "assetnum = 'MV'");
		session.menuOption("MOVEASSET");
		session.setValue("MOVEASSET", "newlocation", "NORTH");
		session.setValue("MOVEASSET", "newparent", "P1");
		session.ok();
		assertEquals("NORTH P1", rows("ASSET", "assetnum = 'MV'", "location parent"));
		// The doubled space is the from-parent, which is empty because MV had no parent before the
		// move.
		assertEquals("SHOP1 NORTH  P1 BEDFORD EAGLENA WILSON", rows("ASSETTRANS", "assetnum = 'MV'", "fromloc toloc fromparent toparent tositeid toorgid enterby"));
		String target = rows("PLUSRPROPERTY", "assetnum = 'MV' and location = 'NORTH'", "plusrpropertyid");
		// The old row drops to 0 and loses its location. The new row holds 1 at NORTH.
		assertEquals(source + " 0 |" + target + " 1 NORTH", rows("PLUSRPROPERTY", "assetnum = 'MV'", "plusrpropertyid quantity location"));
		String trans = "transactionname frompropertyid topropertyid fromparent toparent toprice fromsite tosite transpersonid transactiondate";
		String when = rows("ASSETTRANS", "assetnum = 'MV'", "datemoved");
		// Moving to a location and a parent at once writes two transactions, LOCATION CHANGE and
		// INSTALL. Both run from the old row to the new one at 2500, and both are dated with the
		// asset transaction's move date.
		assertEquals("LOCATION CHANGE " + source + " " + target + "  P1 2500 BEDFORD BEDFORD WILSON " + when + "|INSTALL " + source + " " + target + "  P1 2500 BEDFORD BEDFORD WILSON " + when,
				rows("PLUSRPROPTRANS", "transactionname in ('LOCATION CHANGE', 'INSTALL') and frompropertyid = " + source, trans));

		session = open("PLUSRASSET", "assetnum = 'MV'");
		session.menuOption("MOVEASSET");
		// The second move only clears the parent, so no new property row is made.
		session.setValue("MOVEASSET", "newparent", "");
		session.ok();
		assertEquals("NORTH ", rows("ASSET", "assetnum = 'MV'", "location parent"));
		assertEquals("REMOVE " + target + " " + target + " P1  2500 BEDFORD BEDFORD WILSON",
				rows("PLUSRPROPTRANS", "transactionname = 'REMOVE'", trans).replaceAll(" [^ ]+ [^ ]+$", ""));
	}

	@Test
	public void assignUiiBuildsTheUiiAndRecordsTheAssignment() throws Exception
	{
		WebClientSession session = uiiDialog("U1", "T1");
		// The event returns 1 here, and OK then saves the UII built from template T1's IAC, the
		// enterprise identifier and serial S1.
		assertEquals(1, session.sendEvent("PLUSRASUII", "assignUII", null));
		session.ok();
		MboRemote asset = set("ASSET", "assetnum = 'U1'").getMbo(0);
		assertEquals("D1ABC5S1 T MOTOR200 " + asset.getString("assetid"), rows("ASSET", "assetnum = 'U1'", "plusruii plusruiibaggtagg plusruiioriitemnum plusruiiassetuid"));
		String property = id("U1");
		// The UII ASSIGNMENT transaction runs from the property row to itself, with an empty
		// from-UII and the new UII as the to-UII.
		assertEquals("UII ASSIGNMENT " + property + " " + property + " 1  D1ABC5S1 2500 2500 OPERATING OPERATING WILSON BEDFORD BEDFORD",
				rows("PLUSRPROPTRANS", "transactionname = 'UII ASSIGNMENT' and topropertyid = " + property, "transactionname frompropertyid topropertyid quantity fromuii touii fromprice toprice fromstatus tostatus transpersonid fromsite tosite"));
	}

	@Test
	public void marksBuiltForTheSelectedAssetsCaptureBackToTheirUii() throws Exception
	{
		WebClientSession session = open("PLUSRGVCON", "contractnum = 'GC300'");
		session.menuOption("PLUSRASUII");
		MboSetRemote table = session.getDataBean("plusruii_table").getMboSet();
		// Each of GC300's six rows is made current, given template T1 and ticked. A single
		// assignUII and a single assignUIIMark then act on all ticked rows.
		for (int i = 0; i < 6; i++)
		{
			session.sendEvent("plusruii_table", "selectrecord", i);
			session.setValue("plusruii_table", "plusruiitemplate", "T1");
			table.getMbo(i).select();
		}
		session.sendEvent("PLUSRASUII", "assignUII", null);
		session.sendEvent("PLUSRASUII", "assignUIIMark", null);
		session.ok();

		MboRemote k1 = set("ASSET", "assetnum = 'K1'").getMbo(0);
		// K1's mark carries the header, then the UII, enterprise and serial elements separated by
		// GS, and ends with the trailer.
		assertEquals("[)>" + RS + "06" + GS + "25SD1ABC5SK1" + GS + "17V1ABC5" + GS + "SSK1" + RS + EOT, k1.getString("plusruiimark"));
		// Building the mark also records it as rendered, by the test user and at the current time.
		assertEquals("Y WILSON", k1.getString("plusruiirendered") + " " + k1.getString("plusruiirenderedby"));
		assertNotNull(k1.getDate("plusruiirenderdate"));
		// The UII MARK transaction carries the mark but no UII, which is why the expected string
		// starts with a space.
		assertEquals(" " + k1.getString("plusruiimark"), rows("PLUSRPROPTRANS", "transactionname = 'UII MARK' and topropertyid = " + id("K1"), "touii touiimark"));

		// each mark, scanned onto another asset, gives back the UII that assignment built
		WebClientSession capture = open("PLUSRASSET", "assetnum = 'CAP'");
		capture.menuOption("PLUSRCAUII");
		// Each expected value is the UII, EID, IAC and type that the capture fills in. K2's LH IAC
		// comes back with an empty EID and IAC, and K3's DUNS comes back as GS1.
		String[][] expected = { { "K1", "D1ABC5SK1 CAGE / NCAGE D CONSTRUCT 1" }, { "K2", "1ABC5SK2   CONSTRUCT 1" }, { "K3", "123456789SK3 GS1  CONSTRUCT 1" },
				{ "K4", "LDW12345SK4 DODAAC LD CONSTRUCT 1" }, { "K5", "UN123456789SK5 DUNS UN CONSTRUCT 1" } };
		for (String[] k : expected)
		{
			MboRemote marked = set("ASSET", "assetnum = '" + k[0] + "'").getMbo(0);
			capture.setValue("PLUSRCAUII", "plusruiimark", marked.getString("plusruiimark"));
			MboRemote captured = capture.getMbo("PLUSRCAUII");
			assertEquals(marked.getString("plusruii"), captured.getString("plusruii"));
			assertEquals(k[1], captured.getString("plusruii") + " " + captured.getString("plusruiieid") + " " + captured.getString("plusruiiiac") + " " + captured.getString("plusruiitype"));
		}
		// construct 2: IAC, enterprise, original part and serial, as assigned
		assertEquals("D1ABC5MOTOR200SK6", set("ASSET", "assetnum = 'K6'").getMbo(0).getString("plusruii"));
		// A construct 2 UII also holds the original part number MOTOR200. OK then saves the
		// captured values onto CAP.
		capture.setValue("PLUSRCAUII", "plusruiimark", set("ASSET", "assetnum = 'K6'").getMbo(0).getString("plusruiimark"));
		capture.ok();
		MboRemote cap = set("ASSET", "assetnum = 'CAP'").getMbo(0);
		assertEquals("D1ABC5MOTOR200SK6 MOTOR200 CONSTRUCT 2 " + cap.getString("assetid"), rows("ASSET", "assetnum = 'CAP'", "plusruii plusruiioriitemnum plusruiitype plusruiiassetuid"));
	}

	@Test
	public void affixingStampsWhoAndWhenAndUncheckingClearsThem() throws Exception
	{
		WebClientSession session = open("PLUSRASSET", "assetnum = 'D1'");
		MboRemote asset = main(session);
		// Ticking affixed stamps the user and the date, and unticking clears both. Rendered
		// behaves the same way, so four empty fields join into three spaces.
		main(session).setValue("plusruiiaffixed", "Y");
		assertEquals("WILSON", asset.getString("plusruiiaffixedby"));
		assertNotNull(asset.getDate("plusruiiaffixdate"));
		main(session).setValue("plusruiiaffixed", "N");
		main(session).setValue("plusruiirendered", "Y");
		main(session).setValue("plusruiirendered", "N");
		assertEquals("   ", asset.getString("plusruiiaffixedby") + " " + asset.getString("plusruiiaffixdate") + " " + asset.getString("plusruiirenderedby") + " " + asset.getString("plusruiirenderdate"));
	}

	@Test
	public void uiiTemplateAndOriginalPartLookups() throws Exception
	{
		// the template lookup lists the organization's templates; the one chosen brings its type, IAC and EID
		WebClientSession session = uiiDialog("D1", null);
		MboSetRemote templates = session.lookup("plusruii_table", "plusruiitemplate");
		// Only T1 is listed, because T2 belongs to the other organization. T2 is refused below
		// when typed in.
		assertEquals("T1", templates.getMbo(0).getString("templatename"));
		assertNull(templates.getMbo(1));
		session.chooseFromLookup("plusruii_table", "plusruiitemplate", 0);
		MboRemote asset = session.getMbo("plusruii_table");
		assertEquals("T1|CONSTRUCT 1|D|CAGE / NCAGE", String.join("|", asset.getString("plusruiitemplate"), asset.getString("plusruiitype"), asset.getString("plusruiiiac"), asset.getString("plusruiieid")));
		assertError("system", "notvalid", () -> session.setValue("plusruii_table", "plusruiitemplate", "T2"));

		MboSetRemote items = session.lookup("plusruii_table", "plusruiioriitemnum");
		int pump = 0;
		// PUMP100 is searched for instead of being assumed at a fixed position. The loop depends
		// on PUMP100 being in the list.
		while (!items.getMbo(pump).getString("itemnum").equals("PUMP100"))
			pump++;
		session.chooseFromLookup("plusruii_table", "plusruiioriitemnum", pump);
		assertEquals("PUMP100", asset.getString("plusruiioriitemnum"));
		// An item that does not exist is refused as not valid.
		assertError("system", "notvalid", () -> session.setValue("plusruii_table", "plusruiioriitemnum", "PUMP999"));
	}

	@Test
	public void assetOptionsRefuseDecommissionedAssetsAndMissingOrExistingProperty() throws Exception
	{
		WebClientSession session = open("PLUSRASSET", "assetnum = 'DC'");
		// DC is decommissioned, so the add-property, assign-UII and capture-UII options are all
		// refused.
		assertError("plusrasset", "decomissionedAddProperty", () -> session.menuOption("PLUSRIAPRO"));
		assertError("plusrasset", "decomissionedAssignUII", () -> session.menuOption("PLUSRASUII"));
		assertError("plusrasset", "decomissionedCaptureUII", () -> session.menuOption("PLUSRCAUII"));
		session.openApp("PLUSRASSET", "assetnum = 'CAP'");
		// CAP has no property row, so assigning a UII is refused. D1 already has one, so adding
		// property is refused.
		assertError("plusrasset", "noPropertyRecord", () -> session.menuOption("PLUSRASUII"));
		session.openApp("PLUSRASSET", "assetnum = 'D1'");
		assertError("plusrasset", "propertyExists", () -> session.menuOption("PLUSRIAPRO"));
	}

	@Test
	public void newAndDuplicatedAssetsNeedItemAndSerial() throws Exception
	{
		WebClientSession session = open("PLUSRASSET", "assetnum = 'D1'");
		session.menuOption("INSERT");
		main(session).setValue("assetnum", "N1");
		main(session).setValue("serialnum", "SN1");
		// Saving without an item fails with a required-field error. The duplicate keeps the item
		// but has its serial cleared, so its save fails the same way.
		assertError("system", "null", () -> session.menuOption("SAVE"));
		main(session).setValue("itemsetid", "SET1");
		main(session).setValue("itemnum", "MOTOR200");
		session.menuOption("SAVE");
		session.menuOption("DUPLICATE");
		main(session).setValue("assetnum", "N2");
		main(session).setValue("serialnum", "");
		assertError("system", "null", () -> session.menuOption("SAVE"));
		main(session).setValue("serialnum", "SN2");
		session.menuOption("SAVE");
		assertEquals("N1 MOTOR200 SN1|N2 MOTOR200 SN2", rows("ASSET", "assetnum like 'N%'", "assetnum itemnum serialnum"));
	}

	@Test
	public void uiiAssignmentRefusesIncompleteAssetsWithItsOwnMessage() throws Exception
	{
		WebClientSession session = uiiDialog("V1", "T1");
		// V1 already has both a UII and a mark, so both assign events are refused.
		assertError("plusrasset", "uiiAlreadyAssigned", () -> session.sendEvent("PLUSRASUII", "assignUII", null));
		assertError("plusrasset", "uiiMarkAlreadyAssigned", () -> session.sendEvent("PLUSRASUII", "assignUIIMark", null));
		session.getMbo("plusruii_table").unselect();
		assertError("plusrprop", "assignNoSelectedRecord", () -> session.sendEvent("PLUSRASUII", "assignUIIMark", null));
		// V2 has no template at first. With T1 it is refused because its GS1 enterprise type does
		// not fit.
		assertError("plusrasset", "uiiTemplateNull", () -> uiiDialog("V2", null).sendEvent("PLUSRASUII", "assignUII", null));
		assertError("plusrasset", "invalidUIIEID", () -> uiiDialog("V2", "T1").sendEvent("PLUSRASUII", "assignUII", null));
		// V3 has no contract.
		assertError("plusrasset", "assignUIINullContract", () -> uiiDialog("V3", "T1").sendEvent("PLUSRASUII", "assignUIIMark", null));
		MXException e = assertError("plusrasset", "assignUIINullContractorEID", () -> uiiDialog("V4", "T1").sendEvent("PLUSRASUII", "assignUII", null));
		// V4's contract GC200 has a contractor with no CAGE / NCAGE identifier. The error names
		// the asset, the contractor and the enterprise type.
		assertEquals("V4 BETA CAGE / NCAGE", e.params[0] + " " + e.params[1] + " " + e.params[2]);
		// V5 has no serial.
		assertError("plusrasset", "assignUIINullSerial", () -> uiiDialog("V5", "T1").sendEvent("PLUSRASUII", "assignUIIMark", null));
	}

	@Test
	public void badMarksAreRefusedWithTheirOwnMessage() throws Exception
	{
		WebClientSession session = open("PLUSRASSET", "assetnum = 'CAP'");
		session.menuOption("PLUSRCAUII");
		// Each mark breaks one rule: version 05 instead of 06; GS after the header and no trailer;
		// an unknown 99S element; an unknown 99V element, either after the UII or in the first
		// position; an X serial element; and a UII ending S8 beside serial S9.
		String[][] marks = { { "invalidHeader", "[)>" + RS + "05" + GS + "25SD1ABC5S9" + GS + "17V1ABC5" + GS + "SS9" + RS + EOT },
				{ "invalidHeader", "[)>" + GS + "06" + GS + "25SD1ABC5S9" + GS + "17V1ABC5" + GS + "SS9" },
				{ "invalidConcUIICode", "[)>" + RS + "06" + GS + "99SD1ABC5S9" + GS + "17V1ABC5" + GS + "SS9" + RS + EOT },
				{ "invalidEid", "[)>" + RS + "06" + GS + "25SD1ABC5S9" + GS + "99V1ABC5" + GS + "SS9" + RS + EOT },
				{ "invalidEid", "[)>" + RS + "06" + GS + "99V1ABC5" + GS + "1PMOTOR200" + GS + "SS9" + RS + EOT },
				{ "invalidSerial", "[)>" + RS + "06" + GS + "25SD1ABC5S9" + GS + "17V1ABC5" + GS + "XS9" + RS + EOT },
				{ "invalidUIIMark", "[)>" + RS + "06" + GS + "25SD1ABC5S8" + GS + "17V1ABC5" + GS + "SS9" + RS + EOT } };
		for (String[] mark : marks)
			assertError("plusrasset", mark[0], () -> session.setValue("PLUSRCAUII", "plusruiimark", mark[1]));
	}

	@Test
	public void propertyTablesListHeldPropertyOnly() throws Exception
	{
		WebClientSession session = open("PLUSRGVCON", "contractnum = 'GC100'");
		assertFalse(set("PLUSRPROPERTY", "contractnum = 'GC100' and quantity = 0").isEmpty());
		// GC100 has a row with quantity 0, row 301, so equal counts show that the table leaves
		// that row out.
		assertEquals(set("PLUSRPROPERTY", "contractnum = 'GC100' and quantity > 0").count(), session.getDataBean("plusrgvcon_property").getMboSet().count());
	}

	@Test
	public void anUploadFileTakesOneAttachment() throws Exception
	{
		WebClientSession session = open("PLUSRPROP", "plusrpropertyid = 300");
		session.sendEvent("plusrprop_files_tab_doclinks_table", "plusraddnewattachmentfile", null);
		// The current row of the files table is row 300's upload file, and it is flagged as
		// accepting an attachment.
		assertTrue(session.getMbo("plusrprop_files_tab_files_table").getBoolean("attachflag"));
		session.setValue("plusraddnewattachmentfile", "document", "DD250");
		assertEquals(1, session.ok());
		// A second attachment is refused even before saving. The fresh session opened after the
		// save is refused too.
		assertError("plusrprop", "cannotAttach", () -> session.sendEvent("plusrprop_files_tab_doclinks_table", "plusraddnewattachmentfile", null));
		session.menuOption("SAVE");
		assertEquals("DD250", rows("DOCLINKS", "ownertable = 'PLUSRUPLOADFILE' and ownerid = 300", "document"));
		WebClientSession again = open("PLUSRPROP", "plusrpropertyid = 300");
		assertError("plusrprop", "cannotAttach", () -> again.sendEvent("plusrprop_files_tab_doclinks_table", "plusraddnewattachmentfile", null));
	}
}
