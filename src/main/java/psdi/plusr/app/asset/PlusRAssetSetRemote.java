/*
 * Remote interface for the asset set that exposes two UII assignment operations over RMI, plus the
 * PLUSRPROPERTY relationship name.
 */
package psdi.plusr.app.asset;

import java.rmi.RemoteException;

import psdi.app.asset.AssetSetRemote;
import psdi.util.MXException;

public interface PlusRAssetSetRemote extends AssetSetRemote
{

    public abstract void assignUII()
        throws RemoteException, MXException;

    public abstract void assignUIIMark()
        throws RemoteException, MXException;

    public static final String PLUSRPROPERTY = "PLUSRPROPERTY";
}
