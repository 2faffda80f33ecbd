// Stand-in for the host platform: an object's metadata, read from maxobject, maxattribute and the table.
package psdi.mbo;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import psdi.util.MXSystemException;

/**
 * An object: its set class, the table or view it reads (its entity), whether it is kept in the
 * database, its unique id column, and its attributes. Read once per start.
 */
public class MboSetInfo
{
	private static final Map<String, MboSetInfo> CACHE = new HashMap<String, MboSetInfo>();
	private static final Map<String, Long> NEXT_IDS = new HashMap<String, Long>();

	final String objectName;
	final String className;
	final String entityName;
	final boolean persistent;
	final String uniqueColumn;
	final Map<String, MboValueInfo> attributes = new LinkedHashMap<String, MboValueInfo>();

	private MboSetInfo(String objectName, String className, String entityName, boolean persistent, String uniqueColumn)
	{
		this.objectName = objectName;
		this.className = className;
		this.entityName = entityName;
		this.persistent = persistent;
		this.uniqueColumn = uniqueColumn;
	}

	/** Forgets what was read, for a new start or after the metadata changed. */
	public static synchronized void clearCache()
	{
		CACHE.clear();
		NEXT_IDS.clear();
	}

	public boolean isPersistent()
	{
		return persistent;
	}

	/** True when the object reads another table or view than its own name, filtered by maxview. */
	boolean isView()
	{
		return persistent && !entityName.equals(objectName);
	}

	MboValueInfo getAttribute(String name)
	{
		return attributes.get(name.toUpperCase());
	}

	static synchronized MboSetInfo get(Connection con, String object) throws MXSystemException
	{
		String name = object.trim().toUpperCase();
		MboSetInfo info = CACHE.get(name);
		if (info == null)
		{
			try
			{
				info = read(con, name);
			}
			catch (SQLException e)
			{
				throw new MXSystemException("system", "sql", new Object[] { e.getMessage() });
			}
			CACHE.put(name, info);
		}
		return info;
	}

	private static MboSetInfo read(Connection con, String name) throws SQLException, MXSystemException
	{
		MboSetInfo info = null;
		try (PreparedStatement ps = con.prepareStatement("select classname, entityname, persistent, uniquecolumnname from maxobject where objectname = ?"))
		{
			ps.setString(1, name);
			try (ResultSet rs = ps.executeQuery())
			{
				if (rs.next())
				{
					boolean persistent = rs.getInt(3) != 0;
					String entity = rs.getString(2) == null ? name : rs.getString(2).toUpperCase();
					String unique = rs.getString(4) == null ? entity + "ID" : rs.getString(4).toUpperCase();
					info = new MboSetInfo(name, rs.getString(1), entity, persistent, unique);
				}
			}
		}
		if (info == null)
		{
			if (!tableExists(con, name))
				throw new MXSystemException("system", "noobject", new Object[] { name });
			info = new MboSetInfo(name, null, name, true, name + "ID");
		}
		if (info.persistent)
		{
			DatabaseMetaData md = con.getMetaData();
			try (ResultSet rs = md.getColumns(null, null, info.entityName, null))
			{
				while (rs.next())
				{
					String column = rs.getString("COLUMN_NAME").toUpperCase();
					info.attributes.put(column, new MboValueInfo(column, MboValueInfoStatic.typeOf(rs.getInt("DATA_TYPE")), rs.getInt("COLUMN_SIZE"), true));
				}
			}
		}
		try (PreparedStatement ps = con.prepareStatement("select attributename, classname, title, persistent, maxtype, length, required, defaultvalue, domainid, sameasobject, sameasattribute, primarykeycolseq from maxattribute where objectname = ?"))
		{
			ps.setString(1, name);
			try (ResultSet rs = ps.executeQuery())
			{
				List<String[]> sameAs = new ArrayList<String[]>();
				while (rs.next())
				{
					String attr = rs.getString(1).toUpperCase();
					MboValueInfo a = info.attributes.get(attr);
					if (a == null)
					{
						boolean persistentColumn = info.persistent && rs.getInt(4) != 0;
						if (persistentColumn)
							continue; // a column the table does not hold
						a = new MboValueInfo(attr, MboValueInfoStatic.typeOf(rs.getString(5)), rs.getInt(6), false);
						info.attributes.put(attr, a);
						if (rs.getString(5) == null && rs.getString(10) != null)
							sameAs.add(new String[] { attr, rs.getString(10), rs.getString(11) });
					}
					a.className = rs.getString(2);
					if (rs.getString(3) != null)
						a.title = rs.getString(3);
					a.required = rs.getInt(7) != 0;
					a.defaultValue = rs.getString(8);
					a.domainId = rs.getString(9);
					a.keySeq = rs.getInt(12);
				}
				for (String[] s : sameAs)
				{
					if (s[1].equalsIgnoreCase(name))
						continue;
					MboValueInfo model = get(con, s[1]).getAttribute(s[2] == null ? s[0] : s[2]);
					if (model != null)
					{
						info.attributes.get(s[0]).type = model.type;
						info.attributes.get(s[0]).length = model.length;
					}
				}
			}
		}
		return info;
	}

	private static boolean tableExists(Connection con, String name) throws SQLException
	{
		try (ResultSet rs = con.getMetaData().getTables(null, null, name, null))
		{
			return rs.next();
		}
	}

	/** The view's where clause from maxview, or null. */
	String getViewWhere(Connection con) throws SQLException
	{
		if (!isView())
			return null;
		try (PreparedStatement ps = con.prepareStatement("select viewwhere from maxview where viewname = ?"))
		{
			ps.setString(1, objectName);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	/** The relationship's child object and where clause, or null when the object has none of that name. */
	static String[] getRelationship(Connection con, String parent, String name) throws SQLException
	{
		try (PreparedStatement ps = con.prepareStatement("select child, whereclause from maxrelationship where parent = ? and upper(name) = ?"))
		{
			ps.setString(1, parent);
			ps.setString(2, name.toUpperCase());
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? new String[] { rs.getString(1), rs.getString(2) } : null;
			}
		}
	}

	/** The next free id of this object's table: past the highest stored and the highest handed out. */
	long nextId(Connection con) throws SQLException
	{
		synchronized (NEXT_IDS)
		{
		String key = entityName + "." + uniqueColumn;
		long next = 1;
		if (persistent)
		{
			try (PreparedStatement ps = con.prepareStatement("select max(" + uniqueColumn + ") from " + entityName); ResultSet rs = ps.executeQuery())
			{
				if (rs.next())
					next = rs.getLong(1) + 1;
			}
		}
		Long handed = NEXT_IDS.get(key);
		if (handed != null && handed > next)
			next = handed;
		NEXT_IDS.put(key, next + 1);
		return next;
		}
	}
}
