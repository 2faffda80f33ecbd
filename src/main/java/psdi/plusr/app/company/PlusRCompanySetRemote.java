/*
 * Remote interface for the extended company set; declares no members.
 */
package psdi.plusr.app.company;

public interface PlusRCompanySetRemote extends psdi.app.company.CompanySetRemote {

}
