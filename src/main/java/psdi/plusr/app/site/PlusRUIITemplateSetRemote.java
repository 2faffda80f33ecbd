/*
 * Remote interface for the template set.
 */
package psdi.plusr.app.site;

import psdi.mbo.MboSetRemote;

public interface PlusRUIITemplateSetRemote extends MboSetRemote
{

}
