/*
 * Remote interface for the transaction set, adding no methods.
 */
package psdi.plusr.app.inventory;

import psdi.app.inventory.MatRecTransSetRemote;

public interface PlusRMatRecTransSetRemote extends MatRecTransSetRemote {

}
