/*
 * Remote interface implemented by PlusRFormTrans; it adds nothing to MboRemote.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MboRemote;

public interface PlusRFormTransRemote extends MboRemote {
	
}
