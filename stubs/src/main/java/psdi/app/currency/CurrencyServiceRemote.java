// Stand-in for the host platform: the currency service.
package psdi.app.currency;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.security.UserInfo;
import psdi.server.AppServiceRemote;
import psdi.util.MXException;

/**
 * The remote face of both currency lookups.
 */
public interface CurrencyServiceRemote extends AppServiceRemote
{
	String getBaseCurrency1(String orgid, UserInfo userInfo) throws MXException, RemoteException;

	double getCurrencyExchangeRate(UserInfo userInfo, String currencyFrom, String currencyTo, Date date, String orgid) throws MXException, RemoteException;
}
