/*
 * Converts a government contract's line amounts when its currency code changes, and passes every
 * other record type to the inherited currency-code action. For a PLUSRGOVCONTRACT it reads the
 * LEASEVIEWLINE lines. It then looks up one exchange rate from the previous code to the new one
 * and multiplies each line's amount by that rate.
 */
package psdi.plusr.app.common.purchasing;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.app.common.purchasing.FldCommonCurrencyCode;
import psdi.app.currency.CurrencyServiceRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusRFldCommonCurrencyCode extends FldCommonCurrencyCode
{
    public PlusRFldCommonCurrencyCode(MboValue mboValue)
    {
        super(mboValue);
    }

    public void action()
            throws MXException, RemoteException
    {
        // Clearing the code leaves a government contract's lines untouched.
        if (this.getMboValue().isNull() && this.getMboValue().getMbo().getName().equals("PLUSRGOVCONTRACT"))
            return;
        MboRemote mbo = this.getMboValue().getMbo();

        if (mbo.getName().equals("PLUSRGOVCONTRACT"))
        {
            // get lines
            MboSetRemote linesMboSet = mbo.getMboSet("LEASEVIEWLINE");
            // A contract without lines needs no conversion, so the method returns before it
            // contacts the currency service.
            if (linesMboSet.isEmpty())
            {
                return;
            } else
            {
                // get the new currency code
                String newCurrencyCode = this.getMboValue().getString();
                String origCurrencyCode = this.getMboValue().getPreviousValue().asString();
                // if there was no previous currency or it hasnt been changed return
                if (origCurrencyCode.equals("") || newCurrencyCode.equals(origCurrencyCode))
                    return;
                // get currency exchange rate
                CurrencyServiceRemote currencyService = (CurrencyServiceRemote) MXServer.getMXServer().lookup("CURRENCY");
                MboRemote line;
                // get the exchange rate
                UserInfo userInfo = mbo.getUserInfo();
                // The rate date is the server's current date in the client's locale and time zone,
                // and the rate is looked up for the contract's organization.
                Date date = MXServer.getMXServer().getDate(((Mbo)mbo).getClientLocale(),((Mbo)mbo).getClientTimeZone());
                double rate = currencyService.getCurrencyExchangeRate(userInfo, origCurrencyCode, newCurrencyCode, date, mbo.getString("orgid"));

                for (int i = 0; (line = linesMboSet.getMbo(i)) != null; i++)
                {
                    // A line with a blank unit cost has its line cost scaled instead; otherwise
                    // only the unit cost is scaled, so with a rate of 1.25 a unit cost of 10
                    // becomes 12.5.
                    if (line.getString("unitcost").equals(""))
                        line.setValue("linecost", (line.getDouble("linecost") * rate), MboConstants.NOACCESSCHECK);
                    else
                        line.setValue("unitcost", (line.getDouble("unitcost") * rate), MboConstants.NOACCESSCHECK);
                }
            }
        } else
            super.action();
    }
}
