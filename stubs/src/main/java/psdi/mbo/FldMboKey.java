// Stand-in for the host platform: a key attribute; the record's key must be unique in its table.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * The key is the attributes with a primarykeycolseq in maxattribute. A key that another row holds
 * throws system#duplicatekey, whose first parameter reads "Title=value, Title=value".
 */
public class FldMboKey extends MboValueAdapter
{
	public FldMboKey(MboValue mbv)
	{
		super(mbv);
	}

	public void validate() throws MXException, RemoteException
	{
		super.validate();
		Mbo mbo = getMboValue().getMbo();
		List<MboValue> key = new ArrayList<MboValue>();
		for (MboValue v : mbo.values.values())
			if (v.getMboValueInfo().keySeq > 0)
				key.add(v);
		key.sort((a, b) -> a.getMboValueInfo().keySeq - b.getMboValueInfo().keySeq);
		if (key.isEmpty())
			return;
		StringBuilder where = new StringBuilder();
		StringBuilder shown = new StringBuilder();
		for (MboValue v : key)
		{
			where.append(where.length() == 0 ? "" : " and ").append(v.getName()).append(v.isNull() ? " is null" : " = " + SqlFormat.literal(v.value));
			shown.append(shown.length() == 0 ? "" : ", ").append(v.getColumnTitle()).append('=').append(v.getString());
		}
		MboSetInfo info = ((MboSet) mbo.getThisMboSet()).info;
		where.append(" and ").append(info.uniqueColumn).append(" <> ").append(mbo.getUniqueIDValue());
		boolean taken = !MboSet.create(mbo.getMboServer(), info.objectName, mbo.getUserInfo(), null, null, where.toString()).isEmpty();
		MboSetRemote own = mbo.getThisMboSet();
		for (int i = 0; !taken && own.getMbo(i) != null; i++)
		{
			Mbo other = (Mbo) own.getMbo(i);
			if (other == mbo || other.toBeDeleted())
				continue;
			boolean same = true;
			for (MboValue v : key)
				same &= MboValue.same(v.value, other.getMboValue(v.getName()).value);
			taken = same;
		}
		if (taken)
			throw new MXApplicationException("system", "duplicatekey", new Object[] { shown.toString() });
	}
}
