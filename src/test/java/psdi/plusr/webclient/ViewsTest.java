package psdi.plusr.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.PlusRTestCase;
import psdi.webclient.system.session.WebClientSession;

/**
 * The add-on's views as a user meets them: every app opens on its record with its beans, every
 * dialog opens from its option or event with its beans over their data, and the add-property
 * dialog (PLUSRIAPRO) posts its property and transaction.
 */
public class ViewsTest extends PlusRTestCase
{
	static final String INVENTORY = "itemnum = 'PUMP100' and location = 'CENTRAL'";

	@BeforeClass
	public static void startServer() throws Exception
	{
		start("insert into plusrproperty (plusrpropertyid, contractnum, itemnum, itemsetid, location, siteid, orgid, source, propertyclass, quantity) values (100, 'GC100', 'PUMP100', 'SET1', 'NORTH', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 2);\n"
				+ "insert into plusrproptrans (plusrproptransid, transactionname, frompropertyid, quantity, transactiondate, siteid, orgid) values (100, 'LOANED', 100, 1, '2024-01-05', 'BEDFORD', 'EAGLENA'), (101, 'LOANED', 101, 1, '2024-01-05', 'BEDFORD', 'EAGLENA');\n"
				+ "insert into plusruploadfile (plusruploadfileid, externalsystem, fileformat, contractnum, siteid, orgid) values (100, 'GFP', 'XML', 'GC100', 'BEDFORD', 'EAGLENA');\n"
				+ "insert into plusrupload (propertytransid, uploadfileid, siteid, orgid) values (100, 100, 'BEDFORD', 'EAGLENA');\n"
				+ "insert into asset (assetnum, siteid, orgid, itemnum, itemsetid, location, status, serialnum) values ('M1', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', 'OPERATING', 'S1'), ('M2', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'SHOP1', 'OPERATING', 'S2');\n"
				+ "insert into plusrproperty (plusrpropertyid, contractnum, itemnum, itemsetid, assetnum, siteid, orgid, source, propertyclass, quantity) values (101, 'GC100', 'MOTOR200', 'SET1', 'M1', 'BEDFORD', 'EAGLENA', 'GFP', 'EQUIPMENT', 1);\n"
				+ "insert into po (ponum, siteid, orgid, vendor, status) values ('PO1', 'BEDFORD', 'EAGLENA', 'ACME', 'APPR');\n");
	}

	@Test
	public void everyAppOpensOnItsRecordWithItsBeans() throws Exception
	{
		String[][] apps = {
				{ "PLUSRPROP", "plusrpropertyid = 100", "PlusRPropertyAppBean", "plusrprop_main_history", "plusrprop_files_tab_files_table", "plusrprop_files_tab_doclinks_table" },
				{ "PLUSRINVTR", INVENTORY, "PlusRInventoryAppBean", "plusrinvtr_property" },
				{ "PLUSRASSET", "assetnum = 'M1'", "PlusRAssetAppBean", "plusrasset_property" },
				{ "PLUSRGVCON", "contractnum = 'GC100'", "AppBean", "plusrgvcon_property", "plusrgvcon_sumhead_table" },
				{ "PLUSRRECV", "ponum = 'PO1'", "AppBean", "plusrrecv_receipts" },
				{ "PLUSRINVIS", "location = 'CENTRAL'", "AppBean", "plusrinvis_matusetrans", "plusrinvis_matrectransout", "plusrinvis_matrectransin" },
				{ "PLUSRITEM", "itemnum = 'PUMP100'", "AppBean", "plusritem_property" },
				{ "PLUSRCOMP", "company = 'ACME'", "AppBean", "plusrcomp_property" },
				{ "PLUSRPERSN", "personid = 'WILSON'", "AppBean", "plusrpersn_property" },
				{ "PLUSRSTORE", "location = 'CENTRAL'", "AppBean", "plusrstore_property" },
				{ "PLUSRLOC", "location = 'SHOP1'", "AppBean", "plusrloc_property" },
				{ "PLUSRORG", "orgid = 'EAGLENA'", "AppBean" } };
		for (String[] app : apps)
		{
			WebClientSession session = new WebClientSession(USER);
			session.openApp(app[0], app[1]);
			assertEquals(app[0], app[2], session.getCurrentApp().getAppBean().getClass().getSimpleName());
			assertNotNull(app[0], session.getCurrentApp().getAppBean().getMbo());
			for (int i = 3; i < app.length; i++)
				assertNotNull(app[i], session.getDataBean(app[i]).getMboSet());
		}
	}

	@Test
	public void everyDialogOpensWithItsBeans() throws Exception
	{
		String[][] runs = {
				{ "PLUSRINVTR", INVENTORY, "PLUSRIAPRO", "PLUSRCRTTR plusrcrttr_property_table", "PLUSRPRHIS plusrprhis_history_table",
						"PLUSRCRPLD plusrcrpld_transactions_table plusrcrpld_files_table", "PLUSRVWPLD plusrvwpld_files_table", "TRANSFERCURITEM" },
				{ "PLUSRPROP", "plusrpropertyid = 101", "PLUSRCRUPDT plusrcrupdt_history_table", "PLUSREDUPDT plusredupdt_history_table",
						"PLUSRVWUPDT plusrvwupdt_history_table", "PLUSRCAUII", "PLUSRASUII plusruii_table" },
				{ "PLUSRASSET", "assetnum = 'M1'", "PLUSRCAUII", "PLUSRASUII plusruii_table" },
				{ "PLUSRASSET", "assetnum = 'M2'", "PLUSRIAPRO" },
				{ "PLUSRRECV", "ponum = 'PO1'", "RECEIVEROTATING" } };
		for (String[] run : runs)
		{
			WebClientSession session = new WebClientSession(USER);
			session.openApp(run[0], run[1]);
			for (int i = 2; i < run.length; i++)
			{
				String[] ids = run[i].split(" ");
				session.menuOption(ids[0]);
				assertNotNull(run[0] + " " + ids[0], session.getMbo(ids[0]));
				for (String id : ids)
					assertNotNull(run[0] + " " + id, session.getDataBean(id).getMboSet());
				session.sendEvent(ids[0], "dialogclose", null);
				assertNull(session.getDataBean(ids[0]));
			}
		}

		// dialogs opened from other dialogs and tables
		WebClientSession session = new WebClientSession(USER);
		session.openApp("PLUSRPROP", "plusrpropertyid = 100");
		session.menuOption("PLUSRCRUPDT");
		session.sendEvent("PLUSRCRUPDT", "PLUSRSLCTR", null);
		assertEquals("PLUSRVHEADER", session.getMbo("PLUSRSLCTR").getOwner().getName());
		assertNotNull(session.getDataBean("plusrslctr_history_table").getMboSet());
		session.sendEvent("plusrprop_files_tab_doclinks_table", "plusraddnewattachmentfile", null);
		assertEquals(100, session.getMbo("plusraddnewattachmentfile").getLong("ownerid"));

		session.openApp("PLUSRINVTR", INVENTORY);
		session.menuOption("ISSUECURITEM");
		session.setValue("ISSUECURITEM", "issuetype", "ISSUE");
		session.sendEvent("ISSUECURITEM", "plusRSelectProperty", null);
		MboSetRemote property = session.getDataBean("plusRSelectPropertyForIssueOrTransfer").getMboSet();
		assertEquals("ISSUECURRENTITEM", property.getOwner().getName());

		// the minus dialog's OK reaches the transaction chosen in the history table
		session.openApp("PLUSRPROP", "plusrpropertyid = 101");
		session.menuOption("PLUSRMINTR");
		session.setValue("PLUSRMINTR", "minusmemo", "Entered twice");
		session.ok();
		assertNull(session.getDataBean("PLUSRMINTR"));
		assertEquals("WILSON", set("PLUSRPROPTRANS", "plusrproptransid = 101").getMbo(0).getString("minuspersonid"));
	}

	@Test
	public void addPropertyRecordPostsTheEnteredQuantityAsPropertyWithItsReceipt() throws Exception
	{
		WebClientSession session = new WebClientSession(USER);
		session.openApp("PLUSRINVTR", INVENTORY);
		session.menuOption("PLUSRIAPRO");
		assertEquals("6000", session.getMbo("PLUSRIAPRO").getString("price"));
		session.setValue("PLUSRIAPRO", "quantity", "11");
		session.setValue("PLUSRIAPRO", "source", "GFP");
		session.setValue("PLUSRIAPRO", "contractnum", "GC100");
		assertError("plusrinvtr", "exceedBalance", session::ok);
		session.setValue("PLUSRIAPRO", "quantity", "4");
		session.ok();

		assertNull(session.getDataBean("PLUSRIAPRO"));
		assertEquals("plusrinvtr#savedRecord", session.getWarnings().get(0).getMessage());
		MboRemote property = set("PLUSRPROPERTY", "location = 'CENTRAL'").getMbo(0);
		assertEquals("PUMP100 SET1 BEDFORD EAGLENA GC100 GFP EQUIPMENT 4", property.getString("itemnum") + " " + property.getString("itemsetid") + " "
				+ property.getString("siteid") + " " + property.getString("orgid") + " " + property.getString("contractnum") + " " + property.getString("source")
				+ " " + property.getString("propertyclass") + " " + property.getString("quantity"));
		MboRemote trans = set("PLUSRPROPTRANS", "topropertyid = " + property.getLong("plusrpropertyid")).getMbo(0);
		assertEquals("GFP RECEIPT 4 6000 WILSON BEDFORD GC100", trans.getString("transactionname") + " " + trans.getString("quantity") + " " + trans.getString("toprice")
				+ " " + trans.getString("transpersonid") + " " + trans.getString("tosite") + " " + trans.getString("gfpcontractnumber"));
		assertEquals(4, session.getCurrentApp().getAppBean().getMbo().getDouble("plusrgovbalance"), 0);
		assertTrue(session.getDataBean("plusrinvtr_property").getMboSet().count() == 1);

		// a repeat receipt with the same keys adds onto the row
		session.menuOption("PLUSRIAPRO");
		session.setValue("PLUSRIAPRO", "quantity", "3");
		session.setValue("PLUSRIAPRO", "source", "GFP");
		session.setValue("PLUSRIAPRO", "contractnum", "GC100");
		session.ok();
		assertEquals("7", set("PLUSRPROPERTY", "location = 'CENTRAL'").getMbo(0).getString("quantity"));
		assertEquals(2, set("PLUSRPROPTRANS", "topropertyid = " + property.getLong("plusrpropertyid")).count());
	}
}
