/*
 * Declares the PLUSRHEADER table and its companion PLUSRVHEADER, with their columns and two unique
 * indexes; only init is overridden, so no SQL is written in this class.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_27 extends AutoUpgradeTemplateIS implements UpgConstants
{

	public V7110_27(Connection con) throws Exception
	{
		super(con);
	}

	public V7110_27(Connection con, PrintStream ps) throws Exception
	{
		super(con, ps);
	}

	public V7110_27(Connection con, HashMap spec, PrintStream ps)
			throws Exception
	{
		super(con, spec, ps);
	}

	protected void init() throws Exception
	{
		scriptFileName = "V7110_27";

		newPTables = new String[]
		{ "PLUSRHEADER" };

		newNPTables = new String[]
		{ "PLUSRVHEADER" };

		// Two-name rows give a table and a column; four-name rows also pair the column with
		// another table's column, such as NAME with PERSON.PERSONID.
		colsNewPTables = new String[][]
		{
				{ "PLUSRHEADER", "PLUSRHEADERID" },
				{ "PLUSRHEADER", "REPORTNUM" },
				{ "PLUSRHEADER", "NAME", "PERSON", "PERSONID" },
				{ "PLUSRHEADER", "ORGANIZATION", "COMPANIES", "PLUSRDODAAC" },
				{ "PLUSRHEADER", "PHONE", "PHONE", "PHONENUM" },
				{ "PLUSRHEADER", "INDUSTRYFLAG" },
				{ "PLUSRHEADER", "EMAIL", "EMAIL", "EMAILADDRESS" },
				{ "PLUSRHEADER", "RECORDCOUNT" } };

		// Same columns as PLUSRHEADER, minus the PLUSRHEADERID key.
		sameasNPcolsNewNPTables = new String[][]
		{
				{ "PLUSRVHEADER", "REPORTNUM" },
				{ "PLUSRVHEADER", "NAME", "PERSON", "PERSONID" },
				{ "PLUSRVHEADER", "ORGANIZATION", "COMPANIES", "PLUSRDODAAC" },
				{ "PLUSRVHEADER", "PHONE", "PHONE", "PHONENUM" },
				{ "PLUSRVHEADER", "INDUSTRYFLAG" },
				{ "PLUSRVHEADER", "EMAIL", "EMAIL", "EMAILADDRESS" },
				{ "PLUSRVHEADER", "RECORDCOUNT" } };

		// Each entry groups three one-element arrays: the table, a numeric string, and the column,
		// written in lower case unlike the names above; one covers plusrheaderid and the other
		// reportnum.
		newUniqueIndexArray = new String[][][]
		{
				{
						{ "plusrheader" },
						{ "1" },
						{ "plusrheaderid" } },
				{
						{ "plusrheader" },
						{ "2" },
						{ "reportnum" } } };

	}
}
