/*
 * Remote interface for a template record.
 */
package psdi.plusr.app.site;

import psdi.mbo.MboRemote;

public interface PlusRUIITemplateRemote extends MboRemote
{

}
