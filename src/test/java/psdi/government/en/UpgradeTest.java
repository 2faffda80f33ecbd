/*
 * Runs the upgrade once against an in-memory H2 database, then checks the schema, metadata, menus,
 * settings and sequences it leaves behind, one test per upgrade script. The class setup opens one
 * static connection, and every test queries through it. The helpers turn each result into
 * space-joined strings, so each expectation is a plain string or list. Every test but the content
 * test only reads; the content test writes two content files and loads them through the runner's
 * command-line entry with the same URL, so its rows land in the database the connection reads.
 */
package psdi.government.en;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.script.industrysolution.UpgradeRunner;
import psdi.server.MXServer;

/**
 * The 24 upgrade scripts, run once by the runner on a database that holds the host's and the
 * add-on's schema and metadata, two organizations and a government contract with a line: each
 * script's own effect, and content loaded through the runner.
 */
public class UpgradeTest
{
	/**
	 * MODE=MSSQLServer makes H2 accept the host's SQL dialect, NON_KEYWORDS=VALUE lets VALUE be
	 * used as a column name, as synonymdomain does, and DB_CLOSE_DELAY=-1 keeps the in-memory
	 * database alive until the JVM exits, so later connections with this URL see the same data.
	 */
	private static final String URL = "jdbc:h2:mem:upgrade;MODE=MSSQLServer;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1";
	/**
	 * Opened once in the class setup and shared by every test and helper; it is never closed here,
	 * and the database outlives it anyway because of the URL's close delay.
	 */
	private static Connection con;

	@BeforeClass
	public static void upgrade() throws Exception
	{
		// The schemas must be loaded before the seed rows, since the inserts below need the
		// organization, synonymdomain, contract and contractline tables.
		con = DriverManager.getConnection(URL);
		MXServer.loadSchemas(con);
		// Seeds the rows the upgrade acts on: two organizations, which the per-organization
		// settings tests expect, and a contract of type GOV with one line; GOV maps to PLUSRGV in
		// the CONTRACTTYPE domain, which the lease line view test relies on.
		MXServer.runScript(con, "insert into organization (orgid) values ('EAGLENA'), ('EAGLEUK');"
				+ "\ninsert into synonymdomain (domainid, value, maxvalue) values ('CONTRACTTYPE', 'GOV', 'PLUSRGV');"
				+ "\ninsert into contract (contractnum, orgid, contracttype) values ('GC1', 'EAGLENA', 'GOV');"
				+ "\ninsert into contractline (contractnum, orgid, contractlinenum) values ('GC1', 'EAGLENA', '1');");
		// Autocommit is off before the runner takes the connection; anything left uncommitted
		// stays visible to the tests, because they query through this same connection.
		con.setAutoCommit(false);
		// The runner's progress output goes to a stream that discards everything, so only the
		// assertions report on the upgrade.
		UpgradeRunner.run(con, new PrintStream(OutputStream.nullOutputStream()));
	}

	/** Each row of the query as its values joined by spaces. */
	private static List<String> rows(String sql) throws Exception
	{
		// Rows keep the query's order, so callers needing a stable list must put an order by in
		// their SQL.
		List<String> rows = new ArrayList<String>();
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql))
		{
			while (rs.next())
			{
				StringBuilder row = new StringBuilder();
				// A null column value is appended as the text "null", which is why expectations
				// read like "10 0 OPTION STATUS null" when a menu row has no header text.
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					row.append(i == 1 ? "" : " ").append(rs.getString(i));
				rows.add(row.toString());
			}
		}
		return rows;
	}

	private static String value(String sql) throws Exception
	{
		// Only the first row counts; an empty result throws IndexOutOfBoundsException, which fails
		// the test, and any further rows are ignored.
		return rows(sql).get(0);
	}

	/** The app's own menu: position, subposition, element, key and header text of each row. */
	private static List<String> menu(String app) throws Exception
	{
		// Sorting by position then subposition lists a header before its options, e.g. "57 0
		// HEADER AM57 Government Options" before "57 10 OPTION PLUSRPTDEF null".
		return rows("select position, subposition, elementtype, keyvalue, headerdescription from maxmenu where menutype = 'APPMENU' and moduleapp = '" + app
				+ "' order by position, subposition");
	}

	/** The clone's maxapps row and its MODULE menu row. */
	private static void assertClone(String app, String title, String source, String moduleRow) throws Exception
	{
		// The clone's description and the app it was copied from are checked as one string, e.g.
		// "Organizations (Gv) MULTISITE".
		assertEquals(title + " " + source, value("select description, originalapp from maxapps where app = '" + app + "'"));
		// The module row is matched by the clone's app name as key value and read as module,
		// position, subposition and image, e.g. "SETUP 10142 0 appimg_multisite.gif".
		assertEquals(moduleRow, value("select moduleapp, position, subposition, image from maxmenu where menutype = 'MODULE' and keyvalue = '" + app + "'"));
		// The source's option names must equal the clone's options restricted to names the source
		// also has, so the clone must carry every source option; extra options on the clone pass,
		// a missing one fails.
		assertEquals(rows("select optionname from sigoption where app = '" + source + "' order by 1"),
				rows("select optionname from sigoption where app = '" + app + "' and optionname in (select optionname from sigoption where app = '" + source + "') order by 1"));
	}

	private static List<String> columns(String table) throws Exception
	{
		// Each column reads as name, type, length in parentheses when it has one, nullability and
		// default when there is one, e.g. "PONUM CHARACTER VARYING(8) YES" or "QUANTITY NUMERIC
		// YES"; columns come in table order.
		return rows("select column_name || ' ' || data_type || coalesce('(' || character_maximum_length || ')', '') || ' ' || is_nullable || coalesce(' ' || column_default, '')"
				+ " from information_schema.columns where table_name = '" + table + "' order by ordinal_position");
	}

	private static String index(String name) throws Exception
	{
		// Grouping by index type gives one row per index, with its columns comma-joined in key
		// order, e.g. "UNIQUE INDEX ORGID,TEMPLATENAME"; an unknown index name has no row, so
		// value fails.
		return value("select i.index_type_name, listagg(c.column_name, ',') within group (order by c.ordinal_position) from information_schema.indexes i"
				+ " join information_schema.index_columns c on c.index_name = i.index_name where i.index_name = '" + name + "' group by i.index_type_name");
	}

	private static List<String> attributes(String object) throws Exception
	{
		// Only attributes named PLUSR% are listed, in attribute number order, as name, persistent
		// flag and the object and attribute they are the same as, e.g. "PLUSRGOVBALANCE 0 null
		// null" for a non-persistent field tied to nothing.
		return rows("select attributename, persistent, sameasobject, sameasattribute from maxattribute where objectname = '" + object
				+ "' and attributename like 'PLUSR%' order by attributeno");
	}

	@Test
	public void v7110_03TransactionTablesAndOrganizationsApp() throws Exception
	{
		assertEquals("UNIQUE INDEX ORGID,TRANSACTIONID,EXTERNALSYSTEM,FILEFORMAT", index("PLUSRTRANSEXTSYS_NDX2"));
		assertEquals("UNIQUE INDEX ORGID,TEMPLATENAME", index("PLUSRUIITEMPLATE_NDX2"));
		assertEquals("PLUSRTRANSFORM 1", value("select entityname, persistent from maxobject where objectname = 'PLUSRTRANSFORM'"));
		assertClone("PLUSRORG", "Organizations (Gv)", "MULTISITE", "SETUP 10142 0 appimg_multisite.gif");
	}

	@Test
	public void v7110_04PropertyTablesModuleAndGovernmentOptions() throws Exception
	{
		// The same key shows up twice among the module menu rows, once as a MODULE entry at
		// position 60 and once as an APP entry at position 65.
		assertEquals(Arrays.asList("PLUSRPROP 60 MODULE", "PLUSRPROP 65 APP"), rows("select moduleapp, position, elementtype from maxmenu where keyvalue = 'PLUSRPROP' and menutype = 'MODULE' order by 2"));
		assertEquals("UNIQUE INDEX ORGID,SITEID,ITEMSETID,CONTRACTNUM,ITEMNUM,ASSETNUM,LOCATION,CUSTODIANPERSONID,USERPERSONID,SOURCE,PROPERTYCLASS", index("PLUSRPROPERTY_NDX2"));
		assertTrue(columns("PLUSRPROPTRANS").contains("QUANTITY NUMERIC YES"));
		assertEquals(Arrays.asList("PLUSRFORM", "PLUSRFORMTRANS", "PLUSRPROPERTY", "PLUSRPROPTRANS", "PLUSRUPLOADFILE", "PLUSRUPLOADTRANS"),
				rows("select objectname from maxobject where objectname in ('PLUSRPROPERTY', 'PLUSRPROPTRANS', 'PLUSRUPLOADFILE', 'PLUSRUPLOADTRANS', 'PLUSRFORM', 'PLUSRFORMTRANS') order by 1"));
		assertClone("PLUSRINVTR", "Inventory (Gv)", "INVENTOR", "INVENTOR 10611 0 appimg_inventor.gif");
		assertEquals(Arrays.asList("10 0 OPTION STATUS null", "56 0 SEP AM56 null", "57 0 HEADER AM57 Government Options", "57 10 OPTION PLUSRPTDEF null",
				"57 20 OPTION PLUSRUIITP null", "57 30 OPTION PLUSRGVDEF null", "58 0 SEP AM58 null"), menu("PLUSRORG"));
	}

	@Test
	public void v7110_05PropertyDialogFieldsAndMemoIndexes() throws Exception
	{
		assertEquals(Arrays.asList("EXTERNALSYSTEM 0 null null", "TRANSACTIONNAME 0 PLUSRPROPTRANS TRANSACTIONNAME", "TOCONTRACTNUM 0 CONTRACT CONTRACTNUM"),
				rows("select attributename, persistent, sameasobject, sameasattribute from maxattribute where objectname = 'PLUSRPROPERTY'"
						+ " and attributename in ('EXTERNALSYSTEM', 'TRANSACTIONNAME', 'TOCONTRACTNUM') order by attributeno"));
		// Counts the non-persistent attributes on PLUSRPROPERTY, the dialog fields this script
		// adds alongside the three checked above.
		assertEquals("11", value("select count(*) from maxattribute where objectname = 'PLUSRPROPERTY' and persistent = 0"));
		assertEquals("INDEX TRANSACTIONMEMO", index("PLUSRPROPTRANS_NDX3"));
		assertEquals("INDEX MINUSMEMO", index("PLUSRPROPTRANS_NDX4"));
	}

	@Test
	public void v7110_06ContractSummaryTablesGovernmentColumnsAndContractsApp() throws Exception
	{
		assertEquals("UNIQUE INDEX CONTSUMHEADERID,PROPERTYCLASS", index("PLUSRCONTSUMMARY_NDX2"));
		assertTrue(columns("PLUSRCONTSUMHEAD").contains("REVISIONNUM INTEGER YES"));
		// The contract that already existed gets the new receipt columns filled with 1 and 0, and
		// the next line checks that 1 is also the attribute's default.
		assertEquals("1 0", value("select plusrgfpreceipts, plusrcapreceipts from contract where contractnum = 'GC1'"));
		assertTrue(columns("LEASEVIEW").contains("PLUSRCONTRACTOR CHARACTER VARYING(12) YES"));
		assertEquals("1", value("select defaultvalue from maxattribute where objectname = 'CONTRACT' and attributename = 'PLUSRGFPRECEIPTS'"));
		assertClone("PLUSRGVCON", "Government Contracts (Gv)", "CONTLEASE", "CONTRACT 10341 0 null");
	}

	@Test
	public void v7110_07LeaseLinesShowGovernmentContractsAndLeaseRelationshipsAreCopied() throws Exception
	{
		assertTrue(value("select viewwhere from maxview where viewname = 'LEASEVIEWLINE'").endsWith(
				") or contracttype in (select value from synonymdomain where domainid ='CONTRACTTYPE' and maxvalue = 'PLUSRGV')"));
		// The new view clause must be identical in maxview and maxviewcfg.
		assertEquals(value("select viewwhere from maxview where viewname = 'LEASEVIEWLINE'"), value("select viewwhere from maxviewcfg where viewname = 'LEASEVIEWLINE'"));
		// The lease line view now returns GC1's line, because the seeded synonym maps contract
		// type GOV to PLUSRGV, which the new clause accepts.
		assertEquals("GC1 1", value("select contractnum, contractlinenum from leaseviewline"));
		// Every relationship of LEASEVIEW must also exist, with the same child and where clause,
		// on PLUSRGOVCONTRACT; extra ones on PLUSRGOVCONTRACT pass.
		assertTrue(rows("select name, child, whereclause from maxrelationship where parent = 'PLUSRGOVCONTRACT'")
				.containsAll(rows("select name, child, whereclause from maxrelationship where parent = 'LEASEVIEW'")));
		assertEquals("GC1", value("select contractnum from plusrgovcontract"));
		// Checks that the sequence's reserved value caught up with the highest relationship id
		// after the copied relationships were inserted.
		assertEquals(value("select max(maxrelationshipid) from maxrelationship"), value("select maxreserved from maxsequence where sequencename = 'MAXRELATIONSHIPSEQ'"));
	}

	@Test
	public void v7110_08ClinAndInspectionSettingsForEachOrganization() throws Exception
	{
		// Each of the two seeded organizations gets the three settings at organization level (no
		// site), with the same values.
		assertEquals(Arrays.asList("EAGLENA PLUSRCLINFORMAT 9999", "EAGLENA PLUSRCLINSUFFIX AA", "EAGLENA PLUSRINSPITEMS 1", "EAGLEUK PLUSRCLINFORMAT 9999",
				"EAGLEUK PLUSRCLINSUFFIX AA", "EAGLEUK PLUSRINSPITEMS 1"),
				rows("select orgid, varname, varvalue from maxvars where varname in ('PLUSRCLINFORMAT', 'PLUSRCLINSUFFIX', 'PLUSRINSPITEMS') and siteid is null order by 1, 2"));
		assertEquals(Arrays.asList("PLUSRCLINFORMAT 0 CONTRACTLINE PLUSRCLIN", "PLUSRCLINSUFFIX 0 CONTRACTLINE PLUSRCLIN", "PLUSRINSPITEMS 0 null null",
				"PLUSRMINCOST 0 ITEM PLUSRACQCOST"), attributes("MAXVARINPUT"));
	}

	@Test
	public void v7110_09ItemAndAssetColumnsCopiedToTheItemViews() throws Exception
	{
		// The same item columns must appear on each of the three item views, checked in the
		// attribute, attribute configuration and view column tables.
		for (String view : new String[] { "SERVICEITEMS", "TOOLINV", "TOOLITEM" })
		{
			assertEquals(rows("select attributename, maxtype, length from maxattribute where objectname = 'ITEM' and attributename like 'PLUSR%' order by 1"),
					rows("select attributename, maxtype, length from maxattribute where objectname = '" + view + "' and persistent = 1 order by 1"));
			// Three configuration rows per view, matching the three PLUSR columns listed below.
			assertEquals(3, rows("select attributename from maxattributecfg where objectname = '" + view + "'").size());
			for (String table : new String[] { "maxviewcolumn", "maxviewcolumncfg" })
				assertEquals(Arrays.asList("PLUSRACQCOST ITEM PLUSRACQCOST", "PLUSRNSN ITEM PLUSRNSN", "PLUSRPROPERTYCLASS ITEM PLUSRPROPERTYCLASS"),
						rows("select viewcolumnname, tablename, tablecolumnname from " + table + " where viewname = '" + view + "' order by 1"));
		}
	}

	@Test
	public void v7110_10PropertyViewObjectAndCompanyAssetItemApps() throws Exception
	{
		assertEquals("null 0", value("select entityname, persistent from maxobject where objectname = 'PLUSRVPROPERTY'"));
		assertEquals("23", value("select count(*) from maxattribute where objectname = 'PLUSRVPROPERTY' and persistent = 0"));
		assertTrue(rows("select table_name from information_schema.columns where column_name = 'PLUSRNSN'").containsAll(Arrays.asList("SERVICEITEMS", "TOOLINV", "TOOLITEM")));
		assertEquals("PLUSRPROPTRANS TRANSACTIONNAME",
				value("select sameasobject, sameasattribute from maxattribute where objectname = 'PLUSRVPROPERTY' and attributename = 'TRANSACTIONNAME'"));
		assertClone("PLUSRCOMP", "Companies (Gv)", "COMPANY", "PURCHASE 10891 0 appimg_company.gif");
		assertClone("PLUSRASSET", "Assets (Gv)", "ASSET", "ASSET 10241 0 appimg_asset.gif");
		assertClone("PLUSRITEM", "Item Master (Gv)", "ITEM", "INVENTOR 10621 0 appimg_item.gif");
		// The sublist skips the menu's first row and takes the next eight, the block this script
		// adds: a separator, an option and two headers with their options.
		assertEquals(Arrays.asList("81 0 SEP AM81 null", "82 0 OPTION PLUSRIAPRO null", "83 0 HEADER AM83 Property Transactions", "83 10 OPTION PLUSRCRTTR null",
				"83 20 OPTION PLUSRPRHIS null", "84 0 HEADER AM84 Property Upload Files", "84 10 OPTION PLUSRCRPLD null", "84 20 OPTION PLUSRVWPLD null"),
				menu("PLUSRINVTR").subList(1, 9));
	}

	@Test
	public void v7110_11CompanyCodesAndMenusOfContractsItemsAndCompanies() throws Exception
	{
		assertEquals(Arrays.asList("10 0 OPTION STATUS null", "76 0 SEP AM76 null", "77 0 HEADER AM77 UIIs", "77 10 OPTION PLUSRCAUII null", "77 20 OPTION PLUSRASUII null",
				"78 0 HEADER AM78 Property Transactions", "78 10 OPTION PLUSRCRTTR null", "78 20 OPTION PLUSRPRHIS null", "79 0 HEADER AM79 Property Upload Files",
				"79 10 OPTION PLUSRCRPLD null", "79 20 OPTION PLUSRVWPLD null", "80 0 SEP AM80 null"), menu("PLUSRGVCON"));
		// Headers take position p with subposition 0 and their options p with subpositions 10 and
		// 20, e.g. header at 27, options at 27 10 and 27 20.
		assertEquals(Arrays.asList("10 0 OPTION STATUS null", "26 0 SEP AM26 null", "27 0 HEADER AM27 Property Transactions", "27 10 OPTION PLUSRCRTTR null",
				"27 20 OPTION PLUSRPRHIS null", "28 0 HEADER AM28 Property Upload Files", "28 10 OPTION PLUSRCRPLD null", "28 20 OPTION PLUSRVWPLD null"), menu("PLUSRITEM"));
		// Keeping subposition 0 above position 10 leaves only the separators and headers, so the
		// check does not depend on the options under them.
		assertEquals(Arrays.asList("21 0 SEP AM21 null", "22 0 HEADER AM22 Property Transactions", "23 0 HEADER AM23 Property Upload Files", "24 0 SEP AM24 null"),
				rows("select position, subposition, elementtype, keyvalue, headerdescription from maxmenu where moduleapp = 'PLUSRCOMP' and subposition = 0 and position > 10 order by 1"));
	}

	@Test
	public void v7110_12ReceiptColumnsIssueFieldsAndFourApps() throws Exception
	{
		assertTrue(columns("MATRECTRANS").containsAll(Arrays.asList("PLUSRCONTRACTNUM CHARACTER VARYING(8) YES", "PLUSRTOUSERID CHARACTER VARYING(30) YES")));
		// Seven PLUSR attributes are expected on each transaction object, the same count as on
		// ISSUECURRENTITEM and the seven listed for TRANSFERCURITEM.
		assertEquals(7, attributes("MATUSETRANS").size());
		assertEquals(7, attributes("MATRECTRANS").size());
		assertClone("PLUSRINVIS", "Issues and Transfers (Gv)", "INVISSUE", "INVENTOR 10631 0 appimg_invissue.gif");
		assertClone("PLUSRPERSN", "People (Gv)", "PERSON", "SETUP 10042 61 appimg_person.gif");
		assertClone("PLUSRRECV", "Receiving (Gv)", "RECEIPTS", "PURCHASE 10901 0 appimg_receipts.gif");
		assertClone("PLUSRSTORE", "Storerooms (Gv)", "STOREROOM", "INVENTOR 10641 0 appimg_storeroom.gif");
	}

	@Test
	public void v7110_15MinimumCostForEachOrganizationAndPeopleStoreroomReceivingMenus() throws Exception
	{
		// The minimum cost setting is created once per seeded organization, with the same value of
		// 5000.
		assertEquals(Arrays.asList("EAGLENA 5000", "EAGLEUK 5000"), rows("select orgid, varvalue from maxvars where varname = 'PLUSRMINCOST' order by 1"));
		// The next id reserved for MAXVARS must be at least the highest id inserted, here equal to
		// it.
		assertEquals(value("select max(maxvarsid) from maxvars"), value("select maxreserved from maxsequence where tbname = 'MAXVARS'"));
		assertEquals(Arrays.asList("21 0 SEP AM21 null", "22 0 HEADER AM22 Property Transactions", "23 0 HEADER AM23 Property Upload Files", "24 0 SEP AM24 null"),
				rows("select position, subposition, elementtype, keyvalue, headerdescription from maxmenu where moduleapp = 'PLUSRPERSN' and subposition = 0 and position > 10 order by 1"));
		assertEquals(Arrays.asList("10 0 OPTION STATUS null", "11 0 HEADER AM11 Property Transactions", "11 10 OPTION PLUSRCRTTR null", "11 20 OPTION PLUSRPRHIS null",
				"12 0 HEADER AM12 Property Upload Files", "12 10 OPTION PLUSRCRPLD null", "12 20 OPTION PLUSRVWPLD null", "13 0 SEP AM13 null"), menu("PLUSRSTORE"));
		assertEquals(Arrays.asList("10 0 OPTION STATUS null", "36 0 SEP AM36 null", "37 0 HEADER AM37 UIIs", "37 10 OPTION PLUSRCAUII null", "37 20 OPTION PLUSRASUII null"),
				menu("PLUSRRECV"));
	}

	@Test
	public void v7110_16LocationsAppWithPropertyMenus() throws Exception
	{
		assertClone("PLUSRLOC", "Locations (Gv)", "LOCATION", "ASSET 10251 0 appimg_location.gif");
		assertEquals(Arrays.asList("10 0 OPTION STATUS null", "54 0 SEP AM54 null", "55 0 HEADER AM55 Property Transactions", "55 10 OPTION PLUSRCRTTR null",
				"55 20 OPTION PLUSRPRHIS null", "56 0 HEADER AM56 Property Upload Files", "56 10 OPTION PLUSRCRPLD null", "56 20 OPTION PLUSRVWPLD null"), menu("PLUSRLOC"));
	}

	@Test
	public void v7110_17UploadLinkTableAndContractOnUploadFiles() throws Exception
	{
		assertEquals("UNIQUE INDEX ORGID,SITEID,PROPERTYTRANSID,UPLOADFILEID", index("PLUSRUPLOAD_NDX2"));
		assertTrue(columns("PLUSRUPLOADFILE").contains("CONTRACTNUM CHARACTER VARYING(8) YES"));
	}

	@Test
	public void v7110_18To30NonPersistentFields() throws Exception
	{
		assertTrue(attributes("ASSET").contains("PLUSRUIITEMPLATE 0 PLUSRUIITEMPLATE TEMPLATENAME"));
		assertEquals(Arrays.asList("PLUSRGOVBALANCE 0 null null"), attributes("INVENTORY"));
		assertTrue(attributes("TOOLINV").contains("PLUSRGOVBALANCE 0 null null"));
		assertEquals("ATTACHFLAG 0", value("select attributename, persistent from maxattribute where objectname = 'PLUSRUPLOADFILE' and persistent = 0"));
	}

	@Test
	public void v7110_24CustomerColumnOnTheContractViews() throws Exception
	{
		assertEquals(Arrays.asList("CONTRACT", "LABORVIEW", "LEASEVIEW", "MASTERVIEW", "PLUSRGOVCONTRACT", "PURCHVIEW", "WARRANTYVIEW"),
				rows("select table_name from information_schema.columns where column_name = 'PLUSRCUSTOMER' order by 1"));
	}

	@Test
	public void v7110_26IssueAndTransferFieldsAndResyncedSequences() throws Exception
	{
		assertEquals(Arrays.asList("PLUSRCONTRACTNUM 0 CONTRACT CONTRACTNUM", "PLUSRSOURCE 0 PLUSRPROPERTY SOURCE", "PLUSRPROPERTYCLASS 0 PLUSRPROPERTY PROPERTYCLASS",
				"PLUSRCUSTODIANPERSONID 0 PERSON PERSONID", "PLUSRUSERPERSONID 0 PERSON PERSONID", "PLUSRTOCUSTODIANPERSONID 0 PERSON PERSONID",
				"PLUSRTOUSERPERSONID 0 PERSON PERSONID"), attributes("TRANSFERCURITEM"));
		assertEquals(7, attributes("ISSUECURRENTITEM").size());
		// The apps sequence must match the highest apps id after all the clones above were
		// inserted.
		assertEquals(value("select max(maxappsid) from maxapps"), value("select maxreserved from maxsequence where tbname = 'MAXAPPS'"));
	}

	@Test
	public void v7110_27HeaderTableAndItsDialogObject() throws Exception
	{
		assertEquals("UNIQUE INDEX REPORTNUM", index("PLUSRHEADER_NDX2"));
		assertTrue(columns("PLUSRHEADER").contains("NAME CHARACTER VARYING(30) YES"));
		assertEquals("null 0", value("select entityname, persistent from maxobject where objectname = 'PLUSRVHEADER'"));
		assertEquals(Arrays.asList("NAME 0 PERSON PERSONID", "ORGANIZATION 0 COMPANIES PLUSRDODAAC"), rows("select attributename, persistent, sameasobject, sameasattribute"
				+ " from maxattribute where objectname = 'PLUSRVHEADER' and attributename in ('NAME', 'ORGANIZATION') order by 1"));
	}

	@Test
	public void v7110_28ReportingColumnsOnPropertyTransactions() throws Exception
	{
		assertTrue(columns("PLUSRPROPTRANS").containsAll(Arrays.asList("PLUSRUPLOADFILEID BIGINT YES", "PONUM CHARACTER VARYING(8) YES")));
		// The exact column count makes the test fail on any added or dropped column, not just on
		// the two named ones.
		assertEquals(83, columns("PLUSRPROPTRANS").size());
	}

	@Test
	public void v7110_31PropertyMenusOnAssets() throws Exception
	{
		// Unlike the other apps, the history option under Property Transactions sits at
		// subposition 30 here.
		assertEquals(Arrays.asList("10 0 OPTION STATUS null", "51 0 SEP AM51 null", "52 0 OPTION PLUSRIAPRO null", "53 0 HEADER AM53 UIIs", "53 10 OPTION PLUSRCAUII null",
				"53 20 OPTION PLUSRASUII null", "54 0 HEADER AM54 Property Transactions", "54 10 OPTION PLUSRCRTTR null", "54 30 OPTION PLUSRPRHIS null",
				"55 0 HEADER AM55 Property Upload Files", "55 10 OPTION PLUSRCRPLD null", "55 20 OPTION PLUSRVWPLD null"), menu("PLUSRASSET"));
	}

	@Test
	public void v7111_01SignatureOptionsReportsAndItemAvailability() throws Exception
	{
		// Rows 9 and 10 of the menu follow the eight rows checked in the property view test, the
		// stock availability option followed by its PLUSR counterpart.
		assertEquals(Arrays.asList("90 0 OPTION ITEMAVAIL null", "91 0 OPTION PLUSRITAVL null"), menu("PLUSRINVTR").subList(9, 11));
		assertEquals(Arrays.asList("1 0 OPTION RUNREPORTS null"), menu("PLUSRPROP"));
		assertEquals(Arrays.asList("DELETE READ", "INSERT READ", "READ null", "RUNREPORTS null", "SAVE READ"), rows("select optionname, prerequisite from sigoption where app = 'PLUSRPROP' order by 1"));
		assertEquals("READ", value("select prerequisite from sigoption where app = 'PLUSRLOC' and optionname = 'SAVE'"));
		// The source app's SAVE keeps a null prerequisite while the clone's is READ, showing the
		// script changes the clone's option without touching the source.
		assertEquals("null", value("select prerequisite from sigoption where app = 'LOCATION' and optionname = 'SAVE'"));
	}

	@Test
	public void contentRowsLandAsInsertsThenUpdatesAndUserPasswordIsSet() throws Exception
	{
		// A fresh temporary directory holds the content files, so they do not clash with anything
		// left by other runs.
		File dir = Files.createTempDirectory("content").toFile();
		// The first file holds one row for each element kind the content factory maps: a plain
		// data row, a user row with a password, and a template row whose presentation is escaped
		// XML text.
		Files.writeString(new File(dir, "first.xml").toPath(), "<content>"
				+ "<data tbname=\"PLUSRTRANSACTION\"><row ORGID=\"EAGLENA\" TRANSACTIONNAME=\"ISSUE\" NEWASSETSTATUS=\"OPERATING\"/></data>"
				+ "<maxuser tbname=\"MAXUSER\"><row USERID=\"PROPADMIN\" PERSONID=\"WILSON\" STATUS=\"ACTIVE\" PASSWORD=\"s3cret\"/></maxuser>"
				+ "<sctemplate tbname=\"SCTEMPLATE\"><row NAME=\"PROPSTART\" DESCRIPTION=\"Property\" PRESENTATION=\"&lt;presentation/&gt;\"/></sctemplate></content>");
		// The second file repeats the first transaction row's organization and name but changes
		// its asset status, so it should turn into an update.
		Files.writeString(new File(dir, "second.xml").toPath(),
				"<content><data tbname=\"PLUSRTRANSACTION\"><row ORGID=\"EAGLENA\" TRANSACTIONNAME=\"ISSUE\" NEWASSETSTATUS=\"NOT READY\"/></data></content>");
		// Both loads go through the command-line entry with the shared URL; thanks to the close
		// delay they reach the same in-memory database the static connection reads.
		UpgradeRunner.main(new String[] { URL, "contentdir=" + dir, "contentfile=first.xml" });
		UpgradeRunner.main(new String[] { URL, "contentdir=" + dir, "contentfile=second.xml" });
		// A single row with the second file's status shows the second load updated the first row
		// instead of adding another.
		assertEquals(Arrays.asList("EAGLENA ISSUE NOT READY"), rows("select orgid, transactionname, newassetstatus from plusrtransaction"));
		// PASSWORD is absent from this column list because the MAXUSER element takes it out of the
		// row's statement.
		assertEquals(Arrays.asList("PROPADMIN WILSON ACTIVE"), rows("select userid, personid, status from maxuser"));
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery("select password from maxuser"))
		{
			rs.next();
			// The stored password must be the raw UTF-8 bytes of the text in the file, the bytes
			// whose hex the MAXUSER element queues.
			assertArrayEquals("s3cret".getBytes(StandardCharsets.UTF_8), rs.getBytes(1));
		}
		// The parser has already turned the escaped markup into text, so the stored presentation
		// is the literal tag, set from the template element's queued name and presentation pair.
		assertEquals("<presentation/>", value("select presentation from sctemplate where name = 'PROPSTART'"));
	}
}
