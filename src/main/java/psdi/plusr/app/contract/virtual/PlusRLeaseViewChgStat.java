/*
 * Record type that PlusRLeaseViewChgStatSet creates for each of its rows; construction is passed
 * unchanged to LeaseViewChgStat.
 */
package psdi.plusr.app.contract.virtual;

import java.rmi.RemoteException;

import psdi.app.contract.virtual.LeaseViewChgStat;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRLeaseViewChgStat extends LeaseViewChgStat {

	public PlusRLeaseViewChgStat (MboSet mbs) throws MXException, RemoteException {
		super(mbs);
	}
}
