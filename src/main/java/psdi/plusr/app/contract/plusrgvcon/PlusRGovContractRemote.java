/*
 * Remote interface that lets PlusRGovContract call updateChildrenPrime on child records it
 * receives as MboRemote.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;

import psdi.app.contract.lease.LeaseViewRemote;
import psdi.util.MXException;

public interface PlusRGovContractRemote extends LeaseViewRemote
{
	void updateChildrenPrime() throws RemoteException, MXException;
}
