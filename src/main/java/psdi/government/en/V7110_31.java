/*
 * Adds menu rows to the PLUSRASSET application menu after the inherited process step: a separator,
 * one option, then three headed groups of two options each. Positions come from
 * menuGetNextPosition and menuGetNextSubposition, each position after the first being asked for
 * with the one just used, so rows follow in the order written. Header descriptions are queued as
 * update statements and run together, with a commit, only after every row has been added.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_31 extends AutoUpgradeTemplateIS
{

	public V7110_31(Connection con) throws Exception
	{
		super(con);
	}

	public V7110_31(Connection con, PrintStream ps) throws Exception
	{
		super(con, ps);
	}

	public V7110_31(Connection con, HashMap spec, PrintStream ps)
			throws Exception
	{
		super(con, spec, ps);
	}

	protected void init() throws Exception
	{

		scriptFileName = "V7110_31";
	}

	protected void process() throws Exception
	{
		super.process();

		ArrayList script = new ArrayList();
		long position = 0;
		long subposition = 0;
		String keyValue = "";

		script = new ArrayList();

		// The returned String is parsed as a long, so a non-numeric result throws
		// NumberFormatException before any row is added. Separators and headers use AM plus the
		// position as keyValue; a position of 50 gives AM50.
		position = Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRASSET",
				"50"));
		keyValue = "AM" + Long.toString(position);
		menuAddRow("APPMENU", "PLUSRASSET", "SEP", keyValue, Long
				.toString(position), "0", "MAIN");

		position = Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRASSET",
				Long.toString(position)));
		menuAddRow("APPMENU", "PLUSRASSET", "OPTION", "PLUSRIAPRO", Long
				.toString(position), "0", "MAIN");

		/* UIIs */
		position = Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRASSET",
				Long.toString(position)));
		keyValue = "AM" + Long.toString(position);
		menuAddRow("APPMENU", "PLUSRASSET", "HEADER", keyValue, Long
				.toString(position), "0", "MAIN");
		// The update text captures this header's position now, because position is reassigned for
		// the next group; subposition 0 matches the header row added just above, and the update
		// runs only at the end, after that row exists.
		script
				.add("update maxmenu set headerdescription = 'UIIs' where menutype = 'APPMENU' and moduleapp = 'PLUSRASSET' and position = "
						+ Long.toString(position)
						+ " and subposition = 0 ");

		// Options sit under the header at the same position, with a subposition from
		// menuGetNextSubposition asked with 10 and then 20.
		subposition = Long
				.parseLong(menuGetNextSubposition("APPMENU", "PLUSRASSET",
						Long.toString(position), "10"));
		menuAddRow("APPMENU", "PLUSRASSET", "OPTION", "PLUSRCAUII", Long
				.toString(position), Long.toString(subposition), "MAIN");

		subposition = Long
				.parseLong(menuGetNextSubposition("APPMENU", "PLUSRASSET",
						Long.toString(position), "20"));
		menuAddRow("APPMENU", "PLUSRASSET", "OPTION", "PLUSRASUII", Long
				.toString(position), Long.toString(subposition), "MAIN");

		/* Property transactions */
		position = Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRASSET",
				Long.toString(position)));
		keyValue = "AM" + Long.toString(position);
		menuAddRow("APPMENU", "PLUSRASSET", "HEADER", keyValue, Long
				.toString(position), "0", "MAIN");
		script
				.add("update maxmenu set headerdescription = 'Property Transactions' where menutype = 'APPMENU' and moduleapp = 'PLUSRASSET' and position = "
						+ Long.toString(position)
						+ " and subposition = 0 ");

		subposition = Long
				.parseLong(menuGetNextSubposition("APPMENU", "PLUSRASSET",
						Long.toString(position), "10"));
		menuAddRow("APPMENU", "PLUSRASSET", "OPTION", "PLUSRCRTTR", Long
				.toString(position), Long.toString(subposition), "MAIN");

		// This group asks with 30 for its second option rather than 20.
		subposition = Long
				.parseLong(menuGetNextSubposition("APPMENU", "PLUSRASSET",
						Long.toString(position), "30"));
		menuAddRow("APPMENU", "PLUSRASSET", "OPTION", "PLUSRPRHIS", Long
				.toString(position), Long.toString(subposition), "MAIN");

		/* Property Upload files */
		position = Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRASSET",
				Long.toString(position)));
		keyValue = "AM" + Long.toString(position);
		menuAddRow("APPMENU", "PLUSRASSET", "HEADER", keyValue, Long
				.toString(position), "0", "MAIN");
		script
				.add("update maxmenu set headerdescription = 'Property Upload Files' where menutype = 'APPMENU' and moduleapp = 'PLUSRASSET' and position = "
						+ Long.toString(position)
						+ " and subposition = 0 ");

		subposition = Long
				.parseLong(menuGetNextSubposition("APPMENU", "PLUSRASSET",
						Long.toString(position), "10"));
		menuAddRow("APPMENU", "PLUSRASSET", "OPTION", "PLUSRCRPLD", Long
				.toString(position), Long.toString(subposition), "MAIN");

		subposition = Long
				.parseLong(menuGetNextSubposition("APPMENU", "PLUSRASSET",
						Long.toString(position), "20"));
		menuAddRow("APPMENU", "PLUSRASSET", "OPTION", "PLUSRVWPLD", Long
				.toString(position), Long.toString(subposition), "MAIN");

		// commit is the last entry, so the three header descriptions are committed together after
		// executeSql runs them in order.
		script.add("commit");
		executeSql(script);
		script.clear();

	}
}
