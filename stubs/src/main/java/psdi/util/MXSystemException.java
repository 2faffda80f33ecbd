// Stand-in for the host platform: a kind of MXException.
package psdi.util;

public class MXSystemException extends MXException
{
	public MXSystemException(String group, String key, Object[] params)
	{
		super(group, key, params);
	}
}
