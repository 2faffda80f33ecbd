/*
 * Remote interface for PlusRInventorySet that holds the PLUSRPROPERTY relationship name as a
 * constant.
 */
package psdi.plusr.app.inventory;

import psdi.app.inventory.InventorySetRemote;

public interface PlusRInventorySetRemote extends InventorySetRemote {

	public static final String PLUSRPROPERTY="PLUSRPROPERTY";
}
