/*
 * Remote interface for the property transaction set, holding relationship name constants and the
 * search, report-selection and upload-detail methods that the set exposes. PLUSRFORM keeps the
 * exact mixed-case text that PlusRPropTrans.canBeMinused uses for the form relationship.
 */
package psdi.plusr.app.plusrprop;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusRPropTransSetRemote extends MboSetRemote {

	public static final String PLUSRFORM = "PLUSrFORM";
	public static final String PLUSRUPLOADFILE = "PLUSRUPLOADFILE";
	public static final String PLUSRTOPROPERTY = "PLUSRTOPROPERTY";

	public void findPropertyHistory(MboRemote propModel) throws RemoteException, MXException;

	public void findPropertyForSelectedTransactions(MboRemote propModel, MboSetRemote transaction)
			throws RemoteException, MXException;

	/**
	 * Returns a where string built from this set's selection appended to the given set's current
	 * where.
	 */
	public String getWhereSelectTransactions(MboSetRemote transaction) throws RemoteException, MXException;

	public void createUploadDetail(MboRemote propModel) throws RemoteException, MXException;

	public void editUploadDetail(MboRemote propModel) throws RemoteException, MXException;

	public void findTransaction(MboRemote transModel) throws RemoteException, MXException;

}
