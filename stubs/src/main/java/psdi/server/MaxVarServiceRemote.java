// Stand-in for the host platform: reads settings (maxvars) by organization or site.
package psdi.server;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Queries maxvars on every call, where a row of the organization or site outranks the system-wide
 * row; getDouble gives 0 when the value is unset or blank, and getBoolean is true only for 1, Y or
 * true.
 */
public class MaxVarServiceRemote
{
	private final Connection con;

	MaxVarServiceRemote(Connection con)
	{
		this.con = con;
	}

	/** The setting of that organization or site, else its system-wide value, else null. */
	public String getString(String varName, String orgOrSite) throws MXException, RemoteException
	{
		try (PreparedStatement ps = con.prepareStatement("select varvalue from maxvars where varname = ? and (orgid = ? or siteid = ? or (orgid is null and siteid is null)) order by case when orgid is null and siteid is null then 1 else 0 end"))
		{
			ps.setString(1, varName);
			ps.setString(2, orgOrSite);
			ps.setString(3, orgOrSite);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getString(1) : null;
			}
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] { e.getMessage() });
		}
	}

	public double getDouble(String varName, String orgOrSite) throws MXException, RemoteException
	{
		String v = getString(varName, orgOrSite);
		return v == null || v.trim().length() == 0 ? 0 : Double.parseDouble(v.trim());
	}

	public boolean getBoolean(String varName, String orgOrSite) throws MXException, RemoteException
	{
		String v = getString(varName, orgOrSite);
		return v != null && (v.trim().equals("1") || v.trim().equalsIgnoreCase("Y") || v.trim().equalsIgnoreCase("true"));
	}
}
