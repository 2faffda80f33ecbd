/*
 * Names of the organization relationships used for cascading delete and undelete.
 */
package psdi.plusr.app.site;

import psdi.app.site.OrganizationSetRemote;

public interface PlusROrganizationSetRemote extends OrganizationSetRemote
{
	public static final String PLUSRTRANSACTION = "PLUSRTRANSACTION"; 
	public static final String PLUSRUIITEMPLATE = "PLUSRUIITEMPLATE"; 
}
