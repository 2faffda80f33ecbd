/*
 * Remote marker interface for PlusRMatUseTransSet; it adds no methods to MatUseTransSetRemote.
 */
package psdi.plusr.app.inventory;

import psdi.app.inventory.MatUseTransSetRemote;

public interface PlusRMatUseTransSetRemote extends MatUseTransSetRemote
{
}
