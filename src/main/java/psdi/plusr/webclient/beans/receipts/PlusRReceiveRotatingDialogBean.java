/*
 * A receiving dialog bean that will not execute while any line with an asset number has no serial
 * number.
 */
package psdi.plusr.webclient.beans.receipts;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusRReceiveRotatingDialogBean extends DataBean
{
  
  public synchronized int execute() throws MXException, RemoteException
  {
    MboSetRemote lineSet = getMboSet();
    MboRemote lineMbo;
    
    int i = 0;
    String assetNum, serialNum;
    
    // Reads lines by index until getMbo returns null. For example, a filled asset with an empty
    // serial throws serialNumRequired before super.execute() runs.
    while ( (lineMbo = lineSet.getMbo(i++)) != null)
    {
      assetNum = lineMbo.getString("assetnum");
      if ( !"".equals(assetNum) )
      {
        serialNum = lineMbo.getString("serialnum");
        if ( "".equals(serialNum) )
          throw new MXApplicationException("plusrinvtr", "serialNumRequired");
      }
    }
    
    return super.execute();
  }
  
}
