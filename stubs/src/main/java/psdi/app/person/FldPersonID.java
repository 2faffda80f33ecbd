// Stand-in for the host platform: a person field: the value names a person.
package psdi.app.person;

import psdi.mbo.MboValue;

public class FldPersonID extends psdi.mbo.MAXTableDomain
{
	public FldPersonID(MboValue mbv)
	{
		super(mbv);
		setRelationship("PERSON", "personid = :" + mbv.getName());
	}
}
