// Stand-in for the host platform: a logger that writes to standard error.
package psdi.util.logging;

public class MXLogger
{
	private final String name;

	MXLogger(String name)
	{
		this.name = name;
	}

	public void warn(Object msg, Throwable t)
	{
		System.err.println("[" + name + "] WARN " + msg + (t == null ? "" : ": " + t));
	}

	public void fatal(Object msg, Throwable t)
	{
		System.err.println("[" + name + "] FATAL " + msg + (t == null ? "" : ": " + t));
	}
}
