/*
 * Represents one property record: it copies the record's identity, contract, classification,
 * location and personnel data onto a transaction record, and looks back through the record's
 * recent property transactions. setPropertyInfoTo first writes the common fields to any target. It
 * then adds destination fields for issue or material-use records whose issue type translates to
 * return, or source fields for receipts reached through MATRECTRANSIN. The two lookup methods walk
 * the PLUSRLASTPROPTRANS relationship in the same way and differ only in the internal transaction
 * name they stop at.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRProperty extends Mbo implements PlusRPropertyRemote{
	

	private static final String PLUSRLASTPROPTRANS = "PLUSRLASTPROPTRANS";


	public PlusRProperty(MboSet ms) throws RemoteException {
		super(ms);
	}


	/**
	 * Every write passes NOACCESSCHECK, so field access checks on the target are skipped while the
	 * property data is copied.
	 */
	public void setPropertyInfoTo(MboRemote mbo) throws MXException, RemoteException
	{
		// Transfer records skip the asset handling. For any other target that already holds this
		// property's asset number (compared case-insensitively), its assetnum is cleared before
		// that value is written to rotassetnum.
		if(!mbo.isBasedOn("TRANSFERCURITEM"))
		{
        	if(!this.isNull("assetnum") && this.getString("assetnum").equalsIgnoreCase(mbo.getString("assetnum")))
				mbo.setValueNull("assetnum", MboConstants.NOACCESSCHECK);
			mbo.setValue("rotassetnum", this.getString("assetnum"),MboConstants.NOACCESSCHECK);
		}
		mbo.setValue("itemsetid", this.getString("itemsetid"),MboConstants.NOACCESSCHECK);
		mbo.setValue("itemnum", this.getString("itemnum"),MboConstants.NOACCESSCHECK);
		mbo.setValue("plusrcontractnum", this.getString("contractnum"),MboConstants.NOACCESSCHECK);
		mbo.setValue("plusrsource", this.getString("source"),MboConstants.NOACCESSCHECK);
	
		mbo.setValue("plusrpropertyclass", this.getString("propertyclass"),MboConstants.NOACCESSCHECK);

		//above stuff is common thing but below stuff is return and transfer specific
		boolean isReturn = false;
		if(mbo.isBasedOn("ISSUECURRENTITEM") || mbo.isBasedOn("MATUSETRANS") )
		{
			// The issue type is compared by its internal ISSUETYP value, so any external synonym
			// of return counts; other target types leave isReturn false.
			if("return".equalsIgnoreCase(getTranslator().toInternalString("ISSUETYP", mbo.getString("issuetype"))))
				isReturn = true;
		}
		String location = this.getString("location"); 
		if(isReturn){
			mbo.setValue("tositeid", this.getString("siteid"),MboConstants.NOACCESSCHECK);
			mbo.setValue("location", location,MboConstants.NOACCESSCHECK);
		
		}else if(mbo.isBasedOn("MATRECTRANS")){
			// Only receipts in a set loaded through the MATRECTRANSIN relationship get the
			// from-site and from-storeroom; other receipts get only the common fields.
			if("MATRECTRANSIN".equalsIgnoreCase(mbo.getThisMboSet().getRelationName())){	        	
	        	//Current Site/Location
	        	mbo.setValue("fromsiteid", this.getString("siteid"),MboConstants.NOACCESSCHECK);
	        	mbo.setValue("fromstoreloc", location,MboConstants.NOACCESSCHECK);
	        }
		}
		
		// Custodian and user are copied for every target type, after the type-specific fields.
		mbo.setValue("plusrcustodianpersonid", this.getString("custodianpersonid"), MboConstants.NOACCESSCHECK);
        mbo.setValue("plusruserpersonid", this.getString("userpersonid"), MboConstants.NOACCESSCHECK);
	}

	public MboRemote getLastIssuedProperty() throws RemoteException, MXException
	{
		//Walks the last property transactions until an ISSUE is found and returns its from-property
		MboRemote theLastIssue = null;
		int index = 0;
		MboRemote mPropTrans = this.getMboSet(PlusRPropertySet.PLUSRLASTPROPTRANS).getMbo(index);
		
		// Records are fetched one index at a time until the translated transaction name is ISSUE
		// or getMbo returns null past the end; an empty relationship yields null at index 0, and
		// the method then returns null.
		while(mPropTrans != null && !"ISSUE".equalsIgnoreCase(getTranslator().toInternalString("PLUSRTRANSACTION", mPropTrans.getString("transactionname")))){
			mPropTrans = this.getMboSet(PlusRPropertySet.PLUSRLASTPROPTRANS).getMbo(++index);
		}
		if(mPropTrans != null){
			// The result is the first record of the matched transaction's PLUSRFROMPROPERTY
			// relationship.
			theLastIssue = mPropTrans.getMboSet("PLUSRFROMPROPERTY").getMbo(0);
		}
		return theLastIssue;
	}


	public MboRemote getLastTransferedProperty() throws RemoteException, MXException
	{
		//Walks the last property transactions until a LOCATION CHANGE is found and returns its from-property
		MboRemote theLastTransfer = null;
		int index = 0;
		MboRemote mPropTrans = this.getMboSet(PlusRPropertySet.PLUSRLASTPROPTRANS).getMbo(index);
		
		// The walk is the same as in getLastIssuedProperty but stops at the internal LOCATION
		// CHANGE value, so null comes back when no such transaction exists.
		while(mPropTrans != null && !"LOCATION CHANGE".equalsIgnoreCase(getTranslator().toInternalString("PLUSRTRANSACTION", mPropTrans.getString("transactionname")))){
			mPropTrans = this.getMboSet(PlusRPropertySet.PLUSRLASTPROPTRANS).getMbo(++index);
		}
		if(mPropTrans != null){
			theLastTransfer = mPropTrans.getMboSet("PLUSRFROMPROPERTY").getMbo(0);
		}
		return theLastTransfer;
	}


}
