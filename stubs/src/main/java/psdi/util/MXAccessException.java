// Stand-in for the host platform: a kind of MXException.
package psdi.util;

public class MXAccessException extends MXException
{
	public MXAccessException(String group, String key)
	{
		super(group, key);
	}
}
