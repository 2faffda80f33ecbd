/*
 * Remote interface implemented by PlusRFormSet; it adds nothing to MboSetRemote.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MboSetRemote;

public interface PlusRFormSetRemote extends MboSetRemote {
	
}
