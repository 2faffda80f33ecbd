// Stand-in for the host platform: one user's session of the user interface.
package psdi.webclient.system.session;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueAdapter;
import psdi.security.UserInfo;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.AppInstance;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.runtime.WebClientRuntime;

/**
 * What a user does: open an app on a record, pick a menu option, fill a dialog's fields (typed or
 * chosen from a lookup), press OK, answer a question before it is asked (reply), read the warnings
 * shown.
 */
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

	/** Opens the app (an id of the views) on the first record of its object under where. */
	public AppInstance openApp(String appId, String where) throws MXException, RemoteException
	{
		return AppInstance.open(this, appId, where);
	}

	/** Picks an option of the app's menu. */
	public int menuOption(String option) throws MXException, RemoteException
	{
		return sendEvent(app.getApp(), option, null);
	}

	/** Sends an event to the bean of that id (a dialog, a table, or the app). */
	public int sendEvent(String targetId, String type, Object value) throws MXException, RemoteException
	{
		return WebClientRuntime.sendEvent(this, targetId, type, value);
	}

	public DataBean getDataBean(String id)
	{
		return app.getDataBean(id);
	}

	/** The current record of the bean of that id. */
	public MboRemote getMbo(String beanId) throws MXException, RemoteException
	{
		return getDataBean(beanId).getMbo();
	}

	/** Types a value into a field of the bean's current record. */
	public void setValue(String beanId, String attribute, String value) throws MXException, RemoteException
	{
		getMbo(beanId).setValue(attribute, value);
	}

	/** Opens the lookup of a field of the bean's current record: the rows its field class lists. */
	public MboSetRemote lookup(String beanId, String attribute) throws MXException, RemoteException
	{
		return getMbo(beanId).getMboValue(attribute).getMboValueListener().getList();
	}

	/** Picks the row of that index from the field's lookup: the record takes it as its field class maps it. */
	public void chooseFromLookup(String beanId, String attribute, int row) throws MXException, RemoteException
	{
		MboValueAdapter field = getMbo(beanId).getMboValue(attribute).getMboValueListener();
		field.setValueFromLookup(field.getList().getMbo(row));
	}

	/** Presses OK on the open dialog: its OK event, then the dialog closes. */
	public int ok() throws MXException, RemoteException
	{
		String dialog = app.getCurrentPageId();
		int rc = sendEvent(dialog, app.getOkEvent(), null);
		app.closeDialog(dialog);
		return rc;
	}

	/** The answer (e.g. 2) to the question msgId, given before the event that asks it. */
	public void reply(String msgId, int answer)
	{
		userInfo.setReply(msgId, answer);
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
