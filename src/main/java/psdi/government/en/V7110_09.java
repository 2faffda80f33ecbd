/*
 * Copies three ITEM attribute definitions, PLUSRNSN, PLUSRACQCOST and PLUSRPROPERTYCLASS, onto the
 * SERVICEITEMS, TOOLINV and TOOLITEM objects by writing new rows into maxattribute,
 * maxattributecfg, maxviewcolumn and maxviewcolumncfg. init fills inherited arrays of new columns,
 * and process runs one fixed sequence: read the current highest ids, then for each target object
 * run four query-and-insert phases, each batched into a shared list and flushed through
 * executeSql. The inherited dbIn field picks how new ids are produced: Java counters that continue
 * across all three targets, or one of two database sequence syntaxes. When the counters are used,
 * the maxsequence reserved values are brought up to date at the end.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Upgrade step driven by the inherited template: it relies on the inherited fields con, dbIn,
 * scriptFileName, newPColumns and newPNotNullColumns and on the inherited executeSql, and it keeps
 * no state of its own between calls.
 */
public class V7110_09 extends AutoUpgradeTemplateIS
{

	/**
	 * Each constructor only forwards its arguments to the matching superclass constructor, so all
	 * setup beyond that belongs to the base class.
	 */
	public V7110_09(Connection connection) throws Exception
	{
		super(connection);
	}

	public V7110_09(Connection connection, PrintStream pw) throws Exception
	{
		super(connection, pw);
	}

	/**
	 * Widest variant, passing the configuration map and output stream through unchanged along with
	 * the connection.
	 */
	public V7110_09(Connection connection, HashMap configObjects,
			PrintStream pw) throws Exception
	{
		super(connection, configObjects, pw);
	}

	/**
	 * Declares what this step adds without touching the database; the column arrays are inherited
	 * fields that init only assigns.
	 */
	@Override
	protected void init() throws Exception
	{
		// Identifies this step by the same text as the class name.
		scriptFileName = "V7110_09";
		// Each entry starts with an object name and an attribute name; three entries add a third
		// and fourth string naming another object and one of its attributes, for example
		// PLUSRUIIRENDEREDBY paired with PERSON and PERSONID.
		newPColumns = new String[][]
		{
		{ "ITEM", "PLUSRNSN" },
		{ "ITEM", "PLUSRACQCOST" },
		{ "ITEM", "PLUSRPROPERTYCLASS", "PLUSRPROPERTY", "PROPERTYCLASS" },
		{ "ASSET", "PLUSRUII" },
		{ "ASSET", "PLUSRUIIMARK" },
		{ "ASSET", "PLUSRUIITYPE" },
		{ "ASSET", "PLUSRUIIIAC" },
		{ "ASSET", "PLUSRUIIEID" },
		{ "ASSET", "PLUSRUIIORIITEMNUM" },
		{ "ASSET", "PLUSRUIILOTBATCH" },
		{ "ASSET", "PLUSRUIIASSETUID" },
		{ "ASSET", "PLUSRUIIBAGGTAGG" },
		{ "ASSET", "PLUSRUIIRENDEREDBY", "PERSON", "PERSONID" },
		{ "ASSET", "PLUSRUIIRENDERDATE" },
		{ "ASSET", "PLUSRUIIAFFIXEDBY", "PERSON", "PERSONID" },
		{ "ASSET", "PLUSRUIIAFFIXDATE" } };
		// Each not-null entry carries a third value, the string "0", after the object and
		// attribute names; all three entries here are on ASSET.
		newPNotNullColumns = new String[][]
		{
		{ "ASSET", "PLUSRUIIRENDERED", "0" },
		{ "ASSET", "PLUSRUIIAFFIXED", "0" },
		{ "ASSET", "PLUSRUIIREQUIRED", "0" } };
	}

	/**
	 * All SQL is built as string literals with only integers and ids read from the database
	 * spliced in, and nothing is committed or rolled back here. Any SQLException from a query or
	 * from executeSql leaves this method at once, and the statements already flushed in earlier
	 * batches stay applied.
	 */
	@Override
	protected void process() throws Exception
	{

		// Running attributeno counter for the object currently being extended. It is reloaded for
		// each target and rewound once for the config phase, so the maxattribute and
		// maxattributecfg copies get the same numbers.
		int attributeIndex = 0;
		int configAttributeIndex = 0;
		int viewColumnIndex = 0;
		int configViewColumnIndex = 0;
		String sql = null;
		
		ResultSet rs = null;
		// One Statement serves every query in this method. Under JDBC, running a new query on it
		// closes the previous ResultSet, so each rs is fully read and closed before the next
		// executeQuery.
		Statement ms = con.createStatement();

		// Shared batch of SQL text. Each phase fills it, hands it to executeSql and clears it, so
		// no statement is ever sent twice.
		final ArrayList v = new ArrayList();


		// An aggregate with no GROUP BY returns exactly one row, so the unchecked rs.next() is
		// sound. On an empty table MAX yields SQL NULL and getInt returns 0.
		rs = ms.executeQuery("select max(maxattributeid) from maxattribute");
		rs.next();
		// The +1 combines with the pre-increment used at each insert, so the first explicit id is
		// two above the current maximum. For example, a max of 100 gives 101 here and the first
		// inserted row gets 102.
		int maxAttributeId= rs.getInt(1) + 1;
		rs.close();
		
		rs = ms.executeQuery("select max(maxattributeid) from maxattributecfg");
		rs.next();
		// Same seeding for the config attribute table. This counter is only consumed by the dbIn 2
		// branches.
		int maxAttributeCfgId= rs.getInt(1) + 1;
		rs.close();
		
		rs = ms.executeQuery("select max(maxviewcolumnid) from maxviewcolumn");
		rs.next();
		// Seeds explicit ids for maxviewcolumn. Like the other three counters it is never reset,
		// so ids keep rising across SERVICEITEMS, TOOLINV and TOOLITEM.
		int maxViewColumnId= rs.getInt(1) + 1;
		rs.close();
		
		rs = ms.executeQuery("select max(maxviewcolumnid) from maxviewcolumncfg");
		rs.next();
		// Counter for maxviewcolumncfg ids, seeded the same way as the three above.
		int maxViewColumnCfgId= rs.getInt(1) + 1;
		rs.close();
		

		// Finds where SERVICEITEMS attribute numbering currently ends, so the copied attributes
		// are numbered after the existing ones.
		rs = ms.executeQuery("select max(attributeno) from maxattribute where objectname = 'SERVICEITEMS' ");
		rs.next();
		// Both counters get the same maxattribute value, and configAttributeIndex is only used to
		// rewind attributeIndex before the config copy. For example, a max of 40 and three ITEM
		// rows give attributeno 41, 42 and 43 in both tables; with no SERVICEITEMS rows, numbering
		// starts at 1.
		attributeIndex = rs.getInt(1);
		configAttributeIndex = rs.getInt(1);
		rs.close();
		
		// copy the ITEM attributes to SERVICEITEMS
		rs = ms.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'ITEM'  AND	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  )");
		while (rs.next())
		{

			// The id is concatenated unquoted into the WHERE clause, so it must read as a numeric
			// literal; uppercasing does not change digits.
			String attributeId = rs.getString(1).toUpperCase();
			
			// insert into MAXATTRIBUTE
			if (dbIn == 2)
			{
				// Explicit-id dialect. The SELECT copies the ITEM row but substitutes SERVICEITEMS
				// for objectname and entityname, uses attributename as the column name, forces
				// restricted and localizable to 0, and takes attributeno and maxattributeid from
				// the Java counters. Both pre-increments run while the string is built, once per
				// ITEM row.
				v.add("INSERT INTO "
						+ " maxattribute  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )"
						+ "  SELECT 0,0,"
						+ "    'SERVICEITEMS',"
						+ "    attributename,"
						+ "    'SERVICEITEMS',"
						+ "    attributename,"
						+ "    alias,"
						+ "    autokeyname, "
						+ ++attributeIndex
						+ " ,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
						+ ++maxAttributeId 
						+ "  FROM"
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId );
			}
			else if (dbIn == 1)
			{
				// Same copy, but maxattributeid comes from maxattributeseq in the
				// "sequence.nextval" form, so maxAttributeId is not advanced on this path. Only
				// attributeno still comes from the Java counter.
				v.add("INSERT INTO "
						+ " maxattribute  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )"
						+ "  SELECT 0,0,"
						+ "    'SERVICEITEMS',"
						+ "    attributename,"
						+ "    'SERVICEITEMS',"
						+ "    attributename,"
						+ "    alias,"
						+ "    autokeyname, "
						+ " "
						+ ++attributeIndex
						+ " ,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
						+ "maxattributeseq.nextval" 
						+ "  FROM"
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 3)
			{
				// Same copy using the "nextval for sequence" form. A dbIn value other than 1, 2 or
				// 3 matches no branch, adds nothing, and leaves the batch empty.
				v.add("INSERT INTO "
						+ " maxattribute  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )"
						+ "  SELECT 0,0,"
						+ "    'SERVICEITEMS',"
						+ "    attributename,"
						+ "    'SERVICEITEMS',"
						+ "    attributename,"
						+ "    alias,"
						+ "    autokeyname, "
						+ ++attributeIndex
						+ " ,   "
						+ " maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
						+ "nextval for maxattributeseq" 
						+ "  FROM"
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}

		}
		// The cursor is released before the batch runs, so executeSql never runs while this result
		// set is still open.
		rs.close();
		// Skipping an empty batch covers both a database without the three ITEM attributes and an
		// unhandled dbIn value.
		if (!v.isEmpty())
		{
			executeSql(v);
			// Clearing here keeps the next phase from re-running these inserts.
			v.clear();
		}

		// insert into MAXATTRIBUTECFG;

		attributeIndex = configAttributeIndex;
		// attributeIndex has just been rewound to the value saved before the maxattribute copy, so
		// the nth config row gets the same attributeno as the nth maxattribute row. This pairing
		// depends on the two queries returning matching rows in the same order.
		rs = ms.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'ITEM'  AND	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  )");
		while (rs.next())
		{
			// This id comes from maxattributecfg, whose ids are separate from those in
			// maxattribute, so the ids are never mixed between the two tables.
			String attributeId = rs.getString(1).toUpperCase();
			// insert into MAXATTRIBUTECFG;
			if (dbIn == 2)
			{
				// Config variant of the attribute copy: it also carries the changed column across
				// unchanged and takes its id from maxAttributeCfgId. The SELECT reads
				// maxattributecfg, so the copy reflects the config table's current values rather
				// than maxattribute's.
				v.add("INSERT INTO "
						+ " maxattributecfg  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'SERVICEITEMS'," 
						+ "    attributename,"
						+ "    'SERVICEITEMS'," 
						+ "    attributename," 
						+ "    alias," 
						+ "    autokeyname,  " 
						+ ++attributeIndex
						+ " ," 
						+ "    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    "
						+ ++maxAttributeCfgId 
						+ "  FROM"
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 1)
			{
				// Config copy with ids from maxattributecfgseq. Only attributeno uses a Java
				// counter here.
				v.add("INSERT INTO "
						+ " maxattributecfg  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'SERVICEITEMS'," 
						+ "    attributename,"
						+ "    'SERVICEITEMS'," 
						+ "    attributename," 
						+ "    alias," 
						+ "    autokeyname," 
						+ " " + ++attributeIndex + " ,"
						+ "    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    "
						+ "maxattributecfgseq.nextval" 
						+ "  FROM"
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 3)
			{
				// Config copy in the "nextval for" form. The column and value lists must stay the
				// same length and order as the other branches if a column is added.
				v.add("INSERT INTO "
						+ " maxattributecfg  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'SERVICEITEMS'," 
						+ "    attributename,"
						+ "    'SERVICEITEMS'," 
						+ "    attributename," 
						+ "    alias," 
						+ "    autokeyname," 
						+ " " + ++attributeIndex + " ,"
						+ "    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    "
						+ "nextval for maxattributecfgseq" 
						+ "  FROM"
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
		}
		// The cursor is closed before the flush, as in the previous phase.
		rs.close();
		// This flush sends only the maxattributecfg inserts; the view-column phase below builds a
		// fresh batch.
		if (!v.isEmpty())
		{
			executeSql(v);
			v.clear();
		}

		// insert MAXVIEWCOLUMN;
		rs = ms.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'ITEM'  AND	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  )");
		// The view-column phase reads the same ITEM rows as the first phase. Because every query
		// filters on objectname 'ITEM', the SERVICEITEMS rows inserted above never come back here.
		while (rs.next())
		{
			// This id is used only to pick one source row. The new view column's own id comes from
			// the counter or from a sequence.
			String attributeId = rs.getString(1).toUpperCase();
			// insert into MAXVIEWCOLUMN;
			if (dbIn == 2)
			{
				// The view column is named after the ITEM column name, gets a null samestorageas,
				// and points back at the ITEM row's entityname and columnname as its table and
				// column. Only this branch advances maxViewColumnId.
				v.add("INSERT INTO"
						+ " maxviewcolumn  "
						+ "     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "   'SERVICEITEMS'," 
						+ "   columnname," 
						+ "   null,"
						+ "   entityname," 
						+ "   columnname," 
						+ " "
						+ ++maxViewColumnId 
						+ "  FROM"
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 1)
			{
				// Same mapping with the id taken from maxviewcolumnseq in "sequence.nextval" form.
				v.add("INSERT INTO "
						+ " maxviewcolumn  "
						+ "     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "   'SERVICEITEMS'," 
						+ "   columnname," 
						+ "   null,"
						+ "   entityname," 
						+ "   columnname," 
						+ " "
						+ "maxviewcolumnseq.nextval" 
						+ "  FROM"
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 3)
			{
				// This dialect leaves samestorageas out of both the column list and the SELECT
				// list, so each list has five entries. The lone-space literals add only
				// whitespace, not a value.
				v.add("INSERT INTO "
						+ " maxviewcolumn  "
						+ "     ( viewname ,    viewcolumnname , "
						+ "    tablename ,    tablecolumnname ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "   'SERVICEITEMS'," 
						+ "   columnname," 
						+ " " 
						+ "   entityname," 
						+ "   columnname," 
						+ " "
						+ "nextval for maxviewcolumnseq" 
						+ "  FROM"
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
		}
		// The cursor is released before the view-column batch is flushed.
		rs.close();

		// An empty batch at this point means no ITEM rows matched or dbIn matched no branch.
		if (!v.isEmpty())
		{
			executeSql(v);
			v.clear();
		}

		// insert into MAXVIEWCOLUMNCFG;
		rs = ms.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'ITEM'  AND	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  )");
		// The config view columns are built from maxattributecfg rather than maxattribute, so
		// their changed value comes from the config copy of each ITEM attribute.
		while (rs.next())
		{
			// The id selects one maxattributecfg ITEM row. It is unrelated to the maxviewcolumn
			// ids generated above.
			String attributeId = rs.getString(1).toUpperCase();
			// insert into MAXVIEWCOLUMNCFG;
			if (dbIn == 2)
			{
				// Like the maxviewcolumn insert, but it also copies changed from the source config
				// row and takes its id from maxViewColumnCfgId.
				v.add("INSERT INTO"
						+ " maxviewcolumncfg  "
						+ "     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "   'SERVICEITEMS'," 
						+ "   columnname," 
						+ "   null,"
						+ "   entityname," 
						+ "   columnname," 
						+ "   changed," 
						+ " "
						+ ++maxViewColumnCfgId 
						+ "  FROM"
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 1)
			{
				// Config view column with its id drawn from maxviewcolumncfgseq.
				v.add("INSERT INTO "
						+ " maxviewcolumncfg  "
						+ "     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "   'SERVICEITEMS'," 
						+ "   columnname," 
						+ "   null,"
						+ "   entityname," 
						+ "   columnname," 
						+ "   changed," 
						+ " "
						+ "maxviewcolumncfgseq.nextval" 
						+ "  FROM"
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 3)
			{
				// samestorageas is left out again here, so six names match six selected values,
				// changed included.
				v.add("INSERT INTO "
						+ " maxviewcolumncfg  "
						+ "     ( viewname ,    viewcolumnname , "
						+ "    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "   'SERVICEITEMS'," 
						+ "   columnname," 
						+ " " 
						+ "   entityname," 
						+ "   columnname," 
						+ "   changed," 
						+ " "
						+ "nextval for maxviewcolumncfgseq" 
						+ "  FROM"
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
		}
		// Closing here frees the statement for the TOOLINV numbering query that follows the flush.
		rs.close();

		// This flush completes all SERVICEITEMS work before TOOLINV begins.
		if (!v.isEmpty())
		{
			executeSql(v);
			v.clear();
		}

		// copy the ITEM attributes to TOOLINV

		rs = ms.executeQuery("select max(attributeno) from maxattribute where objectname = 'TOOLINV' ");
		// The aggregate always returns one row; a TOOLINV with no attributes yields 0, so its
		// copies start at attributeno 1.
		rs.next();
		// Only the attributeno counters restart for TOOLINV. The id counters continue from
		// SERVICEITEMS, so with dbIn 2, three ITEM rows and a starting max of 100, SERVICEITEMS
		// takes ids 102 to 104 and TOOLINV 105 to 107.
		attributeIndex = rs.getInt(1);
		configAttributeIndex = rs.getInt(1);
		rs.close();

		// Same three-attribute source set as for SERVICEITEMS, read again from maxattribute.
		rs = ms.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'ITEM'  AND	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  )");
		while (rs.next())
		{
			// Parsed the same way as in the SERVICEITEMS phase and spliced in as a bare number.
			String attributeId = rs.getString(1).toUpperCase();
			// insert into MAXATTRIBUTE;
			if (dbIn == 2)
			{
				// TOOLINV copy of the ITEM attribute with explicit ids. It differs from the
				// SERVICEITEMS version only in the object and entity name literals.
				v.add("INSERT INTO "
						+ " maxattribute  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'TOOLINV'," 
						+ "    attributename,"
						+ "    'TOOLINV'," 
						+ "    attributename," 
						+ "    alias," 
						+ "    autokeyname," + " "
						+ ++attributeIndex
						+ " ,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
						+ ++maxAttributeId 
						+ "  FROM"
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 1)
			{
				// TOOLINV copy with maxattributeseq supplying the id.
				v.add("INSERT INTO "
						+ " maxattribute  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'TOOLINV'," 
						+ "    attributename,"
						+ "    'TOOLINV'," 
						+ "    attributename," 
						+ "    alias," 
						+ "    autokeyname," + " "
						+ ++attributeIndex
						+ " ,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
						+ "maxattributeseq.nextval" 
						+ "  FROM"
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 3)
			{
				// TOOLINV copy in the "nextval for" form. Like the other branches, it writes the
				// restricted and localizable literals first to match the order of the column list.
				v.add("INSERT INTO "
						+ " maxattribute  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'TOOLINV'," 
						+ "    attributename,"
						+ "    'TOOLINV'," 
						+ "    attributename," 
						+ "    alias," 
						+ "    autokeyname," + " "
						+ ++attributeIndex
						+ " ,   "
						+ " maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
						+ "nextval for maxattributeseq" 
						+ "  FROM"
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
		}
		// The result set is closed before this batch runs.
		rs.close();
		// Running the attribute batch now keeps its inserts separate from the config batch built
		// next.
		if (!v.isEmpty())
		{
			executeSql(v);
			v.clear();
		}

		// insert into MAXATTRIBUTECFG;
		attributeIndex = configAttributeIndex;
		// attributeIndex was rewound to TOOLINV's saved start just above, so the config rows
		// repeat the attributeno values given to the maxattribute rows.
		rs = ms.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'ITEM'  AND	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  )");
		while (rs.next())
		{
			String attributeId = rs.getString(1).toUpperCase();
			// insert into MAXATTRIBUTECFG;
			if (dbIn == 2)
			{
				// Config copy for TOOLINV. It continues maxAttributeCfgId from where SERVICEITEMS
				// left it, so config ids never repeat within one run.
				v.add("INSERT INTO "
						+ " maxattributecfg  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'TOOLINV'," 
						+ "    attributename,"
						+ "    'TOOLINV'," 
						+ "    attributename," 
						+ "    alias,"
						+ "    autokeyname," + "  " + ++attributeIndex + " ," 
						+ "     maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    "
						+ ++maxAttributeCfgId 
						+ "  FROM "
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 1)
			{
				// Config copy for TOOLINV with the id from maxattributecfgseq.
				v.add("INSERT INTO "
						+ " maxattributecfg  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'TOOLINV'," 
						+ "    attributename,"
						+ "    'TOOLINV'," 
						+ "    attributename," 
						+ "    alias,"
						+ "    autokeyname," + " " + ++attributeIndex + " ,"
						+ "     maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    "
						+ "maxattributecfgseq.nextval" 
						+ "  FROM"
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 3)
			{
				// Config copy for TOOLINV in the "nextval for" form.
				v.add("INSERT INTO "
						+ " maxattributecfg  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'TOOLINV'," 
						+ "    attributename,"
						+ "    'TOOLINV'," 
						+ "    attributename," 
						+ "    alias,"
						+ "    autokeyname," + "  " + ++attributeIndex + " ," 
						+ "     maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    "
						+ "nextval for maxattributecfgseq" 
						+ "  FROM"
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
		}
		// The cursor is released before the config batch runs.
		rs.close();
		// An empty batch is skipped rather than sent.
		if (!v.isEmpty())
		{
			executeSql(v);
			v.clear();
		}

		// insert MAXVIEWCOLUMN;
		rs = ms.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'ITEM'  AND	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  )");
		// TOOLINV view columns come from the same ITEM maxattribute rows, so each view column
		// again maps back to the ITEM table and column.
		while (rs.next())
		{
			// This id limits the INSERT ... SELECT to the single ITEM row just read.
			String attributeId = rs.getString(1).toUpperCase();
			// insert into MAXVIEWCOLUMN;
			if (dbIn == 2)
			{
				// TOOLINV view column with an explicit id, continuing maxViewColumnId from the
				// SERVICEITEMS phase.
				v.add("INSERT INTO "
						+ " maxviewcolumn  "
						+ "     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "    'TOOLINV'," 
						+ "    columnname," 
						+ "    null," 
						+ "    entityname,"
						+ "    columnname," 
						+ " " 
						+ ++maxViewColumnId 
						+ "  FROM "
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 1)
			{
				// TOOLINV view column with the id from maxviewcolumnseq.
				v.add("INSERT INTO "
						+ " maxviewcolumn  "
						+ "     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "    'TOOLINV'," 
						+ "    columnname," 
						+ "    null," 
						+ "    entityname,"
						+ "    columnname," 
						+ " " 
						+ "maxviewcolumnseq.nextval" 
						+ "  FROM "
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 3)
			{
				// samestorageas is omitted from both lists in this dialect; the two lone-space
				// literals contribute no value.
				v.add("INSERT INTO "
						+ " maxviewcolumn  "
						+ "     ( viewname ,    viewcolumnname , "
						+ "      tablename ,    tablecolumnname ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "    'TOOLINV',"
						+ "    columnname," 
						+ " " 
						+ " " 
						+ "   entityname," 
						+ "   columnname," 
						+ " "
						+ "nextval for maxviewcolumnseq" 
						+ "   FROM "
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
		}
		// The cursor is released before the view-column batch is flushed.
		rs.close();

		// The flush must finish before the config view loop reuses the same list.
		if (!v.isEmpty())
		{
			executeSql(v);
			v.clear();
		}

		// insert into MAXVIEWCOLUMNCFG;
		rs = ms.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'ITEM'  AND	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  )");
		// maxviewcolumncfg rows for TOOLINV are sourced from maxattributecfg so that changed can
		// be copied.
		while (rs.next())
		{
			// This id identifies one config ITEM row.
			String attributeId = rs.getString(1).toUpperCase();
			// insert into MAXVIEWCOLUMNCFG;
			if (dbIn == 2)
			{
				// TOOLINV config view column with an explicit id from maxViewColumnCfgId.
				v.add("INSERT INTO "
						+ " maxviewcolumncfg  "
						+ "     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "    'TOOLINV'," 
						+ "    columnname," 
						+ "    null," 
						+ "    entityname,"
						+ "    columnname," 
						+ "    changed," 
						+ " " 
						+ ++maxViewColumnCfgId 
						+ "   FROM "
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 1)
			{
				// TOOLINV config view column with maxviewcolumncfgseq.
				v.add("INSERT INTO "
						+ " maxviewcolumncfg  "
						+ "     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "    'TOOLINV'," 
						+ "    columnname," 
						+ "    null," 
						+ "    entityname,"
						+ "    columnname," 
						+ "    changed," 
						+ " " 
						+ "maxviewcolumncfgseq.nextval" 
						+ "   FROM "
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 3)
			{
				// samestorageas is left out; the empty and space literals add nothing, so six
				// names match six values.
				v.add("INSERT INTO "
						+ " maxviewcolumncfg  "
						+ "     ( viewname ,    viewcolumnname , "
						+ "      tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "    'TOOLINV'," 
						+ "    columnname," 
						+ " " 
						+ "" 
						+ "   entityname," 
						+ "   columnname," 
						+ "   changed,"
						+ " "
						+ "nextval for maxviewcolumncfgseq" 
						+ "   FROM "
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
		}
		// Closing here frees the statement for the TOOLITEM numbering query.
		rs.close();

		// This flush completes all TOOLINV work.
		if (!v.isEmpty())
		{
			executeSql(v);
			v.clear();
		}

		// copy the ITEM attributes to TOOLITEM

		rs = ms.executeQuery("select max(attributeno) from maxattribute where objectname = 'TOOLITEM' ");
		// One aggregate row always comes back; an object with no attributes yet reads as 0.
		rs.next();
		// TOOLITEM numbering starts after its own current highest attributeno, while the id
		// counters keep running from TOOLINV.
		attributeIndex = rs.getInt(1);
		configAttributeIndex = rs.getInt(1);
		// The saved start is used to rewind attributeIndex before TOOLITEM's config copy.
		rs.close();

		// The three ITEM attributes are read once more to drive the TOOLITEM copies.
		rs = ms.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'ITEM'  AND	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  )");
		while (rs.next())
		{
			// Spliced unquoted into the source filter of each insert.
			String attributeId = rs.getString(1).toUpperCase();
			// insert into MAXATTRIBUTE;
			if (dbIn == 2)
			{
				// TOOLITEM copy with explicit attributeno and maxattributeid. Aside from the
				// object and entity literals and the whitespace, it matches the earlier
				// explicit-id copies.
				v.add("INSERT INTO "
						+ " maxattribute  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'TOOLITEM'," 
						+ "    attributename,"
						+ "    'TOOLITEM'," 
						+ "    attributename," 
						+ "    alias,"
						+ "    autokeyname,"
						+ "  " 
						+ ++attributeIndex
						+ "  ,   "
						+ " maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
						+ ++maxAttributeId 
						+ "   FROM  "
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 1)
			{
				// TOOLITEM copy with the id from maxattributeseq.
				v.add("INSERT INTO "
						+ " maxattribute  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'TOOLITEM'," 
						+ "    attributename,"
						+ "    'TOOLITEM'," 
						+ "    attributename," 
						+ "    alias,"
						+ "    autokeyname,"
						+ "   " 
						+ ++attributeIndex
						+ "  ,     "
						+ " maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
						+ "maxattributeseq.nextval" 
						+ "   FROM  "
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 3)
			{
				// TOOLITEM copy in the "nextval for" form.
				v.add("INSERT INTO "
						+ " maxattribute  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'TOOLITEM'," 
						+ "    attributename,"
						+ "    'TOOLITEM'," 
						+ "    attributename," 
						+ "    alias,"
						+ "    autokeyname,"
						+ "     " 
						+ ++attributeIndex
						+ "  ,    "
						+ " maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
						+ "nextval for maxattributeseq" 
						+ "   FROM  "
						+ "  maxattribute where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
		}
		// The cursor is closed before the flush.
		rs.close();
		if (!v.isEmpty())
		{
			// Attribute rows for TOOLITEM go out in their own batch.
			executeSql(v);
			v.clear();
		}

		// insert into MAXATTRIBUTECFG;
		attributeIndex = configAttributeIndex;
		// attributeIndex was rewound to TOOLITEM's saved start just above, so the config copies
		// repeat the same attributeno sequence.
		rs = ms.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'ITEM'  AND	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  )");
		while (rs.next())
		{
			String attributeId = rs.getString(1).toUpperCase();
			// insert into MAXATTRIBUTECFG;
			if (dbIn == 2)
			{
				// TOOLITEM config copy. It carries changed across and uses the still-running
				// maxAttributeCfgId.
				v.add("INSERT INTO "
						+ " maxattributecfg  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'TOOLITEM'," 
						+ "    attributename,"
						+ "    'TOOLITEM'," 
						+ "    attributename," 
						+ "    alias,"
						+ "    autokeyname,"
						+ "  " 
						+ ++attributeIndex
						+ "  ,     "
						+ " maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    "
						+ ++maxAttributeCfgId 
						+ "   FROM  "
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 1)
			{
				// TOOLITEM config copy using maxattributecfgseq.
				v.add("INSERT INTO "
						+ " maxattributecfg  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'TOOLITEM'," 
						+ "    attributename,"
						+ "    'TOOLITEM'," 
						+ "    attributename," 
						+ "    alias,"
						+ "    autokeyname,"
						+ "  " 
						+ ++attributeIndex
						+ "  ,     "
						+ " maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    "
						+ "maxattributecfgseq.nextval" 
						+ "   FROM  "
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 3)
			{
				// TOOLITEM config copy in the "nextval for" form.
				v.add("INSERT INTO "
						+ " maxattributecfg  "
						+ "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )"
						+ "  SELECT 0,0," 
						+ "    'TOOLITEM'," 
						+ "    attributename,"
						+ "    'TOOLITEM'," 
						+ "    attributename," 
						+ "    alias,"
						+ "    autokeyname,"
						+ "   " 
						+ ++attributeIndex
						+ "  ,    "
						+ " maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    "
						+ "nextval for maxattributecfgseq" 
						+ "   FROM  "
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
		}
		// The cursor is released before the flush.
		rs.close();
		// Only a non-empty batch is sent.
		if (!v.isEmpty())
		{
			executeSql(v);
			v.clear();
		}

		// insert MAXVIEWCOLUMN;
		rs = ms.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'ITEM'  AND	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  )");
		// Last maxviewcolumn pass, again reading ITEM rows from maxattribute.
		while (rs.next())
		{
			// The id picks the single source row for this insert.
			String attributeId = rs.getString(1).toUpperCase();
			// insert into MAXVIEWCOLUMN;
			if (dbIn == 2)
			{
				// TOOLITEM view column with an explicit id; the extra space literals only add
				// whitespace between values.
				v.add("INSERT INTO "
					+ " maxviewcolumn  "
					+ "     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )"
					+ "  SELECT "
					+ "   'TOOLITEM',"
					+ "   " 
					+ " columnname,"
					+ "   null," 
					+ "   entityname," 
					+ "   columnname," 
					+ " " 
					+ " "
					+ ++maxViewColumnId 
					+ "   FROM "
					+ "  maxattribute where objectname  = 'ITEM'  AND"
					+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
					+ attributeId);
			}
			else if (dbIn == 1)
			{
				// TOOLITEM view column with the id from maxviewcolumnseq.
				v.add("INSERT INTO "
					+ " maxviewcolumn  "
					+ "     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )"
					+ "  SELECT "
					+ "   'TOOLITEM'," 
					+ " " 
					+ "   columnname," 
					+ "   null," 
					+ "   entityname," 
					+ "   columnname," 
					+ " " 
					+ "maxviewcolumnseq.nextval" 
					+ "   FROM "
					+ "  maxattribute where objectname  = 'ITEM'  AND"
					+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
					+ attributeId);
			}
			else if (dbIn == 3)
			{
				// samestorageas is left out of both lists for this dialect, keeping five names and
				// five values.
				v.add("INSERT INTO "
					+ " maxviewcolumn  "
					+ "     ( viewname ,    viewcolumnname ,    "
					+ "  tablename ,    tablecolumnname ,    maxviewcolumnid )"
					+ "  SELECT "
					+ "   'TOOLITEM'," 
					+ "   columnname," 
					+ " " 
					+ "  " 
					+ "   entityname," 
					+ "   columnname," 
					+ " " 
					+ "nextval for maxviewcolumnseq" 
					+ "   FROM "
					+ "  maxattribute where objectname  = 'ITEM'  AND"
					+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
					+ attributeId);
			}
		}
		// The cursor is closed before the view-column batch is flushed.
		rs.close();

		// This flush must finish before the final config view loop reuses the list.
		if (!v.isEmpty())
		{
			executeSql(v);
			v.clear();
		}

		// insert into MAXVIEWCOLUMNCFG;
		rs = ms.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'ITEM'  AND	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  )");
		// Final phase: TOOLITEM config view columns sourced from maxattributecfg.
		while (rs.next())
		{
			// This id is the config-table id of one ITEM attribute.
			String attributeId = rs.getString(1).toUpperCase();
			// insert into MAXVIEWCOLUMNCFG;
			if (dbIn == 2)
			{
				// Explicit-id config view column; this is the last place maxViewColumnCfgId is
				// advanced.
				v.add("INSERT INTO "
						+ " maxviewcolumncfg  "
						+ "     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "   'TOOLITEM'," 
						+ " " 
						+ "   columnname," 
						+ "   null," 
						+ "   entityname," 
						+ "   columnname," 
						+ "   changed," 
						+ " "
						+ ++maxViewColumnCfgId 
						+ "   FROM "
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 1)
			{
				// Config view column using maxviewcolumncfgseq.
				v.add("INSERT INTO "
						+ " maxviewcolumncfg  "
						+ "     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "   'TOOLITEM'," 
						+ " " 
						+ "   columnname," 
						+ "   null," 
						+ "   entityname," 
						+ "   columnname," 
						+ "   changed," 
						+ " "
						+ "maxviewcolumncfgseq.nextval" 
						+ "   FROM "
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
			else if (dbIn == 3)
			{
				// samestorageas is omitted; the blank literals keep the SELECT at six values to
				// match the six named columns.
				v.add("INSERT INTO "
						+ " maxviewcolumncfg  "
						+ "     ( viewname ,    viewcolumnname ,    "
						+ "  tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )"
						+ "  SELECT "
						+ "   'TOOLITEM'," 
						+ " " 
						+ "   columnname," 
						+ " " 
						+ "  "
						+ "   entityname," 
						+ "   columnname," 
						+ "   changed,"
						+ " "
						+ "nextval for maxviewcolumncfgseq" 
						+ "   FROM "
						+ "  maxattributecfg where objectname  = 'ITEM'  AND"
						+ "	attributename  in ( 'PLUSRNSN'  , 'PLUSRACQCOST'  , 'PLUSRPROPERTYCLASS'  ) and maxattributeid = "
						+ attributeId);
			}
		}
		// This is the last query, so both the result set and the statement can be released.
		rs.close();
		// No query runs after this point; the remaining batches go through executeSql, which does
		// not use ms.
		ms.close();

		// Flushes the final TOOLITEM config view-column inserts.
		if (!v.isEmpty())
		{
			executeSql(v);
			v.clear();
		}

		// Only the explicit-id dialect rewrites maxsequence, since the dbIn 2 inserts take ids
		// from Java counters instead of advancing a database sequence. Each update sets
		// maxreserved for one tbname and name pair to that table's highest id, and isnull turns an
		// empty table's NULL maximum into 0.
		if (dbIn == 2)
		{
			// Most of these updates cover tables this method never writes, such as maxmenu and
			// sigoption, so their maxreserved values are realigned with whatever ids those tables
			// already hold.
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(maxmenuid),0) "
					+ "from maxmenu) "
					+ "where tbname='MAXMENU' "
					+ "and name='MAXMENUID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(applicationauthid),0) "
					+ "from applicationauth) "
					+ "where tbname='APPLICATIONAUTH' "
					+ "and name='APPLICATIONAUTHID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(sigoptionid),0) "
					+ "from sigoption) "
					+ "where tbname='SIGOPTION' "
					+ "and name='SIGOPTIONID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(appdoctypeid),0) "
					+ "from appdoctype) "
					+ "where tbname='APPDOCTYPE' "
					+ "and name='APPDOCTYPEID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(maxappsid),0) "
					+ "from maxapps) "
					+ "where tbname='MAXAPPS' "
					+ "and name='MAXAPPSID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(maxgroupid),0) "
					+ "from maxgroup) "
					+ "where tbname='MAXGROUP' "
					+ "and name='MAXGROUPID'");
			
			// Brings maxreserved for MAXATTRIBUTE up to the highest id now present, which includes
			// every explicit id the three attribute copies assigned.
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(maxattributeid),0) "
					+ "from maxattribute) "
					+ "where tbname='MAXATTRIBUTE' "
					+ "and name='MAXATTRIBUTEID'");
			
			// The config table is keyed by tbname MAXATTRIBUTECFG but reuses the name
			// MAXATTRIBUTEID, so both parts of the WHERE clause must match exactly for the row to
			// update.
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(maxattributeid),0) "
					+ "from maxattributecfg) "
					+ "where tbname='MAXATTRIBUTECFG' "
					+ "and name='MAXATTRIBUTEID'");
			
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(organizationid),0) "
					+ "from organization) "
					+ "where tbname='ORGANIZATION' "
					+ "and name='ORGANIZATIONID'");
			
			// MAXOBJECT and MAXOBJECTCFG likewise share the name MAXOBJECTID and are told apart
			// only by tbname.
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(maxobjectid),0) "
					+ "from maxobject) "
					+ "where tbname='MAXOBJECT' "
					+ "and name='MAXOBJECTID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(maxobjectid),0) "
					+ "from maxobjectcfg) "
					+ "where tbname='MAXOBJECTCFG' "
					+ "and name='MAXOBJECTID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(contractdefaultid),0) "
					+ "from contractdefault) "
					+ "where tbname='CONTRACTDEFAULT' "
					+ "and name='CONTRACTDEFAULTID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(propertyassocid),0) "
					+ "from propertyassoc) "
					+ "where tbname='PROPERTYASSOC' "
					+ "and name='PROPERTYASSOCID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(synonymdomainid),0) "
					+ "from synonymdomain) "
					+ "where tbname='SYNONYMDOMAIN' "
					+ "and name='SYNONYMDOMAINID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(siteuid),0) "
					+ "from site) "
					+ "where tbname='SITE' "
					+ "and name='SITEUID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(classspecid),0) "
					+ "from classspec) "
					+ "where tbname='CLASSSPEC' "
					+ "and name='CLASSSPECID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(maxvarsid),0) "
					+ "from maxvars) "
					+ "where tbname='MAXVARS' "
					+ "and name='MAXVARSID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(autokeyid),0) "
					+ "from autokey) "
					+ "where tbname='AUTOKEY' "
					+ "and name='AUTOKEYID'");
			
			// Covers the maxviewcolumn ids assigned from maxViewColumnId across all three target
			// objects.
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(maxviewcolumnid),0) "
					+ "from maxviewcolumn) "
					+ "where tbname='MAXVIEWCOLUMN' "
					+ "and name='MAXVIEWCOLUMNID'");
			
			// Covers maxviewcolumncfg, whose ids this method took from maxViewColumnCfgId.
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(maxviewcolumnid),0) "
					+ "from maxviewcolumncfg) "
					+ "where tbname='MAXVIEWCOLUMNCFG' "
					+ "and name='MAXVIEWCOLUMNID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(propertydefaultid),0) "
					+ "from propertydefault) "
					+ "where tbname='PROPERTYDEFAULT' "
					+ "and name='PROPERTYDEFAULTID'");
			
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(worktypeid),0) "
					+ "from worktype) "
					+ "where tbname='WORKTYPE' "
					+ "and name='WORKTYPEID'");
			
			// This row is matched on name CONTRACTTYPEUID rather than an ...ID name, following
			// that table's key column.
			v.add ("update "
					+ "maxsequence "
					+ "set maxreserved=(select isnull(max(contracttypeuid),0) "
					+ "from contracttype) "
					+ "where tbname='CONTRACTTYPE' "
					+ "and name='CONTRACTTYPEUID'");
			
			
			// The list is never empty at this point, so this always runs all the maxsequence
			// updates in one final batch and then clears the list.
			if (!v.isEmpty())
			{
			executeSql(v);
			v.clear();
			}
		}


	}
	
	
	

}
