/*
 * Database upgrade step: init sets one column entry, then process runs the base work and seeds a
 * PLUSRMINCOST variable of 5000 into maxvars for every organization, using SQL text picked by
 * dbIn. It then adds APPMENU rows for the PLUSRPERSN, PLUSRSTORE and PLUSRRECV modules. Each new
 * menu position is computed from the one returned just before, so the calls must stay in order.
 * Header descriptions are queued as updates and run in one batch, with a trailing commit, after
 * all menu rows are added.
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

public class V7110_15 extends AutoUpgradeTemplateIS
{
	/**
	 * Used only to log a failure while closing the result set or statement in process.
	 */
	private static final MXLogger LOGGER = MXLoggerFactory.getLogger("maximo.sql");

	public V7110_15(Connection mxeConnection) throws Exception
	{
		super(mxeConnection);
	}

	public V7110_15(Connection mxeConnection, PrintStream ps) throws Exception
	{
		super(mxeConnection, ps);
	}

	public V7110_15(Connection mxeConnection, HashMap<String, String> hmLanguages, PrintStream ps) throws Exception
	{
		super(mxeConnection, hmLanguages, ps);
	}

	protected void init() throws Exception
	{
		super.init();
		scriptFileName = "V7110_15";

		// A single four-name row; V7110_25 fills the same field with two-name rows instead.
		sameasNPcolumns = new String[][]
				{
						{"MAXVARINPUT", "PLUSRMINCOST", "ITEM", "PLUSRACQCOST"}
		};
	}

	protected void process() throws Exception
	{
		super.process();

		Statement statement = null;
		ResultSet rs = null;
		try {
			statement = con.createStatement();
			ArrayList<String> vDoSQL = new ArrayList<>();

			//DATA
			rs = statement.executeQuery("select max(maxvarsid) from maxvars");
			// An aggregate query returns exactly one row even on an empty table, so the result of
			// next() is not checked.
			rs.next();
			// One past the current maximum; on an empty table getInt reads SQL NULL as 0, giving
			// 1. The dbIn 2 branch pre-increments again before use, so with a maximum of 40 the
			// first organization gets 42 and the second 43.
			int sequenceId = rs.getInt(1) + 1;
			rs.close();
			rs = statement.executeQuery("select organizationid from organization");

			// One insert is queued per organization row; with no organizations the list stays
			// empty and the batch below is skipped.
			while (rs.next()) {
				// DB2 (dbIn == 3) gets the organization id unquoted
				String quote = dbIn == 3 ? "" : "'";
				// The id is upper-cased before being embedded; a null organizationid would make
				// toUpperCase throw and end the step.
				String orgIdLiteral = quote + rs.getString(1).toUpperCase() + quote;

				// This branch writes explicit ids from the counter and inserts a null siteid,
				// because it takes no database sequence.
				if (dbIn == 2) {
					vDoSQL.add("insert into  maxvars (" + " varname ," + "    varvalue ," + "    orgid ,"
							+ "    siteid ," + "    maxvarsid ) " + " select" + "    'PLUSRMINCOST',"
							+ "    '5000'," + "    orgid," + "  null,"
							+ "    " + (++sequenceId) + " " + "FROM  organization where organizationid = "
							+ orgIdLiteral);
				}
				// Ids come from maxvarsseq.nextval here, so the counter read above is not used.
				if (dbIn == 1) {
					vDoSQL.add("insert into  maxvars (" + " varname ," + "    varvalue ," + "    orgid ,"
							+ "    siteid ," + "    maxvarsid ) " + " select" + "    'PLUSRMINCOST'," + "    '5000',"
							+ "    orgid," + "    null," + "    maxvarsseq.nextval FROM  organization where organizationid = "
							+ orgIdLiteral);
				}
				// Uses the "nextval for" sequence form and leaves siteid out of the column list
				// instead of inserting null.
				if (dbIn == 3) {
					vDoSQL.add("insert into  maxvars (" + " varname ," + "    varvalue ," + "    orgid ,"
							+ "    maxvarsid ) " + " select" + "    'PLUSRMINCOST'," + "    '5000',"
							+ "    orgid," + "    nextval for maxvarsseq FROM  " + "organization where organizationid = "
							+ orgIdLiteral);
				}
			}
			rs.close();

			// The inserts run as their own batch before the maxsequence update, which reads the
			// ids they wrote.
			if (!vDoSQL.isEmpty()) {
				executeSql(vDoSQL);
				vDoSQL.clear();
			}

			// Only the explicit-id branch adjusts maxsequence, since the other branches drew their
			// ids from a sequence.
			if (dbIn == 2) {
				// maxreserved becomes the largest maxvarsid now stored, or 0 through isnull when
				// maxvars is empty, so it matches the ids written above.
				vDoSQL.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
				if (!vDoSQL.isEmpty()) {
					executeSql(vDoSQL);
					vDoSQL.clear();
				}
			}
		} finally {
			// A close failure is only logged, so it cannot replace an exception already thrown in
			// the try block.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					LOGGER.warn(e.getMessage(), e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					LOGGER.warn(e.getMessage(), e);
				}
			}
		}

		//STATEMENTS
		ArrayList<String> vDoSQL = new ArrayList<String>();
		// keyvalue names the module whose APPMENU is edited and parent is the starting position
		// passed to menuGetNextPosition; both are reassigned for each module below.
		String keyvalue = "PLUSRPERSN";
		String parent = "20";

		//ADD MENU HEADERS
		long position, subposition;

		// Each later menuGetNextPosition call is given the previous position, so adding, removing
		// or reordering a row shifts every position after it.
		position = Long
				.parseLong(menuGetNextPosition("APPMENU", keyvalue, parent));
		// The separator's key is "AM" plus its position, for example AM25 at position 25.
		menuAddRow("APPMENU", keyvalue, "SEP", "AM" + Long.toString(position), Long.toString(position), "0", "MAIN");

		position = Long.parseLong(menuGetNextPosition("APPMENU", keyvalue,
				Long.toString(position)));
		menuAddRow("APPMENU", keyvalue, "HEADER", "AM"
				+ Long.toString(position), Long.toString(position), "0", "MAIN");
		// The header text is queued, not run now, and is matched by module, position and
		// subposition 0, the subposition the header row was just given.
		vDoSQL.add("update maxmenu set headerdescription = 'Property Transactions' where menutype = 'APPMENU' and moduleapp = 'PLUSRPERSN' and position = "
				+ Long.toString(position) + " and subposition = 0 ");

		// Options take the header's position; the values 10 and 20 are passed for the first and
		// second option.
		subposition = Long.parseLong(menuGetNextSubposition("APPMENU",
				keyvalue, Long.toString(position), "10"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRCRTTR",
				Long.toString(position), Long.toString(subposition), "MAIN");
		subposition = Long.parseLong(menuGetNextSubposition("APPMENU",
				keyvalue, Long.toString(position), "20"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRPRHIS", Long
				.toString(position), Long.toString(subposition), "MAIN");

		position = Long.parseLong(menuGetNextPosition("APPMENU", keyvalue,
				Long.toString(position)));
		menuAddRow("APPMENU", keyvalue, "HEADER", "AM"
				+ Long.toString(position), Long.toString(position), "0", "MAIN");
		vDoSQL.add("update maxmenu set headerdescription = 'Property Upload Files' where menutype = 'APPMENU' and moduleapp = 'PLUSRPERSN' and position = "
				+ Long.toString(position) + " and subposition = 0 ");
		subposition = Long.parseLong(menuGetNextSubposition("APPMENU",
				keyvalue, Long.toString(position), "10"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRCRPLD",
				Long.toString(position), Long.toString(subposition), "MAIN");
		subposition = Long.parseLong(menuGetNextSubposition("APPMENU",
				keyvalue, Long.toString(position), "20"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRVWPLD", Long
				.toString(position), Long.toString(subposition), "MAIN");

		// A closing separator after the second group of this module.
		position = Long.parseLong(menuGetNextPosition("APPMENU", keyvalue,
				Long.toString(position)));
		menuAddRow("APPMENU", keyvalue, "SEP", "AM" + Long.toString(position), Long.toString(position), "0", "MAIN");

		// PLUSRSTORE gets the same two header groups starting from parent 10, with no leading
		// separator.
		keyvalue = "PLUSRSTORE";
		parent = "10";

		position = Long.parseLong(menuGetNextPosition("APPMENU", keyvalue,
				parent));
		menuAddRow("APPMENU", keyvalue, "HEADER", "AM"
				+ Long.toString(position), Long.toString(position), "0", "MAIN");
		vDoSQL.add("update maxmenu set headerdescription = 'Property Transactions' where menutype = 'APPMENU' and moduleapp = 'PLUSRSTORE' and position = "
				+ Long.toString(position) + " and subposition = 0 ");
		subposition = Long.parseLong(menuGetNextSubposition("APPMENU",
				keyvalue, Long.toString(position), "10"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRCRTTR",
				Long.toString(position), Long.toString(subposition), "MAIN");
		subposition = Long.parseLong(menuGetNextSubposition("APPMENU",
				keyvalue, Long.toString(position), "20"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRPRHIS", Long
				.toString(position), Long.toString(subposition), "MAIN");

		position = Long.parseLong(menuGetNextPosition("APPMENU", keyvalue,
				Long.toString(position)));
		menuAddRow("APPMENU", keyvalue, "HEADER", "AM"
				+ Long.toString(position), Long.toString(position), "0", "MAIN");
		vDoSQL.add("update maxmenu set headerdescription = 'Property Upload Files' where menutype = 'APPMENU' and moduleapp = 'PLUSRSTORE' and position = "
				+ Long.toString(position) + " and subposition = 0 ");
		subposition = Long.parseLong(menuGetNextSubposition("APPMENU",
				keyvalue, Long.toString(position), "10"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRCRPLD",
				Long.toString(position), Long.toString(subposition), "MAIN");
		subposition = Long.parseLong(menuGetNextSubposition("APPMENU",
				keyvalue, Long.toString(position), "20"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRVWPLD", Long
				.toString(position), Long.toString(subposition), "MAIN");
		position = Long.parseLong(menuGetNextPosition("APPMENU", keyvalue,
				Long.toString(position)));
		menuAddRow("APPMENU", keyvalue, "SEP", "AM" + Long.toString(position), Long.toString(position), "0", "MAIN");

		//UIIs//
		keyvalue = "PLUSRRECV";
		// PLUSRRECV gets a separator, one UIIs header and two options from parent 35, with no
		// closing separator.
		parent = "35";

		position = Long.parseLong(menuGetNextPosition("APPMENU", keyvalue,
				parent));
		menuAddRow("APPMENU", keyvalue, "SEP", "AM" + Long.toString(position), Long.toString(position), "0", "MAIN");

		position = Long.parseLong(menuGetNextPosition("APPMENU", keyvalue,
				Long.toString(position)));
		menuAddRow("APPMENU", keyvalue, "HEADER", "AM" + Long
				.toString(position), Long.toString(position), "0", "MAIN");
		vDoSQL.add("update maxmenu set headerdescription = 'UIIs' where menutype = 'APPMENU' and moduleapp = 'PLUSRRECV' and position = "
				+ Long.toString(position) + " and subposition = 0 ");

		subposition = Long.parseLong(menuGetNextSubposition("APPMENU",
				keyvalue, Long.toString(position), "10"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRCAUII",
				Long.toString(position), Long.toString(subposition), "MAIN");
		subposition = Long.parseLong(menuGetNextSubposition("APPMENU",
				keyvalue, Long.toString(position), "20"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRASUII",
				Long.toString(position), Long.toString(subposition), "MAIN");

		// The commit goes last, so every queued header update is included in it.
		vDoSQL.add("commit");

		// The header updates run here, after every menu row they match has been added.
		executeSql(vDoSQL);
		vDoSQL.clear();
	}
}
