// Stand-in for the host platform: the bean of the add-attachment dialog.
package psdi.webclient.beans.doclinks;

import psdi.webclient.system.beans.DataBean;

public class AddDocLinksBean extends DataBean
{
}
