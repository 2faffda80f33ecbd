/*
 * Narrows property selection for MATUSETRANS parents by the parent's ISSUETYPE: issues stay at the
 * owner's site and location, returns use cross-site other-location criteria.
 */
package psdi.plusr.webclient.beans.inventory.filter;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.webclient.system.controller.WebClientEvent;

class PlusRMatUseTransSelectPropertyFilter extends PlusRAbstractSelectPropertyFilter {

    private static final String MATUSETRANS = "MATUSETRANS";

    private static final String ISSUETYPE = "ISSUETYPE";

    private static final String ISSUE = "ISSUE";

    private static final String RETURN = "RETURN";

    public static boolean handles(final MboRemote parent) throws RemoteException {
        return parent != null && parent.isBasedOn(MATUSETRANS);
    }

    public PlusRMatUseTransSelectPropertyFilter(final WebClientEvent event, final MboRemote parent)
            throws RemoteException, MXException {
        super(event, parent);
    }


    @Override
    protected void defineAdditionalConditions() throws RemoteException, MXException {
        final String issueType = getParentMbo().getString(ISSUETYPE);
        final MboRemote inventory = getParentMbo().getOwner();
        // ISSUE adds its condition only when an owner exists, while RETURN does not need an owner;
        // the comparison ignores case.
        if (ISSUE.equalsIgnoreCase(issueType)) {
            if (inventory != null) {
                addCondition("siteid=:siteid and location=:location", inventory);
            }
        } else if (RETURN.equalsIgnoreCase(issueType)) {
            // Any issue type other than ISSUE or RETURN leaves only the shared base conditions.
            addLocationCriteria("CROSSSITEOTHERLOCS");
        }
    }
}
