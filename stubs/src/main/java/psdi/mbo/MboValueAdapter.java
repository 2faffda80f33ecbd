// Stand-in for the host platform: the base of field classes, told of its value's life.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

public class MboValueAdapter implements MboConstants
{
	private final MboValue mbv;

	public MboValueAdapter(MboValue mbv)
	{
		this.mbv = mbv;
	}

	public MboValue getMboValue()
	{
		return mbv;
	}

	/** Another value of the same record. */
	public MboValue getMboValue(String attribute) throws MXException
	{
		return mbv.getMbo().getMboValue(attribute);
	}

	public Translator getTranslator()
	{
		return mbv.getMbo().getTranslator();
	}

	public void init() throws MXException
	{
	}

	public void initValue() throws MXException, RemoteException
	{
	}

	public void validate() throws MXException, RemoteException
	{
	}

	public void action() throws MXException, RemoteException
	{
	}

	public MboSetRemote getList() throws MXException, RemoteException
	{
		return null;
	}

	/** Takes the chosen list row's column of the value's own name, as if typed. */
	public void setValueFromLookup(MboRemote chosen) throws MXException, RemoteException
	{
		mbv.setValue(chosen.getString(mbv.getName()), 0L);
	}
}
