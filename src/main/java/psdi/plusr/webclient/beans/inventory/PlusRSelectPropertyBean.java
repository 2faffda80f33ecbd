package psdi.plusr.webclient.beans.inventory;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.app.plusrprop.PlusRPropertyRemote;
import psdi.plusr.webclient.beans.inventory.filter.PlusRAbstractSelectPropertyFilter;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.runtime.WebClientRuntime;

/****************************************
 * DataBean for selecting a Property record for the parent record.
 ***************************************/

public class PlusRSelectPropertyBean extends DataBean {
	 @Override
		protected MboSetRemote getMboSetRemote() throws MXException, RemoteException {
	        // The where clause comes from the filter picked for the current event and parent
	        // record. It replaces the set's relationship, and reset() requeries the set with it.
	        MboSetRemote mbosetr = super.getMboSetRemote();
	        MboRemote parentMbo = getParent().getMbo();
	        String whereClause = PlusRAbstractSelectPropertyFilter.getInstance(clientSession.getCurrentEvent(),
	            parentMbo).getWhereClause();
	        mbosetr.setRelationship(whereClause);
	        mbosetr.reset();
	        return mbosetr;
	    }
	 
	/**
	 * Sets QBE criteria from the attributes of the parent record
	*/
	protected void initialize() throws MXException, RemoteException{
		super.initialize();
		
		DataBean parent = getParent();
		if(parent != null){
			MboRemote mbo = parent.getMbo();
			
			//only QBE on item when the owner is not an inventory record
			if (mbo.getOwner()!=null && !mbo.getOwner().isBasedOn("INVENTORY"))
			{
				this.setQbe("itemnum", mbo,"itemnum" );
			}
			//only QBE on asset when the parent is not a transfer current item
			if (!mbo.isBasedOn("TRANSFERCURITEM"))
				this.setQbe("assetnum", mbo, "rotassetnum");
        
			//Set QBE criteria according to attributes set in the parent record
            this.setQbe("contractnum", mbo, "plusrcontractnum");
			this.setQbe("source", mbo, "plusrsource");
			this.setQbe("propertyclass", mbo, "plusrpropertyclass");
			this.setQbe("custodianpersonid", mbo, "plusrcustodianpersonid");
			this.setQbe("userpersonid", mbo, "plusruserpersonid");
		}
	}
	
	/**
	 * Empty parent fields and a null parent add no criterion, so they never narrow the list.
	 */
	private void setQbe(String attribute, 
						 MboRemote parentMbo, 
						 String parentMboAttribute) 
		throws RemoteException, MXException {
		if (parentMbo != null && !parentMbo.isNull(parentMboAttribute)) {
			this.setQbe(attribute, parentMbo.getString(parentMboAttribute));
		}
	}
	
	/**
	 * Set the selected Property info to its owner Mbo and close the dialog.
	 */
	public int selectrecord() throws MXException, RemoteException {
		// The parent's selection runs first. The set's current record is then read as the chosen
		// property.
		super.selectrecord();
		
		MboRemote selectedProperty = getMboSet().getMbo();
		// The property's owner receives the property info. The cast below requires the record to
		// be a PlusRPropertyRemote.
		MboRemote parentMbo = selectedProperty.getOwner();
		
		PlusRPropertyRemote selectedPropertyRemote = (PlusRPropertyRemote)selectedProperty;
		selectedPropertyRemote.setPropertyInfoTo(parentMbo);
		
		//refresh the parent table
		getParent().refreshTable(); 
		
		//Close dialog
		WebClientRuntime.sendEvent(new WebClientEvent("dialogclose", 
					 this.app.getCurrentPageId(), 
					 null, this.clientSession));
		return 1;
	}
   
}
