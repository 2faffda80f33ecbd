// Stand-in for the host platform: the server; start() builds its database and serves sets over it.
package psdi.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import psdi.app.currency.CurrencyService;
import psdi.app.location.LocationService;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.Translator;
import psdi.script.industrysolution.UpgradeRunner;
import psdi.security.UserInfo;
import psdi.util.MXException;

/**
 * start(url, data) loads the host's schema and metadata, the add-on's schema and metadata, then
 * the caller's own data, then runs the add-on's upgrade scripts not yet applied there. After that,
 * getMXServer() serves sets over that database.
 */
public class MXServer implements MboServerInterface
{
	/** The host's tables and metadata, then the add-on's. */
	static final String[] SCHEMAS = { "host.sql", "plusr-schema.sql", "plusr-metadata.sql" };

	private static MXServer server;

	private final Connection con;

	private MXServer(Connection con)
	{
		this.con = con;
	}

	/** Starts the stand-in on a database: schemas, then data (SQL statements, each ending with ';'), then the upgrade. */
	public static synchronized MXServer start(String jdbcUrl, String data) throws Exception
	{
		Connection con = DriverManager.getConnection(jdbcUrl);
		con.setAutoCommit(false);
		loadSchemas(con);
		if (data != null)
			runScript(con, data);
		con.commit();
		UpgradeRunner.run(con, new PrintStream(OutputStream.nullOutputStream()));
		MboSetInfo.clearCache();
		server = new MXServer(con);
		return server;
	}

	public static MXServer getMXServer()
	{
		return server;
	}

	/** Loads the host's schema and metadata, then the add-on's: what the upgrade scripts run on. */
	public static void loadSchemas(Connection con) throws Exception
	{
		for (String schema : SCHEMAS)
			runScript(con, resource(schema));
	}

	static String resource(String name) throws IOException
	{
		try (InputStream in = MXServer.class.getClassLoader().getResourceAsStream(name))
		{
			if (in == null)
				throw new IOException("No resource " + name);
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Runs statements that each end with ';' at the end of a line; lines starting with -- are left out. */
	public static void runScript(Connection con, String script) throws SQLException
	{
		StringBuilder statement = new StringBuilder();
		try (Statement st = con.createStatement())
		{
			for (String line : script.split("\r?\n"))
			{
				if (line.trim().startsWith("--"))
					continue;
				statement.append(line).append('\n');
				if (line.trim().endsWith(";"))
				{
					String sql = statement.toString().trim();
					st.execute(sql.substring(0, sql.length() - 1));
					statement.setLength(0);
				}
			}
			if (statement.toString().trim().length() > 0)
				st.execute(statement.toString());
		}
	}

	public Connection getDBConnection()
	{
		return con;
	}

	public MboSetRemote getMboSet(String objectName, UserInfo userInfo) throws MXException, RemoteException
	{
		return MboSet.create(this, objectName, userInfo);
	}

	public MaxVarServiceRemote getMaxVar()
	{
		return new MaxVarServiceRemote(con);
	}

	public Date getDate()
	{
		return new Date();
	}

	public Date getDate(Locale locale, TimeZone timeZone)
	{
		return new Date();
	}

	/** The services the add-on looks up: CURRENCY, LOCATION and the application services by name. */
	public Object lookup(String name)
	{
		switch (name.toUpperCase())
		{
			case "CURRENCY":
				return new CurrencyService(this);
			case "LOCATION":
				return new LocationService(this);
			default:
				return new AppService(this, name.toUpperCase());
		}
	}

	public DataDictionary getMaximoDD()
	{
		return new DataDictionary();
	}

	/** The data dictionary: the metadata and its translator. */
	public class DataDictionary
	{
		public Translator getTranslator()
		{
			return new Translator(MXServer.this);
		}
	}
}
