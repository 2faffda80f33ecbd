/*
 * Inserts three MAXVARS rows for each organization: PLUSRCLINFORMAT with value 9999,
 * PLUSRCLINSUFFIX with AA and PLUSRINSPITEMS with 1. init lists the three variables in
 * sameasNPcolumns. process then reads every organization and builds one insert per variable in the
 * dialect chosen by dbIn. On SQL Server the ids are counted up in Java from the current maximum,
 * and the MAXVARSID reserve in maxsequence is raised afterwards; Oracle and DB2 draw ids from
 * maxvarsseq.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;
import psdi.util.logging.MXLogger;
import psdi.util.logging.MXLoggerFactory;

/**
 * Database upgrade script that adds the PLUSRCLINFORMAT, PLUSRCLINSUFFIX and
 * PLUSRINSPITEMS variables for every organization.
 */
public class V7110_08  extends AutoUpgradeTemplateIS
{
	/**
	 * Warns about close failures in the finally block instead of rethrowing them.
	 */
	private static final MXLogger LOGGER = MXLoggerFactory.getLogger("maximo.sql");
	public V7110_08(Connection msgCon) throws Exception
	{
		super(msgCon);
	}

	public V7110_08(Connection msgCon, PrintStream msgOut) throws Exception
	{

		super(msgCon, msgOut);
	}

	public V7110_08(Connection msgCon, HashMap<String, String> newcolsAndType, PrintStream msgOut) throws Exception
	{
		super(msgCon, newcolsAndType, msgOut);
	}

	protected void init() throws Exception
	{
		super.init();

		scriptFileName = "V7110_08";

		// The rows for the first two variables also name CONTRACTLINE and PLUSRCLIN; the
		// PLUSRINSPITEMS row has only MAXVARINPUT and the variable name.
		sameasNPcolumns = new String[][]
        {
		        {"MAXVARINPUT","PLUSRCLINFORMAT","CONTRACTLINE","PLUSRCLIN"},
		        {"MAXVARINPUT","PLUSRCLINSUFFIX","CONTRACTLINE","PLUSRCLIN"},
		        {"MAXVARINPUT","PLUSRINSPITEMS"}
        };

	}

	protected void process( ) throws Exception
	{
		super.process();

		Statement st = null;
		ResultSet rs = null;

		try{

			st = con.createStatement();

			ArrayList<String > sqlList = new ArrayList<String> ();

			// The counter is used only by the SQL Server branch. On an empty table max() yields
			// NULL, which getInt reads as 0.
			rs = st.executeQuery("select max(maxvarsid) from maxvars");
			rs.next();
			// The counter starts one past the maximum and is pre-incremented before each use. With
			// a maximum of 40, the first organization gets 42, 43 and 44 and the next one 45, 46
			// and 47.
			int maxvarsid=rs.getInt(1)+1;
			rs.close();

			rs = st.executeQuery("select organizationid from organization");

			while (rs.next()){
				// The id is upper-cased and its quotes doubled before it goes inside the SQL
				// literal that selects the organization row.
				String orgid=rs.getString(1).toUpperCase().replace("'", "''");

				// SQL Server
				if (dbIn == 2){
					sqlList.add("insert into  maxvars ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  select   " +
					" 'PLUSRCLINFORMAT',    '9999',    orgid,  null,    " + (++maxvarsid) + " FROM  organization where organizationid = '" + orgid + "'");
					sqlList.add("insert into  maxvars ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  select   " +
					" 'PLUSRCLINSUFFIX',    'AA', orgid,  null,    " + (++maxvarsid) + " FROM  organization where organizationid = '" + orgid + "'");
					sqlList.add("insert into  maxvars ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  select   " +
					" 'PLUSRINSPITEMS',    '1', orgid,  null,    " + (++maxvarsid) + " FROM  organization where organizationid = '" + orgid + "'");
				}
				// Oracle
				if (dbIn == 1){
					sqlList.add("insert into  maxvars ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  select   " +
					" 'PLUSRCLINFORMAT',    '9999',    orgid,    null,    maxvarsseq.nextval FROM  organization where organizationid = '" + orgid + "'");
					sqlList.add("insert into  maxvars ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  select   " +
					" 'PLUSRCLINSUFFIX',    'AA', orgid,    null,    maxvarsseq.nextval FROM  organization where organizationid = '" + orgid + "'");
					sqlList.add("insert into  maxvars ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  select   " +
					" 'PLUSRINSPITEMS',    '1', orgid,    null,    maxvarsseq.nextval FROM  organization where organizationid = '" + orgid + "'");
				}
				// DB2
				if (dbIn == 3){
					// The DB2 statements leave out the siteid column instead of inserting null
					// into it.
					sqlList.add("insert into  maxvars ( varname ,    varvalue ,    orgid ,    maxvarsid )  select   " +
					" 'PLUSRCLINFORMAT',    '9999',    orgid,    nextval for maxvarsseq FROM  organization where organizationid = '" + orgid + "'");
					sqlList.add("insert into  maxvars ( varname ,    varvalue ,    orgid ,    maxvarsid )  select   " +
					" 'PLUSRCLINSUFFIX',    'AA', orgid,    nextval for maxvarsseq FROM  organization where organizationid = '" + orgid + "'");
					sqlList.add("insert into  maxvars ( varname ,    varvalue ,    orgid ,    maxvarsid )  select   " +
					" 'PLUSRINSPITEMS',    '1', orgid,    nextval for maxvarsseq FROM  organization where organizationid = '" + orgid + "'");
				}

			}
			rs.close();

			// When dbIn is none of 1, 2 or 3, no statements are built and this step is skipped.
			if (!sqlList.isEmpty()){
				executeSql(sqlList);
				sqlList.clear();
			}

			if (dbIn == 2){
				// Raises the reserve to the highest id now in maxvars, or to 0 via isnull if the
				// table is empty. This keeps later sequence ids beyond the rows inserted above.
				sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");

				if (!sqlList.isEmpty()){
					executeSql(sqlList);
					sqlList.clear();
				}
			}

		}

		catch (Exception e)
		{
			// Any failure is printed to System.out and rethrown, so the upgrade fails with it.
			e.printStackTrace(System.out);
			throw e;
		}
		finally
		{
  			// Closing a result set that is already closed has no effect under JDBC, so this mainly
  			// matters when an exception left rs open.
  			if (rs != null) {
				try {rs.close();
        } catch (SQLException e1) {
          LOGGER.warn(e1.getMessage(), e1);
        }
        }
  			if (st != null) {
				try {st.close();
        } catch (SQLException e) {
          LOGGER.warn(e.getMessage(), e);
        }
        }
		}
	}
}
