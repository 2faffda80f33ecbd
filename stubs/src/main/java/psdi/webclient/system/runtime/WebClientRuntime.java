// Stand-in for the host platform: hands events to the session they belong to.
package psdi.webclient.system.runtime;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

public class WebClientRuntime
{
	public static int sendEvent(WebClientEvent event) throws MXException, RemoteException
	{
		return event.getWebClientSession().handleEvent(event);
	}

	public static int sendEvent(WebClientSession session, String targetId, String eventType, Object value) throws MXException, RemoteException
	{
		return sendEvent(new WebClientEvent(eventType, targetId, value, session));
	}
}
