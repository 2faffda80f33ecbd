package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Upgrade step that lists column pairs for ISSUECURRENTITEM and TRANSFERCURITEM. When dbIn is 2,
 * it also resets maxreserved in maxsequence from the data already in each table.
 */
public class V7110_26 extends AutoUpgradeTemplateIS implements UpgConstants
{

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

	/**
	 * Each row names a table and column, then a second table and column. Both ISSUECURRENTITEM and
	 * TRANSFERCURITEM list the same seven columns in a different order. This init does not call
	 * super.init().
	 */
	protected void init() throws Exception
	{
		scriptFileName = "V7110_26";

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
	 * Only dbIn 2 does anything here; any other value leaves maxsequence untouched. Each statement
	 * sets maxreserved to the highest id currently in its table. For example, if maxmenu holds ids
	 * 1 to 840, the MAXMENU/MAXMENUID row gets 840. An empty table makes max() return null, and
	 * isnull turns that into 0.
	 */
	protected void process() throws Exception
	{
		ArrayList script = new ArrayList();
		String tmp0 = "";
		String tmp1 = "";

		// Resynchronize the reserved sequence values (SQL Server only)
		if (dbIn == 2)
		{
			script = new ArrayList();
			// MAXMENU
			tmp0 = "MAXMENU";
			tmp1 = "MAXMENUID";
			// The tbname and name literals must match a maxsequence row exactly. If no row
			// matches, the update changes nothing.
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// APPLICATIONAUTH
			tmp0 = "APPLICATIONAUTH";
			tmp1 = "APPLICATIONAUTHID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// SIGOPTION
			tmp0 = "SIGOPTION";
			tmp1 = "SIGOPTIONID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// APPDOCTYPE
			tmp0 = "APPDOCTYPE";
			tmp1 = "APPDOCTYPEID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// MAXAPPS
			tmp0 = "MAXAPPS";
			tmp1 = "MAXAPPSID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// MAXGROUP
			tmp0 = "MAXGROUP";
			tmp1 = "MAXGROUPID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// MAXATTRIBUTE
			tmp0 = "MAXATTRIBUTE";
			tmp1 = "MAXATTRIBUTEID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// MAXATTRIBUTECFG
			tmp0 = "MAXATTRIBUTECFG";
			// MAXATTRIBUTECFG uses the same name, MAXATTRIBUTEID, as MAXATTRIBUTE. Only the tbname
			// condition tells the two rows apart.
			tmp1 = "MAXATTRIBUTEID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// ORGANIZATION
			tmp0 = "ORGANIZATION";
			tmp1 = "ORGANIZATIONID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// MAXOBJECT
			tmp0 = "MAXOBJECT";
			tmp1 = "MAXOBJECTID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// MAXOBJECTCFG
			tmp0 = "MAXOBJECTCFG";
			// Shares MAXOBJECTID with MAXOBJECT; tbname keeps the rows distinct.
			tmp1 = "MAXOBJECTID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// CONTRACTDEFAULT
			tmp0 = "CONTRACTDEFAULT";
			tmp1 = "CONTRACTDEFAULTID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// PROPERTYASSOC
			tmp0 = "PROPERTYASSOC";
			tmp1 = "PROPERTYASSOCID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// SYNONYMDOMAIN
			tmp0 = "SYNONYMDOMAIN";
			tmp1 = "SYNONYMDOMAINID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// SITE
			tmp0 = "SITE";
			// The name here ends in UID, not ID. The column inside max() must be the matching
			// siteuid.
			tmp1 = "SITEUID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// CLASSSPEC
			tmp0 = "CLASSSPEC";
			tmp1 = "CLASSSPECID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// MAXVARS
			tmp0 = "MAXVARS";
			tmp1 = "MAXVARSID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// AUTOKEY
			tmp0 = "AUTOKEY";
			tmp1 = "AUTOKEYID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// MAXVIEWCOLUMN
			tmp0 = "MAXVIEWCOLUMN";
			tmp1 = "MAXVIEWCOLUMNID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// MAXVIEWCOLUMNCFG
			tmp0 = "MAXVIEWCOLUMNCFG";
			// Shares MAXVIEWCOLUMNID with MAXVIEWCOLUMN; tbname keeps the rows distinct.
			tmp1 = "MAXVIEWCOLUMNID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// PROPERTYDEFAULT
			tmp0 = "PROPERTYDEFAULT";
			tmp1 = "PROPERTYDEFAULTID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// WORKTYPE
			tmp0 = "WORKTYPE";
			tmp1 = "WORKTYPEID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// CONTRACTTYPE
			tmp0 = "CONTRACTTYPE";
			// Another UID name. The max() column must stay contracttypeuid to match it.
			tmp1 = "CONTRACTTYPEUID";
			script
					.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname="
							+ "'"
							+ tmp0
							+ "'"
							+ " and name="
							+ "'"
							+ tmp1
							+ "'");
			// All statements go to executeSql as one list, in the order added. The list is cleared
			// afterwards.
			if (!script.isEmpty())
			{
				executeSql(script);
				script.clear();
			}
		}
	}
}
