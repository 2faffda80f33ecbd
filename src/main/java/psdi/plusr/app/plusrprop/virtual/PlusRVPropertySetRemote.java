/*
 * Remote set interface whose two constants name the item and asset relationships that
 * PlusRVProperty reads.
 */
package psdi.plusr.app.plusrprop.virtual;

import psdi.mbo.NonPersistentMboSetRemote;

public interface PlusRVPropertySetRemote extends NonPersistentMboSetRemote {
  // Relationships
  public static final String PLUSRVITEM = "PLUSRVITEM";
  public static final String PLUSRVASSET = "PLUSRVASSET";
}
