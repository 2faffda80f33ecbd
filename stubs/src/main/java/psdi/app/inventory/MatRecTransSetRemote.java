// Stand-in for the host platform: a set of receipts and transfers.
package psdi.app.inventory;

public interface MatRecTransSetRemote extends psdi.mbo.MboSetRemote
{
}
