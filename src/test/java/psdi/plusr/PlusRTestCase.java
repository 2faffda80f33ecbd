package psdi.plusr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * Starts the stand-in on a fresh database with the shared test rows and the test's own, as user
 * WILSON of organization EAGLENA, site BEDFORD.
 */
public abstract class PlusRTestCase
{
	protected static final UserInfo USER = new UserInfo("WILSON", "WILSON", "EAGLENA", "BEDFORD");
	private static int databases;

	protected static MXServer start(String data) throws Exception
	{
		try (InputStream in = PlusRTestCase.class.getClassLoader().getResourceAsStream("plusr-test-data.sql"))
		{
			String shared = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return MXServer.start("jdbc:h2:mem:test" + (++databases) + ";MODE=MSSQLServer;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1", shared + (data == null ? "" : data));
		}
	}

	/** The rows of an object under a where clause. */
	protected static MboSetRemote set(String object, String where) throws Exception
	{
		MboSetRemote set = MXServer.getMXServer().getMboSet(object, USER);
		set.setWhere(where);
		set.reset();
		return set;
	}

	protected interface Step
	{
		void run() throws Exception;
	}

	/** The step must throw the error group#key. */
	protected static MXException assertError(String group, String key, Step step) throws Exception
	{
		try
		{
			step.run();
		}
		catch (MXException e)
		{
			assertEquals(group + "#" + key, e.getErrorGroup() + "#" + e.getErrorKey());
			return e;
		}
		fail("expected " + group + "#" + key);
		return null;
	}
}
