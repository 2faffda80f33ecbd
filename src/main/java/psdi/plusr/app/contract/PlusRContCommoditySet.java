/*
 * Contract commodity set that builds each record as PlusRContCommodity, so adds under a government
 * contract use its error handling.
 */
package psdi.plusr.app.contract;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusRContCommoditySet extends psdi.app.contract.ContCommoditySet implements PlusRContCommoditySetRemote
{
  public PlusRContCommoditySet(MboServerInterface ms)
    throws MXException, RemoteException
  {
    super(ms);
  }
  
  protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
  {
	  return new PlusRContCommodity(ms);
  }
}
