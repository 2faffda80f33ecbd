/*
 * Runs inherited upgrade helpers over two fixed lists of application names and adds one option to
 * the PLUSRINVTR application menu. process runs the inherited step, executes the statements
 * returned for the single new application, calls organizeSigoptionStandardRules for the cloned and
 * then the new applications, and places PLUSRITAVL at the next position after the existing
 * ITEMAVAIL entry. menuGetPosition looks that entry up with a prepared query, and two helpers
 * close the result set and statement without letting a close failure propagate.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;
import psdi.util.logging.MXLogger;
import psdi.util.logging.MXLoggerFactory;

public final class V7111_01 extends AutoUpgradeTemplateIS
{
  private static final MXLogger LOGGER = MXLoggerFactory
      .getLogger("maximo.sql");

  /**
   * Eleven application names passed only to organizeSigoptionStandardRules; GOV_NEW_APP gets both
   * that call and rectifyReportMenuAndSigOptions.
   */
  private static final String[] GOV_CLONED_APP = { "PLUSRASSET", "PLUSRCOMP",
      "PLUSRGVCON", "PLUSRINVIS", "PLUSRINVTR", "PLUSRITEM", "PLUSRLOC",
      "PLUSRORG", "PLUSRPERSN", "PLUSRRECV", "PLUSRSTORE" };

  private static final String[] GOV_NEW_APP = { "PLUSRPROP" };

  /**
   * @param pCon
   *          the database connection.
   * @throws Exception
   *           indicating unexpected error.
   */
  public V7111_01(Connection pCon) throws Exception
  {
    super(pCon);
  }

  /**
   * @param pCon
   *          the database connection.
   * @param pWriter
   *          the print writer.
   * @throws Exception
   *           indicating unexpected error.
   */
  public V7111_01(Connection pCon, PrintStream pWriter) throws Exception
  {
    super(pCon, pWriter);
  }

  /**
   * @param pCon
   *          the database connection.
   * @param pSpecParams
   *          the map of value specified at the command line in the format
   *          name=value
   * @param pWriter
   *          the print writer.
   * @throws Exception
   *           indicating unexpected error.
   */
  public V7111_01(Connection pCon, HashMap<String, String> pSpecParams,
      PrintStream pWriter) throws Exception
  {
    super(pCon, pSpecParams, pWriter);
  }

  protected void init() throws Exception
  {
    super.init();
    scriptFileName = V7111_01.class.getSimpleName();
  }

  protected void process() throws Exception
  {
    super.process();

    executeSql(rectifyReportMenuAndSigOptions(GOV_NEW_APP));
    organizeSigoptionStandardRules(GOV_CLONED_APP);
    organizeSigoptionStandardRules(GOV_NEW_APP);

    // Only element 0, the position, is used; if ITEMAVAIL is absent, menuGetPosition throws
    // IllegalStateException and PLUSRITAVL is never added.
    long menuPosition = menuGetPosition("APPMENU", "PLUSRINVTR",
        "ITEMAVAIL")[0];

    long position = Long.parseLong(menuGetNextPosition("APPMENU", "PLUSRINVTR",
        Long.toString(menuPosition)));
    menuAddRow("APPMENU", "PLUSRINVTR", "OPTION", "PLUSRITAVL",
        Long.toString(position), "0", "MAIN");
  }

  /**
   * Returns position and subposition of the first matching maxmenu row, ignoring any further
   * matches; parameters are bound as 1 to 3 through the incrementing n.
   */
  private long[] menuGetPosition(String pMenuType, String pModuleApp,
      String pKeyValue) throws SQLException
  {
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try
    {
      pstmt = con
          .prepareStatement("select position, subposition from maxmenu where menutype = ? and moduleapp = ? and keyvalue = ?");
      int n = 1;
      pstmt.setString(n++, pMenuType);
      pstmt.setString(n++, pModuleApp);
      pstmt.setString(n++, pKeyValue);
      rs = pstmt.executeQuery();

      if (rs.next())
      {
        return new long[] { rs.getLong(1), rs.getLong(2) };
      }
      else
      {
        // The message reads, for example, Reference menu entry not found: menuType: APPMENU,
        // moduleApp: PLUSRINVTR, keyValue: ITEMAVAIL.
        throw new IllegalStateException(new MessageFormat(
            "Reference menu entry not found: menuType: {0}, moduleApp: {1}, "
                + "keyValue: {2}").format(new Object[] { pMenuType, pModuleApp,
            pKeyValue }));
      }
    }
    finally
    {
      // Closes the result set before its statement; either may still be null if prepareStatement
      // or executeQuery threw, which the helpers allow for.
      closeResultSet(rs);
      closeStatement(pstmt);
    }
  }

  /**
   * Logs a close failure as a warning instead of throwing, so it cannot replace an exception or
   * return value already leaving the try block.
   */
  private void closeStatement(PreparedStatement pPstmt)
  {
    if (pPstmt != null)
    {
      try
      {
        pPstmt.close();
      }
      catch (SQLException e)
      {
        LOGGER.warn(e.getMessage(), e);
      }
    }
  }

  private void closeResultSet(ResultSet pRs)
  {
    if (pRs != null)
    {
      try
      {
        pRs.close();
      }
      catch (SQLException e)
      {
        LOGGER.warn(e.getMessage(), e);
      }
    }
  }
}
