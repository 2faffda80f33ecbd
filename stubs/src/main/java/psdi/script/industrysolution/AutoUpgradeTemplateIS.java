// Stand-in for the host platform: the base of the add-on's upgrade scripts.
package psdi.script.industrysolution;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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

	protected void init() throws Exception
	{
	}

	protected void process() throws Exception
	{
	}

	public void menuAddRow(String menuType, String moduleApp, String elementType, String keyValue, String position, String subposition, String tabDisplay) throws Exception
	{
	}

	public String menuGetNextPosition(String menuType, String moduleApp, String afterPosition) throws Exception
	{
		return afterPosition;
	}

	public String menuGetNextSubposition(String menuType, String moduleApp, String position, String seedSubposition) throws Exception
	{
		return seedSubposition;
	}

	public String getNextModulePosition(String module, int start, int step) throws Exception
	{
		return Integer.toString(start);
	}

	public void addClonedApp(String sourceApp, String newApp, String description) throws Exception
	{
	}

	public void organizeSigoptionStandardRules(String[] apps) throws Exception
	{
	}

	public ArrayList<String> rectifyReportMenuAndSigOptions(String[] apps) throws Exception
	{
		return new ArrayList<String>();
	}

	public void executeSql(String sql) throws Exception
	{
		try (Statement st = con.createStatement())
		{
			st.execute(sql);
		}
	}

	public void executeSql(ArrayList sqls) throws Exception
	{
		for (Object sql : sqls)
			executeSql((String) sql);
	}

	public String[] getContentFileAttributes()
	{
		return new String[] { params.get("contentdir"), params.get("contentfile") };
	}
}
