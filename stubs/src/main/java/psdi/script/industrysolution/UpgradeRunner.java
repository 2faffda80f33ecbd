// Stand-in for the host platform: its upgrade tooling's runner of the add-on's upgrade scripts.
package psdi.script.industrysolution;

import java.io.File;
import java.io.PrintStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;

import psdi.server.MXServer;

/**
 * Runs the upgrade scripts of package psdi.government.en (classes named V&lt;version&gt;_&lt;step&gt;, in
 * name order, which is version order) that the database has not had yet, and records each in table
 * upgradescript.
 */
public class UpgradeRunner
{
	static final String PACKAGE = "psdi.government.en";

	/** Runs the scripts not yet applied to the database, in version order; returns their names. */
	public static List<String> run(Connection con, PrintStream out) throws Exception
	{
		List<String> applied = new ArrayList<String>();
		for (String name : scripts())
		{
			try (PreparedStatement ps = con.prepareStatement("select scriptname from upgradescript where scriptname = ?"))
			{
				ps.setString(1, name);
				try (ResultSet rs = ps.executeQuery())
				{
					if (rs.next())
						continue;
				}
			}
			try
			{
				AutoUpgradeTemplateIS script = (AutoUpgradeTemplateIS) Class.forName(PACKAGE + "." + name).getConstructor(Connection.class, PrintStream.class)
						.newInstance(con, out);
				script.run();
				try (PreparedStatement ps = con.prepareStatement("insert into upgradescript (scriptname, applieddate) values (?, current_timestamp)"))
				{
					ps.setString(1, name);
					ps.executeUpdate();
				}
				con.commit();
			}
			catch (Exception e)
			{
				con.rollback();
				throw new Exception("Upgrade script " + name + " failed: " + e, e);
			}
			out.println("Applied " + name);
			applied.add(name);
		}
		return applied;
	}

	/** The script classes' simple names, in name order. */
	static TreeSet<String> scripts() throws Exception
	{
		TreeSet<String> names = new TreeSet<String>();
		String path = PACKAGE.replace('.', '/');
		for (URL url : Collections.list(UpgradeRunner.class.getClassLoader().getResources(path)))
		{
			List<String> files = new ArrayList<String>();
			if (url.getProtocol().equals("jar"))
				for (JarEntry entry : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries()))
					files.add(entry.getName());
			else
				for (String file : new File(url.toURI()).list())
					files.add(path + "/" + file);
			for (String file : files)
				if (file.matches(path + "/V\\d+_\\d+\\.class"))
					names.add(file.substring(path.length() + 1, file.length() - 6));
		}
		return names;
	}

	/**
	 * Runs the scripts not yet applied to a database: args are its JDBC URL, then name=value pairs.
	 * A database without the host's tables gets them and the add-on's schema and metadata first
	 * (MXServer.loadSchemas). When the pairs name a content file (contentdir=DIR
	 * contentfile=FILE), it is loaded after the scripts.
	 */
	public static void main(String[] args) throws Exception
	{
		HashMap<String, String> params = new HashMap<String, String>();
		for (int i = 1; i < args.length; i++)
			params.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
		try (Connection con = DriverManager.getConnection(args[0]))
		{
			con.setAutoCommit(false);
			try (ResultSet rs = con.getMetaData().getTables(null, null, "MAXOBJECT", null))
			{
				if (!rs.next())
				{
					MXServer.loadSchemas(con);
					con.commit();
				}
			}
			System.out.println(run(con, System.out).size() + " upgrade scripts applied");
			if (params.get("contentfile") != null)
			{
				new AutoUpgradeTemplateIS(con, params, System.out).run();
				con.commit();
				System.out.println("Content loaded from " + params.get("contentfile"));
			}
		}
	}
}
