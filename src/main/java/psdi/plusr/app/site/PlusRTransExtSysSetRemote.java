/*
 * Remote interface for the transaction external-system set.
 */
package psdi.plusr.app.site;

import psdi.mbo.MboSetRemote;

public interface PlusRTransExtSysSetRemote extends MboSetRemote
{

}
