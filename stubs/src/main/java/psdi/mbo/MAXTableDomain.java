// Stand-in for the host platform: a field whose value must name a row of another object.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * validate(): a non-null value must find a row of the object with the where clause, bound against
 * the record. getList(): the object's rows under the list criteria. A row chosen from the list
 * sets the record's targets from its sources, in order, as if typed.
 */
public class MAXTableDomain extends MboValueAdapter
{
	private String object;
	private String where;
	private String listCriteria;
	private String errorGroup;
	private String errorKey;
	private String[] targets;
	private String[] sources;

	public MAXTableDomain(MboValue mbv)
	{
		super(mbv);
	}

	public void setRelationship(String object, String where)
	{
		this.object = object;
		this.where = where;
	}

	public void setListCriteria(String listCriteria)
	{
		this.listCriteria = listCriteria;
	}

	public void setLookupKeyMapInOrder(String[] targets, String[] sources)
	{
		this.targets = targets;
		this.sources = sources;
	}

	public void setErrorMessage(String group, String key)
	{
		errorGroup = group;
		errorKey = key;
	}

	/** The rows the value names. */
	public MboSetRemote getMboSet() throws MXException, RemoteException
	{
		Mbo mbo = getMboValue().getMbo();
		return MboSet.create(mbo.getMboServer(), object, mbo.getUserInfo(), mbo, null, where);
	}

	public void validate() throws MXException, RemoteException
	{
		super.validate();
		if (object == null || getMboValue().isNull())
			return;
		if (getMboSet().isEmpty())
		{
			if (errorGroup != null)
				throw new MXApplicationException(errorGroup, errorKey, new Object[] { getMboValue().getString() });
			throw new MXApplicationException("system", "notvalid", new Object[] { getMboValue().getColumnTitle(), getMboValue().getString() });
		}
	}

	public MboSetRemote getList() throws MXException, RemoteException
	{
		Mbo mbo = getMboValue().getMbo();
		String criteria = listCriteria == null ? "" : new SqlFormat(mbo, listCriteria).format();
		return MboSet.create(mbo.getMboServer(), object, mbo.getUserInfo(), null, null, criteria);
	}

	public void setValueFromLookup(MboRemote chosen) throws MXException, RemoteException
	{
		if (targets == null)
		{
			super.setValueFromLookup(chosen);
			return;
		}
		for (int i = 0; i < targets.length; i++)
			getMboValue().getMbo().setValue(targets[i], chosen.getString(sources[i]));
	}
}
