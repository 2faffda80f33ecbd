/*
 * Remote interface for PlusRAsset that adds nothing beyond AssetRemote.
 */
package psdi.plusr.app.asset;

import psdi.app.asset.AssetRemote;

public interface PlusRAssetRemote extends AssetRemote
{
}
