/*
 * Key field validation that rewrites the duplicate-key message of a child of a transaction record.
 * The message then names the parent's transaction name instead of the numeric transaction id.
 */
package psdi.plusr.app.site;

import java.rmi.RemoteException;

import psdi.mbo.FldMboKey;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueInfoStatic;
import psdi.util.MXException;

public class PlusRFldTransactionChildKey extends FldMboKey
{

	public PlusRFldTransactionChildKey(MboValue mbovalue)
	{
		super(mbovalue);
	}

	@Override
	public void validate()
		throws MXException, RemoteException
	{
		try
		{
			super.validate();
		}
		catch (MXException mxexception)
		{
			// Only the system duplicatekey error is changed, and only when the owner is based on
			// PLUSRTRANSACTION. Every other error, and this one too after it is changed, is
			// rethrown as it is.
			if (mxexception.getErrorGroup().equals("system") && mxexception.getErrorKey().equals("duplicatekey"))
			{
				MboRemote mboowner = getMboValue().getMbo().getOwner();
				if (mboowner != null && mboowner.isBasedOn("PLUSRTRANSACTION"))
				{
					MboValue mbovalueTxnid = getMboValue("transactionid");
					MboValueInfoStatic mbovalueinfostatic = mboowner.getMboValueInfoStatic("transactionname");
					// Replaces the first "title=id" text in the first message parameter. For
					// example, a parameter holding "Transaction=42" becomes "Name=RECEIPT" when
					// the id is 42 and the transaction name is RECEIPT.
					mxexception.params[0] = ((String)mxexception.params[0]).replaceFirst(
							mbovalueTxnid.getColumnTitle() + "=" + mbovalueTxnid.getLong(), 
							mbovalueinfostatic.getTitle() + "=" + mboowner.getString("transactionname"));
				}
			}
			throw mxexception;
		}
	}
}
