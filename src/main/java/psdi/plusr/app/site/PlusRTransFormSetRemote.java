/*
 * Remote interface for the transaction form set.
 */
package psdi.plusr.app.site;

import psdi.mbo.MboSetRemote;

public interface PlusRTransFormSetRemote extends MboSetRemote
{

}
