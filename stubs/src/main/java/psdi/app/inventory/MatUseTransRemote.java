// Stand-in for the host platform: an issue or return.
package psdi.app.inventory;

import psdi.mbo.MboRemote;

public interface MatUseTransRemote extends MboRemote
{
}
