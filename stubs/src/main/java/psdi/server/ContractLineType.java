// Stand-in for the host platform: an H2 trigger for V7110_07's where clause; keeps a contract line's CONTRACTTYPE equal to its contract's.
package psdi.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.h2.tools.TriggerAdapter;

/** Runs before each insert or update of a CONTRACTLINE row (host.sql). */
public class ContractLineType extends TriggerAdapter
{
	public void fire(Connection con, ResultSet oldRow, ResultSet newRow) throws SQLException
	{
		try (PreparedStatement ps = con.prepareStatement("select contracttype from contract where contractnum = ? and revisionnum = ? and orgid = ?"))
		{
			ps.setString(1, newRow.getString("CONTRACTNUM"));
			ps.setInt(2, newRow.getInt("REVISIONNUM"));
			ps.setString(3, newRow.getString("ORGID"));
			try (ResultSet rs = ps.executeQuery())
			{
				newRow.updateString("CONTRACTTYPE", rs.next() ? rs.getString(1) : null);
			}
		}
	}
}
