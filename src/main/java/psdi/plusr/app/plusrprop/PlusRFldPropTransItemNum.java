/*
 * Validates the attribute it is attached to against ITEM rows whose itemnum equals that
 * attribute's value, and maps lookup picks back from itemnum. An optional criteria name, checked
 * against the ITEM application service, chooses the error message shown when no row matches.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.CrossOverDomain;
import psdi.mbo.MboValue;
import psdi.server.AppServiceRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class PlusRFldPropTransItemNum
    extends CrossOverDomain
{

    public PlusRFldPropTransItemNum(MboValue mbv)
        throws MXException
    {
        this(mbv, null);
    }

    public PlusRFldPropTransItemNum(MboValue mbv, String fieldCriteria)
        throws MXException
    {
        super(mbv);
        String attributeName = getMboValue().getAttributeName();
        // The bind uses this field's own attribute name, so one class can serve any item-number
        // attribute.
        setRelationship("ITEM", "itemnum = :" + attributeName);
        // Null or empty criteria keeps the generic invalid-item message.
        if(fieldCriteria == null || fieldCriteria.equals(""))
        {
            setErrorMessage("item", "invaliditem");
        } else
        {
            try
            {
                // The name is upper-cased before the lookup, and an unknown name stops
                // construction with FieldCriteriaNotFound.
                if(((AppServiceRemote) MXServer.getMXServer().lookup("ITEM")).getCriteria(fieldCriteria.toUpperCase()) == null)
                {
                    Object params[] = {
                        fieldCriteria.toUpperCase()
                    };
                    throw new MXSystemException("system", "FieldCriteriaNotFound", params);
                }
            }
            catch(RemoteException e)
            {
                // A remote failure here is only printed, so construction goes on without the
                // criteria check.
                e.printStackTrace();
            }
            // Case-insensitive, so "rotating" also selects the rotating-item message.
            if(fieldCriteria.equalsIgnoreCase("ROTATING"))
                setErrorMessage("item", "invalidRotatingItem");
        }
        setLookupKeyMapInOrder(new String[] {
            getMboValue().getAttributeName()
        }, new String[] {
            "itemnum"
        });
    }
}
