// Stand-in for the host platform: an open application with its beans.
package psdi.webclient.system.controller;

import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Map;

import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;

public class AppInstance
{
	private final String app;
	private final Map<String, DataBean> beans = new LinkedHashMap<String, DataBean>();
	private AppBean appBean;
	private DataBean resultsBean;
	private boolean appLinkMode;
	private String currentPageId;

	public AppInstance(String app)
	{
		this.app = app;
		this.currentPageId = app;
	}

	public String getApp()
	{
		return app;
	}

	public DataBean getDataBean(String id)
	{
		for (Map.Entry<String, DataBean> e : beans.entrySet())
			if (e.getKey().equalsIgnoreCase(id))
				return e.getValue();
		return null;
	}

	public void putDataBean(String id, DataBean bean)
	{
		beans.put(id, bean);
	}

	public DataBean removeDataBean(String id)
	{
		return beans.remove(id);
	}

	public AppBean getAppBean()
	{
		return appBean;
	}

	public void setAppBean(AppBean appBean)
	{
		this.appBean = appBean;
	}

	public DataBean getResultsBean()
	{
		return resultsBean;
	}

	public void setResultsBean(DataBean resultsBean)
	{
		this.resultsBean = resultsBean;
	}

	public boolean inAppLinkMode()
	{
		return appLinkMode;
	}

	public void setAppLinkMode(boolean appLinkMode)
	{
		this.appLinkMode = appLinkMode;
	}

	public String getCurrentPageId()
	{
		return currentPageId;
	}

	public void setCurrentPageId(String currentPageId)
	{
		this.currentPageId = currentPageId;
	}

	/** Routes an event to the bean its target names. */
	public int handleEvent(WebClientEvent event) throws MXException, RemoteException
	{
		DataBean target = getDataBean(event.getTargetId());
		if (target == null)
			target = appBean;
		return target == null ? 0 : target.callMethod(event);
	}
}
