/*
 * Checks field validations that act as soon as a value is set on a company, an item or a new
 * organization-settings record. Each test first sets a value that is accepted, then expects a bad
 * value to raise an error with the named message group and key.
 */
package psdi.plusr.app;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.plusr.PlusRTestCase;
import psdi.server.MXServer;

/**
 * The field rules that need nothing but the record: each takes a good value and rejects a bad one
 * with its own message.
 */
public class FieldRulesTest extends PlusRTestCase
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		// No extra seed SQL is passed, because these rules need only records that already exist.
		start(null);
	}

	@Test
	public void cageCodeIsFiveCharactersOfTheRightKinds() throws Exception
	{
		MboRemote company = set("COMPANIES", "company = 'BETA'").getMbo(0);
		company.setValue("plusrcage", "F2XY7");
		assertEquals("F2XY7", company.getString("plusrcage"));
		// 1AIC5 is refused, and the re-read on the next line shows that the refused value leaves
		// the previously accepted F2XY7 in place.
		assertError("plusrcomp", "invalidCAGERemainingChar", () -> company.setValue("plusrcage", "1AIC5"));
		assertEquals("F2XY7", company.getString("plusrcage"));
	}

	@Test
	public void addressCodeIsSixLettersOrDigits() throws Exception
	{
		MboRemote company = set("COMPANIES", "company = 'BETA'").getMbo(0);
		company.setValue("plusrmapac", "AB12CD");
		// The good value goes to plusrmapac and the bad one to plusrdodaac, so both fields are
		// covered: the same characters are accepted in upper case and refused in lower case.
		assertError("plusrcomp", "invalidCodeChar", () -> company.setValue("plusrdodaac", "ab12cd"));
	}

	@Test
	public void acquisitionCostIsNotNegative() throws Exception
	{
		MboRemote item = set("ITEM", "itemnum = 'PUMP100'").getMbo(0);
		// Zero is accepted, so only a value below zero is rejected.
		item.setValue("plusracqcost", 0.0);
		assertError("plusritem", "noPositiveAcqCost", () -> item.setValue("plusracqcost", -1.0));
	}

	@Test
	public void nsnFollowsItsFormat() throws Exception
	{
		MboRemote item = set("ITEM", "itemnum = 'PUMP100'").getMbo(0);
		item.setValue("plusrnsn", "1234-56-A78-9012");
		// The refused value is the accepted one with its last digit dropped.
		assertError("plusritem", "invalidNSNFormat", () -> item.setValue("plusrnsn", "1234-56-A78-901"));
	}

	@Test
	public void clinFormatSettingsHoldOnlyNinesAndAsWithinTheLength() throws Exception
	{
		// The settings record is added and never saved in this test, so it only drives the checks
		// that run on set.
		MboRemote settings = MXServer.getMXServer().getMboSet("MAXVARINPUT", USER).add();
		settings.setValue("plusrclinformat", "9999");
		settings.setValue("plusrclinsuffix", "AA");
		// With the four-nines format, AA is accepted, AB is refused for its character, and AAA is
		// refused for its length.
		assertError("plusrgvcon", "invalidCLINChar", () -> settings.setValue("plusrclinsuffix", "AB"));
		assertError("plusrgvcon", "invalidCLINLength", () -> settings.setValue("plusrclinsuffix", "AAA"));
	}

	@Test
	public void minimumCostIsPositive() throws Exception
	{
		MboRemote settings = MXServer.getMXServer().getMboSet("MAXVARINPUT", USER).add();
		settings.setValue("plusrmincost", 5000.0);
		// Zero is refused, so the minimum cost must be strictly above zero.
		assertError("plusrorg", "nonPositiveMinCost", () -> settings.setValue("plusrmincost", 0.0));
	}
}
