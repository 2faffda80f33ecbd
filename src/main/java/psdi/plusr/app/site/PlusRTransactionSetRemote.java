/*
 * Names of the relationships from a transaction to its child sets.
 */
package psdi.plusr.app.site;

import psdi.mbo.MboSetRemote;

public interface PlusRTransactionSetRemote extends MboSetRemote
{
	public static final String PLUSRTRANSEXTSYS = "PLUSRTRANSEXTSYS"; 
	public static final String PLUSRTRANSFORM = "PLUSRTRANSFORM"; 
}
