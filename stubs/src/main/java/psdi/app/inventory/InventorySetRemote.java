// Stand-in for the host platform: a set of inventory records.
package psdi.app.inventory;

public interface InventorySetRemote extends psdi.mbo.MboSetRemote
{
}
