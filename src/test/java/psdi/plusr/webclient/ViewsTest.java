/*
 * Drives the add-property dialog from the inventory app for PUMP100 at CENTRAL. It checks the
 * rejected quantity, then the property row, its receipt transaction and the inventory balance, and
 * finally that a second receipt with the same keys adds onto the first row. The server starts with
 * no rows of its own.
 */
package psdi.plusr.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.PlusRTestCase;
import psdi.webclient.system.session.WebClientSession;

/** The add-property dialog (PLUSRIAPRO) as a user meets it: it posts its property and transaction. */
public class ViewsTest extends PlusRTestCase
{
	/**
	 * Both the app filter and the property lookups go by this item and storeroom.
	 */
	static final String INVENTORY = "itemnum = 'PUMP100' and location = 'CENTRAL'";

	@BeforeClass
	public static void startServer() throws Exception
	{
		start("");
	}

	@Test
	public void addPropertyRecordPostsTheEnteredQuantityAsPropertyWithItsReceipt() throws Exception
	{
		WebClientSession session = new WebClientSession(USER);
		session.openApp("PLUSRINVTR", INVENTORY);
		session.menuOption("PLUSRIAPRO");
		// The dialog opens with a price of 6000, which the transaction later stores as toprice.
		assertEquals("6000", session.getMbo("PLUSRIAPRO").getString("price"));
		session.setValue("PLUSRIAPRO", "quantity", "11");
		session.setValue("PLUSRIAPRO", "source", "GFP");
		session.setValue("PLUSRIAPRO", "contractnum", "GC100");
		// A quantity of 11 exceeds the balance, so ok() fails, the dialog stays open and the
		// quantity can be lowered.
		assertError("plusrinvtr", "exceedBalance", session::ok);
		session.setValue("PLUSRIAPRO", "quantity", "4");
		session.ok();

		// A successful ok() closes the dialog and posts a saved-record warning.
		assertNull(session.getDataBean("PLUSRIAPRO"));
		assertEquals("plusrinvtr#savedRecord", session.getWarnings().get(0).getMessage());
		MboRemote property = set("PLUSRPROPERTY", "location = 'CENTRAL'").getMbo(0);
		assertEquals("PUMP100 SET1 BEDFORD EAGLENA GC100 GFP EQUIPMENT 4", property.getString("itemnum") + " " + property.getString("itemsetid") + " "
				+ property.getString("siteid") + " " + property.getString("orgid") + " " + property.getString("contractnum") + " " + property.getString("source")
				+ " " + property.getString("propertyclass") + " " + property.getString("quantity"));
		MboRemote trans = set("PLUSRPROPTRANS", "topropertyid = " + property.getLong("plusrpropertyid")).getMbo(0);
		assertEquals("GFP RECEIPT 4 6000 WILSON BEDFORD GC100", trans.getString("transactionname") + " " + trans.getString("quantity") + " " + trans.getString("toprice")
				+ " " + trans.getString("transpersonid") + " " + trans.getString("tosite") + " " + trans.getString("gfpcontractnumber"));
		// The inventory's government balance now equals the 4 posted.
		assertEquals(4, session.getCurrentApp().getAppBean().getMbo().getDouble("plusrgovbalance"), 0);
		assertTrue(session.getDataBean("plusrinvtr_property").getMboSet().count() == 1);

		// a repeat receipt with the same keys adds onto the row
		session.menuOption("PLUSRIAPRO");
		session.setValue("PLUSRIAPRO", "quantity", "3");
		session.setValue("PLUSRIAPRO", "source", "GFP");
		session.setValue("PLUSRIAPRO", "contractnum", "GC100");
		session.ok();
		// 4 + 3 = 7 on the same property row.
		assertEquals("7", set("PLUSRPROPERTY", "location = 'CENTRAL'").getMbo(0).getString("quantity"));
		// Each receipt still writes its own transaction against that one row.
		assertEquals(2, set("PLUSRPROPTRANS", "topropertyid = " + property.getLong("plusrpropertyid")).count());
	}
}
