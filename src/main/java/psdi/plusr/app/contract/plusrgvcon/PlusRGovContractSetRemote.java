/*
 * Remote interface for the government contract set, adding one constant holding the contractor
 * name.
 */
package psdi.plusr.app.contract.plusrgvcon;

import psdi.app.contract.lease.LeaseViewSetRemote;

public interface PlusRGovContractSetRemote extends LeaseViewSetRemote
{
	public static final String PLUSRCONTRACTOR = "PLUSRCONTRACTOR";
}
