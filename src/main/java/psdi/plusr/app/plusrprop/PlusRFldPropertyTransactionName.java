/*
 * Binds transactionname to synonym-domain values from a fixed list of transaction types, and on
 * change reshapes the target fields tocontract, tocustodian and touser on the virtual property
 * record. Those fields are cleared and locked for names that isFromToTransaction rejects;
 * otherwise they are unlocked and, for contract, custodian or user change, only the matching field
 * stays open and becomes required.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboValue;
import psdi.plusr.app.plusrprop.virtual.PlusRVProperty;
import psdi.util.MXException;

public class PlusRFldPropertyTransactionName extends MAXTableDomain {
	
	public PlusRFldPropertyTransactionName(MboValue mbv) {
		super(mbv);
		setRelationship("SYNONYMDOMAIN", "value = :transactionname");
		// Only rows of domain PLUSRTRANSACTION whose internal value is in this list appear in the
		// lookup.
		setListCriteria("domainid = 'PLUSRTRANSACTION' and maxvalue in ('CONTRACT CHANGE','PARENT CONTRACT CHANGE','CUSTODIAN CHANGE','USER CHANGE','PENDING DISPOSITION','CUSTOMER DELIVERY','OWNER RETURN','ABANDONED','CONSUMED','DESTROYED BY ACCIDENT','DESTROYED BY COMBAT','DONATED','EXCHANGED - REPAIR','EXCHANGED - SOLD','EXCHANGED - WARRANTY','EXPENDED - EXP/TARGET','EXPENDED - NORMAL USE','INACTIVE','LEASED','LOANED','SCRAPPED','LOST','SOLD - FOREIGN GOVERNMENT','SOLD - HISTORIC','SOLD - NON GOVERNMENT','SOLD - OTHER FEDERAL','SOLD - STATE/LOCAL','STOLE')");
		setLookupKeyMapInOrder(new String[] {"transactionname"}, new String[] {"value"});
	}
	
	public void action() throws MXException, RemoteException {
		super.action();
		MboValue mbv = getMboValue();
		Mbo mbo = mbv.getMbo();
		// Runs only on records based on PLUSRVPROPERTY, since it casts to that class.
		if(mbo.isBasedOn("PLUSRVPROPERTY")) {
			PlusRVProperty property = (PlusRVProperty) mbo;
			// REQUIRED is reset on all three first, so a previous choice does not leave it on the
			// wrong field.
			property.setFieldFlag(new String[] {"tocontract", "tocustodian", "touser"}, MboConstants.REQUIRED, false);
			// A null name takes the else branch, which unlocks all three fields and leaves none
			// required.
			if(!mbv.isNull() && !property.isFromToTransaction(mbv.getString())) {
				property.setValueNull("tocontract", 11L);
				property.setValueNull("tocustodian", 11L);
				property.setValueNull("touser", 11L);
				property.setFieldFlag(new String[] {"tocontract", "tocustodian", "touser"}, MboConstants.READONLY, true);
			} else {
				property.setFieldFlag(new String[] {"tocontract", "tocustodian", "touser"}, MboConstants.READONLY, false);
				if(!mbv.isNull()) {
					// Maps the displayed synonym to its internal value, so the comparisons below
					// hold for any synonym of these change types.
					String s = getTranslator().toInternalString("PLUSRTRANSACTION", mbv.getString(), property);
					// For example, CUSTODIAN CHANGE leaves only tocustodian editable and required;
					// any other from-to name leaves all three editable and optional.
					if(s.equals("CONTRACT CHANGE")) {
						property.setFieldFlag("tocontract", MboConstants.REQUIRED, true);
						property.setValueNull("tocustodian", 11L);
						property.setValueNull("touser", 11L);
						property.setFieldFlag(new String[] {"tocustodian", "touser"}, MboConstants.READONLY, true);
					} else if (s.equals("CUSTODIAN CHANGE")) {
						property.setFieldFlag("tocustodian", MboConstants.REQUIRED, true);
						property.setValueNull("tocontract", 11L);
						property.setValueNull("touser", 11L);
						property.setFieldFlag(new String[] {"tocontract", "touser"}, MboConstants.READONLY, true);
					} else if (s.equals("USER CHANGE")) {
						property.setFieldFlag("touser", MboConstants.REQUIRED, true);
						property.setValueNull("tocontract", 11L);
						property.setValueNull("tocustodian", 11L);
						property.setFieldFlag(new String[] {"tocontract", "tocustodian"}, MboConstants.READONLY, true);
					}
				}
			}
		}
	}
}
