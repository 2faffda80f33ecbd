// Stand-in for the host platform: the bean of an application, over its main set.
package psdi.webclient.system.beans;

import java.rmi.RemoteException;

import psdi.util.MXException;

public class AppBean extends DataBean
{
	public void initializeApp() throws MXException, RemoteException
	{
	}

	/** Toolbar New: adds a record. */
	public int INSERT() throws MXException, RemoteException
	{
		getMboSet().add();
		return 1;
	}

	/** Toolbar Save: saves the main set and all it reaches; the app's tables then read their rows again. */
	public int SAVE() throws MXException, RemoteException
	{
		save();
		app.resetTables();
		return 1;
	}

	/** Toolbar Duplicate: adds a copy of the current record, which becomes the current one. */
	public int DUPLICATE() throws MXException, RemoteException
	{
		getMbo().copy();
		getMboSet().moveLast();
		return 1;
	}
}
