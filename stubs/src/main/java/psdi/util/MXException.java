// Stand-in for the host platform: the base of its business exceptions.
package psdi.util;

/**
 * An error with a message group, a key and parameters. With no message text, the message is
 * group#key followed by the parameters.
 */
public class MXException extends Exception
{
	public Object[] params;
	private final String group;
	private final String key;

	public MXException(String group, String key)
	{
		this(group, key, null);
	}

	public MXException(String group, String key, Object[] params)
	{
		super(group + "#" + key);
		this.group = group;
		this.key = key;
		this.params = params;
	}

	public String getErrorGroup()
	{
		return group;
	}

	public String getErrorKey()
	{
		return key;
	}

	public String getMessage()
	{
		return params == null || params.length == 0 ? group + "#" + key : group + "#" + key + " " + java.util.Arrays.toString(params);
	}
}
