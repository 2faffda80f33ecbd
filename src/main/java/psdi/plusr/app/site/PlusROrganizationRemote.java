/*
 * Remote interface for the extended organization record.
 */
package psdi.plusr.app.site;

import psdi.app.site.OrganizationRemote;

public interface PlusROrganizationRemote extends OrganizationRemote
{

}
