/*
 * Adds one more deletion rule to companies: a company still named as contractor or vendor on an
 * open government contract in its organization cannot be deleted.
 */
package psdi.plusr.app.company;

import java.rmi.RemoteException;

import psdi.mbo.LinkedMboRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXAccessException;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusRCompany extends psdi.app.company.Company implements PlusRCompanyRemote {
    public PlusRCompany(psdi.mbo.MboSet ms) throws psdi.util.MXException, java.rmi.RemoteException {
        super(ms);
    }

    public void canDelete() throws MXException, RemoteException {
        super.canDelete();
        MboRemote mbo = getOwner();
        // The check is skipped only when the company has an owner and is a linked record; statuses
        // whose internal value is CAN or CLOSE do not count as open.
        if (mbo == null || !(this instanceof LinkedMboRemote)) {
            MboSetRemote contractMboSet = getMboSet("$companyGovContracts", "PLUSRGOVCONTRACT", "(plusrcontractor=:company or vendor=:company) and orgid = :orgid and status not in (select value from synonymdomain where maxvalue in ('CAN','CLOSE'))");
            if (!contractMboSet.isEmpty()) {
                throw new MXAccessException("company", "deletecompany");
            }
        }
    }
}
