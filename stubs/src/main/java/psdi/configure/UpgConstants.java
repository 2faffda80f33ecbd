// Stand-in for the host platform: the upgrade tooling's constants.
package psdi.configure;

public interface UpgConstants
{
}
