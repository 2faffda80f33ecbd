// Stand-in for the host platform: the metadata of one attribute, as a value sees it.
package psdi.mbo;

public class MboValueInfo extends MboValueInfoStatic
{
	MboValueInfo(String name, int type, int length, boolean persistent)
	{
		super(name, type, length, persistent);
	}
}
