/*
 * Remote interface for the upload transaction set, adding no methods.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MboSetRemote;

public interface PlusRUploadTransSetRemote extends MboSetRemote {
}
