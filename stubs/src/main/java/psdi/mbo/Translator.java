// Stand-in for the host platform: turns synonym values into internal values and back, from synonymdomain.
package psdi.mbo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import psdi.util.MXException;
import psdi.util.MXSystemException;

public class Translator
{
	private final MboServerInterface server;

	public Translator(MboServerInterface server)
	{
		this.server = server;
	}

	/** The internal value (maxvalue) of the synonym value; the value itself when the domain has no such row. */
	public String toInternalString(String domain, String value) throws MXException
	{
		List<String> found = query("select maxvalue from synonymdomain where domainid = ? and value = ?", domain, value);
		return found.isEmpty() ? value : found.get(0);
	}

	public String toInternalString(String domain, String value, MboRemote mbo) throws MXException
	{
		return toInternalString(domain, value);
	}

	/** The value of the default row of an internal value, else its first value; null when there is none. */
	public String toExternalDefaultValue(String domain, String internal, MboRemote mbo) throws MXException
	{
		List<String> found = query("select value from synonymdomain where domainid = ? and maxvalue = ? order by defaults desc, synonymdomainid", domain, internal);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Every value of an internal value, quoted and comma-separated for an in (...) list. */
	public String toExternalList(String domain, String internal) throws MXException
	{
		List<String> found = query("select value from synonymdomain where domainid = ? and maxvalue = ? order by synonymdomainid", domain, internal);
		if (found.isEmpty())
			found.add(internal);
		StringBuilder sb = new StringBuilder();
		for (String v : found)
			sb.append(sb.length() == 0 ? "" : ",").append(SqlFormat.quote(v));
		return sb.toString();
	}

	private List<String> query(String sql, String domain, String value) throws MXException
	{
		List<String> found = new ArrayList<String>();
		try (PreparedStatement ps = server.getDBConnection().prepareStatement(sql))
		{
			ps.setString(1, domain);
			ps.setString(2, value);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
					found.add(rs.getString(1));
			}
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] { e.getMessage() });
		}
		return found;
	}
}
