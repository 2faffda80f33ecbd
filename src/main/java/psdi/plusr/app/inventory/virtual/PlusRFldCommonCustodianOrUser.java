/*
 * Person-ID field that, after the standard person action, copies the entered custodian or user to
 * the matching "to" column on the same record. For return transactions on ISSUECURRENTITEM or
 * MATUSETRANS records, it instead fills both to-columns from the last issued property record found
 * at the target location. A private helper builds that property query from the transaction's
 * location, asset, custodian, user and positive balance.
 */
package psdi.plusr.app.inventory.virtual;

import java.rmi.RemoteException;

import psdi.app.person.FldPersonID;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.plusr.app.common.PlusRPropertyWhereClause;
import psdi.plusr.app.plusrprop.PlusRPropertyRemote;
import psdi.util.MXException;

public class PlusRFldCommonCustodianOrUser extends FldPersonID
{
    public PlusRFldCommonCustodianOrUser(MboValue mbovalue)
        throws MXException
    {
        super(mbovalue);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        MboValue mboValue = getMboValue();
        MboRemote mboRemote = mboValue.getMbo();
        // Nothing is copied when the field has no owning record or that record is a zombie.
        if(mboRemote == null || mboRemote.isZombie())
            return;
        // The target column comes from this field's name: for example, plusrcustodianpersonid
        // becomes plusrtocustodianpersonid. A name not starting with plusr stays unchanged.
        String attrToUpdateName= mboValue.getAttributeName().toLowerCase().replaceFirst("^plusr", "plusrto");
        //Returns based on MatUseTrans or IssueCurrentItem take the "to" custodian and user from the last issued property record.
        if((mboRemote.isBasedOn("ISSUECURRENTITEM") || mboRemote.isBasedOn("MATUSETRANS")) && "return".equalsIgnoreCase(getTranslator().toInternalString("ISSUETYP",mboRemote.getString("issuetype"))))
        {
        	// The issue type is translated to its internal value before the comparison, so any
        	// synonym of return matches. If no positive-balance property is found, or it has no
        	// last issued record, the to-columns keep their values.
        	MboRemote currentPropertyRecord = getCurrentPropertyForTransaction(mboRemote);
            if(currentPropertyRecord != null)
            {
            	MboRemote lastIssuedPropertyRecord = ((PlusRPropertyRemote) currentPropertyRecord).getLastIssuedProperty();
            	if(lastIssuedPropertyRecord!=null) {
            		mboRemote.setValue("plusrtocustodianpersonid", lastIssuedPropertyRecord.getString("custodianpersonid"));
            		mboRemote.setValue("plusrtouserpersonid", lastIssuedPropertyRecord.getString("userpersonid"));
            	}
            }
        }
        else{
	        // MATRECTRANS columns end in id instead of personid; for example,
	        // plusrtocustodianpersonid becomes plusrtocustodianid.
	        if(mboRemote.isBasedOn("MATRECTRANS"))
	            attrToUpdateName= attrToUpdateName.replaceFirst("personid$","id");
	        mboRemote.setValue(attrToUpdateName,mboValue.getString());
		}
    }
    
    private MboRemote getCurrentPropertyForTransaction(MboRemote transactionRecord)
            throws MXException, RemoteException {
        // Only the first row of the $PLUSRPROPERTY query is returned, or null when no property
        // matches.
        MboSetRemote propSet = transactionRecord.getMboSet("$PLUSRPROPERTY",
                "PLUSRPROPERTY", PlusRPropertyWhereClause.newPropertyWhereClause(transactionRecord)
                .inTargetLocation(transactionRecord).withAssetFrom(transactionRecord)
                .withCustodianAndUserFrom(transactionRecord).withPositiveBalances()
                .getWhereClause());
        return propSet.getMbo(0);
    }
    

}
