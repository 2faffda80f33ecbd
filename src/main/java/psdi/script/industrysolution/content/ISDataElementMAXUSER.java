package psdi.script.industrysolution.content;

import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * The MAXUSER rows of a content file. A row's PASSWORD stays out of its statement: the user id
 * and the hex text of the password's bytes are queued for the loader, which sets them once the
 * rows exist.
 */
public class ISDataElementMAXUSER extends ISDataElement
{
  private static final LinkedList pairs = new LinkedList();

  public ISDataElementMAXUSER(String name, Namespace namespace)
  {
    super(name, namespace);
  }

  protected Map rowValues(Element row)
  {
    Map values = super.rowValues(row);
    String password = (String) values.remove("PASSWORD");
    if (password != null)
    {
      StringBuffer hex = new StringBuffer();
      byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
      for (int i = 0; i < bytes.length; i++)
        hex.append(String.format("%02X", bytes[i]));
      synchronized (pairs)
      {
        pairs.add(new String[] {(String) values.get("USERID"), hex.toString()});
      }
    }
    return values;
  }

  public static boolean hasNextPair()
  {
    synchronized (pairs)
    {
      return !pairs.isEmpty();
    }
  }

  /** The next {userid, password hex} pair. */
  public static String[] removeNextPair()
  {
    synchronized (pairs)
    {
      return (String[]) pairs.removeFirst();
    }
  }
}
