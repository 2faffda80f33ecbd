/*
 * Creates PlusRProperty records and narrows the set to properties that match a search record.
 * findProperty builds a where clause from the owner fields that are not null. It adds numbered
 * binds for the asset parent and item NSN read through the owner's PLUSRVASSET and PLUSRVITEM
 * relationships. It always restricts the set to positive quantity and non-decommissioned assets,
 * then formats the clause against the owner and requeries.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class PlusRPropertySet extends MboSet implements PlusRPropertySetRemote{
	

	
	public PlusRPropertySet(MboServerInterface ms) throws RemoteException {
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException{
		return new PlusRProperty(ms);
	}
	
	public String[] getKeyAttributes() throws RemoteException {
		// Item number alone is reported as the key attribute of this set's records.
		return new String[] { "itemnum" };
	}


	public void findProperty(MboRemote ownerMbo) throws MXException, RemoteException {
		// Starting with 1 = 1 lets every optional filter be appended with a leading and.
		StringBuffer whereClause = new StringBuffer("1 = 1");
		// SqlFormat fills named binds such as :contractnum from the owner's attribute of the same
		// name, so each filter is added only when that attribute has a value.
		if(!ownerMbo.isNull("contractnum")){
			whereClause.append(" and contractnum = :contractnum");
		}
		if(!ownerMbo.isNull("itemnum")){
			whereClause.append(" and itemnum = :itemnum");
		}
		if(!ownerMbo.isNull("assetnum")){
			whereClause.append(" and assetnum = :assetnum");
		}
		if(!ownerMbo.isNull("source")){
			whereClause.append(" and source = :source");
		}
		if(!ownerMbo.isNull("propertyclass")){
			whereClause.append(" and propertyclass = :propertyclass");
		}
		if(!ownerMbo.isNull("location")){
			whereClause.append(" and location = :location");
		}
		if(!ownerMbo.isNull("custodianpersonid")){
			whereClause.append(" and custodianpersonid = :custodianpersonid");
		}
		if(!ownerMbo.isNull("userpersonid")){
			whereClause.append(" and userpersonid = :userpersonid");
		}
		if(!ownerMbo.isNull("siteid")){
			whereClause.append(" and siteid = :siteid");
		}
		// Numbered binds are assigned in the order they are added: with both a parent and an NSN,
		// parent is :1 and NSN is :2; with only an NSN, NSN is :1.
		int counter = 1;
		List<String[]> params = new ArrayList<String[]>();
		
		MboRemote mAsset = ownerMbo.getMboSet("PLUSRVASSET").getMbo(0);
		if(mAsset != null){
			if(!mAsset.isNull("parent")){
				whereClause.append(" and exists (select 1 from asset where parent = :" + counter + " and asset.assetnum = plusrproperty.assetnum and asset.siteid = plusrproperty.siteid)");
				// Each entry holds the bind number, the object and attribute SqlFormat uses to
				// type the value, and the value itself.
				params.add(new String[] {Integer.toString(counter), "ASSET", "PARENT", mAsset.getString("parent")});
				counter++;
			}
		}
		MboRemote mItem = ownerMbo.getMboSet("PLUSRVITEM").getMbo(0);
		if(mItem != null){
			if(!mItem.isNull("plusrnsn")){
				whereClause.append(" and exists (select 1 from item where plusrnsn = :" + counter + " and item.itemnum = plusrproperty.itemnum and item.itemsetid = plusrproperty.itemsetid)");
				params.add(new String[] {Integer.toString(counter), "ITEM", "PLUSRNSN", mItem.getString("plusrnsn")});
				counter++;
			}
		}
		if(!ownerMbo.isNull("contractor")){
			// The contractor matches through plusrgovcontract, and :contractor is bound from the
			// owner.
			whereClause.append(" and contractnum in (select contractnum from plusrgovcontract where plusrcontractor = :contractor)");
		}
		whereClause.append(" and quantity > 0");  //not 0 or less
		// Asset status is matched against every external value that translates to DECOMMISSIONED;
		// properties without an asset always pass.
		whereClause.append(" and (assetnum is null or assetnum not in (select assetnum from asset where status in ("+getTranslator().toExternalList("LOCASSETSTATUS","DECOMMISSIONED")+"))) ");
		
		SqlFormat sqlf = new SqlFormat(ownerMbo, whereClause.toString());
		Iterator iter = params.iterator();
		while(iter.hasNext()){
			String[] param = (String[])iter.next();
			sqlf.setObject(Integer.parseInt(param[0]), param[1], param[2], param[3]);
		}
		// The where clause and ordering are set before reset so that the requery uses them.
		this.setWhere(sqlf.format());
		this.setOrderBy(" contractnum, itemnum, assetnum ");
		this.reset();
	}

}
