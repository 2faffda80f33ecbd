// Stand-in for the host platform: an organization.
package psdi.app.site;

public interface OrganizationRemote extends psdi.mbo.MboRemote
{
}
