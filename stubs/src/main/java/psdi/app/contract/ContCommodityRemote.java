// Stand-in for the host platform: a commodity of a contract.
package psdi.app.contract;

public interface ContCommodityRemote extends psdi.mbo.MboRemote
{
}
