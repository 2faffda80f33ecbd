package psdi.plusr.app.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.PlusRTestCase;
import psdi.util.MXException;
import psdi.webclient.system.session.WebClientSession;

/** An organization's transaction setup and UII templates in the Organizations app (PLUSRORG): J30-J33. */
public class OrganizationJobsTest extends PlusRTestCase
{
	static final String[] SETUP = { "plusrorg_transactions", "plusrorg_transextsys", "plusrorg_transforms", "plusrorg_uiitemplates" };

	@BeforeClass
	public static void startServer() throws Exception
	{
		start("insert into plusrtransaction (plusrtransactionid, transactionname, orgid) values (10, 'ISSUE', 'EAGLENA'), (20, 'ISSUE', 'EAGLEUK');\n"
				+ "insert into plusrtransextsys (transactionid, externalsystem, fileformat, orgid) values (10, 'GFP', 'XML', 'EAGLENA'), (10, 'CAP', 'XML', 'EAGLENA'), (20, 'GFP', 'XML', 'EAGLEUK');\n"
				+ "insert into plusrtransform (transactionid, formname, orgid) values (10, 'DD1149', 'EAGLENA'), (20, 'DD1149', 'EAGLEUK');\n"
				+ "insert into plusruiitemplate (templatename, uiitype, iac, eid, orgid) values ('UKT', 'CONSTRUCT 1', 'D', 'CAGE / NCAGE', 'EAGLEUK');\n");
	}

	static WebClientSession open(String orgid) throws Exception
	{
		WebClientSession session = new WebClientSession(USER);
		session.openApp("PLUSRORG", "orgid = '" + orgid + "'");
		return session;
	}

	@Test
	public void deletedOrganizationTakesItsTransactionSetupAndTemplatesWithIt() throws Exception
	{
		WebClientSession session = open("EAGLEUK");
		session.menuOption("toggledeleterow");
		for (String table : SETUP)
			assertTrue(table, session.getMbo(table).toBeDeleted());
		session.menuOption("toggledeleterow");
		for (String table : SETUP)
			assertFalse(table, session.getMbo(table).toBeDeleted());
		session.menuOption("toggledeleterow");
		session.menuOption("SAVE");
		for (String object : new String[] { "ORGANIZATION", "PLUSRTRANSACTION", "PLUSRTRANSEXTSYS", "PLUSRTRANSFORM", "PLUSRUIITEMPLATE" })
			assertTrue(object, set(object, "orgid = 'EAGLEUK'").isEmpty());
	}

	@Test
	public void rowsAddedUnderATransactionTakeItsIdAndADuplicateNamesTheTransaction() throws Exception
	{
		WebClientSession session = open("EAGLENA");
		session.sendEvent("plusrorg_transextsys", "addrow", null);
		session.setValue("plusrorg_transextsys", "externalsystem", "WAWF");
		session.setValue("plusrorg_transextsys", "fileformat", "XML");
		session.sendEvent("plusrorg_transextsys", "addrow", null);
		session.setValue("plusrorg_transextsys", "externalsystem", "WAWF");
		MXException e = assertError("system", "duplicatekey", () -> session.setValue("plusrorg_transextsys", "fileformat", "XML"));
		session.setValue("plusrorg_transextsys", "fileformat", "TXT");
		assertEquals("Organization=EAGLENA, Transaction=ISSUE, External System=WAWF, File Format=XML", e.params[0]);
		session.sendEvent("plusrorg_transforms", "addrow", null);
		assertError("system", "duplicatekey", () -> session.setValue("plusrorg_transforms", "formname", "DD1149"));
		session.setValue("plusrorg_transforms", "formname", "DD1150");
		session.menuOption("SAVE");
		assertEquals(10, set("PLUSRTRANSEXTSYS", "externalsystem = 'WAWF' and fileformat = 'XML'").getMbo(0).getLong("transactionid"));
		assertEquals(10, set("PLUSRTRANSFORM", "formname = 'DD1150'").getMbo(0).getLong("transactionid"));
	}

	@Test
	public void templateEidFollowsItsIac() throws Exception
	{
		WebClientSession session = open("EAGLENA");
		session.sendEvent("plusrorg_uiitemplates", "addrow", null);
		MboRemote template = session.getMbo("plusrorg_uiitemplates");
		template.setValue("iac", "D");
		assertEquals("CAGE / NCAGE", template.getString("eid"));
		template.setValue("iac", "7");
		assertEquals("GS1", template.getString("eid"));
		template.setValueNull("iac");
		assertTrue(template.isNull("eid"));
	}
}
