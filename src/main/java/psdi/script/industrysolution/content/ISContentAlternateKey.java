package psdi.script.industrysolution.content;

import java.util.TreeMap;

/**
 * Key columns for the tables whose content rows are matched by a natural key rather than by an
 * index: a user by its user id, a template by its name.
 */
public class ISContentAlternateKey
{
  private static final String[][] KEYS = {
    {"MAXUSER", "USERID"},
    {"SCTEMPLATE", "NAME"}
  };

  /** The key columns of the table, or null when it has no alternate key. */
  public static TreeMap getAlternateKey(String tbName)
  {
    for (int i = 0; i < KEYS.length; i++)
    {
      if (KEYS[i][0].equalsIgnoreCase(tbName))
      {
        TreeMap key = new TreeMap();
        for (int j = 1; j < KEYS[i].length; j++)
          key.put(KEYS[i][j], KEYS[i][j]);
        return key;
      }
    }
    return null;
  }
}
