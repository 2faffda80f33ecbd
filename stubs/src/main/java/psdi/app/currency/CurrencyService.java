// Stand-in for the host platform: the currency service, over the organization and exchange tables.
package psdi.app.currency;

import java.rmi.RemoteException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import psdi.security.UserInfo;
import psdi.server.AppService;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Reads straight from the database: an organization's basecurrency1, null for an unknown orgid,
 * and the newest active, unexpired exchange rate; the same currency gives 1, and no rate throws.
 */
public class CurrencyService extends AppService implements CurrencyServiceRemote
{
	public CurrencyService(MXServer server)
	{
		super(server, "CURRENCY");
	}

	public String getBaseCurrency1(String orgid, UserInfo userInfo) throws MXException, RemoteException
	{
		try (PreparedStatement ps = server.getDBConnection().prepareStatement("select basecurrency1 from organization where orgid = ?"))
		{
			ps.setString(1, orgid);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getString(1) : null;
			}
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] { e.getMessage() });
		}
	}

	/** 1 between the same currency; otherwise the rate in force on that date, from the exchange table. */
	public double getCurrencyExchangeRate(UserInfo userInfo, String currencyFrom, String currencyTo, Date date, String orgid) throws MXException, RemoteException
	{
		if (currencyFrom.equals(currencyTo))
			return 1;
		try (PreparedStatement ps = server.getDBConnection().prepareStatement("select exchangerate from exchange where currencycode = ? and currencycodeto = ? and orgid = ? and activedate <= ? and (expiredate is null or expiredate >= ?) order by activedate desc"))
		{
			ps.setString(1, currencyFrom);
			ps.setString(2, currencyTo);
			ps.setString(3, orgid);
			ps.setTimestamp(4, new Timestamp(date.getTime()));
			ps.setTimestamp(5, new Timestamp(date.getTime()));
			try (ResultSet rs = ps.executeQuery())
			{
				if (rs.next())
					return rs.getDouble(1);
			}
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] { e.getMessage() });
		}
		throw new MXApplicationException("currency", "noexchangerate", new Object[] { currencyFrom, currencyTo });
	}
}
