/*
 * Remote interface for a contract summary row; declares no extra methods.
 */
package psdi.plusr.app.contract.plusrgvcon;

import psdi.mbo.MboRemote;

public interface PlusRContSummaryRemote extends MboRemote
{
}
