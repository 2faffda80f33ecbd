// Stand-in for the host platform: a set of organizations.
package psdi.app.site;

public interface OrganizationSetRemote extends psdi.mbo.MboSetRemote
{
}
