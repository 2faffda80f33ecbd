/*
 * Company set that creates each record as PlusRCompany, so every company it loads or adds gets the
 * government-contract deletion check.
 */
package psdi.plusr.app.company;

import psdi.mbo.MboServerInterface;

@SuppressWarnings("serial")
public class PlusRCompanySet extends psdi.app.company.CompanySet implements PlusRCompanySetRemote {
    public PlusRCompanySet(MboServerInterface ms) throws psdi.util.MXException, java.rmi.RemoteException {
        super(ms);
    }

    protected psdi.mbo.Mbo getMboInstance(psdi.mbo.MboSet ms) throws psdi.util.MXException, java.rmi.RemoteException {
        return new PlusRCompany(ms);
    }
}
