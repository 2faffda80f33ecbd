// Stand-in for the host platform: the application bean of the asset application.
package psdi.webclient.beans.asset;

import psdi.webclient.system.beans.AppBean;

public class AssetAppBean extends AppBean
{
}
