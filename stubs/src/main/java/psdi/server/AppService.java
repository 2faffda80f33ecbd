// Stand-in for the host platform: a service known by name, with its criteria from the criteria table.
package psdi.server;

import java.rmi.RemoteException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Reads a criteria's where clause from the criteria table, keyed by this service's name, and gives
 * null when there is none.
 */
public class AppService implements AppServiceRemote
{
	protected final MXServer server;
	private final String name;

	public AppService(MXServer server, String name)
	{
		this.server = server;
		this.name = name;
	}

	public String getCriteria(String criteria) throws MXException, RemoteException
	{
		try (PreparedStatement ps = server.getDBConnection().prepareStatement("select whereclause from criteria where servicename = ? and criterianame = ?"))
		{
			ps.setString(1, name);
			ps.setString(2, criteria);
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
}
