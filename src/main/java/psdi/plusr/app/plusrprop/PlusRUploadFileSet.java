/*
 * Creates PlusRUploadFile records and filters the set by a search record's contract, external
 * system and file format. Only files with transactions on a property that has no asset, or an
 * asset that is not decommissioned, are kept. Results are ordered newest first.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class PlusRUploadFileSet extends MboSet implements PlusRUploadFileSetRemote{

	
	public PlusRUploadFileSet(MboServerInterface ms) throws RemoteException {
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException{
		return new PlusRUploadFile(ms);
	}
	
	public void searchPropertyUploadFile(MboRemote ownerMbo) throws RemoteException,
			MXException {
		StringBuffer whereCls = new StringBuffer();
		whereCls.append(" 1=1 ");
		
		String contractNum = ownerMbo.getString("contractnum");
		String externalSystem = ownerMbo.getString("externalsystem");
		String fileFormat = ownerMbo.getString("fileformat");
		// Each filter is added only when the owner's string value is non-empty, so a blank owner
		// field adds no condition and its bind is never used.
		if(!"".equals(contractNum)) whereCls.append(" and contractnum = :contractnum ");
		if(!"".equals(externalSystem)) whereCls.append(" and externalsystem = :externalsystem ");
		if(!"".equals(fileFormat)) whereCls.append(" and fileformat = :fileformat ");
		//only files with transactions on properties whose asset is not decommissioned
		whereCls.append(" and plusruploadfileid in (select uploadfileid from plusrupload, plusrproptrans, plusrproperty where  plusrupload.propertytransid = plusrproptrans.plusrproptransid and (plusrproptrans.frompropertyid = plusrproperty.plusrpropertyid or  plusrproptrans.topropertyid = plusrproperty.plusrpropertyid) and (plusrproperty.assetnum is null or plusrproperty.assetnum not in (select assetnum from asset  where status in ("+getTranslator().toExternalList("LOCASSETSTATUS", "DECOMMISSIONED")+")))) ");
		this.setWhere(new SqlFormat(ownerMbo, whereCls.toString()).format());
		this.setOrderBy("createddate desc");

		// Reset requeries with the new where clause and the createddate desc ordering.
		this.reset();
	}
}
