/*
 * Remote interface for upload file records, adding no methods.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MboRemote;

public interface PlusRUploadFileRemote extends MboRemote {
}
