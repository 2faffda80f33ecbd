// Stand-in for the host platform: the upgrade tooling's view of the database and its metadata.
package psdi.configure;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Util
{
	public int dbIn;
	public int dbOut;
	protected final Connection con;

	public Util(Connection con, int dbIn, int dbOut)
	{
		this.con = con;
		this.dbIn = dbIn;
		this.dbOut = dbOut;
	}

	public Map getObjectMeta(String tbname, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6, boolean b7) throws Exception
	{
		return new HashMap();
	}

	public String nativeIndexExistsForColumns(String tbName, Object[] columns) throws Exception
	{
		return null;
	}

	public TreeMap getIndexMeta(String tbName, boolean b) throws Exception
	{
		return new TreeMap();
	}

	public TreeMap getKeyColumns(TreeMap indexMeta, TreeMap columns, String indexName) throws Exception
	{
		return new TreeMap();
	}
}
