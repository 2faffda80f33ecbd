/*
 * Remote interface for a transaction form record.
 */
package psdi.plusr.app.site;

import psdi.mbo.MboRemote;

public interface PlusRTransFormRemote extends MboRemote
{

}
