/*
 * Lists the new table PLUSRVPROPERTY and its columns, plus three views to change, then adds
 * applications and menu entries. process calls addClonedApp for COMPANY, ASSET and ITEM under new
 * keys. Each clone is placed in its module menu at the next position, and its icon is set. Two
 * groups are then laid out on the PLUSRINVTR application menu: a separator, an option and a
 * Property Transactions header with two sub-options; then a Property Upload Files header with two
 * sub-options. Each position is looked up after the previous row is added, so the rows follow one
 * another; header descriptions are queued and run with a commit at the end.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Database upgrade script that adds the PLUSRVPROPERTY table, the cloned
 * company, asset and item applications and the property menu entries.
 */
public class V7110_10  extends AutoUpgradeTemplateIS
{
	
	public V7110_10(Connection msgCon) throws Exception
	{
		super(msgCon);
	}

	public V7110_10(Connection msgCon, PrintStream msgOut) throws Exception
	{

		super(msgCon, msgOut);
	}

	public V7110_10(Connection msgCon, HashMap map, PrintStream msgOut) throws Exception
	{
		super(msgCon, map, msgOut);	
	}

	protected void init() throws Exception
	{
		scriptFileName = "V7110_10";

		// The new table whose column entries are listed in sameasNPcolsNewNPTables.
		newNPTables = new String[] { "PLUSRVPROPERTY" };

	    // Each row names a PLUSRVPROPERTY column, and most go on to name another table and column.
	    // The PRICE and TRANSACTIONMEMO_LONGDESCRIPTION rows have no such pair.
	    sameasNPcolsNewNPTables = new String[][]
        {
	    		{"PLUSRVPROPERTY","CONTRACTNUM","CONTRACT","CONTRACTNUM"},
	    		{"PLUSRVPROPERTY","ITEMNUM","ITEM","ITEMNUM"},
	    		{"PLUSRVPROPERTY","ASSETNUM","ASSET","ASSETNUM"},
	    		{"PLUSRVPROPERTY","LOCATION","LOCATIONS","LOCATION"},
	    		{"PLUSRVPROPERTY","CUSTODIANPERSONID","PERSON","PERSONID"},
	    		{"PLUSRVPROPERTY","SOURCE","PLUSRPROPERTY","SOURCE"},
	    		{"PLUSRVPROPERTY","PROPERTYCLASS","PLUSRPROPERTY","PROPERTYCLASS"},
	    		{"PLUSRVPROPERTY","ITEMSETID","SETS","SETID"},
	    		{"PLUSRVPROPERTY","ORGID","ORGANIZATION","ORGID"},
	    		{"PLUSRVPROPERTY","SITEID","SITE","SITEID"},
	    		{"PLUSRVPROPERTY","QUANTITY","MATRECTRANS","QUANTITY"},
	    		{"PLUSRVPROPERTY","PRICE"},
	    		{"PLUSRVPROPERTY","TRANSACTIONDATE","PLUSRPROPTRANS","TRANSACTIONDATE"},
	    		{"PLUSRVPROPERTY","TRANSACTIONMEMO","PLUSRPROPTRANS","TRANSACTIONMEMO"},
	    		{"PLUSRVPROPERTY","TRANSACTIONMEMO_LONGDESCRIPTION"},
	    		{"PLUSRVPROPERTY","USERPERSONID","PERSON","PERSONID"},
	    		{"PLUSRVPROPERTY","CONTRACTOR","COMPANIES","COMPANY"},
	    		{"PLUSRVPROPERTY","TRANSACTIONNAME","PLUSRPROPTRANS","TRANSACTIONNAME"},
	    		{"PLUSRVPROPERTY","TOCONTRACT","CONTRACT","CONTRACTNUM"},
	    		{"PLUSRVPROPERTY","TOCUSTODIAN","PERSON","PERSONID"},
	    		{"PLUSRVPROPERTY","TOUSER","PERSON","PERSONID"},
				{"PLUSRVPROPERTY", "EXTERNALSYSTEM", "PLUSRUPLOADFILE", "EXTERNALSYSTEM" },
				{"PLUSRVPROPERTY", "FILEFORMAT", "PLUSRUPLOADFILE", "FILEFORMAT"}
        };
	    /* Views to change */
	    changeViews = new String[]{"SERVICEITEMS", "TOOLITEM", "TOOLINV" };
	}

	protected void process( ) throws Exception
	{
		super.process();

		addClonedApp("COMPANY", "PLUSRCOMP", "Companies (Gv)");
		// The clone is placed at the position returned by menuGetNextPosition, and the next line
		// sets the icon on that MODULE row by its key.
		menuAddRow("MODULE", "PURCHASE", "APP", "PLUSRCOMP", menuGetNextPosition("MODULE", "PURCHASE", "10890"), "0", null);
		executeSql("update maxmenu set image = 'appimg_company.gif' where keyvalue = 'PLUSRCOMP' and menutype = 'MODULE'");
		
		addClonedApp("ASSET", "PLUSRASSET", "Assets (Gv)");
		menuAddRow("MODULE", "ASSET", "APP", "PLUSRASSET", menuGetNextPosition("MODULE", "ASSET", "10240"), "0", null);
		executeSql("update maxmenu set image = 'appimg_asset.gif' where keyvalue = 'PLUSRASSET' and menutype = 'MODULE'");
		
		addClonedApp("ITEM", "PLUSRITEM", "Item Master (Gv)");
		menuAddRow("MODULE", "INVENTOR", "APP", "PLUSRITEM", menuGetNextPosition("MODULE", "INVENTOR", "10620"), "0", null);
		executeSql("update maxmenu set image = 'appimg_item.gif' where keyvalue = 'PLUSRITEM' and menutype = 'MODULE'");
		
		ArrayList<String> sqlList = new ArrayList<String>();
		
		//*************Property Transaction*******************
		//Add new separator header and options to the left menu
		long separatorPosition =Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRINVTR", "80"));
		// Each menuGetNextPosition result is parsed as a long, so it must be a numeric string. The
		// parsed value also builds keys, such as AM90 for position 90.
		menuAddRow("APPMENU", "PLUSRINVTR", "SEP", "AM"+Long.toString(separatorPosition), Long.toString(separatorPosition), "0", "MAIN"); 
		// The separator's position is passed in when asking for the option's position, and the
		// header's position is looked up the same way from the option.
		long optionPosition =Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRINVTR", Long.toString(separatorPosition)));
		menuAddRow("APPMENU", "PLUSRINVTR", "OPTION", "PLUSRIAPRO", Long.toString(optionPosition), "0", "MAIN"); 
		long headerPosition =Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRINVTR", Long.toString(optionPosition)));
		menuAddRow("APPMENU", "PLUSRINVTR", "HEADER", "AM"+Long.toString(headerPosition), Long.toString(headerPosition), "0", "MAIN"); 
		// Queued rather than run now. The update finds the header by its position with subposition
		// 0, the same values just passed to menuAddRow.
		sqlList
        .add("update maxmenu set headerdescription = 'Property Transactions' where menutype = 'APPMENU' and " +
        		"moduleapp = 'PLUSRINVTR' and position = " + Long.toString(headerPosition) + " and subposition = 0 ");
		// Options under a header share the header's position and are told apart by subposition,
		// looked up with the start values 10 and 20.
		long subPosition=Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRINVTR", Long.toString(headerPosition),"10"));
		menuAddRow("APPMENU", "PLUSRINVTR", "OPTION", "PLUSRCRTTR", Long.toString(headerPosition), Long.toString(subPosition), "MAIN"); 
		subPosition=Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRINVTR", Long.toString(headerPosition),"20"));
		menuAddRow("APPMENU", "PLUSRINVTR", "OPTION", "PLUSRPRHIS", Long.toString(headerPosition), Long.toString(subPosition), "MAIN"); 
		
		//*************Property Upload Files Application***********
		separatorPosition =Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRINVTR", Long.toString(headerPosition)));
		// separatorPosition is reused here for the second header, looked up after the first
		// header's position; this row is a HEADER, not a separator.
		menuAddRow("APPMENU", "PLUSRINVTR", "HEADER", "AM"+Long.toString(separatorPosition), Long.toString(separatorPosition), "0", "MAIN"); 
		sqlList
        .add("update maxmenu set headerdescription = 'Property Upload Files' where menutype = 'APPMENU' and " +
        		"moduleapp = 'PLUSRINVTR' and position = " + Long.toString(separatorPosition) + " and subposition = 0 ");
		//Add new options for uploadfile application
		subPosition=Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRINVTR", Long.toString(separatorPosition),"10"));
		menuAddRow("APPMENU", "PLUSRINVTR", "OPTION", "PLUSRCRPLD", Long.toString(separatorPosition), Long.toString(subPosition), "MAIN"); 
		subPosition=Long.parseLong(menuGetNextSubposition("APPMENU", "PLUSRINVTR", Long.toString(separatorPosition),"20"));
		menuAddRow("APPMENU", "PLUSRINVTR", "OPTION", "PLUSRVWPLD", Long.toString(separatorPosition), Long.toString(subPosition), "MAIN"); 
		
		// Both header description updates and the commit run together in this one batch, after all
		// menu rows have been added.
		sqlList.add("commit");
		executeSql(sqlList);
		sqlList.clear();
	}
}
