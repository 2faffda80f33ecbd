// Stand-in for the host platform: an asset.
package psdi.app.asset;

public interface AssetRemote extends psdi.mbo.StatefulMboRemote
{
}
