/*
 * Only configures the upgrade: after super.init, it adds a PLUSRCUSTOMER column to CONTRACT with a
 * lookup on COMPANIES.COMPANY, and lists six views in changeViews, including PLUSRGOVCONTRACT.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_24 extends AutoUpgradeTemplateIS
{

	public V7110_24(Connection mxeConnection) throws Exception
	{
		super(mxeConnection);
	}

	public V7110_24(Connection mxeConnection, PrintStream ps) throws Exception
	{
		super(mxeConnection, ps);
	}

	public V7110_24(Connection mxeConnection, HashMap hmLanguages, PrintStream ps) throws Exception
	{
		super(mxeConnection, hmLanguages, ps);
	}

	protected void init() throws Exception
	{
		// Both arrays are assigned after super.init, so they replace any values it set.
		super.init();
		scriptFileName = "V7110_24";

		// Customer column//
		newPColumns = new String[][]
			{     
				//table, name of column, lookup, lookupColumn //
				{"CONTRACT", "PLUSRCUSTOMER", "COMPANIES", "COMPANY"}
	    };
		
		//Changed views//
		changeViews = new String[] {
				"LABORVIEW", "LEASEVIEW", "MASTERVIEW", "PLUSRGOVCONTRACT", "PURCHVIEW", "WARRANTYVIEW"					
		};

	}
}
