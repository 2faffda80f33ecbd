/*
 * Data bean that adds nothing to DataBean.
 */
package psdi.plusr.webclient.beans.plusrprop;

import psdi.webclient.system.beans.DataBean;

public class PlusRCreateFormsBean extends DataBean
{
}
