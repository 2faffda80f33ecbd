// Stand-in for the host platform: a receipt or transfer.
package psdi.app.inventory;

public interface MatRecTransRemote extends psdi.mbo.MboRemote
{
}
