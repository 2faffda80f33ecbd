/*
 * Narrows property selection for ISSUECURRENTITEM parents whose owner is an INVENTORY record:
 * always to that item, then, by the parent's ISSUETYPE, either to the inventory's own site and
 * location or to cross-site location criteria.
 */
package psdi.plusr.webclient.beans.inventory.filter;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.webclient.system.controller.WebClientEvent;

class PlusRIssueCurrentItemSelectPropertyFilter extends PlusRAbstractSelectPropertyFilter {

    private static final String ISSUECURRENTITEM = "ISSUECURRENTITEM";

    private static final String ISSUETYPE = "ISSUETYPE";

    private static final String ISSUE = "ISSUE";

    private static final String RETURN = "RETURN";

    public static boolean handles(final MboRemote parent) throws RemoteException {
        return parent != null && parent.isBasedOn(ISSUECURRENTITEM);
    }

    public PlusRIssueCurrentItemSelectPropertyFilter(final WebClientEvent event, final MboRemote parent)
            throws RemoteException, MXException {
        super(event, parent);
    }


    @Override
    protected void defineAdditionalConditions() throws RemoteException, MXException {
        final MboRemote inventory = getParentMbo().getOwner();
        // If the owner is missing or is not an inventory record, only the shared base conditions
        // apply.
        if (inventory != null && inventory.isBasedOn("INVENTORY")) {
            // Item set and item number come from the owning inventory, not from the parent.
            addCondition("itemsetid=:itemsetid and itemnum=:itemnum", inventory);
            final String issueType = getParentMbo().getString(ISSUETYPE);
            // Issue types compare without regard to case; any type other than ISSUE or RETURN adds
            // nothing beyond the item match.
            if (ISSUE.equalsIgnoreCase(issueType)) {
                addCondition("siteid=:siteid and location=:location", inventory);
            } else if (RETURN.equalsIgnoreCase(issueType)) {
                addLocationCriteria("CROSSSITEOTHERLOCS");
            }
        }
    }
}
