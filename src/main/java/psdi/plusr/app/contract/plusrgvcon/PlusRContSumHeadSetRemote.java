/*
 * Remote set interface holding the PLUSRCONTSUMMARY object name as a constant.
 */
package psdi.plusr.app.contract.plusrgvcon;

import psdi.mbo.MboSetRemote;

public interface PlusRContSumHeadSetRemote extends MboSetRemote {
	static final String PLUSRCONTSUMMARY = "PLUSRCONTSUMMARY";	
}
