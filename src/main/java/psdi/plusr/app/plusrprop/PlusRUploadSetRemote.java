/*
 * Remote interface for the upload set, adding no methods.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MboSetRemote;

public interface PlusRUploadSetRemote extends MboSetRemote {
}
