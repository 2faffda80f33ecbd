/*
 * Only configures the upgrade: init names the step and sets one four-name sameasNPcolumns row
 * pairing ASSET.PLUSRUIITEMPLATE with PLUSRUIITEMPLATE.TEMPLATENAME. It does not call super.init,
 * and there is no process override.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_18 extends AutoUpgradeTemplateIS
{

	public V7110_18(Connection mxeConnection) throws Exception
	{
		super(mxeConnection);
	}

	public V7110_18(Connection mxeConnection, PrintStream ps) throws Exception
	{
		super(mxeConnection, ps);
	}

	public V7110_18(Connection mxeConnection, HashMap hmLanguages, PrintStream ps) throws Exception
	{
		super(mxeConnection, hmLanguages, ps);
	}

	protected void init() throws Exception
	{
		scriptFileName = "V7110_18";
		
		sameasNPcolumns = new String[][]
			{
				{"ASSET", "PLUSRUIITEMPLATE", "PLUSRUIITEMPLATE", "TEMPLATENAME"}	
		};
	}
}
