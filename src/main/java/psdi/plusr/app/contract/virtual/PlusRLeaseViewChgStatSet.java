/*
 * Status-change virtual set that makes PlusRLeaseViewChgStat rows and handles records based on
 * PLUSRGOVCONTRACT itself, deferring every other record to LeaseViewChgStatSet. The framework
 * calls getMboInstance to create each row and getMboIntoSet to obtain the set for a given record.
 */
package psdi.plusr.app.contract.virtual;

import java.rmi.RemoteException;

import psdi.app.contract.virtual.LeaseViewChgStatSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class PlusRLeaseViewChgStatSet extends LeaseViewChgStatSet {

  
  public PlusRLeaseViewChgStatSet(MboServerInterface ms) throws MXException,
      RemoteException
  {
    super(ms);
  }
  /**
   * This factory hook makes every row of this set a PlusRLeaseViewChgStat.
   */
  protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
  {
    return new PlusRLeaseViewChgStat(ms);
  }

  // Government contracts are fetched from PLUSRGOVCONTRACT; everything else is left to the parent
  protected MboSetRemote getMboIntoSet(MboRemote mbo2Status) throws MXException, RemoteException 
  {
    MboSetRemote statusVRecSet =null;
    String objName = null;
    
    if (mbo2Status.isBasedOn("PLUSRGOVCONTRACT"))
    	objName = "PLUSRGOVCONTRACT";
    else
    	return super.getMboIntoSet(mbo2Status);
    
    statusVRecSet = getMboServer().getMboSet( objName,getUserInfo());
    
    // The where clause binds contractnum, revisionnum and orgid from mbo2Status. The returned set
    // is therefore limited to rows for that contract revision in that organization.
    SqlFormat sqlf = new SqlFormat(mbo2Status, "contractnum = :contractnum and revisionnum=:revisionnum and orgid=:orgid");
    statusVRecSet.setWhere(sqlf.format());
                
    return statusVRecSet ;
  }

}
