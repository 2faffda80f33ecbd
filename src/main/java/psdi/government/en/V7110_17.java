/*
 * Only configures the upgrade. init names the step and sets inherited fields for one new table,
 * PLUSRUPLOAD, with its columns, two unique indexes on it, and one new CONTRACTNUM column on
 * PLUSRUPLOADFILE. Unlike V7110_15, 16, 20, 24 and 25, this init does not call super.init, and the
 * class has no process override.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_17 extends AutoUpgradeTemplateIS {

	public V7110_17(Connection mxeConnection) throws Exception
	{
		super(mxeConnection);
	}

	public V7110_17(Connection mxeConnection, PrintStream ps) throws Exception
	{
		super(mxeConnection, ps);
	}

	public V7110_17(Connection mxeConnection, HashMap hmLanguages, PrintStream ps) throws Exception 
	{
		super(mxeConnection, hmLanguages, ps);
	}

	protected void init() throws Exception
	{
		scriptFileName = "V7110_17";

		//NEW TABLES
		newPTables = new String[] { "PLUSRUPLOAD" };

		// Each row starts with the table and a column; four-name rows add a lookup table and
		// column, such as SITEID against SITE.SITEID, and two-name rows have none.
		colsNewPTables = new String[][] { { "PLUSRUPLOAD", "PLUSRUPLOADID" },
										  { "PLUSRUPLOAD", "PROPERTYTRANSID", "PLUSRPROPERTY", "PLUSRPROPERTYID" },
										  { "PLUSRUPLOAD", "UPLOADFILEID" },
										  { "PLUSRUPLOAD", "SITEID", "SITE", "SITEID" },
										  { "PLUSRUPLOAD", "ORGID", "ORGANIZATION", "ORGID" } 
		};

		// Each index is a triple: the table, a one-element array holding "1" or "2", and its
		// columns. The second index spans four columns: orgid, siteid, propertytransid and
		// uploadfileid.
		newUniqueIndexArray = new String[][][] { { { "plusrupload" },// table
													{ "1" },
													{ "plusruploadid" } },//Column
				 								 { { "plusrupload" },
				 									{ "2" },
				 									{ "orgid", "siteid", "propertytransid", "uploadfileid" } } };

		newPColumns = new String[][] {
				{ "PLUSRUPLOADFILE",// Table where the new column will be added
				  "CONTRACTNUM",// Column
				  "CONTRACT",// Lookup table
				  "CONTRACTNUM"// Lookup column
				}};
	}
}
