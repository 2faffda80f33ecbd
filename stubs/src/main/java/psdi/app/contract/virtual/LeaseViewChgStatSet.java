// Stand-in for the host platform: a set of status change of a lease contract.
package psdi.app.contract.virtual;

import psdi.mbo.MboSetRemote;
import psdi.mbo.MboRemote;
import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.StatefulMbo;
import psdi.server.MXServer;
import psdi.util.MXException;

public class LeaseViewChgStatSet extends psdi.mbo.NonPersistentMboSet implements psdi.mbo.NonPersistentMboSetRemote
{
	public LeaseViewChgStatSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new LeaseViewChgStat(ms);
	}

	/** The set in which the status of mbo is changed: the lease contracts, narrowed to it. */
	protected MboSetRemote getMboIntoSet(MboRemote mbo) throws MXException, RemoteException
	{
		MboSetRemote set = getMboServer().getMboSet("LEASEVIEW", getUserInfo());
		set.setWhere("contractid = " + mbo.getUniqueIDValue());
		return set;
	}

	/** Dialog OK: the contract the dialog was opened on takes the entered status, in the set getMboIntoSet gives, which is saved. */
	public void execute() throws MXException, RemoteException
	{
		MboRemote change = getMbo(0);
		MboSetRemote contracts = getMboIntoSet(getOwner());
		((StatefulMbo) contracts.getMbo(0)).changeStatus(change.getString("status"), MXServer.getMXServer().getDate(), change.getString("memo"));
		contracts.save();
	}
}
