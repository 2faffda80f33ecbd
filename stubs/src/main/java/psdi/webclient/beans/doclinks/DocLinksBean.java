// Stand-in for the host platform: the bean of a record's attachments table.
package psdi.webclient.beans.doclinks;

import psdi.webclient.system.beans.DataBean;

public class DocLinksBean extends DataBean
{
}
