/*
 * Runs the inherited init, then names the script and sets one sameasNPcolumns row for
 * PLUSRUPLOADFILE.ATTACHFLAG, which, unlike the four-name rows in V7110_26, pairs with no other
 * table.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_30 extends AutoUpgradeTemplateIS
{

	public V7110_30(Connection con) throws Exception
	{
		super(con);
	}

	public V7110_30(Connection con, PrintStream ps) throws Exception
	{
		super(con, ps);
	}

	public V7110_30(Connection con, HashMap spec, PrintStream ps)
			throws Exception
	{
		super(con, spec, ps);
	}

	protected void init() throws Exception
	{
		super.init();

		scriptFileName = "V7110_30";

		sameasNPcolumns = new String[][]
		{ { "PLUSRUPLOADFILE", "ATTACHFLAG" } };

	}

}
