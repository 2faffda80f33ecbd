/*
 * Remote interface for the extended company record; adds no methods.
 */
package psdi.plusr.app.company;

public interface PlusRCompanyRemote extends psdi.app.company.CompanyRemote {
    
}
