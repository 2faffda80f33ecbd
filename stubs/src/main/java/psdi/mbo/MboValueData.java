// Stand-in for the host platform: a value held apart from its record, such as the one before a change.
package psdi.mbo;

public class MboValueData
{
	private final String value;

	MboValueData(String value)
	{
		this.value = value;
	}

	public String asString()
	{
		return value;
	}
}
