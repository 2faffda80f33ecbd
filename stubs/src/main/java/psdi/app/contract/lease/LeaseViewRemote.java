// Stand-in for the host platform: a lease contract.
package psdi.app.contract.lease;

public interface LeaseViewRemote extends psdi.mbo.StatefulMboRemote
{
}
