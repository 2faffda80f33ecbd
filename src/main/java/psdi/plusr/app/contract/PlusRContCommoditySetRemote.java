/*
 * Remote interface for the extended contract commodity set; adds no members.
 */
package psdi.plusr.app.contract;

public interface PlusRContCommoditySetRemote extends psdi.app.contract.ContCommoditySetRemote
{
}
