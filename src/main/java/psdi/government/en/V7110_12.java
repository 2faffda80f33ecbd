/*
 * Gv upgrade step that declares new columns on MATRECTRANS and MATUSETRANS and registers four
 * cloned applications in module menus. init only fills inherited fields with column tables.
 * process runs the base process first, then repeats three steps for each clone: clone the source
 * app, add it to a module menu at the next free position after an anchor, and set its menu image
 * with direct SQL.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_12 extends AutoUpgradeTemplateIS
{
	public V7110_12(Connection connection) throws Exception
	{
		super(connection);
	}

	public V7110_12(Connection con, PrintStream ps) throws Exception
	{
		super(con, ps);
	}

	public V7110_12(Connection con, HashMap map, PrintStream ps) throws Exception
	{
		super(con, map, ps);
	}


	// place initialization here.
	@Override
	protected void init()throws Exception
	{
		this.scriptFileName = "V7110_12";
		//adding fields to MATRECTRANS and MATUSETRANS
		
		//Object Description  Column Names                       Inherited
		String[][] columnNamesToAdd = {   
    {"MATRECTRANS", "PLUSRCONTRACTNUM", "CONTRACT", "CONTRACTNUM"},                                          
    {"MATRECTRANS", "PLUSRSOURCE", "PLUSRPROPERTY", "SOURCE"},                                                     
    {"MATRECTRANS", "PLUSRPROPERTYCLASS", "PLUSRPROPERTY", "PROPERTYCLASS"},                                                     
    {"MATRECTRANS", "PLUSRTOCUSTODIANID", "PERSON", "PERSONID"},          
    {"MATRECTRANS", "PLUSRTOUSERID", "PERSON", "PERSONID"}                                   
		                                                     
    };                                                                
		                                                                  
		// Each row gives the table, the new column, and the object and attribute it takes its
		// definition from; the last two rows also target MATRECTRANS.
		String[][] sameasColumns = 
			{   
			    {"MATUSETRANS", "PLUSRCONTRACTNUM", "CONTRACT", "CONTRACTNUM"},                                          
					{"MATUSETRANS", "PLUSRSOURCE", "PLUSRPROPERTY", "SOURCE"},                                                     
					{"MATUSETRANS", "PLUSRPROPERTYCLASS", "PLUSRPROPERTY", "PROPERTYCLASS"},                                                     
					{"MATUSETRANS", "PLUSRCUSTODIANPERSONID", "PERSON", "PERSONID"},  
					{"MATUSETRANS", "PLUSRUSERPERSONID", "PERSON", "PERSONID"},
					{"MATUSETRANS", "PLUSRTOCUSTODIANPERSONID", "PERSON", "PERSONID"},  
          {"MATUSETRANS", "PLUSRTOUSERPERSONID", "PERSON", "PERSONID"},
					{"MATRECTRANS", "PLUSRCUSTODIANPERSONID", "PERSON", "PERSONID"},
					{"MATRECTRANS", "PLUSRUSERPERSONID", "PERSON", "PERSONID"}
			 };   
		

		// The two tables go into separate inherited fields, so the base class decides how rows
		// from each are applied.
		newPColumns = columnNamesToAdd;
		sameasNPcolumns = sameasColumns;

	}

	// place upgrade process here.
	@Override
	protected void process()throws Exception
	{
		// Base processing runs before any app is cloned, so its work on the columns from init
		// comes first.
		super.process();
		
		// add new app for gv 
		this.addClonedApp("INVISSUE","PLUSRINVIS","Issues and Transfers (Gv)");
		
		// The position returned after anchor 10630 goes directly into the new APP row, with
		// subposition 0.
		String pos = menuGetNextPosition("MODULE", "INVENTOR", "10630");
		//save at the end of app menu
		menuAddRow("MODULE", "INVENTOR", "APP", "PLUSRINVIS", pos, "0", null);
		// The update matches only key value and MODULE menu type, so it sets the image on every
		// MODULE row keyed PLUSRINVIS, whatever module holds it.
		executeSql("update maxmenu set image = 'appimg_invissue.gif' where keyvalue = 'PLUSRINVIS' and menutype = 'MODULE'");
		
		this.addClonedApp("PERSON","PLUSRPERSN","People (Gv)");
		// Unlike the other three clones, People (Gv) is placed at subposition 61 under the
		// position found here, not 0.
		pos = menuGetNextPosition("MODULE", "SETUP", "10041");
		//save at the end of app menu
		menuAddRow("MODULE", "SETUP", "APP", "PLUSRPERSN", pos, "61", null);
		executeSql("update maxmenu set image = 'appimg_person.gif' where keyvalue = 'PLUSRPERSN' and menutype = 'MODULE'");
		
		// The Receiving and Storerooms clones repeat the same clone, place and image steps, each
		// with its own module and anchor.
		this.addClonedApp("RECEIPTS","PLUSRRECV","Receiving (Gv)");
		pos = menuGetNextPosition("MODULE", "PURCHASE", "10900");
		menuAddRow("MODULE", "PURCHASE", "APP", "PLUSRRECV", pos, "0", null);
		executeSql("update maxmenu set image = 'appimg_receipts.gif' where keyvalue = 'PLUSRRECV' and menutype = 'MODULE'");
		
		this.addClonedApp("STOREROOM","PLUSRSTORE","Storerooms (Gv)");
		pos = menuGetNextPosition("MODULE", "INVENTOR", "10640");
		menuAddRow("MODULE", "INVENTOR", "APP", "PLUSRSTORE", pos, "0", null);
		executeSql("update maxmenu set image = 'appimg_storeroom.gif' where keyvalue = 'PLUSRSTORE' and menutype = 'MODULE'");
	}	
}
