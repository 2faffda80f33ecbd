/*
 * Remote interface combining the inherited receipt transaction with the issue/transfer contract.
 */
package psdi.plusr.app.inventory;

import psdi.app.inventory.MatRecTransRemote;

public interface PlusRMatRecTransRemote extends MatRecTransRemote, PlusRIIssueTransfer {

}
