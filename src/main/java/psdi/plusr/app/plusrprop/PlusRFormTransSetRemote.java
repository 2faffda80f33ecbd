/*
 * Remote interface implemented by PlusRFormTransSet; it adds nothing to MboSetRemote.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MboSetRemote;

public interface PlusRFormTransSetRemote extends MboSetRemote {
	
}
