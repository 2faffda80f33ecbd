/*
 * Synonym-domain field that, after its own action, sets the record's eid field from the chosen
 * issuing agency code. A null code clears eid.
 */
package psdi.plusr.app.site;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusRFldUIITemplateIAC extends SynonymDomain
{

    public PlusRFldUIITemplateIAC(MboValue mbovalue)
    {
        super(mbovalue);
    }

    public void action()
        throws MXException, RemoteException
    {
         super.action();
         MboValue mboval = getMboValue();
         Mbo mbo = mboval.getMbo();
         if (mboval.isNull()){
             mbo.setValueNull("eid", MboConstants.NOACCESSCHECK);
         }
         else
         {
             // Matches on the internal synonym value, so any external value that maps to these
             // codes picks the same eid.
             String iacString = getTranslator().toInternalString("PLUSRUIIIAC", mboval.getString());
             
             // GS1 is the fallback for every internal code not tested below.
             String eid ="GS1";
             if (iacString.equals("LB")) {
                 eid = "ANSI T1.220";
             } else if(iacString.equals("UN")) {
                 eid = "DUNS";
             } else if(iacString.equals("D")) {
                 eid = "CAGE / NCAGE";
             } else if(iacString.equals("LH")) {
                 eid = "EHIBCC";
             } else if(iacString.equals("LD")) {
                 eid = "DODAAC";
             }
             // Stores the external default value that PLUSRUIIEID holds for the chosen internal
             // eid.
             mbo.setValue("eid", getTranslator().toExternalDefaultValue("PLUSRUIIEID", eid,mbo), MboConstants.NOACCESSCHECK);
         }
    }

    
}
