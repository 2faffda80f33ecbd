// Stand-in for the host platform: a set of companies.
package psdi.app.company;

public interface CompanySetRemote extends psdi.mbo.MboSetRemote
{
}
