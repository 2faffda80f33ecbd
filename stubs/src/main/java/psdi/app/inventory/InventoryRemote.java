// Stand-in for the host platform: an inventory record.
package psdi.app.inventory;

import psdi.mbo.MboRemote;

public interface InventoryRemote extends MboRemote
{
}
