// Stand-in for the host platform: a set of lease contracts.
package psdi.app.contract.lease;

public interface LeaseViewSetRemote extends psdi.mbo.MboSetRemote
{
}
