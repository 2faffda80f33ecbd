package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

// Adds the property transactions and property upload files menu items for the Gv apps

public class V7110_11 extends AutoUpgradeTemplateIS
{
	public V7110_11(Connection connection) throws Exception
	{
		super(connection);
	}

	public V7110_11(Connection con, PrintStream ps) throws Exception
	{
		super(con, ps);
	}

	public V7110_11(Connection con, HashMap map, PrintStream ps) throws Exception
	{
		super(con, map, ps);
	}


	// place initialization here.
	@Override
	protected void init()throws Exception
	{
		this.scriptFileName = "V7110_11";

	  //Object Description  Column Names
		String[][] columnNamesToAdd = {          
		{"COMPANIES",                        "PLUSRCAGE"   },           
		{"COMPANIES",                        "PLUSRDODAAC" },           
		{"COMPANIES",                        "PLUSRMAPAC"  }            
		 };                                                      


		// Each row is a table name followed by a column name. newPColumns is the only way these
		// rows reach the base class.
		newPColumns = columnNamesToAdd;

	}

	// place upgrade process here.
	@Override
	protected void process()throws Exception
	{
		// The base upgrade steps run first, so the menu rows below are added after whatever they
		// have done.
		super.process();
		String pos, pos1, spos;
		long posl;

		//keep track of sql 
		ArrayList sqls  = new ArrayList();

		//Add a new linear menu item  into the APPMENU for APP PLUSRGVCON
		pos = menuGetNextPosition("APPMENU", "PLUSRGVCON", "75");
		// The round trip through long keeps only a plain integer, so "075" becomes "75". A
		// non-numeric position throws NumberFormatException before any row is added. This matters
		// because the value is spliced unquoted into the UPDATE where clauses below.
		posl=Long.parseLong(pos);
		pos=Long.toString(posl);

		// add Gv UI Template separator
		menuAddRow("APPMENU", "PLUSRGVCON", "SEP", "AM"+pos, pos, "0", "MAIN"); 

		// add a new header 
		pos1 = menuGetNextPosition("APPMENU", "PLUSRGVCON", pos);

		// Each next position is requested after the previous one. This keeps the separator,
		// headers and options in the order written here.
		posl=Long.parseLong(pos1);
		pos1=Long.toString(posl);

		// Header rows use subposition 0 and the key "AM" plus their position. The description
		// update below finds the header by that same position and subposition 0.
		menuAddRow("APPMENU", "PLUSRGVCON", "HEADER", "AM"+pos1, pos1, "0", "MAIN");

		//Update header description 

		sqls.add("update maxmenu set headerdescription = 'UIIs' "+
					"where menutype = 'APPMENU' and moduleapp = 'PLUSRGVCON' and position = "+pos1+" and subposition = 0 ");

		// Add linear menu option under APPMENU for the application 
		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRGVCON", pos1, "10")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRGVCON", "OPTION", "PLUSRCAUII", pos1, spos, "MAIN");

		// Options share their header's position. They use different subposition seeds, 10 then 20,
		// so the two options stay in this order.
		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRGVCON", pos1, "20")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRGVCON", "OPTION", "PLUSRASUII", pos1, spos, "MAIN");
		
		//new transactions or issues tab
		pos = menuGetNextPosition("APPMENU", "PLUSRGVCON", pos1);
		posl=Long.parseLong(pos);
		pos=Long.toString(posl);
		
		// add a new header 
		menuAddRow("APPMENU", "PLUSRGVCON", "HEADER", "AM"+pos, pos, "0", "MAIN");
				
		//Update header description 

		sqls.add("update maxmenu set headerdescription = 'Property Transactions' "+
					"where menutype = 'APPMENU' and moduleapp = 'PLUSRGVCON' and position = "+pos+" and subposition = 0 ");

		// Add linear menu option under APPMENU for the application 
		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRGVCON", pos, "10")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRGVCON", "OPTION", "PLUSRCRTTR", pos, spos, "MAIN");

		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRGVCON", pos, "20")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRGVCON", "OPTION", "PLUSRPRHIS", pos, spos, "MAIN");
		
		
		//new upload files tab
		pos1 = menuGetNextPosition("APPMENU", "PLUSRGVCON", pos);

		posl=Long.parseLong(pos1);
		pos1=Long.toString(posl);

		menuAddRow("APPMENU", "PLUSRGVCON", "HEADER", "AM"+pos1, pos1, "0", "MAIN");

		//Update header description 

		sqls.add("update maxmenu set headerdescription = 'Property Upload Files' "+
					"where menutype = 'APPMENU' and moduleapp = 'PLUSRGVCON' and position = "+pos1+" and subposition = 0 ");

		// Add linear menu option under APPMENU for the application 
		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRGVCON", pos1, "10")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRGVCON", "OPTION", "PLUSRCRPLD", pos1, spos, "MAIN");

		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRGVCON", pos1, "20")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRGVCON", "OPTION", "PLUSRVWPLD", pos1, spos, "MAIN");
						

		// add  separator
		pos = menuGetNextPosition("APPMENU", "PLUSRGVCON", pos1);
		posl=Long.parseLong(pos);
		pos=Long.toString(posl);
		

		// A closing separator follows the upload files group. PLUSRITEM below gets none.
		menuAddRow("APPMENU", "PLUSRGVCON", "SEP", "AM"+pos, pos, "0", "MAIN");


		
		////////////////////////////////////////////////////////////////////////////////////
		//support for item master
		//add a linear menu item header with subitem to apptmenu for PLUSRITEM APP
		// Add a separator  
		pos = menuGetNextPosition("APPMENU", "PLUSRITEM", "25");
		// This uses the same layout as PLUSRGVCON, but without the UIIs group and the closing
		// separator. It starts from seed 25.
		posl=Long.parseLong(pos);
		pos=Long.toString(posl);

		menuAddRow("APPMENU", "PLUSRITEM", "SEP", "AM"+pos, pos, "0", "MAIN");

		pos1 = menuGetNextPosition("APPMENU", "PLUSRITEM", pos);

		posl=Long.parseLong(pos1);
		pos1=Long.toString(posl);

		menuAddRow("APPMENU", "PLUSRITEM", "HEADER", "AM"+pos1, pos1, "0", "MAIN");

		//Update header description 

		sqls.add("update maxmenu set headerdescription = 'Property Transactions' "+
					"where menutype = 'APPMENU' and moduleapp = 'PLUSRITEM' and position = "+pos1+" and subposition = 0 ");

		// Add linear menu option under APPMENU for the application 
		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRITEM", pos1, "10")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRITEM", "OPTION", "PLUSRCRTTR", pos1, spos, "MAIN");

		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRITEM", pos1, "20")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRITEM", "OPTION", "PLUSRPRHIS", pos1, spos, "MAIN");
		
		
		//new upload files tab
		pos = menuGetNextPosition("APPMENU", "PLUSRITEM", pos1);
		posl=Long.parseLong(pos);
		pos=Long.toString(posl);

		menuAddRow("APPMENU", "PLUSRITEM", "HEADER", "AM"+pos, pos, "0", "MAIN");

		//Update header description 

		sqls.add("update maxmenu set headerdescription = 'Property Upload Files' "+
					"where menutype = 'APPMENU' and moduleapp = 'PLUSRITEM' and position = "+pos+" and subposition = 0 ");

		// Add linear menu option under APPMENU for the application 
		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRITEM", pos, "10")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRITEM", "OPTION", "PLUSRCRPLD", pos, spos, "MAIN");

		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRITEM", pos, "20")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRITEM", "OPTION", "PLUSRVWPLD", pos, spos, "MAIN");

		//////////////////////////////////////////////////////////////////////////////////////
		// support for companies
		//add a linear menu item header with subitem to apptmenu for PLUSRCOMP APP
		// Add a separator  
		pos = menuGetNextPosition("APPMENU", "PLUSRCOMP", "20");
		// The companies app gets both groups and a closing separator, like PLUSRGVCON without the
		// UIIs group. It starts from seed 20.
		posl=Long.parseLong(pos);
		pos=Long.toString(posl);

		menuAddRow("APPMENU", "PLUSRCOMP", "SEP", "AM"+pos, pos, "0", "MAIN");

		pos1 = menuGetNextPosition("APPMENU", "PLUSRCOMP", pos);

		posl=Long.parseLong(pos1);
		pos1=Long.toString(posl);

		menuAddRow("APPMENU", "PLUSRCOMP", "HEADER", "AM"+pos1, pos1, "0", "MAIN");

		//Update header description 

		sqls.add("update maxmenu set headerdescription = 'Property Transactions' "+
					"where menutype = 'APPMENU' and moduleapp = 'PLUSRCOMP' and position = "+pos1+" and subposition = 0 ");

		// Add linear menu option under APPMENU for the application 
		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRCOMP", pos1, "10")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRCOMP", "OPTION", "PLUSRCRTTR", pos1, spos, "MAIN");

		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRCOMP", pos1, "20")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRCOMP", "OPTION", "PLUSRPRHIS", pos1, spos, "MAIN");
		

		
		//new upload files tab
		pos = menuGetNextPosition("APPMENU", "PLUSRCOMP", pos1);
		posl=Long.parseLong(pos);
		pos=Long.toString(posl);

		menuAddRow("APPMENU", "PLUSRCOMP", "HEADER", "AM"+pos, pos, "0", "MAIN");

		//Update header description 

		sqls.add("update maxmenu set headerdescription = 'Property Upload Files' "+
					"where menutype = 'APPMENU' and moduleapp = 'PLUSRCOMP' and position = "+pos+" and subposition = 0 ");

		// Add linear menu option under APPMENU for the application 
		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRCOMP", pos, "10")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRCOMP", "OPTION", "PLUSRCRPLD", pos, spos, "MAIN");

		spos = Long.toString(Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRCOMP", pos, "20")));	

		// add the option  linked the parent menu item
		menuAddRow("APPMENU", "PLUSRCOMP", "OPTION", "PLUSRVWPLD", pos, spos, "MAIN");


		// add  separator
		pos = menuGetNextPosition("APPMENU", "PLUSRCOMP", pos);
		posl=Long.parseLong(pos);
		pos=Long.toString(posl);
		
		menuAddRow("APPMENU", "PLUSRCOMP", "SEP", "AM"+pos, pos, "0", "MAIN");

		

		// execute for all cases
		sqls.add("commit");
		// The header descriptions are applied only here, in one batch that ends with the queued
		// commit. If a header row is not in maxmenu by then, its update changes nothing.
		executeSql(sqls);                                                                                                                                    
		sqls.clear();
	}	
}
