/*
 * Remote interface for the header record that adds nothing to the non-persistent record contract.
 */
package psdi.plusr.app.plusrprop.virtual;

import psdi.mbo.NonPersistentMboRemote;

public interface PlusRVHeaderRemote extends NonPersistentMboRemote {
}
