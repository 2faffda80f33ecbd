/*
 * Declares new columns on PLUSRPROPTRANS and writes no SQL of its own. init first runs the
 * inherited init and only then assigns scriptFileName and the two column arrays, so its values
 * replace whatever that call left in those fields. One array lists plain columns, some paired with
 * a column of another table; the other lists columns that each carry a third value.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_28 extends AutoUpgradeTemplateIS
{

	public V7110_28(Connection con) throws Exception
	{
		super(con);
	}

	public V7110_28(Connection con, PrintStream ps) throws Exception
	{
		super(con, ps);
	}

	public V7110_28(Connection con, HashMap spec, PrintStream ps)
			throws Exception
	{
		super(con, spec, ps);
	}

	protected void init() throws Exception
	{
		super.init();

		scriptFileName = "V7110_28";

		// Two-name rows give only the table and the new column; four-name rows add a table and
		// column it is paired with, e.g. CURRENTPARTNUMBER and ORIGINALPARTNUM both with
		// ITEM.ITEMNUM. REPORTNUM pairs with PLUSRHEADER.REPORTNUM, the table and column V7110_27
		// declares, and ACQUISITIONCOST pairs with TOPRICE on PLUSRPROPTRANS itself.
		newPColumns = new String[][]
		{
				{ "PLUSRPROPTRANS", "ACCEPTANCEDATE" },
				{ "PLUSRPROPTRANS", "ACCEPTANCECODE" },
				{ "PLUSRPROPTRANS", "ACTION" },
				{ "PLUSRPROPTRANS", "ACTIONTYPE" },
				{ "PLUSRPROPTRANS", "ACTIVITYTYPE" },
				{ "PLUSRPROPTRANS", "CATEGORYCODE" },
				{ "PLUSRPROPTRANS", "CURRENCYCODE" },
				{ "PLUSRPROPTRANS", "CURRENTPARTDATE" },
				{ "PLUSRPROPTRANS", "CURRENTPARTNUMBER", "ITEM", "ITEMNUM" },
				{ "PLUSRPROPTRANS", "DIRECTIONFLAG" },
				{ "PLUSRPROPTRANS", "GFPCONTRACTNUMBER", "CONTRACT",
						"CONTRACTNUM" },
				{ "PLUSRPROPTRANS", "GFPPRICONTRACTCAGE" },
				{ "PLUSRPROPTRANS", "GFPPRICONTRDODAAC" },
				{ "PLUSRPROPTRANS", "GFPPRICONTRACTDUNS" },
				{ "PLUSRPROPTRANS", "ISSUEAGENCYCODE" },
				{ "PLUSRPROPTRANS", "ITEMTYPE" },
				{ "PLUSRPROPTRANS", "MARKCONTENTS" },
				{ "PLUSRPROPTRANS", "MARKERCODE" },
				{ "PLUSRPROPTRANS", "MARKGRADE" },
				{ "PLUSRPROPTRANS", "MARKMETHOD" },
				{ "PLUSRPROPTRANS", "MEDIUMCODE" },
				{ "PLUSRPROPTRANS", "MFGCODE" },
				{ "PLUSRPROPTRANS", "MFGID" },
				{ "PLUSRPROPTRANS", "PARENTUII", "ASSET", "PLUSRUII" },
				{ "PLUSRPROPTRANS", "PLUSRUPLOADFILEID", "PLUSRUPLOADFILE",
						"PLUSRUPLOADFILEID" }, { "PLUSRPROPTRANS", "POPTYPE" },
				{ "PLUSRPROPTRANS", "PRIMECONTRACTOR" },
				{ "PLUSRPROPTRANS", "RECEIVEDDATE" },
				{ "PLUSRPROPTRANS", "SENTDATE" },
				{ "PLUSRPROPTRANS", "SHIPPEDTOCODE" },
				{ "PLUSRPROPTRANS", "STATUSDATE" },
				{ "PLUSRPROPTRANS", "TYPE" }, { "PLUSRPROPTRANS", "UIITYPE" },
				{ "PLUSRPROPTRANS", "UNITOFMEASURE" },
				{ "PLUSRPROPTRANS", "REPORTNUM", "PLUSRHEADER", "REPORTNUM" },
				{ "PLUSRPROPTRANS", "STATUS" },
				{ "PLUSRPROPTRANS", "ENTERPRISEID", "ASSET", "PLUSRUIIEID" },
				{ "PLUSRPROPTRANS", "BATCHLOT", "ASSET", "PLUSRUIILOTBATCH" },
				{ "PLUSRPROPTRANS", "ORIGINALPARTNUM", "ITEM", "ITEMNUM" },
				{ "PLUSRPROPTRANS", "SERIALNUM", "ASSET", "SERIALNUM" },
				{ "PLUSRPROPTRANS", "PONUM", "PO", "PONUM" },
				{ "PLUSRPROPTRANS", "POLINE" },
				{ "PLUSRPROPTRANS", "BAGTAGCODE", "ASSET", "PLUSRUIIBAGGTAGG" },
				{ "PLUSRPROPTRANS", "TOMARKDATE", "ASSET", "PLUSRUIIAFFIXDATE" },
				{ "PLUSRPROPTRANS", "MARKIDENTIFIER", "PERSON", "PERSONID" },
				{ "PLUSRPROPTRANS", "ACQUISITIONCOST", "PLUSRPROPTRANS",
						"TOPRICE" },
				{ "PLUSRPROPTRANS", "ASSETNUM", "ASSET", "ASSETNUM" },
				{ "PLUSRPROPTRANS", "ITEMNUM", "ITEM", "ITEMNUM" } };

		// Unlike newPColumns these rows have a third entry, "0" in all four, and none pairs with
		// another table.
		newPNotNullColumns = new String[][]
		{
				{ "PLUSRPROPTRANS", "COMPLIANTMARK", "0" },
				{ "PLUSRPROPTRANS", "COUNT", "0" },
				{ "PLUSRPROPTRANS", "PRINTED", "0" },
				{ "PLUSRPROPTRANS", "RDYPRINT", "0" } };
	}
}
