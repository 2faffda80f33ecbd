/*
 * Keeps period summary headers for a government contract and computes a summary per property class
 * for each header. add stamps the ending and updated dates and copies the owning contract's number
 * and revision, which updateSummary binds as :contractnum. Deletion is allowed only for the header
 * at index 0 of its set, and delete and undelete carry over to the PLUSRCONTSUMMARY children.
 * updateSummary totals the property transactions that fall after the nearest earlier header up to
 * this header's endingtransdate.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusRContSumHead extends psdi.mbo.Mbo implements PlusRContSumHeadRemote
{
	public PlusRContSumHead(MboSet ms) throws RemoteException
	{
		super(ms);
	}
	
	@Override
	public void init() throws MXException
	{
		super.init();
		// updateddate gets the READONLY field flag on every load. This class writes it only through setValue
		// with 11L.
		setFieldFlag("updateddate", MboConstants.READONLY, true);		
	}
	
	@Override
	public void add() throws MXException, RemoteException
	{
		super.add();
		// A single date value feeds both fields, so a new header starts with identical ending and
		// updated dates.
		Date newDate = MXServer.getMXServer().getDate();
		setValue("endingtransdate", newDate, 11L);
		setValue("updateddate", newDate, 11L);
		MboRemote contract = getOwner(); 
		if(contract != null && contract.isBasedOn("PLUSRGOVCONTRACT")) {
			setValue("contractnum", contract.getString("contractnum"), 11L);
			setValue("revisionnum", contract.getString("revisionnum"), 11L);		
		}
	}
	
	@Override
	public void canDelete() throws MXException, RemoteException
	{
		super.canDelete();		
		
		MboSetRemote headersSet = getThisMboSet();
		// Headers still to be added skip these checks.
		if(!toBeAdded())
		{
			// Only the header at index 0 may be deleted; any other saved header is refused.
			if(headersSet.getMbo(0).getUniqueIDValue() != getUniqueIDValue())
				throw new MXApplicationException("plusrgvcon", "deleteLatestContSumHead");
			else
			{
				int i = 0;
				MboRemote header = headersSet.getMbo(i);
				MboRemote problemHeader = null;
				// Scans every header in the set, this one included, and refuses the delete if any
				// of them is pending an add or a delete.
				while(header != null)
				{
					if(header.toBeAdded() || header.toBeDeleted())
					{
						problemHeader = header;
						break;
					}
					i++;
					header = headersSet.getMbo(i);
				}
				if(problemHeader != null)
					throw new MXApplicationException("plusrgvcon", "deleteLatestContSumHead");
			}
		}
	}
	
	@Override
	public void delete(long accessModifier) throws MXException, RemoteException
	{
		super.delete(accessModifier);
		// Child summaries are marked for deletion without access checks so they go with their
		// header; undelete restores them the same way.
		MboSetRemote summarySet = getMboSet("PLUSRCONTSUMMARY");
		summarySet.deleteAll(MboConstants.NOACCESSCHECK);
	}
	
	@Override
	public void undelete() throws MXException, RemoteException
	{
		super.undelete();
		MboSetRemote summarySet = getMboSet("PLUSRCONTSUMMARY");
		summarySet.undeleteAll();
	}
	
	public void updateSummary() throws MXException, RemoteException
	{
		long keepFlag = 11L;
		
		// Update date updated date
		setValue("updateddate", MXServer.getMXServer().getDate(), keepFlag);
		
		// Get previous header if exists
		MboSetRemote previousHeaderSet = getMboSet("$PLUSRPRIORSUMHEADER", "PLUSRCONTSUMHEAD", 
				"contractnum = :contractnum and orgid = :orgid and endingtransdate < :endingtransdate");
		// Ordering by endingtransdate descending and resetting makes index 0 the nearest earlier
		// header of the same contract and organization, or null for the first period.
		previousHeaderSet.setOrderBy("endingtransdate desc");
		previousHeaderSet.reset();
		MboRemote previousHeader = previousHeaderSet.getMbo(0);
		
		// Create & update the summaries
		MboSetRemote propClassSet = getMboSet("$PROPERTYCLASS", "SYNONYMDOMAIN", "domainid = 'PLUSRPROPERTYCLASS' and defaults = :yes ");
		MboRemote propClass = null;
		int i = 0;
		// One summary is kept for each PLUSRPROPERTYCLASS synonym row flagged as default; its
		// internal maxvalue is translated to the external value before it is bound into queries or
		// stored.
		while((propClass = propClassSet.getMbo(i)) != null)
		{
			String propClassValue = propClass.getString("maxvalue");
			
			MboRemote previousSummary = null;
			if(previousHeader != null) {
				SqlFormat summarySqf = new SqlFormat(previousHeader, "contsumheaderid = :plusrcontsumheadid and propertyclass = :1");
				summarySqf.setObject(1, "PLUSRCONTSUMMARY", "PROPERTYCLASS", getTranslator().toExternalDefaultValue("PLUSRPROPERTYCLASS", propClassValue, this));
				previousSummary = previousHeader.getMboSet("$PLUSRPRIORSUMMARY", "PLUSRCONTSUMMARY", summarySqf.format()).getMbo(0);
			}
			
			
			MboSetRemote summarySet = getMboSet("PLUSRCONTSUMMARY");
			MboRemote summary = null;
			MboSetEnumeration summaryEnum = new MboSetEnumeration(summarySet);
			// Existing children are matched by translating their stored property class to its
			// internal value; if none matches, a new summary is added with zero beginning cost and
			// quantity.
			while(summaryEnum.hasMoreElements())
			{		
				MboRemote oneSummary = summaryEnum.nextMbo();
				String intPropClass = getTranslator().toInternalString("PLUSRPROPERTYCLASS", oneSummary.getString("propertyclass"));			
				if(intPropClass.equals(propClassValue)) {
					summary = oneSummary;
					break;
				}
			}
			
			if(summary == null)
				summary = summarySet.add();			
			
			//Get contract props additions and deletions
			String addPropsWhere = "exists (select 1 from plusrproperty where plusrpropertyid = plusrproptrans.topropertyid " +
										"and contractnum = :contractnum and orgid = :orgid and " +
										"propertyclass = :1) " +
									"and transactiondate <= :endingtransdate";
			// Additions match transactions whose destination property is on this contract and
			// class; deletions match transactions whose source property is.
			String delPropsWhere = "exists (select 1 from plusrproperty where plusrpropertyid = plusrproptrans.frompropertyid " +
										"and contractnum = :contractnum and orgid = :orgid and " +
										"propertyclass = :1) " +
									"and transactiondate <= :endingtransdate";
			// With a prior header ending at T1 and this one at T2, only transactions in (T1, T2]
			// count; the first header counts everything up to T2.
			if(previousHeader != null) {
				String lastDateWhere = " and transactiondate > :2";
				addPropsWhere += lastDateWhere;
				delPropsWhere += lastDateWhere;
			}
			
			SqlFormat addPropsSqf = new SqlFormat(this, addPropsWhere);
			SqlFormat delPropsSqf =  new SqlFormat(this, delPropsWhere);
			addPropsSqf.setObject(1, "PLUSRCONTSUMMARY", "PROPERTYCLASS", getTranslator().toExternalDefaultValue("PLUSRPROPERTYCLASS", propClassValue, this));
			delPropsSqf.setObject(1, "PLUSRCONTSUMMARY", "PROPERTYCLASS", getTranslator().toExternalDefaultValue("PLUSRPROPERTYCLASS", propClassValue, this));
			if(previousHeader != null) {
				addPropsSqf.setTimestamp(2, previousHeader.getDate("endingtransdate"));
				delPropsSqf.setTimestamp(2, previousHeader.getDate("endingtransdate"));
			}

			MboSetRemote addPropsSet = getMboSet("$PLUSRADDSUMMARY", "PLUSRPROPTRANS", addPropsSqf.format());
			MboSetRemote delPropsSet = getMboSet("$PLUSRDELSUMMARY", "PLUSRPROPTRANS", delPropsSqf.format());
			
			// Determine how many props are missing UII for this summary
			SqlFormat uiiSqf = new SqlFormat(this, "plusruiirequired = :yes and plusruii is null " +
													"and exists (select 1 from plusrproperty " +
																"where assetnum = asset.assetnum and siteid = asset.siteid " +
																"and contractnum = :contractnum " +
																"and orgid = :orgid " +
																"and propertyclass = :1 and quantity > 0)");
			// The missing-UII figures cover assets that require a UII, have none, and hold a
			// property row with positive quantity on this contract and class, with no date limit.
			uiiSqf.setObject(1, "PLUSRCONTSUMMARY", "PROPERTYCLASS", getTranslator().toExternalDefaultValue("PLUSRPROPERTYCLASS", propClassValue, this));
			MboSetRemote uiiSet = getMboSet("$PLUSRMISSINGUII", "ASSET", uiiSqf.format());
			
			summary.setValue("propertyclass", getTranslator().toExternalDefaultValue("PLUSRPROPERTYCLASS", propClassValue, this), keepFlag);
			
			// default calculated values
			if(previousSummary != null) {
				summary.setValue("beginningacqcost", previousSummary.getDouble("endingacqcost"), keepFlag);
				summary.setValue("beginningquantity", previousSummary.getDouble("endingquantity"), keepFlag);
			}
			
			// Calculate summary stats
			double totalAdditionsCost = addPropsSet.sum("quantity * toprice");
			double totalDeletionsCost = delPropsSet.sum("quantity * fromprice");
			double totalAdditionsQuantity = addPropsSet.sum("quantity");
			double totalDeletionsQuantity = delPropsSet.sum("quantity");
			
			summary.setValue("additions", totalAdditionsCost, keepFlag);
			summary.setValue("deletions", totalDeletionsCost, keepFlag);
			// Ending equals beginning plus additions minus deletions: a beginning cost of 1000
			// with additions of 250 and deletions of 100 gives 1150, and a quantity of 10 + 3 − 1
			// gives 12.
			summary.setValue("endingacqcost", summary.getDouble("beginningacqcost") + totalAdditionsCost - totalDeletionsCost, keepFlag);
			summary.setValue("endingquantity", summary.getInt("beginningquantity") + totalAdditionsQuantity - totalDeletionsQuantity, keepFlag);
			summary.setValue("missinguiiacqcost", uiiSet.sum("purchaseprice"), keepFlag);
			summary.setValue("missinguiiquantity", uiiSet.count(), keepFlag);
			
			i++;
		}
	}	
}
