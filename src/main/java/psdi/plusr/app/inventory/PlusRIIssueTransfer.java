/*
 * Remote contract for records that move property by issue, transfer or location change. It exposes
 * quantity, date, person, from and to locations, memo text, and where clauses for the property
 * balance and the destination property. The string constants name the transaction kinds and the
 * property transaction object.
 */
package psdi.plusr.app.inventory;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusRIIssueTransfer extends MboRemote {
  public final static String ISSUE = "ISSUE";
  public final static String TRANSFER = "TRANSFER";
  /**
   * The value contains a space, unlike the other constants, so comparisons must use it exactly.
   */
  public final static String LOCATION_CHANGE = "LOCATION CHANGE";
  public final static String PROPERTY_TRANSACTION = "PLUSRPROPTRANS";
  
  public double getQuantity() throws RemoteException, MXException;

  public Date getTransactionDate() throws RemoteException, MXException ;
 
  public String getTransactionPerson() throws RemoteException, MXException ;
  
  public String getPropBalanceWhereClause() throws RemoteException, MXException;
  
  public String getToPropertyWhereClause() throws RemoteException, MXException ;
  
  public String getFromLocation() throws RemoteException, MXException;
  
  public String getToLocation() throws RemoteException, MXException;
  
  public String getMemo() throws RemoteException, MXException;
  
  public String getMemoLong() throws RemoteException, MXException;
  

}
