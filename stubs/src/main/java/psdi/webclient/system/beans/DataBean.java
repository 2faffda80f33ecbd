// Stand-in for the host platform: the bean behind a dialog or table, over a set of records.
package psdi.webclient.system.beans;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.webclient.system.controller.AppInstance;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

public class DataBean
{
	protected AppInstance app;
	protected WebClientSession clientSession;
	protected DataBean parent;
	protected MboSetRemote mboSetRemote;
	private String id;
	private String object;
	private String relationship;

	/** Joins the bean to its application, session, parent bean and set; the web client calls it when it makes the bean. */
	public void setUp(String id, AppInstance app, WebClientSession session, DataBean parent, MboSetRemote set)
	{
		this.id = id;
		this.app = app;
		this.clientSession = session;
		this.parent = parent;
		this.mboSetRemote = set;
	}

	/** The bean's data source: its own object, else a relationship of the parent's record, else the parent's set. */
	public void setSource(String object, String relationship)
	{
		this.object = object;
		this.relationship = relationship;
	}

	protected void initialize() throws MXException, RemoteException
	{
	}

	/** Runs initialize(); the web client calls it once the bean is set up. */
	public void init() throws MXException, RemoteException
	{
		initialize();
	}

	public DataBean getParent()
	{
		return parent;
	}

	/**
	 * Makes the bean's set from its data source. Its own object's set is owned by the parent's
	 * record and, kept in memory, gets one row.
	 */
	protected MboSetRemote getMboSetRemote() throws MXException, RemoteException
	{
		if (object != null)
		{
			MboSet set = (MboSet) MXServer.getMXServer().getMboSet(object, clientSession.getUserInfo());
			set.setOwner(parent == null ? null : parent.getMbo());
			if (!set.getMboSetInfo().isPersistent())
				set.add();
			return set;
		}
		if (relationship != null)
		{
			MboRemote owner = parent.getMbo();
			return owner == null ? null : owner.getMboSet(relationship);
		}
		return parent == null ? mboSetRemote : parent.getMboSet();
	}

	/** The bean's set, made once; a relationship's set follows the parent's current record. */
	public MboSetRemote getMboSet() throws MXException, RemoteException
	{
		if (mboSetRemote == null || relationship != null && mboSetRemote.getOwner() != parent.getMbo())
			mboSetRemote = getMboSetRemote();
		return mboSetRemote;
	}

	/** Takes the warnings that the bean's set gathered. */
	public List<MXException> takeWarnings()
	{
		return mboSetRemote instanceof MboSet ? ((MboSet) mboSetRemote).takeWarnings() : new ArrayList<MXException>();
	}

	/** The current record: the set's current row, else its first. */
	public MboRemote getMbo() throws MXException, RemoteException
	{
		MboSetRemote set = getMboSet();
		if (set == null)
			return null;
		MboRemote current = set.getMbo();
		return current != null ? current : ((MboSet) set).moveTo(0);
	}

	public void save() throws MXException, RemoteException
	{
		getMboSet().save();
	}

	public void validate() throws MXException, RemoteException
	{
		MboRemote mbo = getMbo();
		if (mbo != null)
			mbo.validate();
	}

	/** Dialog OK: a set kept in memory does its work, then the set is saved. */
	public synchronized int execute() throws MXException, RemoteException
	{
		MboSetRemote set = getMboSet();
		if (set instanceof NonPersistentMboSetRemote)
			((NonPersistentMboSetRemote) set).execute();
		set.save();
		return 1;
	}

	public synchronized void reset() throws MXException
	{
		try
		{
			getMboSet().reset();
		}
		catch (RemoteException e)
		{
			handleRemoteException(e);
		}
	}

	/** Reads the table's rows again, unless its set holds unsaved changes or selections. */
	public void reloadTable() throws MXException
	{
		try
		{
			MboSetRemote set = getMboSet();
			if (set != null && !((MboSet) set).toBeSaved() && set.getSelection().isEmpty())
				set.reset();
		}
		catch (RemoteException e)
		{
			handleRemoteException(e);
		}
	}

	public void refreshTable() throws MXException
	{
	}

	public void fireDataChangedEvent()
	{
	}

	public void setQbe(String attribute, String expression) throws MXException, RemoteException
	{
		getMboSet().setQbe(attribute, expression);
	}

	/** A new row after the table's rows: a table on the screen holds its rows before the row is added. */
	public int addrow() throws MXException
	{
		try
		{
			getMboSet().count();
			getMboSet().add();
		}
		catch (RemoteException e)
		{
			handleRemoteException(e);
		}
		return 1;
	}

	public synchronized void deleteAndRemove(int row) throws MXException, RemoteException
	{
		MboRemote mbo = getMboSet().getMbo(row);
		if (mbo != null)
			getMboSet().deleteAndRemove(mbo);
	}

	/** Marks the current row for deletion, or takes the mark away. */
	public int toggledeleterow() throws MXException
	{
		try
		{
			MboRemote mbo = getMbo();
			if (mbo != null)
			{
				if (mbo.toBeDeleted())
					mbo.undelete();
				else
					mbo.delete();
			}
		}
		catch (RemoteException e)
		{
			handleRemoteException(e);
		}
		return 1;
	}

	/** Makes the row of the event's value the current one. */
	public int selectrecord() throws MXException, RemoteException
	{
		WebClientEvent event = clientSession.getCurrentEvent();
		if (event != null && event.getValue() != null)
			((MboSet) getMboSet()).moveTo(Integer.parseInt(event.getValue().toString()));
		return 1;
	}

	public void handleRemoteException(RemoteException e) throws MXException
	{
		throw new MXSystemException("system", "remoteexception", new Object[] { e.getMessage() });
	}

	/** The bean's public int method of the event's name, else the current record's public method of that name. */
	public int callMethod(WebClientEvent event) throws MXException, RemoteException
	{
		try
		{
			Method m = getClass().getMethod(event.getType());
			if (m.getReturnType() == int.class)
				return (Integer) m.invoke(this);
		}
		catch (NoSuchMethodException e)
		{
			MboRemote mbo = getMbo();
			if (mbo == null)
				throw new MXSystemException("system", "nomethod", new Object[] { event.getType() });
			try
			{
				mbo.getClass().getMethod(event.getType()).invoke(mbo);
				return 1;
			}
			catch (NoSuchMethodException e2)
			{
				throw new MXSystemException("system", "nomethod", new Object[] { event.getType() });
			}
			catch (IllegalAccessException e2)
			{
				throw new IllegalStateException(e2);
			}
			catch (InvocationTargetException e2)
			{
				throw rethrow(e2);
			}
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		catch (InvocationTargetException e)
		{
			throw rethrow(e);
		}
		return 0;
	}

	private static MXException rethrow(InvocationTargetException e) throws RemoteException
	{
		if (e.getCause() instanceof MXException)
			return (MXException) e.getCause();
		if (e.getCause() instanceof RemoteException)
			throw (RemoteException) e.getCause();
		if (e.getCause() instanceof RuntimeException)
			throw (RuntimeException) e.getCause();
		throw new IllegalStateException(e.getCause());
	}
}
