/*
 * Remote interface for the header set that adds nothing to the non-persistent set contract.
 */
package psdi.plusr.app.plusrprop.virtual;

import psdi.mbo.NonPersistentMboSetRemote;

public interface PlusRVHeaderSetRemote extends NonPersistentMboSetRemote {
}
