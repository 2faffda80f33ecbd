package psdi.script.industrysolution.content;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;

import psdi.configure.Util;

/**
 * A data element of a content file: the rows of one table, each a "row" element whose attributes
 * are column values. A row whose key is already in the table becomes an update, any other row an
 * insert.
 */
public class ISDataElement extends Element
{
  public ISDataElement(String name, Namespace namespace)
  {
    super(name, namespace);
  }

  /**
   * One statement per row, in row order.
   * @param attributes the table's columns, each mapped to its type
   * @param keys the key columns
   */
  public ArrayList getSql(String tbname, Connection con, Util util, TreeMap attributes, TreeMap keys) throws Exception
  {
    ArrayList sqls = new ArrayList();
    for (Iterator i = getChildren("row").iterator(); i.hasNext();)
    {
      Map values = rowValues((Element) i.next());
      if (keyExists(tbname, con, values, keys))
        sqls.add(update(tbname, values, attributes, keys));
      else
        sqls.add(insert(tbname, values, attributes));
    }
    return sqls;
  }

  /**
   * The row's column values, by upper-case column name. Subclasses take out the values they set
   * apart.
   */
  protected Map rowValues(Element row)
  {
    Map values = new LinkedHashMap();
    for (Iterator i = row.getAttributes().iterator(); i.hasNext();)
    {
      Attribute a = (Attribute) i.next();
      values.put(a.getName().toUpperCase(), a.getValue());
    }
    return values;
  }

  private boolean keyExists(String tbname, Connection con, Map values, TreeMap keys) throws Exception
  {
    if (keys == null || keys.isEmpty() || !values.keySet().containsAll(keys.keySet()))
      return false;
    StringBuffer sql = new StringBuffer("select 1 from " + tbname + " where ");
    for (Iterator i = keys.keySet().iterator(); i.hasNext();)
      sql.append(i.next()).append(" = ?").append(i.hasNext() ? " and " : "");
    PreparedStatement ps = con.prepareStatement(sql.toString());
    try
    {
      int n = 1;
      for (Iterator i = keys.keySet().iterator(); i.hasNext();)
        ps.setString(n++, (String) values.get(i.next()));
      ResultSet rs = ps.executeQuery();
      return rs.next();
    } finally
    {
      ps.close();
    }
  }

  private String insert(String tbname, Map values, TreeMap attributes)
  {
    StringBuffer columns = new StringBuffer();
    StringBuffer literals = new StringBuffer();
    for (Iterator i = values.keySet().iterator(); i.hasNext();)
    {
      String column = (String) i.next();
      columns.append(column).append(i.hasNext() ? ", " : "");
      literals.append(literal(column, (String) values.get(column), attributes)).append(i.hasNext() ? ", " : "");
    }
    return "insert into " + tbname + " (" + columns + ") values (" + literals + ")";
  }

  private String update(String tbname, Map values, TreeMap attributes, TreeMap keys)
  {
    StringBuffer set = new StringBuffer();
    StringBuffer where = new StringBuffer();
    for (Iterator i = values.keySet().iterator(); i.hasNext();)
    {
      String column = (String) i.next();
      StringBuffer part = keys.containsKey(column) ? where : set;
      part.append(part.length() == 0 ? "" : keys.containsKey(column) ? " and " : ", ");
      part.append(column).append(" = ").append(literal(column, (String) values.get(column), attributes));
    }
    // a row that holds only its key changes nothing, and sets the key to itself
    if (set.length() == 0)
      set.append(where.toString().replaceAll(" and ", ", "));
    return "update " + tbname + " set " + set + " where " + where;
  }

  /**
   * The value as an SQL literal: numbers as they are, anything else quoted. An empty value is null.
   */
  protected String literal(String column, String value, TreeMap attributes)
  {
    if (value == null || value.length() == 0)
      return "null";
    String type = attributes == null ? null : (String) attributes.get(column);
    if (type != null && (type.equals("INTEGER") || type.equals("SMALLINT") || type.equals("BIGINT") || type.equals("DECIMAL")
        || type.equals("AMOUNT") || type.equals("FLOAT") || type.equals("YORN")))
      return value;
    return "'" + value.replaceAll("'", "''") + "'";
  }
}
