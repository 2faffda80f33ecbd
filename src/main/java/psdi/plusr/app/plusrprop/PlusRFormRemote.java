/*
 * Remote interface implemented by PlusRForm; it declares nothing beyond MboRemote.
 */
package psdi.plusr.app.plusrprop;

import psdi.mbo.MboRemote;

public interface PlusRFormRemote extends MboRemote {
	
}
