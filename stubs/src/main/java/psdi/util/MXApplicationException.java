// Stand-in for the host platform: a kind of MXException.
package psdi.util;

public class MXApplicationException extends MXException
{
	public MXApplicationException(String group, String key)
	{
		super(group, key);
	}

	public MXApplicationException(String group, String key, Object[] params)
	{
		super(group, key, params);
	}
}
