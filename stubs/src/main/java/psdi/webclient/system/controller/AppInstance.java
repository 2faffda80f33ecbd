// Stand-in for the host platform: an open application with its beans.
package psdi.webclient.system.controller;

import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.session.WebClientSession;

/**
 * The views (plusr-views.xml) give each app its object, app bean and tables, and each dialog its
 * bean, data source and tables. An app opens on a record; a dialog opens over the bean that sent
 * its event (or the bean its view names as parent) and closes with its beans.
 */
public class AppInstance
{
	private static Element views;

	private final String app;
	private final Map<String, DataBean> beans = new LinkedHashMap<String, DataBean>();
	private final List<List<String>> dialogs = new ArrayList<List<String>>();
	private final List<String> tables = new ArrayList<String>();
	private WebClientSession session;
	private AppBean appBean;
	private DataBean resultsBean;
	private String currentPageId;

	public AppInstance(String app)
	{
		this.app = app;
		this.currentPageId = app;
	}

	/** The view of that kind ("app" or "dialog") and id, or null. */
	static synchronized Element view(String kind, String id) throws MXException
	{
		if (views == null)
		{
			try (InputStream in = AppInstance.class.getClassLoader().getResourceAsStream("plusr-views.xml"))
			{
				views = new SAXBuilder().build(in).getRootElement();
			}
			catch (Exception e)
			{
				throw new MXSystemException("system", "views", new Object[] { e.getMessage() });
			}
		}
		for (Object o : views.getChildren(kind))
			if (((Element) o).getAttributeValue("id").equalsIgnoreCase(id))
				return (Element) o;
		return null;
	}

	/**
	 * Opens the app on the first record of its object under where: the main set, named for the app,
	 * is the app bean's and the results bean's; initializeApp() runs, then the tables are made.
	 */
	public static AppInstance open(WebClientSession session, String appId, String where) throws MXException, RemoteException
	{
		Element view = view("app", appId);
		if (view == null)
			throw new MXSystemException("system", "noapp", new Object[] { appId });
		AppInstance app = new AppInstance(view.getAttributeValue("id"));
		app.session = session;
		MboSet set = (MboSet) MXServer.getMXServer().getMboSet(view.getAttributeValue("object"), session.getUserInfo());
		set.setApp(app.app);
		set.setWhere(where);
		set.reset();
		set.moveTo(0);
		app.appBean = (AppBean) newBean(view.getAttributeValue("bean"));
		app.appBean.setUp(app.app, app, session, null, set);
		app.resultsBean = new DataBean();
		app.resultsBean.setUp("results", app, session, null, set);
		session.setCurrentApp(app);
		app.appBean.initializeApp();
		for (Object table : view.getChildren("table"))
			app.make((Element) table, app.appBean, app.tables);
		return app;
	}

	/** The app's own tables read their rows again, as a fresh open shows them (after its Save); each keeps its current row. */
	public void resetTables() throws MXException, RemoteException
	{
		for (String id : tables)
		{
			MboSet set = (MboSet) getDataBean(id).getMboSet();
			if (set == null)
				continue;
			MboRemote current = set.getMbo();
			set.reset();
			for (int i = 0; current != null && set.getMbo(i) != null; i++)
				if (set.getMbo(i).getUniqueIDValue() == current.getUniqueIDValue())
					set.moveTo(i);
		}
	}

	private static DataBean newBean(String className)
	{
		try
		{
			return className == null ? new DataBean() : (DataBean) Class.forName(className).getConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(className, e);
		}
	}

	/** Makes the bean of a dialog or table, fetches its set from its data source, initializes it, then its tables. */
	private void make(Element view, DataBean parent, List<String> owned) throws MXException, RemoteException
	{
		String id = view.getAttributeValue("id");
		if (owned != null)
			owned.add(id);
		DataBean bean = newBean(view.getAttributeValue("bean"));
		bean.setUp(id, this, session, parent, null);
		bean.setSource(view.getAttributeValue("object"), view.getAttributeValue("relationship"));
		beans.put(id, bean);
		bean.getMboSet();
		bean.init();
		for (Object table : view.getChildren("table"))
			make((Element) table, bean, owned);
	}

	private void openDialog(Element view, DataBean caller) throws MXException, RemoteException
	{
		String id = view.getAttributeValue("id");
		String parent = view.getAttributeValue("parent");
		List<String> owned = new ArrayList<String>();
		dialogs.add(owned);
		currentPageId = id;
		try
		{
			make(view, parent == null ? caller : getDataBean(parent), owned);
		}
		catch (MXException | RemoteException | RuntimeException e)
		{
			closeDialog(id);
			throw e;
		}
	}

	/** Closes the dialog of that id, and any opened over it, dropping their beans. */
	public void closeDialog(String id)
	{
		int at = dialogs.size() - 1;
		while (at >= 0 && !dialogs.get(at).get(0).equalsIgnoreCase(id))
			at--;
		while (at >= 0 && dialogs.size() > at)
		{
			for (String bean : dialogs.remove(dialogs.size() - 1))
				passWarnings(beans.remove(bean));
		}
		currentPageId = dialogs.isEmpty() ? app : dialogs.get(dialogs.size() - 1).get(0);
	}

	/** The event that the OK button of the open dialog sends: its view's "ok", else execute. */
	public String getOkEvent() throws MXException
	{
		Element view = view("dialog", currentPageId);
		return view == null ? null : view.getAttributeValue("ok", "execute");
	}

	private void passWarnings(DataBean bean)
	{
		if (bean != null)
			for (MXException w : bean.takeWarnings())
				session.addWarning(w);
	}

	public String getApp()
	{
		return app;
	}

	/** The bean of that id: the app bean for the app's id, else a table's or dialog's. */
	public DataBean getDataBean(String id)
	{
		if (app.equalsIgnoreCase(id))
			return appBean;
		for (Map.Entry<String, DataBean> e : beans.entrySet())
			if (e.getKey().equalsIgnoreCase(id))
				return e.getValue();
		return null;
	}

	public AppBean getAppBean()
	{
		return appBean;
	}

	public DataBean getResultsBean()
	{
		return resultsBean;
	}

	/** Apps open here from their own menu, never through a link from another app. */
	public boolean inAppLinkMode()
	{
		return false;
	}

	/** The open dialog innermost, else the app. */
	public String getCurrentPageId()
	{
		return currentPageId;
	}

	/**
	 * Routes an event to the bean its target names (else the app bean): "dialogclose" closes the
	 * target dialog; an event named as a dialog opens it when the bean has no method of that name
	 * or its method returns 2; any other goes to the bean's method, else the current record's.
	 */
	public int handleEvent(WebClientEvent event) throws MXException, RemoteException
	{
		String type = event.getType();
		if ("dialogclose".equalsIgnoreCase(type))
		{
			closeDialog(event.getTargetId());
			return 1;
		}
		DataBean target = getDataBean(event.getTargetId());
		if (target == null)
			target = appBean;
		Element dialog = view("dialog", type);
		int rc = dialog != null && !hasMethod(target, type) ? 2 : target.callMethod(event);
		if (rc == 2 && dialog != null)
			openDialog(dialog, target);
		passWarnings(appBean);
		for (DataBean bean : new ArrayList<DataBean>(beans.values()))
			passWarnings(bean);
		return rc;
	}

	private static boolean hasMethod(DataBean bean, String name)
	{
		try
		{
			bean.getClass().getMethod(name);
			return true;
		}
		catch (NoSuchMethodException e)
		{
			return false;
		}
	}
}
