// Stand-in for the host platform: a set of contract commodities.
package psdi.app.contract;

public interface ContCommoditySetRemote extends psdi.mbo.MboSetRemote
{
}
