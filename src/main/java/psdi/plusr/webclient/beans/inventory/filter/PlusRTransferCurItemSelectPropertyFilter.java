/*
 * Narrows property selection for TRANSFERCURITEM parents to the owning record's site, location,
 * item set and item number, in one condition.
 */
package psdi.plusr.webclient.beans.inventory.filter;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.webclient.system.controller.WebClientEvent;

class PlusRTransferCurItemSelectPropertyFilter extends PlusRAbstractSelectPropertyFilter {

    private static final String TRANSFERCURITEM = "TRANSFERCURITEM";

    public static boolean handles(final MboRemote parent) throws RemoteException {
        return parent != null && parent.isBasedOn(TRANSFERCURITEM);
    }

    public PlusRTransferCurItemSelectPropertyFilter(final WebClientEvent event, final MboRemote parent)
            throws RemoteException, MXException {
        super(event, parent);
    }


    @Override
    protected void defineAdditionalConditions() throws RemoteException, MXException {
        final MboRemote inventory = getParentMbo().getOwner();
        // Without an owner there are no values to fill the placeholders, so only the shared base
        // conditions apply.
        if (inventory != null) {
            addCondition("siteid=:siteid and location=:location and itemsetid=:itemsetid and itemnum=:itemnum", inventory);
        }
    }

}
