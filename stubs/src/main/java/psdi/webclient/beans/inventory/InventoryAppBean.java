// Stand-in for the host platform: the application bean of the inventory application.
package psdi.webclient.beans.inventory;

import psdi.webclient.system.beans.AppBean;

public class InventoryAppBean extends AppBean
{
}
