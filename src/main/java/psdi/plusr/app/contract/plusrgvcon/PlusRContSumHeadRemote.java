/*
 * Remote interface exposing updateSummary, which recomputes a header's per-property-class
 * summaries.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusRContSumHeadRemote extends MboRemote
{
	public void updateSummary() throws MXException, RemoteException;
}
