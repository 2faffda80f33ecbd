// Stand-in for the host platform: a question put to the user, answered from the reply the caller set.
package psdi.util;

import psdi.security.UserInfo;

public class MXApplicationYesNoCancelException extends MXApplicationException
{
	/** Not yet asked. */
	public static final int NULL = -1;

	public MXApplicationYesNoCancelException(String msgId, String group, String key)
	{
		super(group, key);
	}

	/** The reply the user gave to the question msgId, or -1 when it has not been asked yet. */
	public static int getUserInput(String msgId, Object server, UserInfo userInfo)
	{
		return userInfo.takeReply(msgId);
	}
}
