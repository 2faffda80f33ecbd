// Stand-in for the host platform: the upgrade tooling's view of the database and its metadata.
package psdi.configure;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Reads a table's columns and indexes from the database (JDBC metadata) and its unique column from maxobject. */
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

	/**
	 * The table's metadata, under the name given: TABLENAME; UNIQUECOLUMNNAME, maxobject's or else the
	 * table's &lt;TABLE&gt;ID column; $ATTRIBUTES -&gt; $MAXATTRIBUTES -&gt; each column and its type (ALN,
	 * INTEGER...). The flags pick parts of it in the host's tooling: here every part is read.
	 */
	public Map getObjectMeta(String tbname, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6, boolean b7) throws Exception
	{
		String table = tbname.toUpperCase();
		TreeMap columns = new TreeMap();
		try (ResultSet rs = con.getMetaData().getColumns(null, null, table, null))
		{
			while (rs.next())
				columns.put(rs.getString("COLUMN_NAME").toUpperCase(), maxType(rs.getInt("DATA_TYPE")));
		}
		String unique = null;
		try (PreparedStatement ps = con.prepareStatement("select uniquecolumnname from maxobject where objectname = ?"))
		{
			ps.setString(1, table);
			try (ResultSet rs = ps.executeQuery())
			{
				if (rs.next() && rs.getString(1) != null)
					unique = rs.getString(1).toUpperCase();
			}
		}
		if (unique == null && columns.containsKey(table + "ID"))
			unique = table + "ID";
		TreeMap attributes = new TreeMap();
		attributes.put("$MAXATTRIBUTES", columns);
		HashMap meta = new HashMap();
		meta.put("TABLENAME", table);
		meta.put("UNIQUECOLUMNNAME", unique);
		meta.put("$ATTRIBUTES", attributes);
		Map result = new HashMap();
		result.put(tbname, meta);
		return result;
	}

	/** The name of an index of the table on exactly these columns, in this order, or null. */
	public String nativeIndexExistsForColumns(String tbName, Object[] columns) throws Exception
	{
		List wanted = new ArrayList();
		for (Object c : columns)
			wanted.add(c.toString().toUpperCase());
		for (Iterator i = getIndexMeta(tbName, true).entrySet().iterator(); i.hasNext();)
		{
			Map.Entry index = (Map.Entry) i.next();
			if (index.getValue().equals(wanted))
				return (String) index.getKey();
		}
		return null;
	}

	/** The table's indexes, each name with its columns in order: the unique ones, or all when all is true. */
	public TreeMap getIndexMeta(String tbName, boolean all) throws Exception
	{
		TreeMap indexes = new TreeMap();
		try (ResultSet rs = con.getMetaData().getIndexInfo(null, null, tbName.toUpperCase(), !all, false))
		{
			while (rs.next())
			{
				if (rs.getString("COLUMN_NAME") == null)
					continue;
				String name = rs.getString("INDEX_NAME").toUpperCase();
				if (!indexes.containsKey(name))
					indexes.put(name, new ArrayList());
				((List) indexes.get(name)).add(rs.getString("COLUMN_NAME").toUpperCase());
			}
		}
		return indexes;
	}

	/**
	 * The columns that identify a row, each with its type: those of the first unique index other than
	 * the one on the unique column (indexName), else that one's, else none.
	 */
	public TreeMap getKeyColumns(TreeMap indexMeta, TreeMap columns, String indexName) throws Exception
	{
		List key = indexName == null ? null : (List) indexMeta.get(indexName);
		for (Iterator i = indexMeta.keySet().iterator(); i.hasNext();)
		{
			String name = (String) i.next();
			if (!name.equals(indexName))
			{
				key = (List) indexMeta.get(name);
				break;
			}
		}
		TreeMap keys = new TreeMap();
		for (Object c : key == null ? Arrays.asList() : key)
			keys.put(c, columns.get(c));
		return keys;
	}

	/** The metadata type name of a JDBC column type. */
	public static String maxType(int sqlType)
	{
		switch (sqlType)
		{
			case Types.BIGINT:
				return "BIGINT";
			case Types.INTEGER:
				return "INTEGER";
			case Types.SMALLINT:
			case Types.TINYINT:
			case Types.BOOLEAN:
				return "YORN";
			case Types.DECIMAL:
			case Types.NUMERIC:
				return "DECIMAL";
			case Types.FLOAT:
			case Types.DOUBLE:
			case Types.REAL:
				return "FLOAT";
			case Types.DATE:
				return "DATE";
			case Types.TIMESTAMP:
				return "DATETIME";
			case Types.CLOB:
				return "CLOB";
			default:
				return "ALN";
		}
	}
}
