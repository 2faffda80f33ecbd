// Stand-in for the host platform: helpers of the upgrade shell.
package psdi.configure;

import java.sql.Connection;

public class CommonShell
{
	/** A content statement in the dialect of this database: H2 takes the statements as they are written. */
	public static String reformatForSqlsvr(Connection con, String sql)
	{
		return sql;
	}
}
