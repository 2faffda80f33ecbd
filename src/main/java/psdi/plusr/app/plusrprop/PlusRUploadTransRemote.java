/*
 * Remote interface for upload transaction records, adding no methods.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MboRemote;

public interface PlusRUploadTransRemote extends MboRemote {
}
