/*
 * Lookup for a government contract's parent contract. The list is limited to contracts in the same
 * organization and excludes the contract itself and every contract below it in the hierarchy, so a
 * chosen parent cannot create a loop. Choosing a parent copies its contractor and customer through
 * the lookup key map. Clearing the parent also clears the parent contractor.
 */
package psdi.plusr.app.contract.plusrgvcon;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.plusr.app.common.PlusRFldCommonContractNum;
import psdi.util.MXException;

public class PlusRFldParentContract extends PlusRFldCommonContractNum
{
	public PlusRFldParentContract(MboValue contractmv)
	{
		super(contractmv);

		buildListCriteria(contractmv);
		
		// Targets and sources pair by position: contractnum goes to this field, plusrcontractor
		// goes to plusrparcontractor, and plusrcustomer goes to plusrcustomer.
		String[] targets = new String[] {contractmv.getAttributeName(), "plusrparcontractor", "plusrcustomer"};
		String[] sources = new String[] {"contractnum", "plusrcontractor", "plusrcustomer"};
		
		setLookupKeyMapInOrder(targets, sources);
	}

	public void action() throws MXException, RemoteException
	{
		super.action();

		MboValue myselfmv = getMboValue();
		
		if(myselfmv.isNull())
			myselfmv.getMbo().setValueNull("plusrparcontractor", 11L);
	}
	
	// excludes this contract and all of its descendants from the list
	private void buildListCriteria(MboValue mv)
	{
		try 
		{
			Mbo baseTable = mv.getMbo();
			// Every ID is written with a trailing comma. For example, contract 10 with children 11
			// and 12 gives "10,11,12,", and the last comma is trimmed before the IDs go into the
			// IN list.
			StringBuffer ids = new StringBuffer("");
			ids.append(baseTable.getLong("contractid") + ",");
			ids.append(getChildrenIDs(baseTable));
			if (ids.length() > 0)
				ids.deleteCharAt(ids.length() - 1);

			setListCriteria("orgid = :orgid and contractid not in (" + ids.toString() + ")");
		}
		catch (Exception ae)
		{
			// If building the list fails, the criteria fall back to excluding only the contract
			// itself.
			ae.printStackTrace();
			setListCriteria("orgid = :orgid and contractid != :contractid");
		}
	}
	
	private StringBuffer getChildrenIDs(MboRemote contract) throws RemoteException, MXException
	{
		StringBuffer ids = new StringBuffer("");

		// Walks the hierarchy depth first, adding each child's ID and then its own children's IDs.
		MboSetRemote childset = contract.getMboSet("$PLUSRCHILDREN", "PLUSRGOVCONTRACT", "plusrparcontract = :contractnum and orgid = :orgid");
		MboSetEnumeration mboEnum = new MboSetEnumeration(childset);

		while (mboEnum.hasMoreElements())
		{
			MboRemote child = mboEnum.nextMbo();
			ids.append(child.getLong("contractid") + ",");
			ids.append(getChildrenIDs(child));
		}

		return ids;

	}
}
