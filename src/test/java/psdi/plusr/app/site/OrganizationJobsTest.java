/*
 * Tests the organization dialogs against one server, started once with rows for two organizations.
 * Each organization gets an ISSUE transaction (ids 10 and 20) with its external systems and forms,
 * EAGLEUK gets a UII template, and a rotating item is received on an approved purchase order at
 * BEDFORD. Each test opens PLUSRORG on one organization through open(), works the dialogs, and
 * then reads the stored rows back with set(). Only the delete test touches EAGLEUK, and it removes
 * that organization, so the other tests work on EAGLENA and do not depend on the order the tests
 * run in.
 */
package psdi.plusr.app.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.plusr.PlusRTestCase;
import psdi.util.MXException;
import psdi.webclient.system.session.WebClientSession;

/** An organization's transaction setup, UII templates and government defaults in the dialogs of the Organizations app (PLUSRORG): J30-J35. */
public class OrganizationJobsTest extends PlusRTestCase
{
	/**
	 * The four dialog tables that must follow the organization's deletion mark in the delete test.
	 */
	static final String[] SETUP = { "plusrorg_transactions", "plusrorg_transextsys", "plusrorg_transforms", "plusrorg_uiitemplates" };

	@BeforeClass
	public static void startServer() throws Exception
	{
		// External systems and forms point at their transaction through transactionid. VALVE75's
		// cost of 7500 is what the last test compares against the raised minimum of 8000.
		start("insert into plusrtransaction (plusrtransactionid, transactionname, orgid) values (10, 'ISSUE', 'EAGLENA'), (20, 'ISSUE', 'EAGLEUK');\n"
				+ "insert into plusrtransextsys (transactionid, externalsystem, fileformat, orgid) values (10, 'GFP', 'XML', 'EAGLENA'), (10, 'CAP', 'XML', 'EAGLENA'), (20, 'GFP', 'XML', 'EAGLEUK');\n"
				+ "insert into plusrtransform (transactionid, formname, orgid) values (10, 'DD1149', 'EAGLENA'), (20, 'DD1149', 'EAGLEUK');\n"
				+ "insert into plusruiitemplate (templatename, uiitype, iac, eid, orgid) values ('UKT', 'CONSTRUCT 1', 'D', 'CAGE / NCAGE', 'EAGLEUK');\n"
				+ "insert into item (itemnum, itemsetid, rotating, plusracqcost) values ('VALVE75', 'SET1', 1, 7500);\n"
				+ "insert into po (ponum, siteid, orgid, vendor, status) values ('PO1', 'BEDFORD', 'EAGLENA', 'ACME', 'APPR');\n"
				+ "insert into matrectrans (itemnum, itemsetid, siteid, orgid, ponum, polinenum, issuetype, quantity, tostoreloc) values ('VALVE75', 'SET1', 'BEDFORD', 'EAGLENA', 'PO1', 1, 'RECEIPT', 1, 'CENTRAL');\n");
	}

	/**
	 * Opens the app filtered to one organization, then picks each menu option in the order given,
	 * so a dialog named later can rely on the ones before it.
	 */
	static WebClientSession open(String orgid, String... options) throws Exception
	{
		WebClientSession session = new WebClientSession(USER);
		session.openApp("PLUSRORG", "orgid = '" + orgid + "'");
		for (String option : options)
			session.menuOption(option);
		return session;
	}

	@Test
	public void deletedOrganizationTakesItsTransactionSetupAndTemplatesWithIt() throws Exception
	{
		// Both dialogs are opened so that the session holds all four tables in SETUP.
		WebClientSession session = open("EAGLEUK", "PLUSRPTDEF", "PLUSRUIITP");
		session.menuOption("toggledeleterow");
		for (String table : SETUP)
			assertTrue(table, session.getMbo(table).toBeDeleted());
		// A second toggle must clear every mark again, so undeleting leaves no child row marked.
		session.menuOption("toggledeleterow");
		for (String table : SETUP)
			assertFalse(table, session.getMbo(table).toBeDeleted());
		// The third toggle marks the rows again so that the save really deletes them.
		session.menuOption("toggledeleterow");
		session.menuOption("SAVE");
		// After the save, neither the organization nor any of its setup rows remain.
		for (String object : new String[] { "ORGANIZATION", "PLUSRTRANSACTION", "PLUSRTRANSEXTSYS", "PLUSRTRANSFORM", "PLUSRUIITEMPLATE" })
			assertTrue(object, set(object, "orgid = 'EAGLEUK'").isEmpty());
	}

	@Test
	public void rowsAddedUnderATransactionTakeItsIdAndADuplicateNamesTheTransaction() throws Exception
	{
		WebClientSession session = open("EAGLENA", "PLUSRPTDEF");
		// The row is added under EAGLENA's transaction, id 10.
		session.sendEvent("plusrorg_transextsys", "addrow", null);
		session.setValue("plusrorg_transextsys", "externalsystem", "WAWF");
		session.setValue("plusrorg_transextsys", "fileformat", "XML");
		session.sendEvent("plusrorg_transextsys", "addrow", null);
		session.setValue("plusrorg_transextsys", "externalsystem", "WAWF");
		// The second WAWF/XML pair clashes with the unsaved first one as soon as its last key
		// field is set. The error's first parameter names the transaction, as checked below.
		MXException e = assertError("system", "duplicatekey", () -> session.setValue("plusrorg_transextsys", "fileformat", "XML"));
		// TXT ends the clash so that ok() can save both rows.
		session.setValue("plusrorg_transextsys", "fileformat", "TXT");
		assertEquals("Organization=EAGLENA, Transaction=ISSUE, External System=WAWF, File Format=XML", e.params[0]);
		session.sendEvent("plusrorg_transforms", "addrow", null);
		// DD1149 is already stored for transaction 10.
		assertError("system", "duplicatekey", () -> session.setValue("plusrorg_transforms", "formname", "DD1149"));
		session.setValue("plusrorg_transforms", "formname", "DD1150");
		session.ok();
		// The new rows have no transaction id of their own, yet they are stored with 10, taken
		// from the transaction they were added under.
		assertEquals(10, set("PLUSRTRANSEXTSYS", "externalsystem = 'WAWF' and fileformat = 'XML'").getMbo(0).getLong("transactionid"));
		assertEquals(10, set("PLUSRTRANSFORM", "formname = 'DD1150'").getMbo(0).getLong("transactionid"));
	}

	@Test
	public void templateEidFollowsItsIac() throws Exception
	{
		WebClientSession session = open("EAGLENA", "PLUSRUIITP");
		session.sendEvent("plusrorg_uiitemplates", "addrow", null);
		MboRemote template = session.getMbo("plusrorg_uiitemplates");
		// eid is derived from iac: D gives "CAGE / NCAGE", 7 gives "GS1", and clearing iac clears
		// eid.
		template.setValue("iac", "D");
		assertEquals("CAGE / NCAGE", template.getString("eid"));
		template.setValue("iac", "7");
		assertEquals("GS1", template.getString("eid"));
		template.setValueNull("iac");
		assertTrue(template.isNull("eid"));
	}

	@Test
	public void governmentDefaultsSetTheOrganizationsClinFormatAndUiiMinimumCost() throws Exception
	{
		WebClientSession session = open("EAGLENA", "PLUSRGVDEF");
		MboRemote defaults = session.getMbo("PLUSRGVDEF");
		// The defaults are read as one joined string: format 9999, suffix AA, inspected items Y
		// and minimum cost 5000.
		assertEquals("9999 AA Y 5000", defaults.getString("plusrclinformat") + " " + defaults.getString("plusrclinsuffix") + " " + defaults.getString("plusrinspitems") + " " + defaults.getString("plusrmincost"));
		assertError("plusrgvcon", "invalidCLINChar", () -> session.setValue("PLUSRGVDEF", "plusrclinformat", "99B9"));
		// A minimum cost of 0 is rejected, so it must be above zero.
		assertError("plusrorg", "nonPositiveMinCost", () -> session.setValue("PLUSRGVDEF", "plusrmincost", "0"));
		// 99A is accepted where 99B9 was not.
		session.setValue("PLUSRGVDEF", "plusrclinformat", "99A");
		session.setValue("PLUSRGVDEF", "plusrclinsuffix", "");
		session.setValue("PLUSRGVDEF", "plusrmincost", "8000");
		session.ok();

		// The new format 99A now governs contract lines: "12X" passes, while "123" fails where the
		// format holds a letter.
		session.openApp("PLUSRGVCON", "contractnum = 'GC100'");
		session.sendEvent("plusrgvcon_lines", "addrow", null);
		session.setValue("plusrgvcon_lines", "plusrclin", "12X");
		assertError("plusrgvcon", "invalidCLIN", () -> session.setValue("plusrgvcon_lines", "plusrclin", "123"));

		// a received asset of cost 7500 is now under the minimum
		session.openApp("PLUSRRECV", "ponum = 'PO1'");
		session.sendEvent("plusrrecv_assets", "addrow", null);
		session.setValue("plusrrecv_assets", "assetnum", "R1");
		session.setValue("plusrrecv_assets", "itemsetid", "SET1");
		session.setValue("plusrrecv_assets", "itemnum", "VALVE75");
		session.menuOption("SAVE");
		// 7500 is below the new minimum of 8000, so the asset needs no UII.
		assertEquals("N", set("ASSET", "assetnum = 'R1'").getMbo(0).getString("plusruiirequired"));
	}
}
