/*
 * Adds a clone of the LOCATION application named PLUSRLOC with the title "Locations (Gv)", gives
 * it a row in the ASSET module menu, and sets that row's image. process then builds the clone's
 * APPMENU from position 53: one separator, then two header groups with two options each, the same
 * layout V7110_15 uses for other modules. The header descriptions are queued and run with a commit
 * at the end.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_16 extends AutoUpgradeTemplateIS {

	public V7110_16(Connection mxeConnection) throws Exception {
		super(mxeConnection);
	}

	public V7110_16(Connection mxeConnection, PrintStream ps) throws Exception {
		super(mxeConnection, ps);
	}

	public V7110_16(Connection mxeConnection, HashMap hmLanguages, PrintStream ps) throws Exception {
		super(mxeConnection, hmLanguages, ps);
	}

	protected void init() throws Exception {
		super.init();
		scriptFileName = "V7110_16";
		
		addClonedApp("LOCATION", "PLUSRLOC", "Locations (Gv)");
		// The module position comes from menuGetNextPosition after 10250 and is passed on as a
		// string without parsing, with subposition 0 and a null last argument.
		menuAddRow("MODULE", "ASSET", "APP", "PLUSRLOC", menuGetNextPosition("MODULE", "ASSET", "10250"), "0", null);
		// Runs at once instead of in a batch, and sets the image only on the MODULE row for
		// PLUSRLOC.
		executeSql("update maxmenu set image = 'appimg_location.gif' where keyvalue = 'PLUSRLOC' and menutype = 'MODULE'");
	}

	protected void process() throws Exception {
		super.process();

		ArrayList<String> vDoSQL = new ArrayList<String>();
		String keyvalue = "PLUSRLOC";
		String parent = "53";

		//ADD MENU HEADERS
		long position, subposition;

		// There is only a leading separator; unlike V7110_15, no closing separator follows the
		// second group.
		position = Long.parseLong(menuGetNextPosition("APPMENU", keyvalue, parent));
		menuAddRow("APPMENU", keyvalue, "SEP", "AM" + Long.toString(position), Long.toString(position), "0", "MAIN");

		// Each position is chained from the previous one, so the rows must be added in this order.
		position = Long.parseLong(menuGetNextPosition("APPMENU", keyvalue, Long.toString(position)));
		menuAddRow("APPMENU", keyvalue, "HEADER", "AM"+ Long.toString(position), Long.toString(position), "0", "MAIN");
		vDoSQL.add("update maxmenu set headerdescription = 'Property Transactions' where menutype = 'APPMENU' and moduleapp = 'PLUSRLOC' and position = "+ Long.toString(position) + " and subposition = 0 ");

		subposition = Long.parseLong(menuGetNextSubposition("APPMENU", keyvalue, Long.toString(position), "10"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRCRTTR", Long.toString(position), Long.toString(subposition), "MAIN");
		subposition = Long.parseLong(menuGetNextSubposition("APPMENU", keyvalue, Long.toString(position), "20"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRPRHIS", Long.toString(position), Long.toString(subposition), "MAIN");

		position = Long.parseLong(menuGetNextPosition("APPMENU", keyvalue, Long.toString(position)));
		menuAddRow("APPMENU", keyvalue, "HEADER", "AM"+ Long.toString(position), Long.toString(position), "0", "MAIN");
		vDoSQL.add("update maxmenu set headerdescription = 'Property Upload Files' where menutype = 'APPMENU' and moduleapp = 'PLUSRLOC' and position = "+ Long.toString(position) + " and subposition = 0 ");
		subposition = Long.parseLong(menuGetNextSubposition("APPMENU", keyvalue, Long.toString(position), "10"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRCRPLD", Long.toString(position), Long.toString(subposition), "MAIN");
		subposition = Long.parseLong(menuGetNextSubposition("APPMENU", keyvalue, Long.toString(position), "20"));
		menuAddRow("APPMENU", keyvalue, "OPTION", "PLUSRVWPLD", Long.toString(position), Long.toString(subposition), "MAIN");

		// The commit goes last, so both queued header updates are part of it.
		vDoSQL.add("commit");

		executeSql(vDoSQL);
		vDoSQL.clear();
	}
}
