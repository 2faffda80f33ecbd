// Stand-in for the host platform: fills the binds of a where clause with SQL literals.
package psdi.mbo;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import psdi.util.MXException;

/**
 * :attr takes the record's value, :yes and :no are 1 and 0, :1..:n are set with setObject or
 * setTimestamp. A null value renders as null. Text inside quotes is left alone.
 */
public class SqlFormat
{
	private final Mbo mbo;
	private final String sql;
	private final Map<String, String> numbered = new HashMap<String, String>();

	public SqlFormat(MboRemote mbo, String sql)
	{
		this.mbo = (Mbo) mbo;
		this.sql = sql;
	}

	public SqlFormat(String sql)
	{
		this(null, sql);
	}

	/** Binds :index to value, rendered as the attribute of that object is typed. */
	public void setObject(int index, String object, String attribute, String value) throws MXException, RemoteException
	{
		int type = MboValueInfoStatic.ALN;
		if (mbo != null)
		{
			MboValueInfo info = MboSetInfo.get(mbo.getMboServer().getDBConnection(), object).getAttribute(attribute);
			if (info != null)
				type = info.type;
		}
		Object v = value;
		if (value != null && value.length() > 0 && type != MboValueInfoStatic.ALN)
		{
			MboValue typed = new MboValue(null, new MboValueInfo(attribute, type, 0, false));
			v = typed.convert(value);
		}
		numbered.put(Integer.toString(index), literal(v));
	}

	public void setTimestamp(int index, Date value)
	{
		numbered.put(Integer.toString(index), literal(value));
	}

	public String format()
	{
		StringBuilder out = new StringBuilder();
		boolean quoted = false;
		int i = 0;
		while (i < sql.length())
		{
			char c = sql.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			if (c != ':' || quoted || i + 1 >= sql.length() || !Character.isLetterOrDigit(sql.charAt(i + 1)))
			{
				out.append(c);
				i++;
				continue;
			}
			int end = i + 1;
			while (end < sql.length() && (Character.isLetterOrDigit(sql.charAt(end)) || sql.charAt(end) == '_'))
				end++;
			out.append(bind(sql.substring(i + 1, end)));
			i = end;
		}
		return out.toString();
	}

	private String bind(String name)
	{
		if (numbered.containsKey(name))
			return numbered.get(name);
		if (mbo != null && mbo.values.containsKey(name.toUpperCase()))
			return literal(mbo.values.get(name.toUpperCase()).value);
		if (name.equalsIgnoreCase("yes"))
			return "1";
		if (name.equalsIgnoreCase("no"))
			return "0";
		if (mbo != null)
			throw new IllegalArgumentException("No attribute " + name + " on " + mbo.getName() + " for " + sql);
		return ":" + name;
	}

	static String literal(Object v)
	{
		if (v == null)
			return "null";
		if (v instanceof Boolean)
			return (Boolean) v ? "1" : "0";
		if (v instanceof Number)
			return v.toString();
		if (v instanceof Date)
			return "TIMESTAMP '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format((Date) v) + "'";
		return quote(v.toString());
	}

	static String quote(String s)
	{
		return "'" + s.replace("'", "''") + "'";
	}
}
