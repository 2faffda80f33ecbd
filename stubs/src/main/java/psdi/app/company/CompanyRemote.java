// Stand-in for the host platform: a company.
package psdi.app.company;

public interface CompanyRemote extends psdi.mbo.MboRemote
{
}
