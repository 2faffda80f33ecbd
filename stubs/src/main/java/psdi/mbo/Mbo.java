// Stand-in for the host platform: a record of an object, with its values, related sets and state.
package psdi.mbo;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import psdi.security.UserInfo;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class Mbo implements MboRemote, MboConstants
{
	private final MboSet set;
	final Map<String, MboValue> values = new LinkedHashMap<String, MboValue>();
	private final Map<String, MboSet> related = new LinkedHashMap<String, MboSet>();
	boolean added;
	boolean deleted;
	boolean modified;
	private boolean selected;
	private long uniqueId;
	private Map<String, Object> checkpoint;

	public Mbo(MboSet ms) throws RemoteException
	{
		set = ms;
		for (MboValueInfo info : ms.info.attributes.values())
			values.put(info.name, new MboValue(this, info));
	}

	/** Takes the stored values of one row. */
	void load(ResultSet rs) throws SQLException
	{
		for (MboValue v : values.values())
		{
			if (!v.getMboValueInfo().persistent)
				continue;
			Object o = rs.getObject(v.getName());
			if (o instanceof Timestamp || o instanceof java.sql.Date)
				o = new Date(((Date) o).getTime());
			else if (o instanceof Number)
				o = v.getMboValueInfo().type == MboValueInfoStatic.YORN ? (Object) (((Number) o).intValue() != 0)
						: v.getMboValueInfo().type == MboValueInfoStatic.DECIMAL ? (Object) ((Number) o).doubleValue() : (Object) ((Number) o).longValue();
			else if (o instanceof Boolean && v.getMboValueInfo().type != MboValueInfoStatic.YORN)
				o = ((Boolean) o) ? 1L : 0L;
			v.value = o;
			v.initial = o;
		}
		MboValue id = values.get(set.info.uniqueColumn);
		uniqueId = id == null ? 0 : id.getLong();
	}

	/** A new row: its unique id, then its org and site from the owner or the user, its item set from the owner. */
	void setUp(long id) throws MXException, RemoteException
	{
		added = true;
		uniqueId = id;
		MboValue idValue = values.get(set.info.uniqueColumn);
		if (idValue != null)
			idValue.value = idValue.getMboValueInfo().type == MboValueInfoStatic.ALN ? (Object) Long.toString(id) : (Object) id;
		for (MboValue v : values.values())
			if (v.getMboValueInfo().defaultValue != null && v.value == null)
				v.value = v.convert(v.getMboValueInfo().defaultValue);
		Mbo owner = set.owner;
		UserInfo ui = getUserInfo();
		defaultFrom("ORGID", owner, ui == null ? null : ui.getInsertOrg());
		defaultFrom("SITEID", owner, ui == null ? null : ui.getInsertSite());
		defaultFrom("ITEMSETID", owner, null);
	}

	private void defaultFrom(String attr, Mbo owner, String fallback)
	{
		MboValue v = values.get(attr);
		if (v == null || !v.isNull())
			return;
		MboValue o = owner == null ? null : owner.values.get(attr);
		v.value = o != null ? (o.isNull() ? null : o.value) : fallback;
	}

	/** Makes the field classes, then runs their init and initValue. */
	void makeFields() throws MXException, RemoteException
	{
		for (MboValue v : values.values())
		{
			String className = v.getMboValueInfo().className;
			if (className == null || className.length() == 0)
				continue;
			try
			{
				v.field = (MboValueAdapter) Class.forName(className).getConstructor(MboValue.class).newInstance(v);
			}
			catch (java.lang.reflect.InvocationTargetException e)
			{
				if (e.getCause() instanceof MXException)
					throw (MXException) e.getCause();
				if (e.getCause() instanceof RemoteException)
					throw (RemoteException) e.getCause();
				throw new IllegalStateException(className, e.getCause());
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(className, e);
			}
		}
		for (MboValue v : values.values())
			if (v.field != null)
				v.field.init();
		for (MboValue v : values.values())
			if (v.field != null)
				v.field.initValue();
	}

	Collection<MboSet> relatedSets()
	{
		return related.values();
	}

	/** After a write: the stored values are now the initial ones. */
	void clean()
	{
		added = false;
		modified = false;
		for (MboValue v : values.values())
			v.initial = v.value;
	}

	public void init() throws MXException
	{
	}

	public void add() throws MXException, RemoteException
	{
	}

	protected void save() throws MXException, RemoteException
	{
	}

	public void canDelete() throws MXException, RemoteException
	{
	}

	public void delete() throws MXException, RemoteException
	{
		delete(0L);
	}

	/** Marks the record for deletion; canDelete() runs first unless NOACCESSCHECK. */
	public void delete(long flags) throws MXException, RemoteException
	{
		if ((flags & NOACCESSCHECK) == 0)
			canDelete();
		deleted = true;
	}

	public void undelete() throws MXException, RemoteException
	{
		deleted = false;
	}

	public MboRemote copy() throws MXException, RemoteException
	{
		return set.copyOf(this);
	}

	/** Every required value must be set. */
	public void validate() throws MXException, RemoteException
	{
		for (MboValue v : values.values())
			if (v.isRequired() && v.isNull())
				throw new MXApplicationException("system", "null", new Object[] { v.getColumnTitle() });
	}

	public String getName()
	{
		return set.info.objectName;
	}

	public boolean isBasedOn(String objectName)
	{
		return set.info.objectName.equalsIgnoreCase(objectName) || set.info.entityName.equalsIgnoreCase(objectName);
	}

	public MboRemote getOwner()
	{
		return set.owner;
	}

	public MboSetRemote getThisMboSet()
	{
		return set;
	}

	public UserInfo getUserInfo()
	{
		return set.getUserInfo();
	}

	public MboServerInterface getMboServer()
	{
		return set.getMboServer();
	}

	public Translator getTranslator()
	{
		return set.getTranslator();
	}

	public Locale getClientLocale()
	{
		return Locale.getDefault();
	}

	public TimeZone getClientTimeZone()
	{
		return TimeZone.getDefault();
	}

	public MboValue getMboValue(String attribute) throws MXException
	{
		MboValue v = values.get(attribute.toUpperCase());
		if (v == null)
			throw new MXSystemException("system", "noattribute", new Object[] { attribute, getName() });
		return v;
	}

	public MboValueInfoStatic getMboValueInfoStatic(String attribute) throws MXException
	{
		return getMboValue(attribute).getMboValueInfo();
	}

	/** A value, also through relationships: "contractref.contracttype". */
	private MboValue valueOf(String attribute) throws MXException, RemoteException
	{
		int dot = attribute.indexOf('.');
		if (dot < 0)
			return getMboValue(attribute);
		Mbo related = (Mbo) getMboSet(attribute.substring(0, dot)).getMbo(0);
		return related == null ? null : related.valueOf(attribute.substring(dot + 1));
	}

	public String getString(String attribute) throws MXException, RemoteException
	{
		MboValue v = valueOf(attribute);
		return v == null ? "" : v.getString();
	}

	public double getDouble(String attribute) throws MXException, RemoteException
	{
		MboValue v = valueOf(attribute);
		return v == null ? 0 : v.getDouble();
	}

	public long getLong(String attribute) throws MXException, RemoteException
	{
		MboValue v = valueOf(attribute);
		return v == null ? 0 : v.getLong();
	}

	public int getInt(String attribute) throws MXException, RemoteException
	{
		MboValue v = valueOf(attribute);
		return v == null ? 0 : v.getInt();
	}

	public boolean getBoolean(String attribute) throws MXException, RemoteException
	{
		MboValue v = valueOf(attribute);
		return v != null && v.getBoolean();
	}

	public Date getDate(String attribute) throws MXException, RemoteException
	{
		MboValue v = valueOf(attribute);
		return v == null ? null : v.getDate();
	}

	public boolean isNull(String attribute) throws MXException, RemoteException
	{
		MboValue v = valueOf(attribute);
		return v == null || v.isNull();
	}

	public boolean isModified(String attribute) throws MXException
	{
		return getMboValue(attribute).isModified();
	}

	public void setValue(String attribute, String value) throws MXException, RemoteException
	{
		getMboValue(attribute).set(value, 0L);
	}

	public void setValue(String attribute, String value, long flags) throws MXException, RemoteException
	{
		getMboValue(attribute).set(value, flags);
	}

	public void setValue(String attribute, double value) throws MXException, RemoteException
	{
		getMboValue(attribute).set(value, 0L);
	}

	public void setValue(String attribute, double value, long flags) throws MXException, RemoteException
	{
		getMboValue(attribute).set(value, flags);
	}

	public void setValue(String attribute, long value) throws MXException, RemoteException
	{
		getMboValue(attribute).set(value, 0L);
	}

	public void setValue(String attribute, long value, long flags) throws MXException, RemoteException
	{
		getMboValue(attribute).set(value, flags);
	}

	public void setValue(String attribute, int value, long flags) throws MXException, RemoteException
	{
		getMboValue(attribute).set((long) value, flags);
	}

	public void setValue(String attribute, boolean value) throws MXException, RemoteException
	{
		getMboValue(attribute).set(value, 0L);
	}

	public void setValue(String attribute, boolean value, long flags) throws MXException, RemoteException
	{
		getMboValue(attribute).set(value, flags);
	}

	public void setValue(String attribute, Date value, long flags) throws MXException, RemoteException
	{
		getMboValue(attribute).set(value, flags);
	}

	public void setValueNull(String attribute) throws MXException, RemoteException
	{
		getMboValue(attribute).set(null, 0L);
	}

	public void setValueNull(String attribute, long flags) throws MXException, RemoteException
	{
		getMboValue(attribute).set(null, flags);
	}

	public void setFieldFlag(String attribute, long flag, boolean state)
	{
		MboValue v = values.get(attribute.toUpperCase());
		if (v == null)
			throw new IllegalArgumentException("No attribute " + attribute + " on " + getName());
		v.setFlag(flag, state);
	}

	public void setFieldFlag(String[] attributes, long flag, boolean state)
	{
		for (String a : attributes)
			setFieldFlag(a, flag, state);
	}

	/** The set of a relationship of this object, made once per record; queried again when the values it binds change. */
	public MboSetRemote getMboSet(String relationship) throws MXException, RemoteException
	{
		String key = relationship.toUpperCase();
		MboSet s = related.get(key);
		if (s == null)
		{
			String[] rel;
			try
			{
				rel = MboSetInfo.getRelationship(getMboServer().getDBConnection(), getName(), key);
			}
			catch (SQLException e)
			{
				throw new MXSystemException("system", "sql", new Object[] { e.getMessage() });
			}
			if (rel == null)
				throw new MXSystemException("system", "norelationship", new Object[] { relationship, getName() });
			s = MboSet.create(getMboServer(), rel[0], getUserInfo(), this, key, rel[1]);
			related.put(key, s);
		}
		else
			s.rebind();
		return s;
	}

	/** A set of object with this where clause, bound against this record; made once per name and where. */
	public MboSetRemote getMboSet(String name, String object, String where) throws MXException, RemoteException
	{
		String key = name.toUpperCase() + "\u0000" + object.toUpperCase() + "\u0000" + where;
		MboSet s = related.get(key);
		if (s == null)
		{
			s = MboSet.create(getMboServer(), object, getUserInfo(), this, name.toUpperCase(), where);
			related.put(key, s);
		}
		else
			s.rebind();
		return s;
	}

	public long getUniqueIDValue()
	{
		return uniqueId;
	}

	public boolean toBeAdded()
	{
		return added;
	}

	public boolean toBeDeleted()
	{
		return deleted;
	}

	public boolean isNew()
	{
		return added;
	}

	public boolean isZombie()
	{
		return false;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void select()
	{
		selected = true;
	}

	public void unselect()
	{
		selected = false;
	}

	public void startCheckpoint()
	{
		checkpoint = new HashMap<String, Object>();
		for (MboValue v : values.values())
			checkpoint.put(v.getName(), v.value);
	}

	public void rollbackToCheckpoint()
	{
		if (checkpoint == null)
			return;
		for (MboValue v : values.values())
			v.value = checkpoint.get(v.getName());
		checkpoint = null;
	}

	/** The organization of this record for an org-level setting, else its site. */
	public String getOrgSiteForMaxvar(String varName) throws MXException, RemoteException
	{
		MboValue org = values.get("ORGID");
		if (org != null && !org.isNull())
			return org.getString();
		MboValue site = values.get("SITEID");
		return site == null ? getUserInfo().getInsertOrg() : site.getString();
	}

	public String toString()
	{
		return getName() + values;
	}
}
