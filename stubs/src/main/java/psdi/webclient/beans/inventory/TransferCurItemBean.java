// Stand-in for the host platform: the bean of the transfer dialog of an inventory record.
package psdi.webclient.beans.inventory;

import psdi.webclient.system.beans.DataBean;

public class TransferCurItemBean extends DataBean
{
}
