/*
 * Remote interface for the contract summary set; declares no members.
 */
package psdi.plusr.app.contract.plusrgvcon;

import psdi.mbo.MboSetRemote;

public interface PlusRContSummarySetRemote extends MboSetRemote
{
}
