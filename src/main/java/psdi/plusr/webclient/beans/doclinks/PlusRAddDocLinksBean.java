package psdi.plusr.webclient.beans.doclinks;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.webclient.beans.doclinks.AddDocLinksBean;

public class PlusRAddDocLinksBean extends AddDocLinksBean
{
    public PlusRAddDocLinksBean()
    {
    }

    /**
     * validate() runs only after the parent's execute work. If validate() throws, the saved result
     * is never returned.
     */
    public int execute()
        throws MXException, RemoteException
    {
        //Call super class execute first
        int result = super.execute();
        //Call our own validation
        validate();
        //Now return the result of the previous execute
        return result;
    }

}
