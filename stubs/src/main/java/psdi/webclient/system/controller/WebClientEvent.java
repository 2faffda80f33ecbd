// Stand-in for the host platform: an event of the user interface, sent to a page or control.
package psdi.webclient.system.controller;

import psdi.webclient.system.session.WebClientSession;

public class WebClientEvent
{
	private final String type;
	private final String targetId;
	private final Object value;
	private final WebClientSession session;

	public WebClientEvent(String type, String targetId, Object value, WebClientSession session)
	{
		this.type = type;
		this.targetId = targetId;
		this.value = value;
		this.session = session;
	}

	public String getType()
	{
		return type;
	}

	public String getTargetId()
	{
		return targetId;
	}

	public Object getValue()
	{
		return value;
	}

	public WebClientSession getWebClientSession()
	{
		return session;
	}
}
