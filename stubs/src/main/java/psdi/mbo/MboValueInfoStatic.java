// Stand-in for the host platform: what the metadata says of one attribute.
package psdi.mbo;

public class MboValueInfoStatic
{
	/**
	 * Only these five kinds exist in this stub, so maxtypes such as UPPER, LOWER or GL all become
	 * plain ALN; the platform keeps each maxtype as a type of its own.
	 */
	static final int ALN = 0, INTEGER = 1, DECIMAL = 2, DATE = 3, YORN = 4;

	final String name;
	String title;
	int type;
	int length;
	boolean persistent;
	boolean required;
	String className;
	String domainId;
	String defaultValue;
	int keySeq;

	MboValueInfoStatic(String name, int type, int length, boolean persistent)
	{
		this.name = name;
		this.title = name;
		this.type = type;
		this.length = length;
		this.persistent = persistent;
	}

	public String getTitle()
	{
		return title;
	}

	public int getLength()
	{
		return length;
	}

	public String getDomainId()
	{
		return domainId;
	}

	/** The type of a metadata maxtype name. */
	static int typeOf(String maxtype)
	{
		if (maxtype == null)
			return ALN;
		switch (maxtype.toUpperCase())
		{
			case "YORN":
				return YORN;
			case "INTEGER":
			case "SMALLINT":
			case "BIGINT":
				return INTEGER;
			case "DECIMAL":
			case "AMOUNT":
			case "FLOAT":
			case "DURATION":
				return DECIMAL;
			case "DATE":
			case "DATETIME":
			case "TIME":
				return DATE;
			default:
				return ALN;
		}
	}

	/** The type of a database column. */
	static int typeOf(int sqlType)
	{
		switch (sqlType)
		{
			case java.sql.Types.SMALLINT:
			case java.sql.Types.TINYINT:
			case java.sql.Types.BOOLEAN:
			case java.sql.Types.BIT:
				return YORN;
			case java.sql.Types.INTEGER:
			case java.sql.Types.BIGINT:
				return INTEGER;
			case java.sql.Types.DECIMAL:
			case java.sql.Types.NUMERIC:
			case java.sql.Types.DOUBLE:
			case java.sql.Types.FLOAT:
			case java.sql.Types.REAL:
				return DECIMAL;
			case java.sql.Types.DATE:
			case java.sql.Types.TIMESTAMP:
			case java.sql.Types.TIME:
				return DATE;
			default:
				return ALN;
		}
	}
}
