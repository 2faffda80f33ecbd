package psdi.plusr.webclient.beans.asset;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.beans.asset.AssetAppBean;

public class PlusRAssetAppBean extends AssetAppBean {

	/**
	 * Validates adding property record to asset
	 */
	public int PLUSRIAPRO() throws RemoteException, MXException{
		// Works on the application's main record, not on this bean's current record.
		MboRemote mbo = app.getAppBean().getMbo();
		if (mbo.isBasedOn("ASSET")){
			// Any property record with the same asset number and site blocks the add.
			MboSetRemote mboSet = mbo.getMboSet("$PLUSRPROPERTY","PLUSRPROPERTY","assetnum = :assetnum and siteid = :siteid");
			MboRemote propMbo = mboSet.getMbo(0);
			
			// If a property record already exists, throw error
			if(propMbo!=null){
				throw new MXApplicationException("plusrasset","propertyExists");
			}
			
			// Runs after the duplicate check, so an asset that already has a property reports that
			// error instead.
			if(((StatefulMboRemote)mbo).getInternalStatus().equals("DECOMMISSIONED")){
				throw new MXApplicationException("plusrasset", "decomissionedAddProperty");
			}
		}
		
		return 2;
	}
	
	/**
	 * Validates assigning UII to asset
	 */
	public int PLUSRASUII() throws RemoteException, MXException{
		// Decommissioned assets are rejected before the property check, so that error comes first.
		if (((StatefulMboRemote)getMbo()).getInternalStatus().equals("DECOMMISSIONED")){
			throw new MXApplicationException("plusrasset", "decomissionedAssignUII");
		}
		// A UII can only be assigned once the asset has at least one property record.
		if (getMbo().getMboSet("PLUSRPROPERTY").isEmpty())
            throw new MXApplicationException("plusrasset", "noPropertyRecord");
		
		return 2;
	}
	
	/**
	 * Validates capturing UII to asset
	 */
	public int PLUSRCAUII()throws MXException, RemoteException{
		if (((StatefulMboRemote)getMbo()).getInternalStatus().equals("DECOMMISSIONED")){
			throw new MXApplicationException("plusrasset", "decomissionedCaptureUII");
		}
		
		return 2;
	}
	
	public int INSERT() throws MXException, RemoteException{

		int ret = super.INSERT();

		//Set the REQUIRED field flag on Item and SerialNum fields for the new Asset
		String[] itemserial = {"itemnum","serialnum"}; 
		// Set after super.INSERT() so the flag lands on the newly added asset, not on the previous
		// record.
		getMbo().setFieldFlag(itemserial, MboConstants.REQUIRED, true);

		return ret;
	}

	public int DUPLICATE() throws RemoteException, MXException 
	{
		int ret = super.DUPLICATE();

		//Set the REQUIRED field flag on Item and SerialNum fields for the duplicated Asset
		String[] itemserial = {"itemnum","serialnum"}; 
		getMbo().setFieldFlag(itemserial, MboConstants.REQUIRED, true);
		// Unlike INSERT(), the data-changed event is fired here after the flags are set on the
		// duplicated asset.
		fireDataChangedEvent();
		return ret;
	}
}
