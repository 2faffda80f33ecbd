/*
 * Contract commodity record that tolerates one kind of add error when its owner is a government
 * contract.
 */
package psdi.plusr.app.contract;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusRContCommodity extends psdi.app.contract.ContCommodity implements PlusRContCommodityRemote
{
  public PlusRContCommodity(MboSet ms)
    throws MXException, RemoteException
  {
    super(ms);
  }

  
  public void add()
  throws MXException, RemoteException 
  {
	  try{
		  super.add();
	  }catch(MXException mxe){
		  MboRemote owner = this.getOwner();
		  if (owner != null && owner.isBasedOn("PLUSRGOVCONTRACT")){
			  // Under a PLUSRGOVCONTRACT owner only the system/noattribute error is swallowed, so
			  // the add returns normally; every other error, and every error under any other
			  // owner, is rethrown.
			  if (!mxe.getErrorGroup().equals("system") || !mxe.getErrorKey().equals("noattribute")){
				  throw mxe;
			  }
		  }else{
			  throw mxe;
		  }
	  }
  }
  
}
