/*
 * Upgrade step that only sets scriptFileName in init and overrides nothing else, so all other
 * behaviour, including process, comes unchanged from AutoUpgradeTemplateIS.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_13 extends AutoUpgradeTemplateIS
{
	public V7110_13(Connection connection) throws Exception
	{
		super(connection);
	}

	public V7110_13(Connection con, PrintStream ps) throws Exception
	{
		super(con, ps);
	}

	public V7110_13(Connection con, HashMap map, PrintStream ps) throws Exception
	{
		super(con, map, ps);
	}


	// place initialization here.
	@Override
	protected void init()throws Exception
	{
		this.scriptFileName = "V7110_13";
		
	}
}
