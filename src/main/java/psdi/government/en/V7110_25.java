/*
 * Only configures the upgrade: after super.init, it sets two sameasNPcolumns rows, one for
 * INVENTORY and one for TOOLINV, and lists TOOLINV in changeViews.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_25 extends AutoUpgradeTemplateIS
{

	public V7110_25(Connection mxeConnection) throws Exception
	{
		super(mxeConnection);
	}

	public V7110_25(Connection mxeConnection, PrintStream ps) throws Exception
	{
		super(mxeConnection, ps);
	}

	public V7110_25(Connection mxeConnection, HashMap hmLanguages, PrintStream ps) throws Exception
	{
		super(mxeConnection, hmLanguages, ps);
	}

	protected void init() throws Exception
	{
		super.init();
		scriptFileName = "V7110_25";

		// Each row here holds just a table and a column name, two names where V7110_15 and
		// V7110_18 use four.
		sameasNPcolumns = new String[][]
			{
				{"INVENTORY", "PLUSRGOVBALANCE"},
				{"TOOLINV", "PLUSRGOVBALANCE"}
		};
		
		//Changed views//
		changeViews = new String[] {
				"TOOLINV"
		};
		
	}
}
