/*
 * Non-persistent entry record that holds user input and turns it into persisted property records
 * and property transactions. initializeColumnsValues fills fields based on whatever owner the
 * record sits under, and clearColumnsValues resets them. addPropertyRecord receives stock from an
 * inventory or asset owner as a property plus a receipt transaction. createPropertyTransactions
 * moves quantity out of selected property rows, into an existing or copied destination for from/to
 * transaction types. Both write methods validate this record first and end by queuing a
 * saved-record warning on this set.
 */
package psdi.plusr.app.plusrprop.virtual;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.SqlFormat;
import psdi.plusr.app.inventory.PlusRInventoryRemote;
import psdi.plusr.app.plusrprop.PlusRPropertySetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRVProperty extends NonPersistentMbo implements
        PlusRVPropertyRemote {
  /**
   * Internal transaction names, each wrapped in quotes. isFromToTransaction searches for the
   * quoted name as a substring, so CHANGE alone becomes 'CHANGE' and never matches inside 'USER
   * CHANGE'.
   */
  public static final String FROM_TO_TRANS = "'CONTRACT CHANGE','PARENT CONTRACT CHANGE','CUSTODIAN CHANGE','USER CHANGE','PENDING DISPOSITION'";

  public PlusRVProperty(MboSet ms) throws MXException, RemoteException {
    super(ms);
  }

  public void add() throws MXException, RemoteException {
    super.add();
  }

  /**
   * Inventory owner: the quantity must not exceed the available balance. A property with the same
   * item, place, source, class, holders and no asset is found or added, the quantity is added to
   * it, a receipt is written and the set is saved. Asset owner: a new one-unit property and
   * receipt are always added, validated and left unsaved. Any other owner creates nothing.
   */
  @SuppressWarnings("deprecation")
  public void addPropertyRecord() throws RemoteException, MXException {
    // Validate the original
    validate();

    // With no owner nothing happens after validation, not even the saved-record warning.
    MboRemote parentMbo = this.getOwner();

    if (parentMbo != null) {
      if (parentMbo.isBasedOn("INVENTORY")) {
        PlusRInventoryRemote inventoryMboRemote = (PlusRInventoryRemote) parentMbo;

        double inventBal = inventoryMboRemote.getAvailableBalance();

        // Equal to the balance is allowed. Against a balance of 5, a quantity of 5 passes and 5.5
        // throws exceedBalance with the balance as its parameter.
        if (this.getDouble("quantity") <= inventBal) {
          // Copy the location from the parent
          setValue("location", this.getOwner().getString("location"), 11L);

          // Named binds such as :location resolve against this record's fields, which is why
          // location was copied from the owner just before.
          StringBuffer where = new StringBuffer();
          where
              .append("itemnum = :itemnum and itemsetid = :itemsetid and location = :location and siteid = :siteid and source = :source ");
          where.append("and propertyclass = :propertyclass and assetnum is null ");
          // An empty contract must match rows where contract is null, since an equality bind never
          // matches null. Custodian and user follow the same rule below.
          if ("".equals(this.getString("contractnum"))) {
            where.append(" and contractnum is null ");
          } else {
            where.append(" and contractnum = :contractnum ");
          }

          if ("".equals(this.getString("custodianpersonid"))) {
            where.append(" and custodianpersonid is null ");
          } else {
            where.append(" and custodianpersonid = :custodianpersonid ");
          }

          if ("".equals(this.getString("userpersonid"))) {
            where.append(" and userpersonid is null ");
          } else {
            where.append(" and userpersonid = :userpersonid ");
          }

          PlusRPropertySetRemote propertySetRemote = (PlusRPropertySetRemote) this
              .getMboSet("$PLUSRPROPERTY", "PLUSRPROPERTY",
                  where.toString());

          MboRemote propertyMbo = null;
          // Only the first matching row is used, so repeated receipts with the same key add up in
          // one property instead of creating duplicates.
          if (propertySetRemote.isEmpty()) {
            propertyMbo = propertySetRemote.add();
          } else {
            propertyMbo = propertySetRemote.getMbo(0);
          }

          // itemnum and itemsetid for the property come from the first PLUSRVITEM row, not from
          // this record's own fields.
          MboRemote mbo = getMboSet("PLUSRVITEM").getMbo(0);

          propertyMbo.setValue("contractnum", getString("contractnum"), 11L);
          propertyMbo.setValue("itemnum", mbo.getString("itemnum"), 11L);
          propertyMbo.setValue("location", this.getOwner().getString("location"),
              11L);
          propertyMbo.setValue("custodianpersonid", getString("custodianpersonid"), 11L);
          propertyMbo.setValue("userpersonid", getString("userpersonid"), 11L);
          propertyMbo.setValue("source", getString("source"), 11L);
          propertyMbo.setValue("propertyclass", getString("propertyclass"), 11L);
          propertyMbo.setValue("itemsetid", mbo.getString("itemsetid"), 11L);
          propertyMbo.setValue("siteid", this.getOwner().getString("siteid"), 11L);
          propertyMbo.setValue("orgid", this.getOwner().getString("orgid"), 11L);
          // The received amount is added to what the row already holds, so a found row with 3 that
          // receives 2 ends at 5.
          propertyMbo.setValue("quantity", getDouble("quantity")
              + propertyMbo.getDouble("quantity"), 11L);

          MboSetRemote transactions = propertyMbo
              .getMboSet("PLUSRPROPERTYTRANS");

          MboRemote transMbo = transactions.add();

          // The source is converted to its internal value, so the GFP test holds for any external
          // synonym. Every other source is recorded as a CAP receipt under the external default
          // name.
          if ("GFP".equalsIgnoreCase(getTranslator().toInternalString(
                  "PLUSRSOURCE", getString("source")))) {
            transMbo
                .setValue(
                  "transactionname",
                  getTranslator().toExternalDefaultValue("PLUSRTRANSACTION", "GFP RECEIPT",
                      transMbo), 11L);
          } else {
            transMbo
                .setValue(
                  "transactionname",
                  getTranslator().toExternalDefaultValue("PLUSRTRANSACTION", "CAP RECEIPT",
                      transMbo), 11L);
          }
          transMbo.setValue("topropertyid", propertyMbo.getLong("plusrpropertyid"), 11L);
          transMbo.setValue("quantity", getDouble("quantity"), 11L);
          transMbo.setValue("toprice", getDouble("price"), 11L);
          transMbo.setValue("transactiondate", getDate("transactiondate"), 11L);
          // The person running the action is recorded as the one who made the transaction, not the
          // custodian or user entered.
          transMbo.setValue("transpersonid", getUserInfo().getPersonId(), 11L);
          transMbo.setValue("transactionmemo", getString("transactionmemo"), 11L);
          // The long description is copied only when present, and hasld records whether it was.
          // NOACCESSCHECK skips access checks but still validates.
          if (isNull("transactionmemo_longdescription")) {
            transMbo.setValue("hasld", false, MboConstants.NOACCESSCHECK);
          } else {
            transMbo.setValue("transactionmemo_longdescription",
                getString("transactionmemo_longdescription"), MboConstants.NOACCESSCHECK);
            transMbo.setValue("hasld", true, MboConstants.NOACCESSCHECK);
          }
          // siteid and tosite both take the owning inventory's site, so a receipt stays within
          // that site.
          transMbo.setValue("siteid", this.getOwner().getString("siteid"), 11L);
          transMbo.setValue("tosite", this.getOwner().getString("siteid"), 11L);
          transMbo.setValue("orgid", this.getOwner().getString("orgid"), 11L);
          // Only the inventory branch saves here. The transaction was added through the property's
          // PLUSRPROPERTYTRANS relationship before this save.
          propertySetRemote.save();
        } else {
          throw new MXApplicationException("plusrinvtr", "exceedBalance", new Object[]{Double
              .toString(inventBal)});
        }
      } else if (parentMbo.isBasedOn("ASSET")) {
        // Asset branch: a new property is always added under the asset, with no lookup for an
        // existing one. Item, place, site and organisation come from the asset, and quantity is
        // fixed at 1.
        MboSetRemote propertySetRemote = parentMbo
            .getMboSet("PLUSRPROPERTY");

        MboRemote propertyMbo = propertySetRemote.add();
        propertyMbo.setValue("contractnum", getString("contractnum"), 11L);
        propertyMbo.setValue("itemnum", parentMbo.getString("itemnum"), 11L);
        propertyMbo.setValue("assetnum", parentMbo.getString("assetnum"), 11L);
        propertyMbo.setValue("location", parentMbo.getString("location"), 11L);
        propertyMbo.setValue("custodianpersonid", getString("custodianpersonid"), 11L);
        propertyMbo.setValue("userpersonid", getString("userpersonid"), 11L);
        propertyMbo.setValue("source", getString("source"), 11L);
        propertyMbo.setValue("propertyclass", getString("propertyclass"),
            11L);
        propertyMbo.setValue("itemsetid", parentMbo.getString("itemsetid"), 11L);
        propertyMbo.setValue("orgid", parentMbo.getString("orgid"), 11L);
        propertyMbo.setValue("siteid", parentMbo.getString("siteid"), 11L);
        propertyMbo.setValue("quantity", 1, 11L);

        MboSetRemote transactions = propertyMbo
            .getMboSet("PLUSRPROPERTYTRANS");

        MboRemote transMbo = transactions.add();

        if ("GFP".equalsIgnoreCase(getTranslator().toInternalString(
                "PLUSRSOURCE", getString("source")))) {
          transMbo
              .setValue(
                "transactionname",
                getTranslator().toExternalDefaultValue("PLUSRTRANSACTION", "GFP RECEIPT",
                    transMbo), 11L);
        } else {
          transMbo
              .setValue(
                "transactionname",
                getTranslator().toExternalDefaultValue("PLUSRTRANSACTION", "CAP RECEIPT",
                    transMbo), 11L);
        }
        // Here the link uses the framework's unique ID value instead of reading plusrpropertyid.
        transMbo.setValue("topropertyid", propertyMbo.getUniqueIDValue(), 11L);
        // The asset's parent is stored as toparent, which createPropertyTransactions later reads
        // back as fromparent.
        transMbo.setValue("toparent", parentMbo.getString("parent"), 11L);
        transMbo.setValue("quantity", 1, 11L);
        transMbo.setValue("toprice", getDouble("price"), 11L);
        transMbo.setValue("transactiondate", getDate("transactiondate"), 11L);
        transMbo.setValue("transpersonid", getUserInfo().getPersonId(),
            11L);
        transMbo.setValue("transactionmemo", getString("transactionmemo"),
            11L);
        // Unlike the inventory branch, the long description is copied unconditionally and hasld is
        // not set.
        transMbo.setValue("transactionmemo_longdescription",
            getString("transactionmemo_longdescription"), 11L);
        transMbo.setValue("orgid", parentMbo.getString("orgid"), 11L);
        transMbo.setValue("siteid", parentMbo.getString("siteid"), 11L);
        transMbo.setValue("tosite", parentMbo.getString("siteid"), 11L);

        // These rows are not saved here, so they are validated explicitly. If either fails, both
        // are removed from their sets before the error is rethrown, so a later save of the owner
        // does not pick up a half-built receipt.
        try {
          propertyMbo.validate();
          transMbo.validate();
        } catch (MXException ex) {
          propertyMbo.getThisMboSet().deleteAndRemove(propertyMbo);
          transMbo.getThisMboSet().deleteAndRemove(transMbo);

          throw ex;
        }
      }

      ((MboSet) this.getThisMboSet()).addWarning(new MXApplicationException(
          "plusrinvtr", "savedRecord"));
    }
  }

  /**
   * Prefills this record from its owner, testing owner types in order so that the first match
   * wins. The owner's owner is read without a null check on the owner, so an owner is required. If
   * a PLUSRVITEM row exists, price and property class then default from its acquisition cost and
   * property class.
   */
  public void initializeColumnsValues() throws RemoteException, MXException {
    MboRemote parentMbo = this.getOwner();
    MboRemote grandParentMbo = parentMbo.getOwner();
    
    // A contract owner sets only the contract, and a company owner sets only the contractor.
    if (parentMbo.isBasedOn("PLUSRGOVCONTRACT")) {
      this.setValue("contractnum", parentMbo.getString("contractnum"), MboConstants.NOACCESSCHECK);

    } else if (parentMbo.isBasedOn("COMPANIES")) {

      this.setValue("contractor", parentMbo.getString("company"), MboConstants.NOACCESSCHECK);

    } else if (parentMbo.isBasedOn("ASSET")) {

      this.setValue("assetnum", parentMbo.getString("assetnum"), 11L);
      this.setValue("itemnum", parentMbo.getString("itemnum"), MboConstants.NOACCESSCHECK);
      this.setValue("siteid", parentMbo.getString("siteid"), MboConstants.NOACCESSCHECK);
      // An asset-based entry always stands for one unit, so quantity is fixed at 1 and made
      // READONLY.
      this.setValue("quantity", 1, MboConstants.NOACCESSCHECK);

      this.setFieldFlag("quantity", MboConstants.READONLY, true);

    } else if (parentMbo.isBasedOn("PERSON")) {
      
      // A person owner becomes both the user and the custodian.
      this.setValue("userpersonid", parentMbo.getString("personid"), MboConstants.NOACCESSCHECK);
      this.setValue("custodianpersonid", parentMbo.getString("personid"), MboConstants.NOACCESSCHECK);
      
    } else if (grandParentMbo != null && grandParentMbo.isBasedOn("PLUSRPROPERTY") &&
               parentMbo.isBasedOn("PLUSRVHEADER")) {

      // A header whose own owner is a property: location, item, site and contract come from the
      // property two levels up.
      this.setValue("location", grandParentMbo.getString("location"), MboConstants.NOACCESSCHECK);
      this.setValue("itemnum", grandParentMbo.getString("itemnum"), MboConstants.NOACCESSCHECK);
      this.setValue("siteid", grandParentMbo.getString("siteid"), MboConstants.NOACCESSCHECK);
      this.setValue("contractnum", grandParentMbo.getString("contractnum"), MboConstants.NOACCESSCHECK);

    } else if (!parentMbo.isBasedOn("PLUSRVHEADER")) {

      // Any other owner except a header is treated as item-like. Location is skipped only for an
      // ITEM owner, and contract is copied only from a property owner. A header not under a
      // property gets none of these fields.
      if (!parentMbo.isBasedOn("ITEM")) {
        this.setValue("location", parentMbo.getString("location"), MboConstants.NOACCESSCHECK);
      }
      this.setValue("itemnum", parentMbo.getString("itemnum"), MboConstants.NOACCESSCHECK);
      this.setValue("siteid", parentMbo.getString("siteid"), MboConstants.NOACCESSCHECK);
      if (parentMbo.isBasedOn("PLUSRPROPERTY")) {
        this.setValue("contractnum", parentMbo.getString("contractnum"), MboConstants.NOACCESSCHECK);
      }

    }

    // When the relationship has no row, getMbo(0) gives null and price and class stay as they
    // were.
    if (getMboSet(PlusRVPropertySetRemote.PLUSRVITEM).getMbo(0) != null) {
      this.setValue("price", getMboSet(PlusRVPropertySetRemote.PLUSRVITEM).getMbo(0).getDouble(
          "plusracqcost"), 11L);
      this.setValue("propertyclass", getMboSet(PlusRVPropertySetRemote.PLUSRVITEM).getMbo(0).getString(
          "plusrpropertyclass"), 11L);
    }
  }

  /**
   * Nulls the entry fields, plus plusrnsn on the related item row and parent on the related asset
   * row when those rows exist. The record can then be filled again through
   * initializeColumnsValues.
   */
  public void clearColumnsValues() throws RemoteException, MXException {
    setValueNull("contractnum", 11L);
    setValueNull("contractor", 11L);
    setValueNull("assetnum", 11L);
    setValueNull("source", 11L);
    setValueNull("propertyclass", 11L);
    setValueNull("custodianpersonid", 11L);
    setValueNull("userpersonid", 11L);

    if (getMboSet(PlusRVPropertySetRemote.PLUSRVITEM).getMbo(0) != null) {
      getMboSet(PlusRVPropertySetRemote.PLUSRVITEM).getMbo(0).setValueNull("plusrnsn");
    }

    if (getMboSet(PlusRVPropertySetRemote.PLUSRVASSET).getMbo(0) != null) {
      getMboSet(PlusRVPropertySetRemote.PLUSRVASSET).getMbo(0).setValueNull("parent");
    }
    
    setValueNull("location", 11L);
    setValueNull("itemnum", 11L);
    setValueNull("siteid", 11L);

    setValueNull("externalsystem", 11L);
    setValueNull("fileformat", 11L);
  }

  /**
   * For each selected property, np_quantity is subtracted from quantity and one transaction for
   * that amount is added. For a from/to name, the amount also goes to a destination property that
   * matches the new contract, custodian or user, or to a copy of the source. From-side values come
   * from the source's last transaction, and the selected set is saved once at the end.
   */
  public void createPropertyTransactions(MboSetRemote selectedSet)
      throws MXException, RemoteException {

    // Validate the original
    validate();

    Vector<MboRemote> selected = selectedSet.getSelection();
    // An empty selection fails before any row is changed.
    if (selected.isEmpty()) {
      throw new MXApplicationException("plusrprop", "createNoSelectedRecord");
    }

    String transactionName = this.getString("transactionname");
    // The name is resolved once and applies to every selected row.
    boolean isFromToTrans = isFromToTransaction(transactionName);
    
    MboSetRemote propertyNewSet = null;
    for (MboRemote selectedMbo:selected) {
      MboRemote toPropertyMbo = null;

      if (isFromToTrans) {
        // The destination lookup is rebuilt for each row, because its key binds come from that
        // row.
        propertyNewSet = selectedMbo.getMboSet("$PLUSRPROPERTY_NEW", "PLUSRPROPERTY", buildPropertyNewWhere(selectedMbo).format());
        toPropertyMbo = propertyNewSet.getMbo(0);
        // When no to-value changes the key, the lookup finds the source itself. That row is
        // skipped completely: no quantity moves and no transaction is written.
        if (toPropertyMbo != null && toPropertyMbo.getUniqueIDValue() == selectedMbo.getUniqueIDValue()) {
          // Will never clone properties onto themselves
          continue;
        }
        if (toPropertyMbo == null) {
          // With no destination yet, the source is copied, the set to-values are applied, and its
          // quantity becomes just the moved amount. Moving 2 of 10 gives a new row of 2 and leaves
          // 8 at the source.
          toPropertyMbo = selectedMbo.copy();
          
          if (!isNull("tocontract")) {
            toPropertyMbo.setValue("contractnum", getString("tocontract"), 11L);
          }
          if (!isNull("tocustodian")) {
            toPropertyMbo.setValue("custodianpersonid", getString("tocustodian"), 11L);
          }
          if (!isNull("touser")) {
            toPropertyMbo.setValue("userpersonid", getString("touser"), 11L);
          }
          toPropertyMbo.setValue("quantity", selectedMbo.getDouble("np_quantity"), 11L);
        } else {
          // An existing destination holding 4 that receives 2 ends at 6.
          toPropertyMbo.setValue("quantity", toPropertyMbo.getDouble("quantity") + selectedMbo.getDouble("np_quantity"), 11L);
        }
      }
      
      // The source loses np_quantity for every transaction type, from/to or not, so 10 less 3
      // leaves 7.
      selectedMbo.setValue("quantity", selectedMbo.getDouble("quantity") - selectedMbo.getDouble("np_quantity"));
      // The source's last transaction is read before the new one is added and supplies the
      // from-side parent, price, status, UII and mark.
      MboRemote lastTransMbo = selectedMbo.getMboSet("PLUSRLASTPROPTRANS").getMbo(0);

      MboSetRemote transMboSet = selectedMbo.getMboSet("PLUSRPROPERTYTRANS");
      MboRemote transMbo = transMboSet.add();
      transMbo.setValue("transactionname", transactionName, 11L);
      transMbo.setValue("frompropertyid", selectedMbo.getUniqueIDValue(), 11L);
      transMbo.setValue("quantity", selectedMbo.getDouble("np_quantity"), 11L);
      transMbo.setValue("transactiondate", getDate("transactiondate"), 11L);
      transMbo.setValue("transpersonid", getUserInfo().getPersonId(), 11L);
      transMbo.setValue("transactionmemo", getString("transactionmemo"), 11L);     

      // A transaction that is not from/to has no destination, so topropertyid stays unset.
      if (toPropertyMbo != null) {
        transMbo.setValue("topropertyid", toPropertyMbo.getUniqueIDValue(), 11L);
      }

      if (lastTransMbo != null) {
        transMbo.setValue("fromparent", lastTransMbo.getString("toparent"), 11L);
        transMbo.setValue("fromprice", lastTransMbo.getDouble("toprice"), 11L);
        transMbo.setValue("fromstatus", lastTransMbo.getString("tostatus"), 11L);
        transMbo.setValue("fromuii", lastTransMbo.getString("touii"), 11L);
        transMbo.setValue("fromuiimark", lastTransMbo.getString("touiimark"), 11L);

        // For from/to transactions the to-side repeats the same last values, so only the changed
        // holder or contract differs between source and destination.
        if (isFromToTrans) {
          transMbo.setValue("toparent", lastTransMbo.getString("toparent"), 11L);
          transMbo.setValue("toprice", lastTransMbo.getString("toprice"), 11L);
          transMbo.setValue("tostatus", lastTransMbo.getString("tostatus"), 11L);
          transMbo.setValue("touii", lastTransMbo.getString("touii"), 11L);
          transMbo.setValue("touiimark", lastTransMbo.getString("touiimark"), 11L);
        }
      }
    }

    // Always true here, since an empty selection threw earlier. A single save covers the changes
    // made through the selected rows.
    if (!selected.isEmpty()) {
      selectedSet.save();

      ((MboSet) this.getThisMboSet()).addWarning(new MXApplicationException(
          "plusrinvtr", "savedPropTransRecord"));
    }
  }
  
  /**
   * Converts the external name to its internal value in the PLUSRTRANSACTION domain and looks for
   * it, quoted, in FROM_TO_TRANS. USER CHANGE gives true, and a receipt name gives false.
   */
  public boolean isFromToTransaction(String transactionName)
  throws MXException {
    // Check if transaction is a To-From transaction
    
    String internalName = getTranslator().toInternalString("PLUSRTRANSACTION", transactionName, this);

    if (PlusRVProperty.FROM_TO_TRANS.indexOf("'" + internalName + "'") != -1) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Source keys bind by attribute name from the selected row, and to-values bind by position. If
   * only tocustodian and touser are set, they become :1 and :2. Null source keys are not filtered;
   * an empty to-value matches the selected row's own contract, custodian or user.
   */
  private SqlFormat buildPropertyNewWhere(MboRemote selectedMbo)
  throws RemoteException, MXException {
    StringBuffer whereClause = new StringBuffer();
    List<String[]> params = new ArrayList<String[]>();
    int index = 1;
    String tableName = "PLUSRPROPERTY";
    
    // orgid is always bound from the selected row, so destinations never cross organisations.
    whereClause.append("orgid = :orgid");
    if (!selectedMbo.isNull("itemnum")) {
      whereClause.append(" and itemnum = :itemnum");
    }
    if (!selectedMbo.isNull("itemsetid")) {
      whereClause.append(" and itemsetid = :itemsetid");
    }
    if (!selectedMbo.isNull("location")) {
      whereClause.append(" and location = :location");
    }
    if (!selectedMbo.isNull("siteid")) {
      whereClause.append(" and siteid = :siteid");
    }
    if (!selectedMbo.isNull("source")) {
      whereClause.append(" and source = :source");
    }
    if (!selectedMbo.isNull("propertyclass")) {
      whereClause.append(" and propertyclass = :propertyclass");
    }
    if (!selectedMbo.isNull("assetnum")) {
      whereClause.append(" and assetnum = :assetnum");
    }

    if (!isNull("tocontract")) {
      whereClause.append(" and " + "contractnum" + " = :" + Integer.toString(index));
      String[] param = {Integer.toString(index), tableName, "CONTRACTNUM", this.getString("tocontract")};
      params.add(param);
      index++;
    } else {
      // A null source value needs IS NULL, since = :contractnum never matches a null column.
      whereClause.append(selectedMbo.isNull("contractnum") ? " and contractnum is null" : " and contractnum = :contractnum");
    }
    
    if (!isNull("tocustodian")) {
      whereClause.append(" and " + "custodianpersonid" + " = :" + Integer.toString(index));
      String[] param = {Integer.toString(index), tableName, "CUSTODIANPERSONID", this.getString("tocustodian")};
      params.add(param);
      index++;
    } else {
      whereClause.append(selectedMbo.isNull("custodianpersonid") ? " and custodianpersonid is null" : " and custodianpersonid = :custodianpersonid");
    }
    
    if (!isNull("touser")) {
      whereClause.append(" and " + "userpersonid" + " = :" + Integer.toString(index));
      String[] param = {Integer.toString(index), tableName, "USERPERSONID", this.getString("touser")};
      params.add(param);
      index++;
    } else {
      whereClause.append(selectedMbo.isNull("userpersonid") ? " and userpersonid is null" : " and userpersonid = :userpersonid");
    }
    
    // SqlFormat fills the named binds from selectedMbo. setObject then fills each numbered bind,
    // typed by the given PLUSRPROPERTY attribute.
    SqlFormat sqlFormat = new SqlFormat(selectedMbo, whereClause.toString());
    for (String[] param : params) {
      sqlFormat.setObject(Integer.parseInt(param[0]), param[1], param[2], param[3]);
    }
    return sqlFormat;
  }

  protected void save() throws MXException, RemoteException {
    super.save();
  }
}
