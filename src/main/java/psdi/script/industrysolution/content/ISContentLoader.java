package psdi.script.industrysolution.content;

import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import psdi.configure.CommonShell;
import psdi.configure.UpgConstants;
import psdi.configure.Util;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * This class is responsible for load the MetaData description
 * and loads it to the database in the proper way.
 *
 */
public class ISContentLoader implements UpgConstants
{
  // variable to handle with objects used
  protected AutoUpgradeTemplateIS upgradeTemplate;
  protected PrintStream out = null;

  // variables to control things
  protected Hashtable htMetaDocs = null;

  // variables to handle process
  protected Util util = null;
  protected Connection con = null;

  /**
   * Instantiate an ISContentLoader
   * @param util An instance of Util
   * @param con A connection
   * @param out A PrintStream
   * @param upgradeTemplate The AutoUpgradeTemplateIS used to execute the sql
   */
  public ISContentLoader(
    Util util,
    Connection con,
    PrintStream out,
    AutoUpgradeTemplateIS upgradeTemplate)
  {
    // The template both supplies the content file location and runs every SQL statement.
    this.upgradeTemplate = upgradeTemplate;
    this.util = util;
    this.con = con;
    this.out = out;
  }

  /**
   * Opens the ROOT meta document XML
   */
  protected void openMetaDocXMLs() throws Exception
  {
    // get values
    String[] contentFileAttributes = upgradeTemplate.getContentFileAttributes();
    // Element 0 is the directory and element 1 the root file name in it; the directory is also
    // passed to the XML factory.
    String propertiesDir = contentFileAttributes[0];
    String propertiesFileName = contentFileAttributes[1];

    // create the hashtable
    htMetaDocs = new Hashtable();

    // process ROOT
    Element xmlDoc = openXML(propertiesDir, new File(propertiesDir, propertiesFileName));
    // Only the ROOT document is stored; loadContent reads it back by this key.
    htMetaDocs.put("ROOT", xmlDoc);
  }

  /**
  * Open an XML reading the file with the properties
  * directory and file name.
  * @param dir the base directory for XML location
  * @param fileName the XML to read
  */
  protected Element openXML(String dir, String fileName) throws Exception
  {
    return openXML(dir, new File(dir, fileName));
  }

  /**
   * Creates a JDOM Element with a XML
   * @param dir the directory
   * @param file The file
   */
  protected Element openXML(String dir, File file) throws Exception
  {
    // Non-validating parse; loadContent depends on this factory to build the children that are
    // ISDataElement instances.
    SAXBuilder builder = new SAXBuilder(false);
    builder.setFactory(new ISConfigXMLFactory(dir));
    Document doc = builder.build(file);
    return doc.getRootElement();
  }

  /**
   * Method used to run the content
   */
  public void loadContent() throws Exception
  {
    // config date format
    setDateFormat();

    // Load metadata with content
    openMetaDocXMLs();

    // get ROOT objects
    Element rootObj = (Element) htMetaDocs.get("ROOT");

    // Run the ROOT children
    for (Iterator i = rootObj.getChildren().iterator(); i.hasNext();)
    {
      Element child = (Element) i.next();
      String tbname = child.getAttributeValue("tbname");
      // process them
      if (child instanceof ISDataElement)
      {
        // Only ISDataElement children are loaded; any other child is skipped.
        ISDataElement dataElement = (ISDataElement) child;
        Map hm = util.getObjectMeta(tbname, false, true, false, true, true, false, false);
        // The metadata map is keyed by table name, and this one entry feeds both the key and the
        // column lookups.
        HashMap tbnameMap = (HashMap) hm.get(tbname);

        // get keys and attrs
        TreeMap keys = getKeyColumns(tbnameMap);
        TreeMap attributes = getColumnsFromTable(tbnameMap);
        // One element can yield several statements, and each runs in list order.
        ArrayList data = dataElement.getSql(tbname, con, util, attributes, keys);

        // There may be more than 1 sql
        for (int j = 0; j < data.size(); j++)
        {
          String dataSql = (String) data.get(j);
          // Reformat function for sqlsvr
          if (util.dbOut == 2)
            dataSql = CommonShell.reformatForSqlsvr(con, dataSql);
          // execute it
          upgradeTemplate.executeSql(dataSql);
        }
      }
    }
    // update password
    updateMaxUserPasswords();
    // update presentations
    updateMaxPresentations();
  }

  /**
   * Drains the pairs queued in ISDataElementSCTEMPLATE, after all content SQL has run in
   * loadContent.
   */
  private void updateMaxPresentations() throws Exception
  {

    // When dbOut is not 2 no pair is removed, so the queue stays filled.
    if (util.dbOut == 2)
    {
      PreparedStatement ps = null;
      try
      {
        String sqlTemplate = "update sctemplate set presentation = ? where name = ?";
        ps = con.prepareStatement(sqlTemplate);

        // execute them into PS using streams
        while (ISDataElementSCTEMPLATE.hasNextPair())
        {
          String[] sctemplate = ISDataElementSCTEMPLATE.removeNextPair();
          // print
          out.println("Updating presentation [" + sctemplate[0] + "] to [" + sctemplate[1] + "]\r\n;");
          ps.setString(2, sctemplate[0]);
          // The presentation is bound as a character stream with its length in characters, not as
          // a plain string.
          ps.setCharacterStream(1, new StringReader(sctemplate[1]), sctemplate[1].length());
          ps.executeUpdate();
          // The commit and go lines only echo a script form to out; con.commit() performs the
          // actual commit, once per row.
          out.println("commit");
          out.println("go");
          con.commit();
        }
      }
      catch (SQLException e)
      {
        // dont catch
        throw e;
      } finally
      {
        // Closes the statement on every exit; the SQLException is rethrown unchanged.
        if (ps != null)
        {
          ps.close();
          ps = null;
        }
      }
    }
  }

  private void updateMaxUserPasswords() throws Exception
  {
    Statement stmt = null;
    // :1 and :2 are text markers replaced with replaceAll, not bind parameters.
    String sqlTemplate = "update maxuser set password = :1 where userid = ':2'";

    try
    {
      stmt = con.createStatement();

      while (ISDataElementMAXUSER.hasNextPair())
      {
        String[] user = ISDataElementMAXUSER.removeNextPair();
        // print
        out.println("Updating password of user [" + user[0] + "]\r\n;");

        // Adjust sql
        String sql = sqlTemplate.replaceAll(":2", user[0]);
        // replace password
        if (util.dbIn == 3)
        {
          // The password goes in as a hex literal: x'..' for dbIn 3, 0x.. for dbIn 2, and a quoted
          // string otherwise.
          sql = sql.replaceAll(":1", "x'" + user[1] + "'");
        } else if (util.dbIn == 2)
        {
          sql = sql.replaceAll(":1", "0x" + user[1]);
        } else
        {
          sql = sql.replaceAll(":1", "'" + user[1] + "'");
        }
        // execute it
        stmt.execute(sql);
        // Each user is committed separately, so earlier users stay updated if a later one fails.
        con.commit();
      }
    } catch (SQLException e)
    {
      // An SQL error is logged and swallowed, which stops the loop and leaves the remaining pairs
      // queued; other exceptions propagate.
      out.println("[ERROR] Problems updating MAXUSER.PASSWORD for content - Please, update them manualy");
      e.printStackTrace(out);
      return;
    } finally
    {
      if (stmt != null)
      {
        stmt.close();
        stmt = null;
      }
    }
  }

  //---------------------------------------------------------------
  //    UTILS METHODS
  //---------------------------------------------------------------

  /**
   * Method to get the key columns of a table
   */
  private TreeMap getKeyColumns(HashMap hm) throws Exception
  {

    // An alternate key, if defined, is used first
    String tbName = (String) hm.get("TABLENAME");
    // An alternate key, when one is defined for the table, replaces index-based key detection
    // entirely.
    TreeMap alternateHeader = ISContentAlternateKey.getAlternateKey(tbName);
    if (alternateHeader != null) return alternateHeader;

    // Get columns
    TreeMap columns = getColumnsFromTable(hm);


    // Get unique constraint colnames (if present) 
    String uniqueColumn = (String) hm.get("UNIQUECOLUMNNAME");
    String indexName = null;
    // indexName stays null when the unique column is missing or empty.
    if (uniqueColumn != null && !uniqueColumn.equals(""))
    {
      indexName = util.nativeIndexExistsForColumns(tbName, new Object[]{uniqueColumn});
    }
    // Get indexes
    TreeMap h = util.getIndexMeta(tbName, false);

    return util.getKeyColumns(h, columns, indexName);
  }

  /**
   * Take a HashMap and get all coloumns from it
   * @param hmap A HashMap from the method util.getObjectMeta
   */
  private TreeMap getColumnsFromTable(HashMap hmap) throws Exception
  {
    // Returns an empty map, never null, when $ATTRIBUTES or $MAXATTRIBUTES is missing.
    TreeMap columns = new TreeMap();
    TreeMap hm = (TreeMap) hmap.get("$ATTRIBUTES");
    if (hm != null)
    {
      // Get the map with columns
      if (hm.containsKey("$MAXATTRIBUTES"))
      {
        columns = (TreeMap) (hm.get("$MAXATTRIBUTES"));
      }
    }
    return columns;
  }

  /**
  * Set date format
  */
  protected void setDateFormat() throws Exception
  {
    // Runs first in loadContent, so dates in the content SQL are read year-month-day; dbIn 3
    // changes nothing.
    if (util.dbIn == 1)
    {
      upgradeTemplate.executeSql("ALTER SESSION SET NLS_DATE_FORMAT = 'YYYY-MM-DD HH24:MI:SS'");
    } else if (util.dbIn == 2)
    {
      upgradeTemplate.executeSql("SET DATEFORMAT ymd");
    } else if (util.dbIn == 3)
    {
    }

  }
}
