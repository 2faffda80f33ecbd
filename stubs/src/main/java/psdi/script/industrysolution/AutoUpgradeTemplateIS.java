// Stand-in for the host platform: the base of the add-on's upgrade scripts.
package psdi.script.industrysolution;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import psdi.configure.Util;
import psdi.script.industrysolution.content.ISContentLoader;

/**
 * The base of an upgrade script. run() runs init(), applies the arrays init declared, then
 * process(). A step already applied (a table, column, index, view, maxobject or maxattribute row
 * that exists) is passed over. A new column takes the type of the same-as column its row names,
 * else VARCHAR(254); a new table's &lt;TABLE&gt;ID column is a BIGINT identity; a not-null column is
 * an INTEGER with its row's value as default. Each persistent column gets a maxattribute and a
 * maxattributecfg row, each non-persistent one a maxattribute row (persistent 0) typed from its
 * same-as column. A view in changeViews is made again from its maxview where clause over its
 * maxobject entity (or maxview's from, joining the tables its other maxviewcolumn rows name). The map (name=value): contentdir and contentfile name a content file, which the
 * base process() loads.
 */
public class AutoUpgradeTemplateIS
{
	protected Connection con;
	protected int dbIn = 2;
	protected PrintStream out;
	protected Map<String, String> params;

	protected String scriptFileName;
	protected String[] newPTables;
	protected String[][] colsNewPTables;
	protected String[][][] newUniqueIndexArray;
	protected String[][] sameasNPcolumns;
	protected String[][] newTextSearchIndexArray;
	protected String[] changeViews;
	protected String[][] newPColumns;
	protected String[][] newPNotNullColumns;
	protected String[] newNPTables;
	protected String[][] sameasNPcolsNewNPTables;

	public AutoUpgradeTemplateIS(Connection con) throws Exception
	{
		this(con, null, System.out);
	}

	public AutoUpgradeTemplateIS(Connection con, PrintStream out) throws Exception
	{
		this(con, null, out);
	}

	public AutoUpgradeTemplateIS(Connection con, HashMap params, PrintStream out) throws Exception
	{
		this.con = con;
		this.params = params == null ? new HashMap<String, String>() : params;
		this.out = out;
	}

	/** Runs the script: init(), the declared arrays, then process(). */
	public void run() throws Exception
	{
		init();
		if (newPTables != null)
			for (String table : newPTables)
			{
				if (!exists(con.getMetaData().getTables(null, null, table.toUpperCase(), null)))
				{
					StringBuilder columns = new StringBuilder();
					for (String[] c : rows(colsNewPTables))
						if (c[0].equalsIgnoreCase(table))
							columns.append(columns.length() == 0 ? "" : ", ").append(c[1]).append(' ').append(columnType(c));
					executeSql("create table " + table + " (" + columns + ")");
				}
				addObject(table, table, 1);
			}
		for (String[] c : rows(colsNewPTables))
			addColumn(c, null);
		for (String[] c : rows(newPColumns))
			addColumn(c, null);
		for (String[] c : rows(newPNotNullColumns))
			addColumn(c, c[2]);
		if (newUniqueIndexArray != null)
			for (String[][] index : newUniqueIndexArray)
				addIndex(index[0][0], index[1][0], index[2], true);
		for (String[] index : rows(newTextSearchIndexArray))
			addIndex(index[0], index[2], new String[] { index[1] }, false);
		for (String[] c : rows(sameasNPcolumns))
			addAttribute(c, false, null);
		if (newNPTables != null)
			for (String table : newNPTables)
				addObject(table, null, 0);
		for (String[] c : rows(sameasNPcolsNewNPTables))
			addAttribute(c, false, null);
		if (changeViews != null)
			for (String view : changeViews)
			{
				String entity = single("select entityname from maxobject where objectname = ?", view.toUpperCase());
				String where = single("select viewwhere from maxview where viewname = ?", view.toUpperCase());
				String from = single("select viewfrom from maxview where viewname = ?", view.toUpperCase());
				String joined = single("select listagg(', ' || tablename || '.' || tablecolumnname, '') from maxviewcolumn where viewname = ? and tablename <> ?",
						view.toUpperCase(), entity);
				if (entity != null && where != null && !entity.equalsIgnoreCase(view))
					executeSql("create or replace view " + view + " as select " + entity + ".*" + (joined == null ? "" : joined) + " from "
							+ (from == null ? entity : from) + " where " + where);
			}
		process();
	}

	protected void init() throws Exception
	{
	}

	/** Loads the content file that the map names, if any. */
	protected void process() throws Exception
	{
		if (getContentFileAttributes()[1] != null)
			new ISContentLoader(new Util(con, dbIn, dbIn), con, out, this).loadContent();
	}

	private static String[][] rows(String[][] rows)
	{
		return rows == null ? new String[0][] : rows;
	}

	/** The SQL type of a new column: its same-as column's, else BIGINT identity for a table's id, else VARCHAR(254). */
	private String columnType(String[] c) throws SQLException
	{
		if (c.length > 3)
			try (ResultSet rs = con.getMetaData().getColumns(null, null, c[2].toUpperCase(), c[3].toUpperCase()))
			{
				if (rs.next())
				{
					int type = rs.getInt("DATA_TYPE");
					int size = rs.getInt("COLUMN_SIZE");
					if (type == Types.VARCHAR || type == Types.CHAR)
						return "VARCHAR(" + size + ")";
					if (type == Types.DECIMAL || type == Types.NUMERIC)
						return "DECIMAL(" + size + ", " + rs.getInt("DECIMAL_DIGITS") + ")";
					if (type == Types.VARBINARY)
						return "VARBINARY(" + size + ")";
					return type == Types.CLOB ? "CLOB" : rs.getString("TYPE_NAME");
				}
			}
		return c[1].equalsIgnoreCase(c[0] + "ID") ? "BIGINT GENERATED BY DEFAULT AS IDENTITY" : "VARCHAR(254)";
	}

	private void addColumn(String[] c, String notNullDefault) throws Exception
	{
		if (!exists(con.getMetaData().getColumns(null, null, c[0].toUpperCase(), c[1].toUpperCase())))
			executeSql("alter table " + c[0] + " add column " + c[1] + " "
					+ (notNullDefault == null ? columnType(c) : "INTEGER DEFAULT " + Integer.parseInt(notNullDefault) + " NOT NULL"));
		addAttribute(c, true, notNullDefault);
	}

	private void addIndex(String table, String number, String[] columns, boolean unique) throws Exception
	{
		if (new Util(con, dbIn, dbIn).nativeIndexExistsForColumns(table, columns) == null)
			executeSql("create " + (unique ? "unique " : "") + "index " + table + "_ndx" + number + " on " + table + " (" + String.join(", ", columns) + ")");
	}

	private void addObject(String object, String entity, int persistent) throws SQLException
	{
		if (single("select objectname from maxobject where objectname = ?", object.toUpperCase()) == null)
			update("insert into maxobject (objectname, entityname, persistent) values (?, ?, ?)", object.toUpperCase(), entity == null ? null : entity.toUpperCase(), persistent);
	}

	/**
	 * The attribute's maxattribute row (and maxattributecfg row, when persistent) where none exists,
	 * typed from its column, else from its same-as column, else ALN 254.
	 */
	private void addAttribute(String[] c, boolean persistent, String defaultValue) throws SQLException
	{
		String object = c[0].toUpperCase();
		String attribute = c[1].toUpperCase();
		Object[] type = { c.length > 3 ? null : "ALN", c.length > 3 ? null : 254, null };
		String[] column = persistent ? new String[] { object, attribute } : c.length > 3 ? new String[] { c[2].toUpperCase(), c[3].toUpperCase() } : null;
		if (column != null)
			try (ResultSet rs = con.getMetaData().getColumns(null, null, column[0], column[1]))
			{
				if (rs.next())
				{
					String maxType = Util.maxType(rs.getInt("DATA_TYPE"));
					boolean sized = maxType.equals("ALN") || maxType.equals("DECIMAL");
					type = new Object[] { maxType, sized ? rs.getInt("COLUMN_SIZE") : null, maxType.equals("DECIMAL") ? rs.getInt("DECIMAL_DIGITS") : null };
				}
			}
		for (String table : persistent ? new String[] { "maxattribute", "maxattributecfg" } : new String[] { "maxattribute" })
			if (single("select attributename from " + table + " where objectname = ? and attributename = ?", object, attribute) == null)
				update("insert into " + table + " (objectname, attributename, entityname, columnname, persistent, maxtype, length, scale, sameasobject, sameasattribute, defaultvalue, title, attributeno, maxattributeid)"
						+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, (select coalesce(max(attributeno), 0) + 1 from " + table + " where objectname = ?), (select coalesce(max(maxattributeid), 0) + 1 from " + table + "))",
						object, attribute, persistent ? object : null, persistent ? attribute : null, persistent ? 1 : 0, type[0], type[1], type[2],
						c.length > 3 ? c[2].toUpperCase() : null, c.length > 3 ? c[3].toUpperCase() : null, defaultValue, attribute, object);
	}

	/** Adds one maxmenu row at once. */
	public void menuAddRow(String menuType, String moduleApp, String elementType, String keyValue, String position, String subposition, String tabDisplay) throws Exception
	{
		update("insert into maxmenu (menutype, moduleapp, elementtype, keyvalue, position, subposition, tabdisplay) values (?, ?, ?, ?, ?, ?, ?)",
				menuType, moduleApp, elementType, keyValue, Integer.valueOf(position.trim()), Integer.valueOf(subposition.trim()), tabDisplay);
	}

	/** The first position after the given one that no row of that menu holds. */
	public String menuGetNextPosition(String menuType, String moduleApp, String afterPosition) throws Exception
	{
		int position = Integer.parseInt(afterPosition.trim()) + 1;
		while (single("select keyvalue from maxmenu where menutype = ? and moduleapp = ? and position = ?", menuType, moduleApp, position) != null)
			position++;
		return Integer.toString(position);
	}

	/** The first subposition from the seed on that no row of that menu holds under the position. */
	public String menuGetNextSubposition(String menuType, String moduleApp, String position, String seedSubposition) throws Exception
	{
		int subposition = Integer.parseInt(seedSubposition.trim());
		while (single("select keyvalue from maxmenu where menutype = ? and moduleapp = ? and position = ? and subposition = ?", menuType, moduleApp,
				Integer.valueOf(position.trim()), subposition) != null)
			subposition++;
		return Integer.toString(subposition);
	}

	/**
	 * The position for a new module's MODULE row after the given module's: the first of first,
	 * first + step, first + 2 * step... that is past that module's own position and that no module
	 * holds.
	 */
	public String getNextModulePosition(String module, int first, int step) throws Exception
	{
		String own = single("select position from maxmenu where menutype = 'MODULE' and elementtype = 'MODULE' and keyvalue = ?", module);
		int position = first;
		while (position <= (own == null ? 0 : Integer.parseInt(own))
				|| single("select keyvalue from maxmenu where menutype = 'MODULE' and elementtype = 'MODULE' and position = ?", position) != null)
			position += Math.max(step, 1);
		return Integer.toString(position);
	}

	/** A new app as a copy of the source app: its maxapps row (new name and title), its APPMENU rows and its sigoption rows. */
	public void addClonedApp(String sourceApp, String newApp, String description) throws Exception
	{
		update("insert into maxapps (app, description, maintbname, apptype, originalapp) select ?, ?, maintbname, apptype, app from maxapps where app = ?", newApp, description, sourceApp);
		update("insert into maxmenu (menutype, moduleapp, position, subposition, elementtype, keyvalue, headerdescription, url, visible, image, accesskey, tabdisplay)"
				+ " select menutype, ?, position, subposition, elementtype, keyvalue, headerdescription, url, visible, image, accesskey, tabdisplay from maxmenu where menutype = 'APPMENU' and moduleapp = ?",
				newApp, sourceApp);
		update("insert into sigoption (app, optionname, description, esigenabled, visible, alsogrants, alsorevokes, prerequisite)"
				+ " select ?, optionname, description, esigenabled, visible, alsogrants, alsorevokes, prerequisite from sigoption where app = ?", newApp, sourceApp);
	}

	/** Gives each app the standard options READ, INSERT, SAVE and DELETE where missing; INSERT, SAVE and DELETE need READ. */
	public void organizeSigoptionStandardRules(String[] apps) throws Exception
	{
		for (String app : apps)
		{
			for (String[] option : new String[][] { { "READ", "Access", null }, { "INSERT", "Insert", "READ" }, { "SAVE", "Save", "READ" }, { "DELETE", "Delete", "READ" } })
				if (single("select optionname from sigoption where app = ? and optionname = ?", app, option[0]) == null)
					update("insert into sigoption (app, optionname, description, prerequisite) values (?, ?, ?, ?)", app, option[0], option[1], option[2]);
			update("update sigoption set prerequisite = 'READ' where app = ? and optionname in ('INSERT', 'SAVE', 'DELETE') and prerequisite is null", app);
		}
	}

	/** The statements that give each app its report option where missing: the sigoption RUNREPORTS and an APPMENU option after the app's last entry. */
	public ArrayList<String> rectifyReportMenuAndSigOptions(String[] apps) throws Exception
	{
		ArrayList<String> sqls = new ArrayList<String>();
		for (String app : apps)
		{
			String literal = "'" + app.replace("'", "''") + "'";
			if (single("select optionname from sigoption where app = ? and optionname = 'RUNREPORTS'", app) == null)
				sqls.add("insert into sigoption (app, optionname, description) values (" + literal + ", 'RUNREPORTS', 'Run Reports')");
			if (single("select keyvalue from maxmenu where menutype = 'APPMENU' and moduleapp = ? and keyvalue = 'RUNREPORTS'", app) == null)
				sqls.add("insert into maxmenu (menutype, moduleapp, position, subposition, elementtype, keyvalue, tabdisplay) values ('APPMENU', " + literal + ", "
						+ menuGetNextPosition("APPMENU", app, single("select coalesce(max(position), 0) from maxmenu where menutype = 'APPMENU' and moduleapp = ?", app))
						+ ", 0, 'OPTION', 'RUNREPORTS', 'MAIN')");
		}
		return sqls;
	}

	/** Runs one statement at once; "commit" commits; SET DATEFORMAT is passed over, as this database reads ISO dates already. */
	public void executeSql(String sql) throws Exception
	{
		String statement = sql.trim();
		if (statement.equalsIgnoreCase("commit"))
			con.commit();
		else if (!statement.toUpperCase().startsWith("SET DATEFORMAT"))
			try (Statement st = con.createStatement())
			{
				st.execute(statement);
			}
	}

	public void executeSql(ArrayList sqls) throws Exception
	{
		for (Object sql : sqls)
			executeSql((String) sql);
	}

	/** The content directory and root file that the map names (contentdir, contentfile). */
	public String[] getContentFileAttributes()
	{
		return new String[] { params.get("contentdir"), params.get("contentfile") };
	}

	private static boolean exists(ResultSet rs) throws SQLException
	{
		try (ResultSet r = rs)
		{
			return r.next();
		}
	}

	/** The first column of the first row, as a string, or null. */
	private String single(String sql, Object... values) throws SQLException
	{
		try (PreparedStatement ps = con.prepareStatement(sql))
		{
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	private void update(String sql, Object... values) throws SQLException
	{
		try (PreparedStatement ps = con.prepareStatement(sql))
		{
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.executeUpdate();
		}
	}
}
