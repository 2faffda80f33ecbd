/*
 * Lists property transactions not yet placed in an upload file for their external system and
 * format, and turns the user's selection into upload records. searchTransactions sets the where
 * clause from a filter record and reloads the set. createFiles then works on the selected rows of
 * that loaded set, so it runs after a search.
 */
package psdi.plusr.app.plusrprop.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusRVUploadSet extends MboSet implements PlusRVUploadSetRemote
{
    public PlusRVUploadSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new PlusRVUpload(ms);
    }
    
    public void searchTransactions(MboRemote mboremote)
	throws RemoteException, MXException
{
StringBuffer strbuff = new StringBuffer();
// The always-true " 1=1 " lets each optional filter start with "and"; a filter field holding an
// empty string adds no clause.
strbuff.append(" 1=1 ");
// single quotes are doubled so the values stay SQL string literals
if (!"".equals(mboremote.getString("contractnum")))
    strbuff.append(" and contractnum = '" + mboremote.getString("contractnum").replace("'", "''") + "' ");
if (!"".equals(mboremote.getString("externalsystem")))
    strbuff.append(" and externalsystem = '" + mboremote.getString("externalsystem").replace("'", "''") + "' ");
if (!"".equals(mboremote.getString("fileformat")))
    strbuff.append(" and fileformat = '" + mboremote.getString("fileformat").replace("'", "''") + "' ");
// Drops a row when its property transaction, with a null minusdate, is already linked through an
// upload row to a file of the same external system and format.
strbuff.append("and not exists (select 1 from plusrproptrans, plusrupload, plusruploadfile where plusrproptrans.plusrproptransid = plusrupload.propertytransid and plusrupload.uploadfileid = plusruploadfile.plusruploadfileid and " +
"plusrproptrans.plusrproptransid = plusrvupload.plusrproptransid  and plusruploadfile.externalsystem = plusrvupload.externalsystem and plusruploadfile.fileformat = plusrvupload.fileformat and plusrproptrans.minusdate is null ) ");
// Keeps rows that have no asset, or whose asset status is none of the external values mapped to
// DECOMMISSIONED in LOCASSETSTATUS.
strbuff.append(" and (assetnum is null or assetnum not in (select assetnum from asset where status in (");
strbuff.append(getTranslator().toExternalList("LOCASSETSTATUS", "DECOMMISSIONED"));
strbuff.append("))) ");
setWhere(strbuff.toString());
setOrderBy("transactiondate desc");
// reset reloads the set so that the new where clause and newest-first order take effect.
reset();
}

public void createFiles()
	throws RemoteException, MXException
{
    MboRemote plusrvupload;
    // Reads rows by index until getMbo returns null, and skips unselected ones.
    for(int i = 0; (plusrvupload = getMbo(i)) != null; i++)
    if (plusrvupload.isSelected())
    {
        MboRemote uploadfile = plusrvupload.getMboSet("$PLUSRUPLOADFILE", "PLUSRUPLOADFILE", "propertytransid = :plusrtransactionid").add();
        uploadfile.setValue("externalsystem", plusrvupload.getString("externalsystem"), 11L);
        uploadfile.setValue("fileformat", plusrvupload.getString("fileformat"), 11L);
        uploadfile.setValue("contractnum", plusrvupload.getString("contractnum"), 11L);
        uploadfile.setValue("orgid", plusrvupload.getString("orgid"), 11L);
        uploadfile.setValue("siteid", plusrvupload.getString("siteid"), 11L);
        MboRemote uploadtrans = uploadfile.getMboSet("PLUSRUPLOADTRANS").add();
        uploadtrans.setValue("status", getTranslator().toExternalDefaultValue("PLUSRPOSTSTATUS", "CREATED", uploadtrans), 11L);
        // Date and person come from the file row just added, so they are whatever that row holds
        // after its add.
        uploadtrans.setValue("transactiondate", uploadfile.getDate("createddate"), 11L);
        uploadtrans.setValue("transpersonid", uploadfile.getString("createdpersonid"), 11L);
        uploadtrans.setValue("orgid", uploadfile.getString("orgid"), 11L);
        uploadtrans.setValue("siteid", uploadfile.getString("siteid"), 11L);
        
        // This link row is what the exclusion in searchTransactions matches, so a later search no
        // longer lists the transaction.
        MboRemote upload = uploadfile.getMboSet("$PLUSRUPLOAD", "PLUSRUPLOAD", "uploadfileid = :plusruploadfileid").add();
        upload.setValue("uploadfileid", uploadfile.getLong("plusruploadfileid"), 11L);
        upload.setValue("propertytransid", plusrvupload.getLong("plusrproptransid"), 11L);
        upload.setValue("orgid", uploadfile.getString("orgid"), 11L);
        upload.setValue("siteid", uploadfile.getString("siteid"), 11L);
}
    // One save after the loop covers the rows added for all selected transactions.
    this.save();
}

}
