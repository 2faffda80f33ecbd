// Stand-in for the host platform: a set of assets.
package psdi.app.asset;

public interface AssetSetRemote extends psdi.mbo.MboSetRemote
{
}
