// Stand-in for the host platform: a set of issues and returns.
package psdi.app.inventory;

public interface MatUseTransSetRemote extends psdi.mbo.MboSetRemote
{
}
