package psdi.script.industrysolution.content;

import org.jdom.DefaultJDOMFactory;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * JDOM factory for content files. The root's children are the data elements, and the element
 * name picks the class: "maxuser" and "sctemplate" get their own, "data" the plain one. Every
 * other element (the root, the rows) is a plain Element.
 *
 * <pre>
 * &lt;content&gt;
 *   &lt;data tbname="PERSON"&gt;&lt;row PERSONID="WILSON" DISPLAYNAME="Wilson"/&gt;&lt;/data&gt;
 *   &lt;maxuser tbname="MAXUSER"&gt;&lt;row USERID="WILSON" PERSONID="WILSON" PASSWORD="secret"/&gt;&lt;/maxuser&gt;
 * &lt;/content&gt;
 * </pre>
 */
public class ISConfigXMLFactory extends DefaultJDOMFactory
{
  public ISConfigXMLFactory(String dir)
  {
  }

  public Element element(String name, Namespace namespace)
  {
    if (name.equalsIgnoreCase("maxuser"))
      return new ISDataElementMAXUSER(name, namespace);
    if (name.equalsIgnoreCase("sctemplate"))
      return new ISDataElementSCTEMPLATE(name, namespace);
    if (name.equalsIgnoreCase("data"))
      return new ISDataElement(name, namespace);
    return super.element(name, namespace);
  }
}
