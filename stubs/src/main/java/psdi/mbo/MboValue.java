// Stand-in for the host platform: one attribute's value on one record, with its flags and field class.
package psdi.mbo;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class MboValue implements MboConstants
{
	/**
	 * Date text is read only in these four patterns, tried in order with strict parsing, so
	 * "2024-1-5" fails all of them; the platform instead reads dates in the user's locale formats.
	 */
	private static final String[] DATE_FORMATS = { "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd" };

	private final Mbo mbo;
	private final MboValueInfo info;
	Object value;
	Object initial;
	private Object previous;
	private boolean readonly;
	private boolean required;
	MboValueAdapter field;

	MboValue(Mbo mbo, MboValueInfo info)
	{
		this.mbo = mbo;
		this.info = info;
		this.required = info.required;
	}

	public Mbo getMbo()
	{
		return mbo;
	}

	public String getName()
	{
		return info.name;
	}

	public String getAttributeName()
	{
		return info.name;
	}

	public String getColumnTitle()
	{
		return info.title;
	}

	public MboValueInfo getMboValueInfo()
	{
		return info;
	}

	public MboValueAdapter getMboValueListener()
	{
		return field;
	}

	public boolean isNull()
	{
		return value == null || (value instanceof String && ((String) value).length() == 0);
	}

	public String getString()
	{
		return format(value);
	}

	public double getDouble()
	{
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		if (value instanceof Boolean)
			return (Boolean) value ? 1 : 0;
		if (value instanceof String && ((String) value).trim().length() > 0)
		{
			try
			{
				return Double.parseDouble(((String) value).trim());
			}
			catch (NumberFormatException e)
			{
				return 0;
			}
		}
		return 0;
	}

	public long getLong()
	{
		return (long) getDouble();
	}

	public int getInt()
	{
		return (int) getDouble();
	}

	public boolean getBoolean()
	{
		if (value instanceof Boolean)
			return (Boolean) value;
		if (value instanceof Number)
			return ((Number) value).doubleValue() != 0;
		return value instanceof String && isTrue((String) value);
	}

	public Date getDate()
	{
		return value instanceof Date ? (Date) value : null;
	}

	public MboValueData getPreviousValue()
	{
		return new MboValueData(format(previous));
	}

	public boolean isModified()
	{
		return !same(value, initial);
	}

	public void setFlag(long flag, boolean state)
	{
		if ((flag & READONLY) == READONLY)
			readonly = state;
		if ((flag & REQUIRED) == REQUIRED)
			required = state;
	}

	public boolean isFlagSet(long flag)
	{
		return ((flag & READONLY) == READONLY && readonly) || ((flag & REQUIRED) == REQUIRED && required);
	}

	boolean isRequired()
	{
		return required;
	}

	public void setValue(String v, long flags) throws MXException, RemoteException
	{
		set(v, flags);
	}

	public void setValue(double v, long flags) throws MXException, RemoteException
	{
		set(v, flags);
	}

	public void setValue(Date v, long flags) throws MXException, RemoteException
	{
		set(v, flags);
	}

	/**
	 * Sets the value: a read-only value refuses unless NOACCESSCHECK; then the field class
	 * validates unless NOVALIDATION (the old value comes back when it refuses), then acts unless
	 * NOACTION. Setting the value it already has does nothing.
	 */
	void set(Object v, long flags) throws MXException, RemoteException
	{
		if (readonly && (flags & NOACCESSCHECK) == 0)
			throw new MXApplicationException("system", "readonly", new Object[] { info.title, mbo.getName() });
		Object converted = convert(v);
		if (same(converted, value))
			return;
		Object old = value;
		previous = old;
		value = converted;
		if ((flags & NOVALIDATION) == 0 && field != null)
		{
			try
			{
				field.validate();
			}
			catch (MXException | RemoteException | RuntimeException e)
			{
				value = old;
				throw e;
			}
		}
		mbo.modified = true;
		if ((flags & NOACTION) == 0 && field != null)
			field.action();
	}

	/** The value as its attribute's type keeps it. */
	Object convert(Object v) throws MXException
	{
		if (v == null || (v instanceof String && ((String) v).length() == 0))
			return null;
		try
		{
			switch (info.type)
			{
				case MboValueInfoStatic.INTEGER:
					if (v instanceof Number)
						return ((Number) v).longValue();
					if (v instanceof Boolean)
						return (Boolean) v ? 1L : 0L;
					return new BigDecimal(((String) v).trim()).longValue();
				case MboValueInfoStatic.DECIMAL:
					if (v instanceof Number)
						return ((Number) v).doubleValue();
					if (v instanceof Boolean)
						return (Boolean) v ? 1d : 0d;
					return Double.parseDouble(((String) v).trim());
				case MboValueInfoStatic.YORN:
					if (v instanceof Boolean)
						return v;
					if (v instanceof Number)
						return ((Number) v).doubleValue() != 0;
					return isTrue((String) v);
				case MboValueInfoStatic.DATE:
					if (v instanceof Date)
						return new Date(((Date) v).getTime());
					return parseDate(v.toString().trim());
				default:
					return v instanceof Date ? format(v) : v instanceof Boolean ? format(v) : v instanceof Number ? format(v) : v;
			}
		}
		catch (NumberFormatException | ParseException | ClassCastException e)
		{
			throw new MXApplicationException("system", "invalidvalue", new Object[] { info.title, String.valueOf(v) });
		}
	}

	static Date parseDate(String s) throws ParseException
	{
		for (String f : DATE_FORMATS)
		{
			try
			{
				SimpleDateFormat sdf = new SimpleDateFormat(f);
				sdf.setLenient(false);
				java.text.ParsePosition pos = new java.text.ParsePosition(0);
				Date d = sdf.parse(s, pos);
				if (d != null && pos.getIndex() == s.length())
					return d;
			}
			catch (IllegalArgumentException e)
			{
				// try the next form
			}
		}
		throw new ParseException(s, 0);
	}

	static boolean isTrue(String s)
	{
		String t = s.trim();
		return t.equalsIgnoreCase("Y") || t.equalsIgnoreCase("YES") || t.equals("1") || t.equalsIgnoreCase("TRUE");
	}

	static String format(Object v)
	{
		if (v == null)
			return "";
		// Dates always come out in this one fixed pattern here, while the platform formats a date
		// value for the user's locale.
		if (v instanceof Date)
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) v);
		if (v instanceof Boolean)
			return (Boolean) v ? "Y" : "N";
		if (v instanceof Double)
			return BigDecimal.valueOf((Double) v).stripTrailingZeros().toPlainString();
		return v.toString();
	}

	static boolean same(Object a, Object b)
	{
		return a == null ? b == null : a.equals(b);
	}

	public String toString()
	{
		return getString();
	}
}
