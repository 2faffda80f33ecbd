package psdi.plusr.app.inventory;

import java.util.StringJoiner;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.PlusRTestCase;
import psdi.webclient.system.session.WebClientSession;

/** A user's session, and the rows that the inventory jobs leave, each as a short line. */
public abstract class InventoryTestCase extends PlusRTestCase
{
	final WebClientSession session = new WebClientSession(USER);

	/** Types the values, pairs of attribute and value, into the current record of a bean. */
	void fill(String bean, String... values) throws Exception
	{
		for (int i = 0; i < values.length; i += 2)
			session.setValue(bean, values[i], values[i + 1]);
	}

	/** The attributes' values of a record, joined by spaces. */
	static String values(MboRemote mbo, String... attributes) throws Exception
	{
		StringJoiner sj = new StringJoiner(" ");
		for (String a : attributes)
			sj.add(mbo.getString(a));
		return sj.toString();
	}

	/** Each row of a set as the attributes' values, rows joined by " | ". */
	static String rows(MboSetRemote set, String... attributes) throws Exception
	{
		StringJoiner sj = new StringJoiner(" | ");
		for (int i = 0; set.getMbo(i) != null; i++)
			sj.add(values(set.getMbo(i), attributes));
		return sj.toString();
	}

	/** The rows of an object under a where clause, in the order of their ids. */
	static MboSetRemote ordered(String object, String where) throws Exception
	{
		MboSetRemote set = set(object, where);
		set.setOrderBy(object + "id");
		return set;
	}

	static String property(String where) throws Exception
	{
		return rows(ordered("PLUSRPROPERTY", where), "plusrpropertyid", "assetnum", "location", "custodianpersonid", "quantity");
	}

	static String trans(String where) throws Exception
	{
		return rows(ordered("PLUSRPROPTRANS", where), "transactionname", "frompropertyid", "topropertyid", "quantity", "transpersonid", "transactionmemo");
	}

	static String balance(String item, String location) throws Exception
	{
		return set("INVBALANCES", "itemnum = '" + item + "' and location = '" + location + "'").getMbo(0).getString("curbal");
	}
}
