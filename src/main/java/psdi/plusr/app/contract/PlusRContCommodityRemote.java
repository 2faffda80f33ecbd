/*
 * Remote interface for the extended contract commodity; declares no extra methods.
 */
package psdi.plusr.app.contract;

public interface PlusRContCommodityRemote extends psdi.app.contract.ContCommodityRemote
{
}
