package psdi.plusr.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

/****************************************
 * DataBean for table of Property records.
 ***************************************/

public class PlusRPropertyTableBean extends DataBean {
	
	/**
	 * Initializes property bean
	 */
	protected void initialize() throws MXException, RemoteException{
		// Base initialization runs first, so the quantity filter is added on top of any criteria
		// it sets up.
		super.initialize();
		//Set QBE criteria for Property with quantity greater than 0
		this.setQbe("quantity", ">0");
	}
}
