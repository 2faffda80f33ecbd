// Stand-in for the host platform: its fixed application logger.
package psdi.util.logging;

public interface FixedLoggers
{
	MXLogger APPLOGGER = MXLoggerFactory.getLogger("application");
}
