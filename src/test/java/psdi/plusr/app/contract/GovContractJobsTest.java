/*
 * Exercises government contracts through the PLUSRGVCON app and its dialogs, and checks saved
 * results by reading the contracts back through new sets. The seed builds a contract tree under
 * GVP, another prime GVX, a contract in the other organization, and contracts kept for single
 * tests. It also adds summary headers and property transactions placed before, inside and after
 * one summary period. The tests cover creation defaults and required fields, how the prime
 * contract and contractor flow down the tree, date and CLIN checks, approval through the status
 * dialog, organization-limited lookups, line conversion on a currency change, and summary headers
 * and their roll-up per property class.
 */
package psdi.plusr.app.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusr.PlusRTestCase;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.system.session.WebClientSession;

/**
 * Government contracts (J13-J22) and their summaries (J23, J24) as a user meets them in the
 * Government Contracts app (PLUSRGVCON): its record, its tables and its change-status dialog.
 */
public class GovContractJobsTest extends PlusRTestCase
{
	/**
	 * The summary header table. Row 0 is the latest saved header, and a header added in the
	 * session comes after the saved ones.
	 */
	static final String TABLE = "plusrgvcon_sumhead_table";

	@BeforeClass
	public static void startServer() throws Exception
	{
		// Only GVA has a payment schedule, and only GVC has a start date. GVS and GVH each have
		// two saved headers, GVT has two headers with a gap between them, and GVF has one header
		// ending far in the future. Header 901 is GVS's earlier header, and its summary rows give
		// the opening figures carried into 902.
		start("insert into contract (contractnum, orgid, status, contracttype, plusrcontracttype, plusrcontractor, plusrcustomer, plusrparcontract, plusrprimecontract, plusrpricontractor, startdate, paymentsched) values "
				// a tree GVP > GVC > GVG and GVP > GVQ > GVR, another prime GVX; GVA to approve, GVL for lines, GVH and GVF for headers, GVS for the summary
				+ "('GVP', 'EAGLENA', 'WAPPR', 'PLUSRGV', 'FFP', 'ACME', 'BETA', null, 'GVP', 'ACME', null, 0), ('GVC', 'EAGLENA', 'WAPPR', 'PLUSRGV', 'FFP', 'ACME', 'BETA', 'GVP', 'GVP', 'ACME', '2024-01-01', 0),"
				+ "('GVG', 'EAGLENA', 'WAPPR', 'PLUSRGV', 'FFP', 'BETA', 'BETA', 'GVC', 'GVP', 'ACME', null, 0), ('GVQ', 'EAGLENA', 'WAPPR', 'PLUSRGV', 'FFP', 'BETA', 'BETA', 'GVP', 'GVP', 'ACME', null, 0),"
				+ "('GVR', 'EAGLENA', 'WAPPR', 'PLUSRGV', 'FFP', 'BETA', 'BETA', 'GVQ', 'GVP', 'ACME', null, 0), ('GVX', 'EAGLENA', 'WAPPR', 'PLUSRGV', 'FFP', 'BETA', 'ACME', null, 'GVX', 'BETA', null, 0),"
				+ "('GVA', 'EAGLENA', 'WAPPR', 'PLUSRGV', 'FFP', 'ACME', 'BETA', null, 'GVA', 'ACME', null, 1), ('GVL', 'EAGLENA', 'WAPPR', 'PLUSRGV', 'FFP', 'ACME', 'BETA', null, 'GVL', 'ACME', null, 0),"
				+ "('GVH', 'EAGLENA', 'APPR', 'PLUSRGV', 'FFP', 'ACME', 'BETA', null, 'GVH', 'ACME', null, 0), ('GVF', 'EAGLENA', 'APPR', 'PLUSRGV', 'FFP', 'ACME', 'BETA', null, 'GVF', 'ACME', null, 0),"
				+ "('GVS', 'EAGLENA', 'APPR', 'PLUSRGV', 'FFP', 'ACME', 'BETA', null, 'GVS', 'ACME', null, 0), ('GVUK', 'EAGLEUK', 'WAPPR', 'PLUSRGV', 'FFP', 'ACME', 'BETA', null, 'GVUK', 'ACME', null, 0),"
				+ "('GVT', 'EAGLENA', 'WAPPR', 'PLUSRGV', 'FFP', 'ACME', 'BETA', null, 'GVT', 'ACME', null, 0);\n"
				+ "insert into contractline (contractnum, orgid, contractlinenum, itemnum, itemsetid, linestatus, plusrclin) values ('GVA', 'EAGLENA', '1', 'MOTOR200', 'SET1', 'WAPPR', '0001'),"
				+ " ('GVA', 'EAGLENA', '2', 'MOTOR200', 'SET1', 'CAN', '0002'), ('GVL', 'EAGLENA', '1', 'MOTOR200', 'SET1', 'WAPPR', '0001'), ('GVUK', 'EAGLEUK', '1', 'MOTOR200', 'SET1', 'WAPPR', '0001');\n"
				+ "insert into plusrcontsumhead (plusrcontsumheadid, contractnum, revisionnum, orgid, endingtransdate) values (901, 'GVS', 0, 'EAGLENA', '2024-01-31'), (902, 'GVS', 0, 'EAGLENA', '2024-02-29'),"
				+ " (903, 'GVH', 0, 'EAGLENA', '2024-01-31'), (904, 'GVH', 0, 'EAGLENA', '2024-02-29'), (905, 'GVF', 0, 'EAGLENA', '2099-01-01'),"
				+ " (906, 'GVT', 0, 'EAGLENA', '2024-01-31'), (907, 'GVT', 0, 'EAGLENA', '2024-04-30');\n"
				+ "insert into plusrcontsummary (contsumheaderid, propertyclass, endingacqcost, endingquantity) values (901, 'EQUIPMENT', 1000, 2), (901, 'MATERIAL', 50, 5);\n"
				+ "insert into asset (assetnum, siteid, orgid, itemnum, itemsetid, status, purchaseprice, plusruiirequired) values ('A1', 'BEDFORD', 'EAGLENA', 'MOTOR200', 'SET1', 'OPERATING', 150, 1);\n"
				+ "insert into plusrproperty (plusrpropertyid, contractnum, itemnum, itemsetid, assetnum, siteid, orgid, propertyclass, quantity) values (911, 'GVS', 'MOTOR200', 'SET1', 'A1', 'BEDFORD', 'EAGLENA', 'EQUIPMENT', 1),"
				+ " (912, 'GVS', 'PUMP100', 'SET1', null, 'BEDFORD', 'EAGLENA', 'MATERIAL', 5), (913, 'GC100', 'PUMP100', 'SET1', null, 'BEDFORD', 'EAGLENA', 'EQUIPMENT', 1);\n"
				+ "insert into plusrproptrans (transactionname, topropertyid, frompropertyid, quantity, toprice, fromprice, transactiondate, siteid, orgid) values"
				// in GVS's February period: two additions at 150 and a deletion at 100 of equipment, a deletion at 10 of material
				+ " ('GFP RECEIPT', 911, null, 1, 150, null, '2024-02-10', 'BEDFORD', 'EAGLENA'), ('GFP RECEIPT', 911, null, 1, 150, null, '2024-02-12', 'BEDFORD', 'EAGLENA'),"
				+ " ('LOST', null, 911, 1, null, 100, '2024-02-15', 'BEDFORD', 'EAGLENA'), ('LOST', null, 912, 1, null, 10, '2024-02-20', 'BEDFORD', 'EAGLENA'),"
				// before and after the period, and on another contract
				+ " ('GFP RECEIPT', 912, null, 3, 10, null, '2024-01-20', 'BEDFORD', 'EAGLENA'), ('GFP RECEIPT', 912, null, 2, 10, null, '2024-03-05', 'BEDFORD', 'EAGLENA'),"
				+ " ('GFP RECEIPT', 913, null, 1, 999, null, '2024-02-10', 'BEDFORD', 'EAGLENA');\n"
				+ "insert into contract (contractnum, revisionnum, orgid, status, contracttype, vendor, currencycode) values ('LC1', 0, 'EAGLENA', 'APPR', 'LEASE', 'ACME', 'USD');\n"
				+ "insert into contractline (contractnum, revisionnum, orgid, contractlinenum, unitcost, linecost) values ('GC100', 0, 'EAGLENA', '1', 100, 300), ('GC100', 0, 'EAGLENA', '2', null, 500);\n"
				+ "insert into exchange (currencycode, currencycodeto, exchangerate, activedate, orgid) values ('USD', 'GBP', 0.5, '2020-01-01', 'EAGLENA');\n");
	}

	/**
	 * The contract number is pasted into the app's query as written.
	 */
	static WebClientSession open(String contractnum) throws Exception
	{
		WebClientSession session = new WebClientSession(USER);
		session.openApp("PLUSRGVCON", "contractnum = '" + contractnum + "'");
		return session;
	}

	/**
	 * Returns the record the open app is on, which after INSERT is the new one.
	 */
	static MboRemote record(WebClientSession session) throws Exception
	{
		return session.getCurrentApp().getAppBean().getMbo();
	}

	static MboRemote contract(String contractnum) throws Exception
	{
		// Returns the first row of a new PLUSRGOVCONTRACT set, so it reflects what has been saved
		// rather than the session's unsaved edits.
		return set("PLUSRGOVCONTRACT", "contractnum = '" + contractnum + "'").getMbo(0);
	}

	static MboSetRemote sorted(String object, String where, String orderBy) throws Exception
	{
		MboSetRemote set = set(object, where);
		// The new order takes effect only after reset, so callers get the rows already sorted.
		set.setOrderBy(orderBy);
		set.reset();
		return set;
	}

	/** The attribute of each row, joined by spaces. */
	static String list(MboSetRemote set, String attribute) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		// getMbo returns null past the last row, which ends the loop, so a set with no rows gives
		// "".
		for (int i = 0; set.getMbo(i) != null; i++)
			sb.append(i == 0 ? "" : " ").append(set.getMbo(i).getString(attribute));
		return sb.toString();
	}

	static boolean readonly(MboRemote mbo, String attribute) throws Exception
	{
		// Used by the header test to see whether the latest saved header's ending date is locked
		// while a newer header is pending.
		return ((Mbo) mbo).getMboValue(attribute).isFlagSet(7L);
	}

	static String values(MboRemote mbo, String... attributes) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		for (String a : attributes)
			sb.append(sb.length() == 0 ? "" : " ").append(mbo.getString(a));
		return sb.toString();
	}

	@Test
	public void newContractIsGovernmentTypedNeedsItsGovernmentFieldsAndIsItsOwnPrime() throws Exception
	{
		WebClientSession session = open("GC100");
		session.menuOption("INSERT");
		MboRemote contract = record(session);
		// A new record starts as a government contract waiting for approval.
		assertEquals("PLUSRGV WAPPR", values(contract, "contracttype", "status"));
		contract.setValue("contractnum", "GVN");
		MXException e = assertError("system", "null", () -> session.menuOption("SAVE"));
		// Saving with the government fields empty fails, and Contractor is the field the error
		// names first.
		assertEquals("Contractor", e.params[0]);
		contract.setValue("plusrcontractor", "ACME");
		contract.setValue("plusrcontracttype", "CPFF");
		contract.setValue("plusrcustomer", "BETA");
		session.menuOption("SAVE");
		// A new contract with no parent is its own prime, and its prime contractor is its own
		// contractor.
		assertEquals("PLUSRGV GVN ACME", values(contract("GVN"), "contracttype", "plusrprimecontract", "plusrpricontractor"));
	}

	@Test
	public void primeContractAndContractorComeFromTheParentAndGoDownTheTree() throws Exception
	{
		WebClientSession session = open("GVC");
		MboRemote contract = record(session);
		contract.setValue("plusrparcontract", "GVX");
		session.menuOption("SAVE");
		// Setting GVC's parent to GVX gives GVC the prime and prime contractor of GVX, and the
		// save carries the same values down to GVC's child GVG.
		assertEquals("GVX BETA", values(contract("GVC"), "plusrprimecontract", "plusrpricontractor"));
		assertEquals("GVX BETA", values(contract("GVG"), "plusrprimecontract", "plusrpricontractor"));

		// without a parent the contract is its own prime; clearing the parent clears its contractor
		contract.setValue("plusrparcontractor", "BETA");
		// Clearing the parent also clears the parent contractor that was set just above.
		contract.setValueNull("plusrparcontract");
		assertTrue(contract.isNull("plusrparcontractor"));
		session.menuOption("SAVE");
		assertEquals("GVC ACME", values(contract("GVC"), "plusrprimecontract", "plusrpricontractor"));
		assertEquals("GVC ACME", values(contract("GVG"), "plusrprimecontract", "plusrpricontractor"));
	}

	@Test
	public void parentContractLookupLeavesOutTheContractAndItsDescendantsAndCopiesTheChosenOne() throws Exception
	{
		WebClientSession session = open("GVP");
		// The lookup leaves out GVP itself, its descendants GVQ and GVR, and GVUK of the other
		// organization.
		List<String> numbers = Arrays.asList(list(session.lookup("PLUSRGVCON", "plusrparcontract"), "contractnum").split(" "));
		assertTrue(numbers.toString(), numbers.contains("GVX") && numbers.contains("GC100"));
		assertFalse(numbers.toString(), numbers.contains("GVP") || numbers.contains("GVQ") || numbers.contains("GVR") || numbers.contains("GVUK"));
		session.chooseFromLookup("PLUSRGVCON", "plusrparcontract", numbers.indexOf("GVX"));
		// Choosing GVX copies its contractor into the parent contractor and its customer into
		// GVP's customer.
		assertEquals("GVX BETA ACME", values(record(session), "plusrparcontract", "plusrparcontractor", "plusrcustomer"));
		session.menuOption("SAVE");
		assertEquals("GVX BETA ACME", values(contract("GVP"), "plusrparcontract", "plusrparcontractor", "plusrcustomer"));
	}

	@Test
	public void scheduledEndDateIsNotBeforeTheStartDate() throws Exception
	{
		MboRemote contract = record(open("GVC"));
		// GVC's seeded start date is the limit. An end date one day earlier is refused, while an
		// end date on the same day is accepted.
		assertError("plusrgvcon", "invalidSchedDate", () -> contract.setValue("plusrschedenddate", "2023-12-31"));
		contract.setValue("plusrschedenddate", "2024-01-01");
		// Moving the start date past the end date is refused too, and moving it earlier is
		// accepted.
		assertError("plusrgvcon", "invalidSchedDate", () -> contract.setValue("startdate", "2024-01-02"));
		contract.setValue("startdate", "2023-06-01");
	}

	@Test
	public void statusDialogApprovesTheContractThroughItsHandlerAndLocksItsGovernmentFields() throws Exception
	{
		WebClientSession session = open("GVA");
		session.menuOption("STATUS");
		session.setValue("STATUS", "status", "APPR");
		session.ok();
		MboRemote contract = contract("GVA");
		// the host's approval refuses a contract with a payment schedule and none entered: the handler hides the flag meanwhile
		assertEquals("APPR Y", values(contract, "status", "paymentsched"));
		MboSetRemote lines = sorted("CONTRACTLINE", "contractnum = 'GVA'", "contractlinenum");
		assertEquals("APPR CAN", values(lines.getMbo(0), "linestatus") + " " + values(lines.getMbo(1), "linestatus"));
		// After approval the government fields are read-only.
		assertError("system", "readonly", () -> contract.setValue("plusrcontractadmin", "JONES"));

		// back to waiting for approval, the fields open again
		session = open("GVA");
		session.menuOption("STATUS");
		session.setValue("STATUS", "status", "WAPPR");
		session.ok();
		// Back at WAPPR, a freshly read contract accepts an administrator again.
		contract("GVA").setValue("plusrcontractadmin", "JONES");
	}

	@Test
	public void clinIsRequiredUniqueAndFollowsTheOrganizationsFormat() throws Exception
	{
		WebClientSession session = open("GVL");
		session.sendEvent("plusrgvcon_lines", "addrow", null);
		MXException e = assertError("plusrgvcon", "duplicateCLIN", () -> session.setValue("plusrgvcon_lines", "plusrclin", "0001"));
		assertEquals("0001", e.params[0]);
		// Each value is refused against the organization's format 9999 with suffix AA. In order:
		// three digits, a letter among the digits, a digit in the suffix, and a three-letter
		// suffix. The error names both the format and the format with its suffix.
		for (String clin : new String[] { "001", "000A", "0001A1", "0001ABC" })
		{
			e = assertError("plusrgvcon", "invalidCLINWithSuffix", () -> session.setValue("plusrgvcon_lines", "plusrclin", clin));
			assertEquals("9999 9999AA", e.params[0] + " " + e.params[1]);
		}
		// Four digits and a two-letter suffix are accepted.
		session.setValue("plusrgvcon_lines", "plusrclin", "0002AB");
		session.menuOption("SAVE");
		session.sendEvent("plusrgvcon_lines", "addrow", null);
		// A line saved without a CLIN fails with a required-field error that names CLIN.
		e = assertError("system", "null", () -> session.menuOption("SAVE"));
		assertEquals("CLIN", e.params[0]);
		session.setValue("plusrgvcon_lines", "plusrclin", "0003");
		session.menuOption("SAVE");
		// The three lines are the seeded 0001, 0002AB and 0003.
		assertEquals(3, set("CONTRACTLINE", "contractnum = 'GVL'").count());

		// an organization without a suffix names the format alone
		MXServer.getMXServer().getDBConnection().createStatement().executeUpdate("update maxvars set varvalue = '' where varname = 'PLUSRCLINSUFFIX' and orgid = 'EAGLEUK'");
		WebClientSession uk = open("GVUK");
		e = assertError("plusrgvcon", "invalidCLIN", () -> uk.setValue("plusrgvcon_lines", "plusrclin", "0001A"));
		// With no suffix, the error carries only the format.
		assertEquals(1, e.params.length);
	}

	@Test
	public void lineTakesAnyItemButNoUnknownOne() throws Exception
	{
		WebClientSession session = open("GVL");
		session.sendEvent("plusrgvcon_lines", "addrow", null);
		MboRemote line = session.getMbo("plusrgvcon_lines");
		// An item number that does not exist is refused.
		assertError("item", "invaliditem", () -> line.setValue("itemnum", "NOPE"));
		line.setValue("itemnum", "PUMP100");
		// The item choices are read through the field's listener, and two are expected.
		MboSetRemote list = line.getMboValue("itemnum").getMboValueListener().getList();
		assertEquals(2, list.count());
	}

	@Test
	public void contractAndCompanyMustNameOnesOfTheOrganization() throws Exception
	{
		WebClientSession session = new WebClientSession(USER);
		session.openApp("PLUSRINVTR", "itemnum = 'PUMP100' and location = 'CENTRAL'");
		session.menuOption("ISSUECURITEM");
		// LC1 is a LEASE contract, so the issue dialog refuses it.
		assertError("system", "notvalid", () -> session.setValue("ISSUECURITEM", "plusrcontractnum", "LC1"));
		Mbo row = (Mbo) session.getMbo("ISSUECURITEM");
		// Only EAGLENA's government contracts are offered. GVUK of the other organization and the
		// lease LC1 are not.
		assertEquals("GC100 GVP GVC GVG GVQ GVR GVX GVA GVL GVH GVF GVS GVT", list(row.getMboValue("plusrcontractnum").getMboValueListener().getList(), "contractnum"));

		Mbo contract = (Mbo) record(open("GVL"));
		assertError("system", "notvalid", () -> contract.setValue("plusrcontractor", "NOPE"));
		// The contractor must be a company of the contract's organization, so the unknown NOPE is
		// refused.
		assertEquals("ACME BETA", list(contract.getMboValue("plusrcontractor").getMboValueListener().getList(), "company"));
	}

	@Test
	public void currencyChangeOfAGovernmentContractConvertsItsLineAmounts() throws Exception
	{
		MboRemote contract = record(open("GC100"));
		contract.setValue("currencycode", "GBP");
		MboSetRemote lines = contract.getMboSet("LEASEVIEWLINE");
		assertEquals("50 300 / 250", values(lines.getMbo(0), "unitcost", "linecost") + " / " + values(lines.getMbo(1), "unitcost", "linecost"));
	}

	@Test
	public void summaryHeadersAreAddedAfterTheLatestAndOnlyTheLatestIsDeleted() throws Exception
	{
		WebClientSession session = open("GVH");
		// Row 1 is the older saved header. Its ending date is read-only, and deleting it is
		// refused.
		assertError("system", "readonly", () -> session.getDataBean(TABLE).getMboSet().getMbo(1).setValue("endingtransdate", "2024-01-30"));
		session.sendEvent(TABLE, "selectrecord", 1);
		assertError("plusrgvcon", "deleteLatestContSumHead", () -> session.sendEvent(TABLE, "toggledeleterow", null));

		session.sendEvent(TABLE, "addrow", null);
		MboRemote header = session.getMbo(TABLE);
		// A new header takes the contract's number, revision and organization.
		assertEquals("GVH 0 EAGLENA", values(header, "contractnum", "revisionnum", "orgid"));
		// Its ending date defaults to the current time, which is checked to within a minute.
		assertTrue(System.currentTimeMillis() - header.getDate("endingtransdate").getTime() < 60000);
		// While the new header is pending, the latest saved header's date is locked.
		assertError("system", "readonly", () -> session.getDataBean(TABLE).getMboSet().getMbo(0).setValue("endingtransdate", "2024-03-01"));
		// A second header cannot be added before the first is saved.
		assertError("inventory", "savecontinue", () -> session.sendEvent(TABLE, "addrow", null));
		// The new header's ending date cannot fall on or before the latest saved header's date.
		assertError("plusrgvcon", "endingTransDateBefore", () -> header.setValue("endingtransdate", "2024-02-29"));
		session.sendEvent(TABLE, "selectrecord", 0);
		// With a newer header pending, the saved header in row 0 can no longer be deleted.
		assertError("plusrgvcon", "deleteLatestContSumHead", () -> session.sendEvent(TABLE, "toggledeleterow", null));
		session.menuOption("SAVE");
		// After the save, GVH has its two seeded headers plus the new one.
		assertEquals(3, set("PLUSRCONTSUMHEAD", "contractnum = 'GVH'").count());

		// a new header removed, or its deletion marked, leaves the latest saved one editable again
		MboSetRemote headers = session.getDataBean(TABLE).getMboSet();
		session.sendEvent(TABLE, "addrow", null);
		assertTrue(readonly(headers.getMbo(0), "endingtransdate"));
		// Removing the pending header, row 3, unlocks row 0 again.
		session.getDataBean(TABLE).deleteAndRemove(3);
		assertEquals(3, headers.count());
		assertFalse(readonly(headers.getMbo(0), "endingtransdate"));
		session.sendEvent(TABLE, "addrow", null);
		// Marking the new header for deletion also unlocks row 0. The second toggle clears the
		// mark.
		session.sendEvent(TABLE, "toggledeleterow", null);
		assertTrue(headers.getMbo(3).toBeDeleted());
		assertFalse(readonly(headers.getMbo(0), "endingtransdate"));
		session.sendEvent(TABLE, "toggledeleterow", null);
		assertFalse(headers.getMbo(3).toBeDeleted());

		// GVF's latest header ends in the future, so no header can be added after it.
		assertError("plusrgvcon", "futureLatestSummaryHeader", () -> open("GVF").sendEvent(TABLE, "addrow", null));
	}

	@Test
	public void newHeaderFollowsTheLatestOnAFreshTableAndAfterSave() throws Exception
	{
		WebClientSession session = open("GVT");
		session.sendEvent(TABLE, "addrow", null);
		session.setValue(TABLE, "endingtransdate", "2024-06-30");
		// A contract field is changed in the same save as the header, to check that both are
		// stored.
		session.setValue("PLUSRGVCON", "plusrcustomer", "ACME");
		session.menuOption("SAVE");
		assertEquals("ACME", contract("GVT").getString("plusrcustomer"));
		session.sendEvent(TABLE, "addrow", null);
		// After the save, the new header is checked against the header just saved, not against the
		// seeded one from the fourth month.
		assertError("plusrgvcon", "endingTransDateBefore", () -> session.setValue(TABLE, "endingtransdate", "2024-05-15"));
		MboRemote latest = session.getDataBean(TABLE).getMboSet().getMbo(0);
		// The latest header is now the one just saved, and its date is locked.
		assertEquals("2024-06-30 00:00:00", latest.getString("endingtransdate"));
		assertError("system", "readonly", () -> latest.setValue("endingtransdate", "2024-07-01"));
	}

	@Test
	public void summaryRollsThePriorHeaderForwardPerPropertyClass() throws Exception
	{
		WebClientSession session = open("GVS");
		// The app opens on header 902, the later of GVS's two headers.
		assertEquals(902, session.getMbo(TABLE).getLong("plusrcontsumheadid"));
		session.sendEvent(TABLE, "updateSummary", null);
		// Running the update twice still gives the single-run figures checked below.
		session.sendEvent(TABLE, "updateSummary", null);
		session.menuOption("SAVE");
		String[] columns = { "propertyclass", "beginningacqcost", "beginningquantity", "additions", "deletions", "endingacqcost", "endingquantity", "missinguiiacqcost", "missinguiiquantity" };
		MboSetRemote summaries = sorted("PLUSRCONTSUMMARY", "contsumheaderid = 902", "propertyclass");
		assertEquals(4, summaries.count());
		// Equipment starts from header 901 at 1000 and 2. It adds the two receipts at 150 (300)
		// and deletes the loss at 100, ending at 1000 + 300 - 100 = 1200 with a quantity of 2 + 2
		// - 1 = 3. Asset A1 at 150, which needs a UII and has none, gives the missing-UII figures
		// 150 and 1.
		assertEquals("EQUIPMENT 1000 2 300 100 1200 3 150 1", values(summaries.getMbo(0), columns));
		// Material starts at 50 and 5 and loses one at 10, ending at 40 and 4. Receipts dated
		// outside the period and receipts on GC100 are not counted.
		assertEquals("MATERIAL 50 5 0 10 40 4 0 0", values(summaries.getMbo(1), columns));
		// A class with no rows and no transactions still gets a summary row, with every figure at
		// zero.
		assertEquals("SPECIAL TEST EQUIPMENT 0 0 0 0 0 0 0 0", values(summaries.getMbo(2), columns));
	}
}
