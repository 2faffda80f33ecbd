// Stand-in for the host platform: the signed-in user.
package psdi.security;

import java.util.HashMap;
import java.util.Map;

public class UserInfo
{
	private final String userName;
	private final String personId;
	private final String orgId;
	private final String siteId;
	private final boolean interactive = true;
	private final Map<String, Integer> replies = new HashMap<String, Integer>();

	public UserInfo(String userName, String personId, String orgId, String siteId)
	{
		this.userName = userName;
		this.personId = personId;
		this.orgId = orgId;
		this.siteId = siteId;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPersonId()
	{
		return personId;
	}

	public String getInsertOrg()
	{
		return orgId;
	}

	public String getInsertSite()
	{
		return siteId;
	}

	public boolean isInteractive()
	{
		return interactive;
	}

	/** Records the user's answer to the question msgId, for the next time it is asked. */
	public void setReply(String msgId, int reply)
	{
		replies.put(msgId, reply);
	}

	/** Takes the answer to the question msgId: -1 when none was given. */
	public int takeReply(String msgId)
	{
		Integer reply = replies.remove(msgId);
		return reply == null ? -1 : reply;
	}
}
