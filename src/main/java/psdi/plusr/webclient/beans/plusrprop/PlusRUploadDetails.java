/*
 * Lets a bean give the ID of the table that shows its results.
 */
package psdi.plusr.webclient.beans.plusrprop;

public interface PlusRUploadDetails
{
  public String  getResultTableID();
}
