/*
 * Remote interface implemented by PlusRHeaderSet; it adds nothing to MboSetRemote.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MboSetRemote;

public interface PlusRHeaderSetRemote extends MboSetRemote {
	
}
