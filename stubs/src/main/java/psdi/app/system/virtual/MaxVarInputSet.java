// Stand-in for the host platform: a set of settings (maxvars) of an organization, kept in memory for its dialog.
package psdi.app.system.virtual;

import java.rmi.RemoteException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class MaxVarInputSet extends psdi.mbo.NonPersistentMboSet implements psdi.mbo.NonPersistentMboSetRemote
{
	private final Map<String, String> stored = new LinkedHashMap<String, String>();

	public MaxVarInputSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	/** The new record holds its organization's current settings that are its attributes. */
	public MboRemote addAtIndex(long flags, int index) throws MXException, RemoteException
	{
		MboRemote row = super.addAtIndex(flags, index);
		try (PreparedStatement ps = getMboServer().getDBConnection().prepareStatement(
				"select v.varname, v.varvalue from maxvars v, maxattribute a where a.objectname = 'MAXVARINPUT' and a.attributename = v.varname and v.orgid = ?"))
		{
			ps.setString(1, row.getString("orgid"));
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
				{
					row.setValue(rs.getString(1), rs.getString(2), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
					stored.put(rs.getString(1), row.getString(rs.getString(1)));
				}
			}
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] { e.getMessage() });
		}
		return row;
	}

	/** Dialog OK: the settings changed in the record go back to its organization's maxvars. */
	public void execute() throws MXException, RemoteException
	{
		MboRemote row = getMbo(0);
		try (PreparedStatement ps = getMboServer().getDBConnection().prepareStatement("update maxvars set varvalue = ? where varname = ? and orgid = ?"))
		{
			for (Map.Entry<String, String> v : stored.entrySet())
				if (!row.getString(v.getKey()).equals(v.getValue()))
				{
					ps.setString(1, row.getString(v.getKey()));
					ps.setString(2, v.getKey());
					ps.setString(3, row.getString("orgid"));
					ps.executeUpdate();
				}
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] { e.getMessage() });
		}
	}
}
