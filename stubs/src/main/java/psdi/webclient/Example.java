// Stand-in for the host platform: the README example, the host's part of one job (add a property record from the inventory app).
package psdi.webclient;

import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.system.session.WebClientSession;

/**
 * Starts the stand-in with a storeroom holding 10 pumps, opens Inventory (Gv) on that inventory
 * record, picks "Add property record", enters 4 pumps of contract GC100 as GFP equipment, presses
 * OK, and prints the property and its transaction that the add-on made.
 */
public class Example
{
	static final String DATA = String.join("\n",
			"insert into currency (currencycode) values ('USD');",
			"insert into organization (orgid, basecurrency1) values ('EAGLENA', 'USD');",
			"insert into site (siteid, orgid) values ('BEDFORD', 'EAGLENA');",
			"insert into person (personid, displayname) values ('WILSON', 'Mike Wilson');",
			"insert into companies (company, orgid, name, plusrcage, plusrdodaac) values ('ACME', 'EAGLENA', 'Acme Corp', '1ABC5', 'W12345');",
			"insert into item (itemnum, itemsetid, description, rotating, plusracqcost, plusrpropertyclass) values ('PUMP100', 'SET1', 'Pump', 0, 6000, 'EQUIPMENT');",
			"insert into locations (location, siteid, orgid, type, status) values ('CENTRAL', 'BEDFORD', 'EAGLENA', 'STOREROOM', 'OPERATING');",
			"insert into inventory (itemnum, itemsetid, location, siteid, orgid) values ('PUMP100', 'SET1', 'CENTRAL', 'BEDFORD', 'EAGLENA');",
			"insert into invbalances (itemnum, itemsetid, location, binnum, curbal, siteid, orgid) values ('PUMP100', 'SET1', 'CENTRAL', 'A1', 10, 'BEDFORD', 'EAGLENA');",
			"insert into contract (contractnum, revisionnum, orgid, description, status, contracttype, vendor, plusrcontractor, plusrpricontractor, currencycode) values ('GC100', 0, 'EAGLENA', 'Government contract', 'APPR', 'PLUSRGV', 'ACME', 'ACME', 'ACME', 'USD');");

	public static void main(String[] args) throws Exception
	{
		MXServer.start("jdbc:h2:mem:example;MODE=MSSQLServer;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1", DATA);
		UserInfo user = new UserInfo("WILSON", "WILSON", "EAGLENA", "BEDFORD");
		WebClientSession session = new WebClientSession(user);
		session.openApp("PLUSRINVTR", "itemnum = 'PUMP100' and location = 'CENTRAL' and siteid = 'BEDFORD'");
		session.menuOption("PLUSRIAPRO");
		session.setValue("PLUSRIAPRO", "quantity", "4");
		session.setValue("PLUSRIAPRO", "source", "GFP");
		session.setValue("PLUSRIAPRO", "propertyclass", "EQUIPMENT");
		session.setValue("PLUSRIAPRO", "contractnum", "GC100");
		session.ok();
		for (MXException warning : session.getWarnings())
			System.out.println("warning: " + warning.getMessage());
		print(user, "PLUSRPROPERTY", "plusrpropertyid", "itemnum", "location", "siteid", "contractnum", "source", "propertyclass", "quantity");
		print(user, "PLUSRPROPTRANS", "plusrproptransid", "transactionname", "topropertyid", "quantity", "toprice", "transpersonid", "gfpcontractnumber", "primecontractor", "acquisitioncost", "currencycode", "poptype", "status");
		print(user, "INVENTORY", "itemnum", "location", "plusrgovbalance");
	}

	private static void print(UserInfo user, String object, String... attributes) throws Exception
	{
		MboSetRemote set = MXServer.getMXServer().getMboSet(object, user);
		for (int i = 0; set.getMbo(i) != null; i++)
		{
			StringBuilder line = new StringBuilder(object);
			for (String a : attributes)
				line.append(' ').append(a).append('=').append(set.getMbo(i).getString(a));
			System.out.println(line);
		}
	}
}
