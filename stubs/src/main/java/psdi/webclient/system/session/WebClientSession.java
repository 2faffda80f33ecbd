// Stand-in for the host platform: one user's session of the user interface.
package psdi.webclient.system.session;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.security.UserInfo;
import psdi.util.MXException;
import psdi.webclient.system.controller.AppInstance;
import psdi.webclient.system.controller.WebClientEvent;

public class WebClientSession
{
	private final UserInfo userInfo;
	private final List<MXException> warnings = new ArrayList<MXException>();
	private AppInstance app;
	private WebClientEvent currentEvent;

	public WebClientSession(UserInfo userInfo)
	{
		this.userInfo = userInfo;
	}

	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	public AppInstance getCurrentApp()
	{
		return app;
	}

	public void setCurrentApp(AppInstance app)
	{
		this.app = app;
	}

	public String getCurrentPageId()
	{
		return app == null ? null : app.getCurrentPageId();
	}

	public WebClientEvent getCurrentEvent()
	{
		return currentEvent;
	}

	public void addWarning(MXException warning)
	{
		warnings.add(warning);
	}

	public List<MXException> getWarnings()
	{
		return warnings;
	}

	/** Routes an event to the current application. */
	public int handleEvent(WebClientEvent event) throws MXException, RemoteException
	{
		WebClientEvent outer = currentEvent;
		currentEvent = event;
		try
		{
			return app == null ? 0 : app.handleEvent(event);
		}
		finally
		{
			currentEvent = outer;
		}
	}
}
