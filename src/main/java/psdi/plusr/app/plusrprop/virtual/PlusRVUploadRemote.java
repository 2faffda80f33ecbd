/*
 * Remote interface for the upload record that adds nothing to the standard contract.
 */
package psdi.plusr.app.plusrprop.virtual;

import psdi.mbo.MboRemote;

public interface PlusRVUploadRemote extends MboRemote {
}
