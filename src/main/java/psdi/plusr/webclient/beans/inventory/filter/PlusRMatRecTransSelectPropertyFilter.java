/*
 * Narrows property selection for MATRECTRANS parents by the name of the relationship that produced
 * the parent's set, treating MATRECTRANSOUT as an outgoing transfer and MATRECTRANSIN as an
 * incoming one. Values for site and location come from the parent's owner, and when there is no
 * owner no extra condition is added.
 */
package psdi.plusr.webclient.beans.inventory.filter;

import java.rmi.RemoteException;
import java.text.MessageFormat;

import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.webclient.system.controller.WebClientEvent;

class PlusRMatRecTransSelectPropertyFilter extends PlusRAbstractSelectPropertyFilter {

    private static final String MATRECTRANS = "MATRECTRANS";

    private static final String TRANSFEROUT = "MATRECTRANSOUT";

    private static final String TRANSFERIN = "MATRECTRANSIN";

    public static boolean handles(final MboRemote parent) throws RemoteException {
        return parent != null && parent.isBasedOn(MATRECTRANS);
    }

    public PlusRMatRecTransSelectPropertyFilter(final WebClientEvent event, final MboRemote parent)
            throws RemoteException, MXException {
        super(event, parent);
    }


    @Override
    protected void defineAdditionalConditions() throws RemoteException, MXException {
        // The relationship name, not a field on the record, decides the transfer direction.
        final String relationshipName = getParentMbo().getThisMboSet().getRelationName();
        final MboRemote inventory = getParentMbo().getOwner();
        if (inventory != null) {
            if (TRANSFEROUT.equalsIgnoreCase(relationshipName)) {
                // Outgoing transfers draw only from property at the owner's own site and location.
                addCondition("siteid=:siteid and location=:location", inventory);
            } else if (TRANSFERIN.equalsIgnoreCase(relationshipName)) {
                // Incoming transfers take property from locations matching the cross-site
                // inventory criteria that sit at another site or another location than the owner;
                // addCondition brackets the OR so it does not override the base conditions.
                addLocationCriteria("CROSSSITEINVENTORY");
                addCondition("siteid<>:siteid or location<>:location", inventory);
            } else {
                throw new IllegalStateException(MessageFormat.format("Unexpected parent relatioinship name: {0}",
                        relationshipName));
            }
        }
    }
}
