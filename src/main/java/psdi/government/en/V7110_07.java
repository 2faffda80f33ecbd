/*
 * Widens the LEASEVIEWLINE view filter during init so it also covers contracts whose type maps to
 * PLUSRGV. During process, on SQL Server only, it copies every LEASEVIEW relationship row under
 * the PLUSRGOVCONTRACT parent. The filter rewrite is called from init after the views to change
 * are listed. Relationship ids are handed out in Java, counting up from the current maximum. The
 * MAXRELATIONSHIPSEQ reserve is then moved past them in the same batch, ahead of the commit.
 */
package psdi.government.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;
import psdi.util.logging.MXLogger;
import psdi.util.logging.MXLoggerFactory;

/**
 * Database upgrade script that changes the PLUSRGOVCONTRACT and LEASEVIEWLINE
 * views and copies the LEASEVIEW relationships to PLUSRGOVCONTRACT.
 */
public class V7110_07 extends AutoUpgradeTemplateIS {

  /**
   * Used only to log failures while closing statements and result sets; these are warned about,
   * not rethrown.
   */
  private static final MXLogger LOGGER = MXLoggerFactory.getLogger("maximo.sql");

  public V7110_07(Connection msgCon) throws Exception {
    super(msgCon);
  }

  public V7110_07(Connection msgCon, PrintStream msgOut) throws Exception {
    super(msgCon, msgOut);
  }

  public V7110_07(Connection msgCon, HashMap<String, String> newcolsAndType, PrintStream msgOut)
      throws Exception {
    super(msgCon, newcolsAndType, msgOut);
  }

  protected void init() throws Exception {
    super.init();
    scriptFileName = "V7110_07";
    changeViews = new String[] { "PLUSRGOVCONTRACT" , "LEASEVIEWLINE" };

    // Called from init, so the where-clause rewrite happens as part of initialization rather than
    // in process.
    updateLeaseViewLineWhere();

  }

  protected void process( ) throws Exception {
    super.process();
    // Only run for SQL Server, where the relationship ids are assigned here.
    if ( dbIn == 2 ) {
      // copy the LEASEVIEW relationships to PLUSRGOVCONTRACT
      Statement st = null;
      ResultSet rs = null;
      try {
        // Stays 0 when maxrelationship is empty, because max() then returns SQL NULL and getInt
        // reads NULL as 0.
        int lastUsed = 0;
        st = con.createStatement();
        rs = st
            .executeQuery("select max(maxrelationshipid) from maxrelationship");
        if ( rs.next() ) {
          lastUsed = rs.getInt(1);
        }
        rs.close();
        // get a list of maxrelationship rows to insert
        ArrayList<String> sqlList = new ArrayList<String>();
        // Only names are read here; each insert re-selects the rest of its row by parent and name.
        rs = st.executeQuery("select name from maxrelationship where parent = 'LEASEVIEW'");
        while ( rs.next() ) {
          // Each copy takes the next id in turn. With a current maximum of 500 and three LEASEVIEW
          // relationships, the copies get 501, 502 and 503, and lastUsed ends at 503. Single
          // quotes in a name are doubled so it stays inside the SQL literal.
          sqlList
              .add("insert into maxrelationship (name, parent, child, whereclause, remarks, maxrelationshipid) "
                  + "select name, 'PLUSRGOVCONTRACT', child, whereclause, remarks, "
                  + (++lastUsed)
                  + " from maxrelationship where parent = 'LEASEVIEW' and name = '"
                  + rs.getString(1).replace("'", "''") + "'");
        }
        // now update the sequence
        sqlList.add("update maxsequence set maxreserved = " + lastUsed
            + " where sequencename = 'MAXRELATIONSHIPSEQ'");
        // The reserve was just set to the last id handed out (503 in the example), so later ids
        // drawn from MAXRELATIONSHIPSEQ do not collide with the copies. The commit runs as the
        // final statement of the batch.
        sqlList.add("commit");
        executeSql(sqlList);
      } finally {
        // close everything
        if ( rs != null ) {
          try {
            rs.close();
          } catch (SQLException e) {
            LOGGER.warn(e.getMessage(), e);
          }
        }
        if ( st != null ) {
          try {
            st.close();
          } catch (SQLException e) {
            LOGGER.warn(e.getMessage(), e);
          }
        }
      }
    }
  }

  
  /**
   * Appends an OR branch to the stored LEASEVIEWLINE filter in both maxview and maxviewcfg; if
   * maxview has no such row, nothing is changed.
   */
  private void updateLeaseViewLineWhere() throws Exception {
    Statement st = null;
    ResultSet rs = null;
    try {
      st = con.createStatement();
      // extend the LEASEVIEWLINE where clause to also include PLUSRGV contracts
      rs = st
          .executeQuery("select viewwhere from maxview where viewname = 'LEASEVIEWLINE'");
      if ( rs.next() ) {
        // The old clause is wrapped in parentheses so its own AND/OR keep their grouping. Every
        // quote is doubled because the clause is written as a SQL string literal. For example, a
        // stored filter contracttype='LEASE' is saved back as (contracttype='LEASE') or
        // contracttype in (...).
        executeSql("update maxview set viewwhere = '("
            + rs.getString(1).replaceAll("'", "''")
            + ") or "
            + "contracttype in (select value from synonymdomain where domainid =''CONTRACTTYPE'' and maxvalue = ''PLUSRGV'')' "
            + "where viewname = 'LEASEVIEWLINE'");
        // Built from the same row and the same text as the maxview update, so both tables end up
        // with an identical filter.
        executeSql("update maxviewcfg set viewwhere = '("
            + rs.getString(1).replaceAll("'", "''")
            + ") or "
            + "contracttype in (select value from synonymdomain where domainid =''CONTRACTTYPE'' and maxvalue = ''PLUSRGV'')' "
            + "where viewname = 'LEASEVIEWLINE'");
      }
    } finally {
      if ( rs != null ) {
        try {
          rs.close();
        } catch (SQLException e) {
          LOGGER.warn(e.getMessage(), e);
        }
      }
      if ( st != null ) {
        try {
          st.close();
        } catch (SQLException e) {
          LOGGER.warn(e.getMessage(), e);
        }
      }
    }
  }
  
}
