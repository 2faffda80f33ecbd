// Stand-in for the host platform: a table domain whose chosen row fills other fields too.
package psdi.mbo;

public class CrossOverDomain extends MAXTableDomain
{
	public CrossOverDomain(MboValue mbv)
	{
		super(mbv);
	}
}
