/*
 * Remote interface for upload records, adding no methods.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MboRemote;

public interface PlusRUploadRemote extends MboRemote {
}
