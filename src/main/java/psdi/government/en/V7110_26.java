/*
 * Declares upgrade data for an industry-solution script and, on one database type, resynchronizes
 * reserved sequence values. init names the script and fills sameasNPcolumns with column pairs for
 * ISSUECURRENTITEM and TRANSFERCURITEM. process, only when dbIn is 2, queues one maxsequence
 * update per table and runs the whole list in a single executeSql call. Each update sets
 * maxreserved to that table's current highest id, so the two steps share no state of their own
 * beyond the inherited fields they use.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_26 extends AutoUpgradeTemplateIS implements UpgConstants
{

	/**
	 * All three constructors only forward their arguments to the inherited template constructor;
	 * the class keeps no state of its own beyond the fields assigned in init.
	 */
	public V7110_26(Connection con) throws Exception
	{
		super(con);
	}

	public V7110_26(Connection con, PrintStream ps) throws Exception
	{
		super(con, ps);
	}

	public V7110_26(Connection con, HashMap spec, PrintStream ps)
			throws Exception
	{
		super(con, spec, ps);
	}

	protected void init() throws Exception
	{
		// Kept equal to the simple class name as a literal, whereas V7111_01 derives the same kind
		// of value from getSimpleName.
		scriptFileName = "V7110_26";

		// Each row holds four names: a table and one of its columns, then a second table and
		// column paired with it, for example ISSUECURRENTITEM.PLUSRCONTRACTNUM with
		// CONTRACT.CONTRACTNUM. The fourteen rows cover seven columns on each of the two tables,
		// and both tables use the same seven column names, listed in a different order; all four
		// person columns pair with PERSON.PERSONID.
		sameasNPcolumns = new String[][]
		{
				{ "ISSUECURRENTITEM", "PLUSRCONTRACTNUM", "CONTRACT",
						"CONTRACTNUM" },
				{ "ISSUECURRENTITEM", "PLUSRPROPERTYCLASS", "PLUSRPROPERTY",
						"PROPERTYCLASS" },
				{ "ISSUECURRENTITEM", "PLUSRCUSTODIANPERSONID", "PERSON",
						"PERSONID" },
				{ "ISSUECURRENTITEM", "PLUSRUSERPERSONID", "PERSON",
						"PERSONID" },
				{ "ISSUECURRENTITEM", "PLUSRTOUSERPERSONID", "PERSON",
						"PERSONID" },
				{ "ISSUECURRENTITEM", "PLUSRSOURCE", "PLUSRPROPERTY", "SOURCE" },
				{ "ISSUECURRENTITEM", "PLUSRTOCUSTODIANPERSONID", "PERSON",
						"PERSONID" },
				{ "TRANSFERCURITEM", "PLUSRCONTRACTNUM", "CONTRACT",
						"CONTRACTNUM" },
				{ "TRANSFERCURITEM", "PLUSRSOURCE", "PLUSRPROPERTY", "SOURCE" },
				{ "TRANSFERCURITEM", "PLUSRPROPERTYCLASS", "PLUSRPROPERTY",
						"PROPERTYCLASS" },
				{ "TRANSFERCURITEM", "PLUSRCUSTODIANPERSONID", "PERSON",
						"PERSONID" },
				{ "TRANSFERCURITEM", "PLUSRUSERPERSONID", "PERSON", "PERSONID" },
				{ "TRANSFERCURITEM", "PLUSRTOCUSTODIANPERSONID", "PERSON",
						"PERSONID" },
				{ "TRANSFERCURITEM", "PLUSRTOUSERPERSONID", "PERSON",
						"PERSONID" } };

	}

	/**
	 * Every statement is built inside the dbIn check, so for any other value of dbIn the method
	 * does nothing and no SQL runs.
	 */
	protected void process() throws Exception
	{
		ArrayList script = new ArrayList();
		// tableName and idColumn only fill the where clause; the table and column inside each
		// subquery are written into the literal, so changing one entry means editing both places
		// or the max is read from a different table than the row updated.
		String tableName = "";
		String idColumn = "";

		// Resynchronize the reserved sequence values (SQL Server only)
		if (dbIn == 2)
		{
			script = new ArrayList();
			// MAXMENU
			tableName = "MAXMENU";
			idColumn = "MAXMENUID";
			// isnull(max(id),0) makes an empty table yield 0 rather than null, so maxreserved is
			// never set to null; with ids 1 to 57 present it becomes 57. The where clause picks
			// the maxsequence row by tbname and name, and if no row matches the update changes
			// nothing and raises no error.
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// APPLICATIONAUTH
			tableName = "APPLICATIONAUTH";
			idColumn = "APPLICATIONAUTHID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// SIGOPTION
			tableName = "SIGOPTION";
			idColumn = "SIGOPTIONID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// APPDOCTYPE
			tableName = "APPDOCTYPE";
			idColumn = "APPDOCTYPEID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// MAXAPPS
			tableName = "MAXAPPS";
			idColumn = "MAXAPPSID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// MAXGROUP
			tableName = "MAXGROUP";
			idColumn = "MAXGROUPID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// MAXATTRIBUTE
			tableName = "MAXATTRIBUTE";
			idColumn = "MAXATTRIBUTEID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// MAXATTRIBUTECFG
			tableName = "MAXATTRIBUTECFG";
			// The CFG table keeps the same id column name as MAXATTRIBUTE, so the two maxsequence
			// rows differ only in tbname, and each takes its max from its own table.
			idColumn = "MAXATTRIBUTEID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// ORGANIZATION
			tableName = "ORGANIZATION";
			idColumn = "ORGANIZATIONID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// MAXOBJECT
			tableName = "MAXOBJECT";
			idColumn = "MAXOBJECTID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// MAXOBJECTCFG
			tableName = "MAXOBJECTCFG";
			// Same pattern as MAXATTRIBUTECFG: name MAXOBJECTID, tbname MAXOBJECTCFG, max read
			// from maxobjectcfg.
			idColumn = "MAXOBJECTID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// CONTRACTDEFAULT
			tableName = "CONTRACTDEFAULT";
			idColumn = "CONTRACTDEFAULTID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// PROPERTYASSOC
			tableName = "PROPERTYASSOC";
			idColumn = "PROPERTYASSOCID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// SYNONYMDOMAIN
			tableName = "SYNONYMDOMAIN";
			idColumn = "SYNONYMDOMAINID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// SITE
			tableName = "SITE";
			// SITE, like CONTRACTTYPE below, is keyed on a UID column rather than an ID column;
			// idColumn must match the name stored in maxsequence exactly or the update matches no
			// row.
			idColumn = "SITEUID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// CLASSSPEC
			tableName = "CLASSSPEC";
			idColumn = "CLASSSPECID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// MAXVARS
			tableName = "MAXVARS";
			idColumn = "MAXVARSID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// AUTOKEY
			tableName = "AUTOKEY";
			idColumn = "AUTOKEYID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// MAXVIEWCOLUMN
			tableName = "MAXVIEWCOLUMN";
			idColumn = "MAXVIEWCOLUMNID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// MAXVIEWCOLUMNCFG
			tableName = "MAXVIEWCOLUMNCFG";
			// MAXVIEWCOLUMNCFG again reuses its parent's id column name, MAXVIEWCOLUMNID, with its
			// own tbname.
			idColumn = "MAXVIEWCOLUMNID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// PROPERTYDEFAULT
			tableName = "PROPERTYDEFAULT";
			idColumn = "PROPERTYDEFAULTID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// WORKTYPE
			tableName = "WORKTYPE";
			idColumn = "WORKTYPEID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			// CONTRACTTYPE
			tableName = "CONTRACTTYPE";
			idColumn = "CONTRACTTYPEUID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname="
							+ "'"
							+ tableName
							+ "'"
							+ " and name="
							+ "'"
							+ idColumn
							+ "'");
			if (!script.isEmpty())
			{
				// All 23 updates go to executeSql in one call, in the order they were added.
				executeSql(script);
				script.clear();
			}
		}
	}
}
