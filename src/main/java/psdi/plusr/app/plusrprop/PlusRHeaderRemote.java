/*
 * Remote interface implemented by PlusRHeader; it adds nothing to MboRemote.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MboRemote;

public interface PlusRHeaderRemote extends MboRemote {
	
}
