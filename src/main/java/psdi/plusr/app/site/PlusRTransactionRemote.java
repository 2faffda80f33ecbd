package psdi.plusr.app.site;

import psdi.mbo.MboRemote;

/**
 * Remote interface for PlusRTransaction; it adds no methods.
 */
public interface PlusRTransactionRemote extends MboRemote
{

}
