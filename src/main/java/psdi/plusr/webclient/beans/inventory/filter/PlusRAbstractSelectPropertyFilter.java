/*
 * Builds the SQL where clause that limits which property records a dialog may pick, starting from
 * a shared condition and letting a subclass add more for the kind of parent record in use.
 * getInstance walks a fixed list of subclasses, calls each one's static handles(MboRemote) by
 * reflection, and builds the first match through its (WebClientEvent, MboRemote) constructor. The
 * constructor stores the parent, appends the shared and optional asset conditions, then calls
 * defineAdditionalConditions. Because that hook runs inside the superclass constructor, subclass
 * instance fields are not yet set, so hooks use only getParentMbo and static constants. Every
 * added condition is joined with " and (...)", and getWhereClause returns the accumulated text.
 */
package psdi.plusr.webclient.beans.inventory.filter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import psdi.app.location.LocationServiceRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.logging.FixedLoggers;
import psdi.webclient.system.controller.WebClientEvent;

public abstract class PlusRAbstractSelectPropertyFilter {

    /**
     * Order matters because the first class whose handles returns true wins. Each listed class
     * must itself declare a static handles(MboRemote) and a (WebClientEvent, MboRemote)
     * constructor, or lookup fails with IllegalStateException.
     */
    private static final List<Class<?>> FILTER_LIST = Arrays.asList(
            PlusRIssueCurrentItemSelectPropertyFilter.class,
            PlusRMatRecTransSelectPropertyFilter.class,
            PlusRMatUseTransSelectPropertyFilter.class,
            PlusRTransferCurItemSelectPropertyFilter.class
    );

    public static final String COMMON_CONDITION = "(contractnum is not null and quantity>0.0)";

    /**
     * Only ever appended to and never reset, so each filter instance yields one clause.
     */
    private final transient StringBuilder whereClause;

    private final transient MboRemote parentMbo;

    public PlusRAbstractSelectPropertyFilter(final WebClientEvent event, final MboRemote parent)
            throws RemoteException, MXException {
        parentMbo = parent;
        // For the event type plusRSelectAssetFromProperty this yields "(contractnum is not null
        // and quantity>0.0) and (assetnum is not null)" before any subclass condition is added.
        whereClause = new StringBuilder(200).append(COMMON_CONDITION);
        if ("plusRSelectAssetFromProperty".equals(event.getType())) {
            whereClause.append(" and (assetnum is not null)");
        }
        defineAdditionalConditions();
    }

    protected abstract void defineAdditionalConditions() throws RemoteException, MXException;

    protected MboRemote getParentMbo() {
        return parentMbo;
    }

    /**
     * With a null parent every listed handles returns false, so the loop falls through and the
     * message reads "Not implemented for Mbo null".
     */
    public static PlusRAbstractSelectPropertyFilter getInstance(final WebClientEvent event, final MboRemote parent)
            throws RemoteException {
        Class<?> filterClass;
        for (final Iterator<Class<?>> ii = FILTER_LIST.iterator(); ii.hasNext(); ) {
            filterClass = ii.next();
            if (filterClassHandlesMbo(filterClass, parent)) {
                return newFilterInstance(filterClass, event, parent);
            }
        }
        throw new IllegalStateException("Not implemented for Mbo " + (parent == null ? "null" : parent.getName()));
    }

    private static boolean filterClassHandlesMbo(final Class<?> filterClass, final MboRemote parent) {
        Boolean matches = Boolean.FALSE;
        try {
            // getDeclaredMethod finds only methods declared on that class, not inherited ones, and
            // invoke with a null target requires the method to be static.
            final Method method = filterClass.getDeclaredMethod("handles", MboRemote.class);
            method.setAccessible(true);
            matches = (Boolean) method.invoke(null, parent);
        } catch (final NoSuchMethodException exc) {
            FixedLoggers.APPLOGGER.fatal(exc.getMessage(), exc);
            throw new IllegalStateException(exc.getMessage(), exc);
        } catch (final IllegalAccessException exc) {
            FixedLoggers.APPLOGGER.fatal(exc.getMessage(), exc);
            throw new IllegalStateException(exc.getMessage(), exc);
        } catch (final InvocationTargetException exc) {
            FixedLoggers.APPLOGGER.fatal(exc.getMessage(), exc);
            throw new IllegalStateException(exc.getMessage(), exc);
        }
        return matches.booleanValue();
    }

    private static PlusRAbstractSelectPropertyFilter newFilterInstance(final Class<?> filterClass,
            final WebClientEvent event, final MboRemote parent) {
        PlusRAbstractSelectPropertyFilter returnValue = null;
        try {
            // setAccessible is needed because the subclasses are package-private. A
            // RemoteException or MXException thrown while the subclass builds its conditions
            // arrives here as InvocationTargetException and leaves as IllegalStateException.
            final Constructor<?> ctor = filterClass.getDeclaredConstructor(WebClientEvent.class, MboRemote.class);
            ctor.setAccessible(true);
            returnValue = (PlusRAbstractSelectPropertyFilter) ctor.newInstance(event, parent);
        } catch (final InstantiationException exc) {
            FixedLoggers.APPLOGGER.fatal(exc.getMessage(), exc);
            throw new IllegalStateException(exc.getMessage(), exc);
        } catch (final IllegalAccessException exc) {
            FixedLoggers.APPLOGGER.fatal(exc.getMessage(), exc);
            throw new IllegalStateException(exc.getMessage(), exc);
        } catch (final InvocationTargetException exc) {
            FixedLoggers.APPLOGGER.fatal(exc.getMessage(), exc);
            throw new IllegalStateException(exc.getMessage(), exc);
        } catch (final NoSuchMethodException exc) {
            FixedLoggers.APPLOGGER.fatal(exc.getMessage(), exc);
            throw new IllegalStateException(exc.getMessage(), exc);
        }
        return returnValue;
    }

    /**
     * Wrapping each value in parentheses keeps an OR inside it from loosening earlier conditions,
     * for example "siteid<>:siteid or location<>:location" becomes " and (siteid<>... or
     * location<>...)".
     */
    public final void addCondition(final String whereClauseValue) {
        whereClause.append(" and (").append(whereClauseValue).append(')');
    }

    public void addCondition(final String operand, MboRemote context) {
        // SqlFormat fills the :name placeholders in operand from the matching attributes of
        // context before the text is appended.
        addCondition(new SqlFormat(context, operand).format());
    }

    /**
     * Adds a condition that passes when the property has no location, or when a location on the
     * same site matches the location service's criteria for the upper-cased key and is not in a
     * decommissioned status. A null key throws NullPointerException.
     */
    public void addLocationCriteria(final String criteriaKey) throws RemoteException, MXException {
        final LocationServiceRemote bean = (LocationServiceRemote) MXServer.getMXServer().lookup("LOCATION");
        final String criteria = bean.getCriteria(criteriaKey.toUpperCase());
        // Gets the external values for the internal DECOMMISSIONED value of the LOCASSETSTATUS
        // domain as a list, so customised status names are excluded too.
        final String decomissioned = MXServer.getMXServer().getMaximoDD().getTranslator()
                .toExternalList("LOCASSETSTATUS", "DECOMMISSIONED");
        final StringBuilder locationFilter = new StringBuilder(200);
        locationFilter.append("location is null")
                .append(" or exists (")
                .append("select 1 from locations")
                .append(" where locations.siteid = plusrproperty.siteid")
                .append(" and locations.location = plusrproperty.location")
                .append(" and ").append(criteria)
                .append(" and locations.status not in (").append(decomissioned).append(")")
                .append(")");
        addCondition(locationFilter.toString());
    }

    /**
     * Returns a fresh String each call; later addCondition calls do not change earlier results.
     */
    public String getWhereClause() {
        return whereClause.toString();
    }

}
