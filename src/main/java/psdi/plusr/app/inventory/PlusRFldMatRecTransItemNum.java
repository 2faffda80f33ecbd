package psdi.plusr.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.FldMatRecTransItemNum;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusRFldMatRecTransItemNum extends FldMatRecTransItemNum {

    public PlusRFldMatRecTransItemNum(MboValue mbv) throws MXException
    {
        super(mbv);
    }

    /**
     * Makes the destination storeroom mandatory for rotating items.
     */
    public void action() throws MXException, java.rmi.RemoteException
    {
        super.action();
        // Force the user to enter the to store location if the item is rotating.
        MboValue myMboValue = getMboValue();
        MboRemote myMbo = myMboValue.getMbo();
        boolean isRotating = false;  // assume non-rotating first
        
        // A cleared item number leaves isRotating false, so the requirement is removed rather than
        // left from the previous item.
        if(!myMboValue.isNull())
        {
            // Only the first ITEM record is checked. If none is found, the item is treated as
            // non-rotating.
            MboRemote itemMbo = myMbo.getMboSet("ITEM").getMbo(0);
            if(itemMbo!=null && itemMbo.getBoolean("rotating"))
            {
                isRotating = true;
            }
        }
        
        // Set tostoreloc to required if the item is rotating and not required otherwise
        myMbo.setFieldFlag("tostoreloc", MboConstants.REQUIRED, isRotating);
        
    }
    
}
