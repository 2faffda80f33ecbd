// Stand-in for the host platform: a set of records of one object, read from and written to the database.
package psdi.mbo;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import psdi.security.UserInfo;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Rows: select from the object's table where (its view's where) and (the relationship's where,
 * bound against the owner) and (setWhere) and (QBE), ordered by setOrderBy. Added rows come after
 * the fetched ones. save() writes the changed rows, then saves every set reached from them, and
 * commits when it is not inside another save.
 */
public class MboSet implements MboSetRemote, MboConstants
{
	private static int saveDepth;
	private static final List<Object[]> written = new ArrayList<Object[]>();
	private static long nonPersistentIds;

	private final MboServerInterface server;
	MboSetInfo info;
	Mbo owner;
	private UserInfo userInfo;
	private String relationName;
	private String relationship;
	private String relationOrderBy = "";
	private String where = "";
	private String orderBy = "";
	private String app;
	private final Map<String, String> qbe = new LinkedHashMap<String, String>();
	private final List<Mbo> rows = new ArrayList<Mbo>();
	private final List<Mbo> removed = new ArrayList<Mbo>();
	private final List<MXException> warnings = new ArrayList<MXException>();
	private boolean fetched;
	private String boundRelationship;
	private int current = -1;
	private long flags;

	public MboSet(MboServerInterface server) throws RemoteException
	{
		this.server = server;
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new Mbo(ms);
	}

	/** The set of an object, made from the set class in its metadata. */
	public static MboSet create(MboServerInterface server, String object, UserInfo userInfo) throws MXException, RemoteException
	{
		return create(server, object, userInfo, null, null, null);
	}

	static MboSet create(MboServerInterface server, String object, UserInfo userInfo, Mbo owner, String relationName, String relationship) throws MXException, RemoteException
	{
		MboSetInfo info = MboSetInfo.get(server.getDBConnection(), object);
		MboSet set;
		if (info.className == null || info.className.length() == 0)
			set = info.persistent ? new MboSet(server) : new NonPersistentMboSet(server);
		else
		{
			try
			{
				set = (MboSet) Class.forName(info.className).getConstructor(MboServerInterface.class).newInstance(server);
			}
			catch (java.lang.reflect.InvocationTargetException e)
			{
				if (e.getCause() instanceof MXException)
					throw (MXException) e.getCause();
				throw new IllegalStateException(info.className, e.getCause());
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(info.className, e);
			}
		}
		set.info = info;
		set.userInfo = userInfo;
		set.owner = owner;
		set.relationName = relationName;
		set.setRelationship(relationship);
		return set;
	}

	Connection con()
	{
		return server.getDBConnection();
	}

	public String getName()
	{
		return info.objectName;
	}

	public MboSetInfo getMboSetInfo()
	{
		return info;
	}

	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	public MboRemote getOwner()
	{
		return owner;
	}

	public void setOwner(MboRemote owner)
	{
		this.owner = (Mbo) owner;
	}

	public MboServerInterface getMboServer()
	{
		return server;
	}

	public Translator getTranslator()
	{
		return new Translator(server);
	}

	/** The application the set serves: its own, else its owner's set's. */
	public String getApp()
	{
		if (app != null)
			return app;
		return owner == null ? null : ((MboSet) owner.getThisMboSet()).getApp();
	}

	public void setApp(String app)
	{
		this.app = app;
	}

	public String getRelationName()
	{
		return relationName;
	}

	public void setRelationship(String relationship)
	{
		this.relationship = relationship;
		relationOrderBy = "";
		if (relationship == null)
			return;
		int at = relationship.toLowerCase().lastIndexOf(" order by ");
		if (at >= 0 && depth(relationship.substring(at)) == 0)
		{
			relationOrderBy = relationship.substring(at + 10).trim();
			this.relationship = relationship.substring(0, at);
		}
	}

	private static int depth(String s)
	{
		int d = 0;
		for (char c : s.toCharArray())
			d += c == '(' ? 1 : c == ')' ? -1 : 0;
		return d;
	}

	public String getRelationship()
	{
		return relationship;
	}

	public void setWhere(String where)
	{
		this.where = where == null ? "" : where;
	}

	public String getWhere()
	{
		return where;
	}

	public void setOrderBy(String orderBy)
	{
		this.orderBy = orderBy == null ? "" : orderBy;
	}

	public void setQbe(String attribute, String expression) throws MXException
	{
		if (info.getAttribute(attribute) == null)
			throw new MXSystemException("system", "noattribute", new Object[] { attribute, getName() });
		if (expression == null || expression.length() == 0)
			qbe.remove(attribute.toUpperCase());
		else
			qbe.put(attribute.toUpperCase(), expression);
	}

	/**
	 * The set only records the flag here: add, setValue and delete never consult it. On the
	 * platform, a set flag such as READONLY blocks adds and edits to the set's records.
	 */
	public void setFlag(long flag, boolean state)
	{
		flags = state ? flags | flag : flags & ~flag;
	}

	public boolean isFlagSet(long flag)
	{
		return (flags & flag) == flag;
	}

	public void addWarning(MXException warning)
	{
		warnings.add(warning);
	}

	/** The warnings added since the last call, which takes them. */
	public List<MXException> takeWarnings()
	{
		List<MXException> w = new ArrayList<MXException>(warnings);
		warnings.clear();
		return w;
	}

	/** (view where) and (relationship where, bound against the owner) and (setWhere) and (QBE). */
	public String getCompleteWhere() throws MXException, RemoteException
	{
		List<String> parts = new ArrayList<String>();
		try
		{
			String view = info.getViewWhere(con());
			if (view != null && view.trim().length() > 0)
				parts.add(view);
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] { e.getMessage() });
		}
		if (relationship != null && relationship.trim().length() > 0)
			parts.add(new SqlFormat(owner, relationship).format());
		String w = where.trim();
		if (w.toLowerCase().startsWith("where "))
			w = w.substring(6).trim();
		if (w.length() > 0)
			parts.add(w);
		for (Map.Entry<String, String> q : qbe.entrySet())
			parts.add(qbeCondition(q.getKey(), q.getValue()));
		if (parts.isEmpty())
			return "1=1";
		StringBuilder sb = new StringBuilder();
		for (String p : parts)
			sb.append(sb.length() == 0 ? "" : " and ").append('(').append(p).append(')');
		return sb.toString();
	}

	/**
	 * A value with no leading operator always becomes an equality test here, and a non-numeric
	 * value for a numeric attribute throws NumberFormatException from parseDouble. The platform's
	 * query-by-example treats plain text on a character field as a contains search and accepts a
	 * wider syntax.
	 */
	private String qbeCondition(String attribute, String expression)
	{
		String op = "=";
		String value = expression.trim();
		for (String o : new String[] { ">=", "<=", "!=", "<>", ">", "<", "=" })
			if (value.startsWith(o))
			{
				op = o;
				value = value.substring(o.length()).trim();
				break;
			}
		int type = info.getAttribute(attribute).type;
		boolean number = type == MboValueInfoStatic.INTEGER || type == MboValueInfoStatic.DECIMAL || type == MboValueInfoStatic.YORN;
		return attribute + " " + op + " " + (number ? Double.toString(Double.parseDouble(value)) : SqlFormat.quote(value));
	}

	private void fetch() throws MXException, RemoteException
	{
		if (fetched)
			return;
		fetched = true;
		if (!info.persistent)
			return;
		boundRelationship = relationship == null ? null : new SqlFormat(owner, relationship).format();
		String order = orderBy.trim().length() > 0 ? orderBy : relationOrderBy;
		String sql = "select * from " + info.entityName + (info.isView() ? " " + info.objectName : "") + " where " + getCompleteWhere()
				+ (order.trim().length() > 0 ? " order by " + order : "");
		List<Mbo> loaded = new ArrayList<Mbo>();
		try (Statement st = con().createStatement(); ResultSet rs = st.executeQuery(sql))
		{
			while (rs.next())
			{
				Mbo m = getMboInstance(this);
				m.load(rs);
				loaded.add(m);
			}
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] { e.getMessage(), sql });
		}
		rows.addAll(0, loaded);
		if (current >= 0)
			current += loaded.size();
		for (Mbo m : loaded)
		{
			m.makeFields();
			m.init();
		}
	}

	/** Queries again when the owner's values that the relationship binds have changed and nothing here is unsaved. */
	void rebind() throws MXException, RemoteException
	{
		if (!fetched || !info.persistent || relationship == null || toBeSaved())
			return;
		if (!new SqlFormat(owner, relationship).format().equals(boundRelationship))
			reset();
	}

	/** Whether a row is added, changed or deleted and not yet saved. */
	public boolean toBeSaved()
	{
		if (!removed.isEmpty())
			return true;
		for (Mbo m : rows)
			if (m.added || m.deleted || m.modified)
				return true;
		return false;
	}

	public MboRemote getMbo(int index) throws MXException, RemoteException
	{
		fetch();
		return index >= 0 && index < rows.size() ? rows.get(index) : null;
	}

	public MboRemote getMbo()
	{
		return current >= 0 && current < rows.size() ? rows.get(current) : null;
	}

	/** Makes the row at index the current one and returns it, or null past the end. */
	public MboRemote moveTo(int index) throws MXException, RemoteException
	{
		fetch();
		current = index >= 0 && index < rows.size() ? index : -1;
		return getMbo();
	}

	public MboRemote moveFirst() throws MXException, RemoteException
	{
		return moveTo(0);
	}

	public MboRemote moveLast() throws MXException, RemoteException
	{
		fetch();
		return moveTo(rows.size() - 1);
	}

	public boolean isEmpty() throws MXException, RemoteException
	{
		return count() == 0;
	}

	public int count() throws MXException, RemoteException
	{
		fetch();
		return rows.size();
	}

	/** The sum of an attribute over the rows in memory, or of an SQL expression over the where clause. */
	public double sum(String expression) throws MXException, RemoteException
	{
		if (info.getAttribute(expression.trim()) != null)
		{
			fetch();
			double total = 0;
			for (Mbo m : rows)
				if (!m.deleted)
					total += m.getDouble(expression.trim());
			return total;
		}
		String sql = "select sum(" + expression + ") from " + info.entityName + (info.isView() ? " " + info.objectName : "") + " where " + getCompleteWhere();
		try (Statement st = con().createStatement(); ResultSet rs = st.executeQuery(sql))
		{
			return rs.next() ? rs.getDouble(1) : 0;
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] { e.getMessage(), sql });
		}
	}

	public Vector<MboRemote> getSelection() throws MXException, RemoteException
	{
		fetch();
		Vector<MboRemote> selection = new Vector<MboRemote>();
		for (Mbo m : rows)
			if (m.isSelected())
				selection.add(m);
		return selection;
	}

	public MboRemote add() throws MXException, RemoteException
	{
		return addAtIndex(0L, rows.size());
	}

	/** A new row at index: its id at once, its field classes, then add() and init(). */
	public MboRemote addAtIndex(long flags, int index) throws MXException, RemoteException
	{
		Mbo m = getMboInstance(this);
		m.setUp(newId());
		int at = Math.max(0, Math.min(index, rows.size()));
		rows.add(at, m);
		current = at;
		m.makeFields();
		m.add();
		m.init();
		return m;
	}

	/** A copy of the stored values of mbo, with a new id, after the other rows. */
	Mbo copyOf(Mbo source) throws MXException, RemoteException
	{
		Mbo m = getMboInstance(this);
		for (MboValue v : source.values.values())
			if (v.getMboValueInfo().persistent)
				m.values.get(v.getName()).value = v.value;
		m.setUp(newId());
		rows.add(m);
		m.makeFields();
		m.init();
		return m;
	}

	private long newId() throws MXException
	{
		if (!info.persistent)
			return ++nonPersistentIds;
		try
		{
			return info.nextId(con());
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] { e.getMessage() });
		}
	}

	/** Queries again; unsaved rows are dropped. A set kept in memory keeps its rows. */
	public void reset() throws MXException, RemoteException
	{
		if (!info.persistent)
			return;
		rows.clear();
		removed.clear();
		fetched = false;
		current = -1;
	}

	/** Lets go of the rows it holds; the set is not used after. */
	public void close() throws MXException, RemoteException
	{
		rows.clear();
		removed.clear();
	}

	public void deleteAll(long flags) throws MXException, RemoteException
	{
		fetch();
		for (Mbo m : new ArrayList<Mbo>(rows))
			m.delete(flags);
	}

	public void undeleteAll() throws MXException, RemoteException
	{
		fetch();
		for (Mbo m : new ArrayList<Mbo>(rows))
			m.undelete();
	}

	/** Deletes the row and takes it out of the set; a stored row is deleted on save. */
	public void deleteAndRemove(MboRemote mbo) throws MXException, RemoteException
	{
		Mbo m = (Mbo) mbo;
		m.delete();
		rows.remove(m);
		if (!m.added)
			removed.add(m);
		if (current >= rows.size())
			current = rows.size() - 1;
	}

	public void save() throws MXException, RemoteException
	{
		saveDepth++;
		try
		{
			saveRows(Collections.newSetFromMap(new IdentityHashMap<MboSet, Boolean>()));
			if (saveDepth == 1)
				con().commit();
		}
		catch (SQLException e)
		{
			rollback();
			throw new MXSystemException("system", "sql", new Object[] { e.getMessage() });
		}
		catch (MXException | RemoteException | RuntimeException e)
		{
			if (saveDepth == 1)
				rollback();
			throw e;
		}
		finally
		{
			if (--saveDepth == 0)
				written.clear();
		}
	}

	/** Undoes the database's work and gives the rows written since the outer save began their unsaved state back. */
	private void rollback()
	{
		try
		{
			con().rollback();
		}
		catch (SQLException e)
		{
			// the connection is gone; nothing left to undo
		}
		for (Object[] w : written)
		{
			Mbo m = (Mbo) w[1];
			m.added = (Boolean) w[2];
			m.modified = true;
			@SuppressWarnings("unchecked")
			Map<MboValue, Object> initial = (Map<MboValue, Object>) w[3];
			for (Map.Entry<MboValue, Object> e : initial.entrySet())
				e.getKey().initial = e.getValue();
			if (m.deleted && !((MboSet) w[0]).removed.contains(m))
				((MboSet) w[0]).removed.add(m);
		}
	}

	/**
	 * Runs the save() of every added, changed or deleted row and writes it, then saves every set
	 * reached from the rows.
	 */
	private void saveRows(Set<MboSet> visited) throws MXException, RemoteException, SQLException
	{
		if (!visited.add(this))
			return;
		List<Mbo> all = new ArrayList<Mbo>(rows);
		all.addAll(removed);
		for (Mbo m : all)
		{
			if (m.added && m.deleted)
			{
				rows.remove(m);
				continue;
			}
			if (!(m.added || m.deleted || m.modified))
				continue;
			m.save();
			if (info.persistent)
				write(m);
			Map<MboValue, Object> initial = new IdentityHashMap<MboValue, Object>();
			for (MboValue v : m.values.values())
				initial.put(v, v.initial);
			written.add(new Object[] { this, m, m.added, initial });
			if (m.deleted)
			{
				rows.remove(m);
				removed.remove(m);
			}
			m.clean();
		}
		if (current >= rows.size())
			current = rows.size() - 1;
		for (Mbo m : all)
			for (MboSet s : new ArrayList<MboSet>(m.relatedSets()))
				s.saveRows(visited);
	}

	private void write(Mbo m) throws MXException, SQLException
	{
		String table = info.entityName;
		String id = info.uniqueColumn;
		if (m.deleted)
		{
			try (PreparedStatement ps = con().prepareStatement("delete from " + table + " where " + id + " = ?"))
			{
				ps.setObject(1, m.getMboValue(id).value);
				ps.executeUpdate();
			}
			return;
		}
		List<MboValue> columns = new ArrayList<MboValue>();
		for (MboValue v : m.values.values())
		{
			if (!v.getMboValueInfo().persistent)
				continue;
			if (v.isRequired() && v.isNull())
				throw new MXApplicationException("system", "null", new Object[] { v.getColumnTitle() });
			if (m.added ? v.value != null : v.isModified())
				columns.add(v);
		}
		if (columns.isEmpty())
			return;
		StringBuilder sql = new StringBuilder();
		if (m.added)
		{
			StringBuilder marks = new StringBuilder();
			for (MboValue v : columns)
			{
				sql.append(sql.length() == 0 ? "" : ", ").append(v.getName());
				marks.append(marks.length() == 0 ? "?" : ", ?");
			}
			sql.insert(0, "insert into " + table + " (").append(") values (").append(marks).append(')');
		}
		else
		{
			for (MboValue v : columns)
				sql.append(sql.length() == 0 ? "update " + table + " set " : ", ").append(v.getName()).append(" = ?");
			sql.append(" where ").append(id).append(" = ?");
		}
		try (PreparedStatement ps = con().prepareStatement(sql.toString()))
		{
			int i = 1;
			for (MboValue v : columns)
				ps.setObject(i++, jdbc(v.value));
			if (!m.added)
				ps.setObject(i, m.getMboValue(id).initial);
			ps.executeUpdate();
		}
	}

	private static Object jdbc(Object v)
	{
		if (v instanceof Boolean)
			return (Boolean) v ? 1 : 0;
		if (v instanceof Date)
			return new Timestamp(((Date) v).getTime());
		return v;
	}
}
