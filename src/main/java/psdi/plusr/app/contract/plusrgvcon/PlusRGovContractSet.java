package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;

import psdi.app.contract.lease.LeaseViewSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRGovContractSet extends LeaseViewSet implements PlusRGovContractSetRemote
{
	/**
	 * Public constructor PlusRGovContractSet
	 * @param ms MboServerInterface
	 */
	public PlusRGovContractSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}
	

	/*
	 * Returns a PlusRGovContract object for this set.
	 */
	protected Mbo getMboInstance(MboSet ms)
		throws MXException, RemoteException
        {
		// Every record in this set is a government contract, with its prime handling on save and
		// its status handler.
		return new PlusRGovContract(ms);
	}
}
