// Stand-in for the host platform: hands out loggers by name.
package psdi.util.logging;

public class MXLoggerFactory
{
	public static MXLogger getLogger(String name)
	{
		return new MXLogger(name);
	}
}
