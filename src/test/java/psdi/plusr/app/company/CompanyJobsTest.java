package psdi.plusr.app.company;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.plusr.PlusRTestCase;
import psdi.util.MXAccessException;
import psdi.webclient.system.session.WebClientSession;

/** Deleting a company in the Companies app (PLUSRCOMP) while government contracts name it (J25). */
public class CompanyJobsTest extends PlusRTestCase
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		// ACME is GC100's contractor, BETA the vendor of an approved contract, OLDCO only named by a closed one
		start("insert into companies (company, orgid, name) values ('OLDCO', 'EAGLENA', 'Old Co');\n"
				+ "insert into contract (contractnum, orgid, status, contracttype, plusrcontractor, vendor) values ('GVB', 'EAGLENA', 'APPR', 'PLUSRGV', 'ACME', 'BETA'), ('GVOLD', 'EAGLENA', 'CLOSE', 'PLUSRGV', 'OLDCO', 'OLDCO');\n");
	}

	static WebClientSession open(String company) throws Exception
	{
		WebClientSession session = new WebClientSession(USER);
		session.openApp("PLUSRCOMP", "company = '" + company + "'");
		return session;
	}

	@Test
	public void companyOfAnOpenGovernmentContractIsNotDeleted() throws Exception
	{
		for (String company : new String[] { "ACME", "BETA" })
			assertTrue(assertError("company", "deletecompany", () -> open(company).menuOption("toggledeleterow")) instanceof MXAccessException);

		WebClientSession session = open("OLDCO");
		session.menuOption("toggledeleterow");
		session.menuOption("SAVE");
		assertTrue(set("COMPANIES", "company = 'OLDCO'").isEmpty());
	}
}
