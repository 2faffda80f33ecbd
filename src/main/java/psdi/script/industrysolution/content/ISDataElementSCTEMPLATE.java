package psdi.script.industrysolution.content;

import java.util.LinkedList;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * The SCTEMPLATE rows of a content file. A row's PRESENTATION, a long text, stays out of its
 * statement: the name and the presentation are queued for the loader, which sets them once the
 * rows exist.
 */
public class ISDataElementSCTEMPLATE extends ISDataElement
{
  private static final LinkedList pairs = new LinkedList();

  public ISDataElementSCTEMPLATE(String name, Namespace namespace)
  {
    super(name, namespace);
  }

  protected Map rowValues(Element row)
  {
    Map values = super.rowValues(row);
    String presentation = (String) values.remove("PRESENTATION");
    if (presentation != null)
    {
      synchronized (pairs)
      {
        pairs.add(new String[] {(String) values.get("NAME"), presentation});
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

  /** The next {name, presentation} pair. */
  public static String[] removeNextPair()
  {
    synchronized (pairs)
    {
      return (String[]) pairs.removeFirst();
    }
  }
}
