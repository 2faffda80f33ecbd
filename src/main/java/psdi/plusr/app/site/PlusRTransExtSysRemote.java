/*
 * Remote interface for a transaction external-system record.
 */
package psdi.plusr.app.site;

import psdi.mbo.MboRemote;

public interface PlusRTransExtSysRemote extends MboRemote
{

}
