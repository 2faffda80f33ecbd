// Stand-in for the host platform: a field whose value must be a synonym value of its domain.
package psdi.mbo;

import java.rmi.RemoteException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Checks a non-null value of a field with a domain against the synonymdomain rows, and throws an
 * application error when none matches.
 */
public class SynonymDomain extends MboValueAdapter
{
	public SynonymDomain(MboValue mbv)
	{
		super(mbv);
	}

	public void validate() throws MXException, RemoteException
	{
		super.validate();
		String domain = getMboValue().getMboValueInfo().getDomainId();
		if (domain == null || getMboValue().isNull())
			return;
		try (PreparedStatement ps = getMboValue().getMbo().getMboServer().getDBConnection().prepareStatement("select 1 from synonymdomain where domainid = ? and value = ?"))
		{
			ps.setString(1, domain);
			ps.setString(2, getMboValue().getString());
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next())
					throw new MXApplicationException("system", "notvalid", new Object[] { getMboValue().getColumnTitle(), getMboValue().getString() });
			}
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] { e.getMessage() });
		}
	}
}
