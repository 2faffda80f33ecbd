/*
 * Extends the asset set so that moving assets keeps their linked property records in step, and so
 * that selected assets can get a UII value or a UII mark string, or have those values parsed back
 * from a stored mark. moveAsset runs the base move and then, for each asset whose site, location
 * or parent changed, relocates or copies the first related property record and logs property
 * transactions through createPropertyTransaction. assignUII and assignUIIMark first validate every
 * selected asset with validateUIIFields and only then change any asset. They build their strings
 * from the values getUIIFields gathers and append a property transaction that carries forward the
 * last transaction's values. captureUII works the other way: it splits a stored mark into fields
 * and writes the derived UII, EID type and IAC onto the asset.
 */
package psdi.plusr.app.asset;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import psdi.app.asset.AssetSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusRAssetSet extends AssetSet implements PlusRAssetSetRemote
{
	private static final long serialVersionUID = 212908038830087148L;
	/**
	 * Keys of the map built by getUIIFields and read by assignUII and assignUIIMark; SITE_ID,
	 * ORG_ID and QUANTITY below are attribute names rather than map keys.
	 */
	private static final String IAC = "IAC";
	private static final String EID = "EID";
	private static final String EID_IDENTIFIER = "EID_IDENTIFIER";
	private static final String SERIAL = "SERIAL";
	private static final String ITEM = "ITEM";
	private static final String SITE_ID = "siteid";
	private static final String ORG_ID = "orgid";
	private static final String QUANTITY = "quantity";
	/**
	 * Separator characters of the UII mark: GR_SEPARATOR divides fields, RS_SEPARATOR follows the
	 * header and precedes the trailer, and EOT ends the mark. captureUII splits on the same
	 * constants, so changing one stops it reading marks already stored.
	 */
	private static final char GR_SEPARATOR = 29;
	private static final char RS_SEPARATOR = 30;
	private static final char EOT = 4;
	/**
	 * Format code that assignUIIMark writes as the first field after the RS, and that captureUII
	 * requires there.
	 */
	private static final String DATA_IDENTIFIER = "06";

	public PlusRAssetSet(MboServerInterface mboserver) throws MXException,
			RemoteException
	{
		super(mboserver);
	}

	/**
	 * Makes every record created in this set a PlusRAsset, so that class's record-level logic runs
	 * on each one.
	 */
	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new PlusRAsset(ms);
	}

	@Override
	public void moveAsset() throws MXException, RemoteException
	{
		// The base move runs before the loop, and the code below reads the newest ASSETTRANS
		// record as the transaction for this move; the loop walks the set by index until getMbo
		// returns null.
		super.moveAsset();
		int moveIndex = 0;
		MboRemote asset = getMbo(moveIndex);
		while (asset != null)
		{
			// The three flags compare current values with the requested new ones; if none differs,
			// the asset is skipped and its property is not touched.
			boolean siteFlag = !asset.getString(SITE_ID).equals(
					asset.getString("newsite"));
			boolean locFlag = !asset.getString("location").equals(
					asset.getString("newlocation"));
			boolean parFlag = !asset.getString("parent").equals(
					asset.getString("newparent"));

			if (siteFlag || locFlag || parFlag)
			{
				// Get the property
				MboSetRemote propertySet = asset.getMboSet("PLUSRPROPERTY");
				// Only the first related property record is handled; an asset with no property
				// record is skipped.
				MboRemote property = propertySet.getMbo(0);

				if (property != null)
				{
					if (propertySet.isFlagSet(8L))
						propertySet.setFlag(8L, false);

					MboSetRemote propertyTransSet = asset
							.getMboSet("ASSETTRANS");
					// Sorting by transdate descending and resetting the set makes moveFirst return
					// the newest transaction, whose to and from fields stand for the move just
					// made.
					propertyTransSet.setOrderBy("transdate desc");
					propertyTransSet.reset();
					MboRemote inputTrans = propertyTransSet.moveFirst();
					// siteDiffers and locDiffers are true when the property's site or location still
					// differs from the destination of the newest move transaction, meaning the
					// property has not followed the asset yet.
					boolean siteDiffers = !property.getString(SITE_ID).equals(
							inputTrans.getString("tositeid"));
					boolean locDiffers = !property.getString("location").equals(
							inputTrans.getString("toloc"));
					// sameParent holds when the newest transaction records exactly this parent
					// change, from the asset's current parent to its new one.
					boolean sameParent = asset.getString("newparent").equals(
							inputTrans.getString("toparent"))
							&& asset.getString("parent").equals(
									inputTrans.getString("fromparent"));
					MboRemote newProperty = property;

					// Relocation happens only when the site or location really changed and the
					// property still sits at its old place, so a property that already followed
					// the asset is not moved again.
					if ((siteFlag && siteDiffers) || (locFlag && locDiffers))
					{
						MboSetRemote duplicate;
						// An empty destination location needs the is-null form of the query,
						// because an SQL equality test never matches a null column.
						if (!"".equals(inputTrans.getString("toloc")) )
						{
							duplicate = inputTrans
								.getMboSet(
										"$PLUSRPROPERTY",
										"PLUSRPROPERTY",
										"assetnum = :assetnum and siteid = :tositeid and orgid = :toorgid and location = :toloc ");
						}
						else
						{
							duplicate = inputTrans
								.getMboSet(
										"$PLUSRPROPERTY",
										"PLUSRPROPERTY",
										"assetnum = :assetnum and siteid = :tositeid and orgid = :toorgid and location is null ");
						}
								
						// If a property record for this asset already exists at the destination
						// site, org and location, it is reused instead of a second one being made.
						MboRemote duplicateProperty = duplicate.getMbo(0);
						
						// The old record's quantity drops to 0 in both branches, so the asset
						// counts only at its destination.
						property.setValue(QUANTITY, 0, 11L);
						
						if (duplicateProperty == null)
						{
							
							// With no record at the destination, a copy of the old property takes
							// the destination site, org and location from the transaction, and
							// quantity 1.
							newProperty = property.copy();
							newProperty.setValue(SITE_ID,
									inputTrans.getString("tositeid"),
									11L);
							newProperty
									.setValue(ORG_ID,
											inputTrans.getString("toorgid"),
											11L);
							newProperty.setValue("location",
									inputTrans.getString("toloc"),
									11L);
							newProperty.setValue(QUANTITY, 1,
									11L);

						}
						else if (duplicateProperty != null)
						{
							// The existing destination record gets quantity 1 and its own set is
							// saved here, because that set was fetched from the transaction rather
							// than being propertySet, which is saved below.
							newProperty = duplicateProperty;
							
							if (duplicate.isFlagSet(8L))
								duplicate.setFlag(8L, false);
							
							duplicateProperty.setValue(QUANTITY, 1,
									11L);

							duplicate.save();
						}

						// The LOCATION CHANGE record links the old property as the from side and
						// newProperty as the to side.
						createPropertyTransaction("LOCATION CHANGE", property,
								newProperty, asset, inputTrans);
					}

					// Parent changes are logged only when the newest transaction matches this
					// change. Parent A to B writes REMOVE then INSTALL, no parent to B writes
					// INSTALL only, and A to no parent writes REMOVE only.
					if (parFlag && sameParent)
					{
						if (inputTrans.isNull("toparent")
								|| !inputTrans.isNull("fromparent"))
							createPropertyTransaction("REMOVE", property,
									newProperty, asset, inputTrans);

						if (!inputTrans.isNull("toparent"))
							createPropertyTransaction("INSTALL", property,
									newProperty, asset, inputTrans);
					}
					// Saves the property set once per changed asset, after the location and parent
					// records for it are written.
					propertySet.save();
				}
			}
			moveIndex++;
			asset = getMbo(moveIndex);
		}
	}

	/**
	 * @param transactionType
	 * @param property
	 * @param newProperty
	 * @param asset
	 * @param inputTrans
	 * @throws RemoteException
	 * @throws MXException
	 */
	private void createPropertyTransaction(String transactionType,
			MboRemote property, MboRemote newProperty, MboRemote asset,
			MboRemote inputTrans) throws RemoteException, MXException
	{
		// Appends one record to the old property's PLUSRPROPERTYTRANS set. Prices come from the
		// last property transaction; status, UII and mark come from the asset; date, person and
		// memo come from the asset transaction.
		MboSetRemote lastPropTransSet = property
				.getMboSet("PLUSRLASTPROPTRANS");
		MboRemote lastPropTrans = lastPropTransSet.getMbo(0);

		MboSetRemote propertyTransSet = property
				.getMboSet("PLUSRPROPERTYTRANS");
		MboRemote propertyTrans = propertyTransSet.add();

		// transactionType is an internal value of the PLUSRTRANSACTION domain, and the record
		// stores its default external value.
		propertyTrans.setValue("transactionname",
				getTranslator().toExternalDefaultValue("PLUSRTRANSACTION",
						transactionType, property),
				11L);
		// The from and to ids differ when a relocation earlier in the same moveAsset pass replaced
		// newProperty; otherwise both point at the same property.
		propertyTrans.setValue("frompropertyid",
				property.getUniqueIDValue(),
				11L);
		propertyTrans.setValue("topropertyid", newProperty.getUniqueIDValue(),
					11L);

		propertyTrans.setValue(QUANTITY, 1,
				11L);
		// INSTALL leaves fromparent unset and REMOVE leaves toparent unset, so each record shows
		// only its own side of the parent change; LOCATION CHANGE fills both.
		if (!"INSTALL".equals(transactionType))
		{
			propertyTrans.setValue("fromparent",
					inputTrans.getString("fromparent"),
					11L);
		}
		if (!"REMOVE".equals(transactionType))
		{
			propertyTrans.setValue("toparent",
					inputTrans.getString("toparent"),
					11L);
		}
		// Price, status, UII and mark get equal from and to values; in these records only place
		// and parent vary.
		propertyTrans.setValue("fromprice",
				lastPropTrans.getDouble("toprice"),
				11L);
		propertyTrans.setValue("toprice", lastPropTrans.getDouble("toprice"),
				11L);
		propertyTrans.setValue("fromstatus", asset.getString("status"),
				11L);
		propertyTrans.setValue("tostatus", asset.getString("status"),
				11L);
		propertyTrans.setValue("fromuii", asset.getString("plusruii"),
				11L);
		propertyTrans.setValue("touii", asset.getString("plusruii"),
				11L);
		propertyTrans.setValue("fromuiimark", asset.getString("plusruiimark"),
				11L);
		propertyTrans.setValue("touiimark", asset.getString("plusruiimark"),
				11L);
		propertyTrans.setValue("transactiondate",
				inputTrans.getDate("datemoved"),
				11L);
		propertyTrans.setValue("transpersonid",
				inputTrans.getString("enterby"),
				11L);
		propertyTrans.setValue("transactionmemo",
				inputTrans.getString("memo"),
				11L);
		
		// The record's own org and site follow the asset transaction, while fromSite and toSite
		// below follow the asset.
		propertyTrans.setValue(ORG_ID,
				inputTrans.getString(ORG_ID),
				11L);
		propertyTrans.setValue(SITE_ID,
				inputTrans.getString(SITE_ID),
				11L);
		propertyTrans.setValue("fromSite",
				asset.getString("siteID"),
				11L);
		
		// A blank newSite makes toSite fall back to the current siteID; for example, siteID B1
		// with an empty newSite gives toSite B1.
		String toSite = asset.getString("newSite");
		if ("".equals(toSite))
			toSite = asset.getString("siteID");
		propertyTrans.setValue("toSite",
				toSite,
				11L);
	}

	/**
	 * Gives each selected asset a UII and logs a UII ASSIGNMENT property transaction for it. Every
	 * asset is checked first, so one asset that already has a UII or fails validateUIIFields stops
	 * the call before any asset is changed. An empty selection raises assignNoSelectedRecord.
	 */
	public void assignUII() throws RemoteException, MXException
	{
		List<MboRemote> selectedAssets = getSelection();

		if (selectedAssets.isEmpty())
		{
			throw new MXApplicationException("plusrprop",
					"assignNoSelectedRecord");
		}
		else
		{
			for (MboRemote asset : selectedAssets)
			{
				if (!asset.isNull("plusruii"))
				{
					throw new MXApplicationException("plusrasset",
							"uiiAlreadyAssigned", new Object[]
							{ asset.getString("assetnum") });
				}
				else
				{
					validateUIIFields(asset);
				}
			}
		}

		StringBuffer uii = new StringBuffer();
		for (MboRemote asset : selectedAssets)
		{
			// A missing plusruiibaggtagg defaults to T, and a value already present is kept.
			if (asset.isNull("plusruiibaggtagg"))
			{
				asset.setValue("plusruiibaggtagg", "T",
						11L);
			}

			// Copies the asset's itemnum and assetid into the UII item number and UII asset id at
			// the moment of assignment.
			asset.setValue("plusruiioriitemnum", asset.getString("itemnum"),
					11L);
			asset.setValue("plusruiiassetuid", asset.getString("assetid"),
					11L);

			// The buffer is reused, so it is cleared for each asset.
			uii.setLength(0);

			// The UII is IAC, then EID, then the item only for CONSTRUCT 2, then serial. IAC D,
			// EID 1ABC5, item PN7 and serial 42 give D1ABC5PN742 for CONSTRUCT 2 and D1ABC542
			// otherwise.
			Map<String, String> uiiFields = getUIIFields(asset);
			uii.append(uiiFields.get(IAC));
			uii.append(uiiFields.get(EID));
			if ("CONSTRUCT 2".equals(getTranslator()
					.toInternalString("PLUSRUIITYPE",
							asset.getString("plusruiitype"), asset)))
			{
				uii.append(uiiFields.get(ITEM));
			}
			uii.append(uiiFields.get(SERIAL));

			asset.setValue("plusruii", uii.toString(),
					11L);

			// Create the UII Assignment Transaction record here.
			MboRemote property = asset.getMboSet("PLUSRPROPERTY").getMbo(0);
			MboSetRemote lastPropTransSet = property
					.getMboSet("PLUSRLASTPROPTRANS");
			MboRemote lastPropTrans = lastPropTransSet.getMbo(0);

			MboSetRemote propertyTransSet = property
					.getMboSet("PLUSRPROPERTYTRANS");
			MboRemote propertyTrans = propertyTransSet.add();

			propertyTrans.setValue("transactionname", getTranslator()
					.toExternalDefaultValue("PLUSRTRANSACTION",
							"UII ASSIGNMENT", lastPropTrans),
					11L);
			propertyTrans.setValue("frompropertyid",
					property.getUniqueIDValue(),
					11L);
			propertyTrans
					.setValue("topropertyid", property.getUniqueIDValue(),
							11L);
			propertyTrans.setValue(QUANTITY, 1,
					11L);
			propertyTrans.setValue("fromparent",
					lastPropTrans.getString("toparent"),
					11L);
			propertyTrans.setValue("toparent",
					lastPropTrans.getString("toparent"),
					11L);
			propertyTrans.setValue("fromprice",
					lastPropTrans.getString("toprice"),
					11L);
			propertyTrans.setValue("toprice",
					lastPropTrans.getString("toprice"),
					11L);
			propertyTrans.setValue("fromstatus",
					lastPropTrans.getString("tostatus"),
					11L);
			propertyTrans.setValue("tostatus",
					lastPropTrans.getString("tostatus"),
					11L);
			propertyTrans.setValue("fromuii",
					lastPropTrans.getString("touii"),
					11L);
			propertyTrans.setValue("touii", asset.getString("plusruii"),
					11L);
			propertyTrans.setValue("fromuiimark",
					lastPropTrans.getString("touiimark"),
					11L);
			propertyTrans.setValue("touiimark",
					lastPropTrans.getString("touiimark"),
					11L);
			// The date is the server's current date and the person is the current user, not values
			// taken from an asset transaction.
			propertyTrans.setValue("transactiondate",
					MXServer.getMXServer().getDate(),
					11L);
			propertyTrans.setValue("transpersonid", getUserInfo()
					.getPersonId(), 11L);
			
			// Org, site, fromSite and toSite all repeat the last transaction's org and site.
			propertyTrans.setValue(ORG_ID,
					lastPropTrans.getString(ORG_ID),
					11L);
			propertyTrans.setValue(SITE_ID,
					lastPropTrans.getString(SITE_ID),
					11L);
			propertyTrans.setValue("fromSite",
					lastPropTrans.getString(SITE_ID),
					11L);
			propertyTrans.setValue("toSite",
					lastPropTrans.getString(SITE_ID),
					11L);
		}
	}

	/**
	 * Builds a UII mark for each selected asset and logs a UII MARK property transaction for it.
	 * As in assignUII, all assets are validated before any is changed, and an asset that already
	 * has a mark stops the call.
	 */
	public void assignUIIMark() throws RemoteException, MXException
	{
		List<MboRemote> selectedAssets = getSelection();

		if (selectedAssets.isEmpty())
		{
			throw new MXApplicationException("plusrprop",
					"assignNoSelectedRecord");
		}
		else
		{
			for (MboRemote asset : selectedAssets)
			{
				if (!asset.isNull("plusruiimark"))
				{
					throw new MXApplicationException("plusrasset",
							"uiiMarkAlreadyAssigned", new Object[]
							{ asset.getString("assetnum") });
				}
				else
				{
					validateUIIFields(asset);
				}
			}
		}

		StringBuffer uiiMark = new StringBuffer(100);
		for (MboRemote asset : selectedAssets)
		{
			asset.setValue("plusruiirendered", true,
					MboConstants.NOACCESSCHECK);

			uiiMark.setLength(0);
			// Every mark starts with [)> followed by RS_SEPARATOR, DATA_IDENTIFIER and
			// GR_SEPARATOR.
			uiiMark.append("[)>");
			uiiMark.append(RS_SEPARATOR);
			uiiMark.append(DATA_IDENTIFIER);
			uiiMark.append(GR_SEPARATOR);

			Map<String, String> uiiFields = getUIIFields(asset);
			String uiiTypeI = getTranslator()
					.toInternalString("PLUSRUIITYPE",asset.getString("plusruiitype"), asset);

			// CONSTRUCT 1 writes three fields: 25S plus IAC, EID and serial run together; the EID
			// identifier plus EID; then S plus serial. IAC D, EID 1ABC5 and serial 42 give
			// 25SD1ABC542, 17V1ABC5 and S42.
			if ("CONSTRUCT 1".equals(uiiTypeI))
			{
				uiiMark.append("25S");
				uiiMark.append(uiiFields.get(IAC));
				uiiMark.append(uiiFields.get(EID));
				uiiMark.append(uiiFields.get(SERIAL));
				uiiMark.append(GR_SEPARATOR);
				uiiMark.append(uiiFields.get(EID_IDENTIFIER));
				uiiMark.append(uiiFields.get(EID));
				uiiMark.append(GR_SEPARATOR);
				uiiMark.append("S");
				uiiMark.append(uiiFields.get(SERIAL));
			}
			else if ("CONSTRUCT 2".equals(uiiTypeI))
			{
				// CONSTRUCT 2 writes the EID identifier plus EID, then 1P plus the item, then S
				// plus serial, for example 17V1ABC5, 1PPN7 and S42; the IAC is not written as a
				// field of its own.
				uiiMark.append(uiiFields.get(EID_IDENTIFIER));
				uiiMark.append(uiiFields.get(EID));
				uiiMark.append(GR_SEPARATOR);
				uiiMark.append("1P");
				uiiMark.append(uiiFields.get(ITEM));
				uiiMark.append(GR_SEPARATOR);
				uiiMark.append("S");
				uiiMark.append(uiiFields.get(SERIAL));
			}
			// The trailer is RS_SEPARATOR then EOT; for a type that is neither construct, the mark
			// is just the header followed by this trailer.
			uiiMark.append(RS_SEPARATOR);
			uiiMark.append(EOT);

			asset.setValue("plusruiimark", uiiMark.toString(),
					11L);

			// Create the UII Mark Transaction record here.
			MboRemote property = asset.getMboSet("PLUSRPROPERTY").getMbo(0);
			MboSetRemote lastPropTransSet = property
					.getMboSet("PLUSRLASTPROPTRANS");
			MboRemote lastPropTrans = lastPropTransSet.getMbo(0);

			MboSetRemote propertyTransSet = property
					.getMboSet("PLUSRPROPERTYTRANS");
			MboRemote propertyTrans = propertyTransSet.add();

			propertyTrans.setValue("transactionname", getTranslator()
					.toExternalDefaultValue("PLUSRTRANSACTION", "UII MARK",
							lastPropTrans),
					11L);
			propertyTrans.setValue("frompropertyid",
					property.getUniqueIDValue(),
					11L);
			propertyTrans
					.setValue("topropertyid", property.getUniqueIDValue(),
							11L);
			propertyTrans.setValue(QUANTITY, 1,
					11L);
			propertyTrans.setValue("fromparent",
					lastPropTrans.getString("toparent"),
					11L);
			propertyTrans.setValue("toparent",
					lastPropTrans.getString("toparent"),
					11L);
			propertyTrans.setValue("fromprice",
					lastPropTrans.getString("toprice"),
					11L);
			propertyTrans.setValue("toprice",
					lastPropTrans.getString("toprice"),
					11L);
			propertyTrans.setValue("fromstatus",
					lastPropTrans.getString("tostatus"),
					11L);
			propertyTrans.setValue("tostatus",
					lastPropTrans.getString("tostatus"),
					11L);
			propertyTrans.setValue("fromuii",
					lastPropTrans.getString("touii"),
					11L);
			propertyTrans.setValue("touii",
					lastPropTrans.getString("touii"),
					11L);
			propertyTrans.setValue("fromuiimark",
					lastPropTrans.getString("touiimark"),
					11L);
			propertyTrans.setValue("touiimark", asset.getString("plusruiimark"),
					11L);
			propertyTrans.setValue("transactiondate",
					MXServer.getMXServer().getDate(),
					11L);
			propertyTrans.setValue("transpersonid", getUserInfo()
					.getPersonId(), 11L);
			
			propertyTrans.setValue(ORG_ID,
					lastPropTrans.getString(ORG_ID),
					11L);
			propertyTrans.setValue(SITE_ID,
					lastPropTrans.getString(SITE_ID),
					11L);
			propertyTrans.setValue("fromSite",
					lastPropTrans.getString(SITE_ID),
					11L);
			propertyTrans.setValue("toSite",
					lastPropTrans.getString(SITE_ID),
					11L);
		}
	}

	/**
	 * Throws an error if a vital field hasn't been populated.
	 * 
	 * @param asset
	 * @throws MXException
	 * @throws RemoteException
	 */
	private void validateUIIFields(MboRemote asset) throws MXException,
			RemoteException
	{
		// Checks run in this order and the first failure is thrown: template set, EID type is one
		// of three values, a contract exists on the first property, the contractor has the
		// matching EID field, and a serial number exists. getUIIFields reads the contract without
		// a null test and runs after these checks in both callers.
		if (asset.isNull("plusruiitemplate"))
		{
			throw new MXApplicationException("plusrasset", "uiiTemplateNull",
					new Object[]
					{ asset.getString("assetnum") });
		}

		// The stored value is translated to its internal domain value before comparison, so the
		// checks do not depend on the external labels the domain shows.
		String uiiEID = getTranslator().toInternalString("PLUSRUIIEID", asset.getString("plusruiieid"), asset);
		if (!"CAGE / NCAGE".equals(uiiEID) && !"DODAAC".equals(uiiEID)
				&& !"DUNS".equals(uiiEID))
		{
			throw new MXApplicationException("plusrasset", "invalidUIIEID",
					new Object[]
					{ asset.getString("assetnum") });
		}
		else
		{
			MboRemote property = asset.getMboSet("PLUSRPROPERTY").getMbo(0);
			MboRemote contract = property.getMboSet("PLUSRCONTRACT").getMbo(0);

			if (contract == null)
			{
				throw new MXApplicationException("plusrasset",
						"assignUIINullContract", new Object[]
						{ asset.getString("assetnum") });
			}
			else
			{
				MboRemote contractor = contract.getMboSet("PLUSRCONTRACTOR")
						.getMbo(0);

				// Only the contractor field that matches the chosen EID type must be filled; DUNS,
				// for example, needs DUNSNUM and ignores PLUSRCAGE.
				if (("CAGE / NCAGE".equals(uiiEID) && contractor
						.isNull("PLUSRCAGE"))
						|| ("DODAAC".equals(uiiEID) && contractor
								.isNull("PLUSRDODAAC"))
						|| ("DUNS".equals(uiiEID) && contractor
								.isNull("DUNSNUM")))
				{
					throw new MXApplicationException("plusrasset",
							"assignUIINullContractorEID", new Object[]
							{ asset.getString("assetnum"),
									contractor.getString("company"),
									asset.getString("plusruiieid") });
				}
				else if (asset.isNull("serialnum"))
				{
					throw new MXApplicationException("plusrasset",
							"assignUIINullSerial", new Object[]
							{ asset.getString("assetnum") });
				}
			}
		}
	}

	/**
	 * Returns a map of Strings representing the values used to construct a UII.
	 * 
	 * @param asset
	 * @return Map<String, String>
	 * @throws MXException
	 * @throws RemoteException
	 */
	private Map<String, String> getUIIFields(MboRemote asset)
			throws MXException, RemoteException
	{
		// Fills five entries keyed by the constants above: IAC, EID, EID identifier, the item
		// number from the property, and the serial from the asset.
		Map<String, String> uiiFields = new HashMap<String, String>();
		MboRemote property = asset.getMboSet("PLUSRPROPERTY").getMbo(0);

		// The IAC picks the EID identifier: D gives 17V, LD gives 7L, UN gives 12V, a single digit
		// gives 3V, and anything else keeps 18V. Only D, LD and UN keep the IAC itself; any other
		// value is blanked, so IAC 0 gives identifier 3V and an empty IAC.
		String iac = getTranslator().toInternalString("PLUSRUIIIAC", asset.getString("plusruiiiac"), asset);
		String eidIdentifier = "18V";
		if ("D".equals(iac))
		{
			eidIdentifier = "17V";
		}
		else if ("LD".equals(iac))
		{
			eidIdentifier = "7L";
		}
		else if ("UN".equals(iac))
		{
			eidIdentifier = "12V";
		}
		else
		{
			if (iac.length() == 1 && iac.charAt(0) >= '0'
					&& iac.charAt(0) <= '9')
			{
				eidIdentifier = "3V";
			}
			iac = "";
		}

		MboRemote contract = property.getMboSet("PLUSRCONTRACT").getMbo(0);
		MboRemote contractor = contract.getMboSet("PLUSRCONTRACTOR").getMbo(0);

		String eid = "";
		// The EID is read from the contractor field that matches the asset's EID type; an
		// unrecognised type leaves it empty.
		String eidType = getTranslator().toInternalString("PLUSRUIIEID", asset.getString("plusruiieid"), asset);
		if ("CAGE / NCAGE".equals(eidType))
		{
			eid = contractor.getString("PLUSRCAGE");
		}
		else if ("DODAAC".equals(eidType))
		{
			eid = contractor.getString("PLUSRDODAAC");
		}
		else if ("DUNS".equals(eidType))
		{
			eid = contractor.getString("DUNSNUM");
		}

		uiiFields.put(IAC, iac);
		uiiFields.put(EID, eid);
		uiiFields.put(EID_IDENTIFIER, eidIdentifier);
		uiiFields.put(ITEM, property.getString("itemnum"));
		uiiFields.put(SERIAL, asset.getString("serialnum"));

		return uiiFields;
	}

	/**
	 * Extracts a UII value and sets a few fields based off of the UII Mark.
	 * 
	 * @param asset
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void captureUII(Mbo asset) throws RemoteException, MXException
	{
		// iac starts empty, so the cases that never set it add nothing in front of the UII.
		String uii = null;
		String eid = null;
		String eidAgencyCode = null;
		String iac = "";
		String serial = null;
		String itemOriNum = null;
		String itemLotNum = null;

		String uiiMark = asset.getString("plusruiimark");
		// An empty mark leaves the asset unchanged.
		if (!"".equals(uiiMark))
		{
			// For a CONSTRUCT 2 mark built by assignUIIMark, the split gives 06, 17V1ABC5, 1PPN7
			// and S42. With a single RS, the fields run to the end of the string.
			int index = uiiMark.indexOf(RS_SEPARATOR);
			int end = uiiMark.lastIndexOf(RS_SEPARATOR);

			// Fields are split on GS between the first RS and the last, which starts the trailer.
			// data[0] is the format code and data[1] to data[3] hold the data fields.
			String[] data = uiiMark.substring(index + 1, end > index ? end : uiiMark.length())
					.split(String.valueOf(GR_SEPARATOR));

			if (!data[0].equals(DATA_IDENTIFIER))
			{
				throw new MXApplicationException("plusrasset", "invalidHeader",
						new Object[]
						{ asset.getString("assetnum") });
			}
			else
			{
				// The third field decides the construct: 1P or 1T means construct 2, and anything
				// else is read as construct 1.
				if ("1P".equals(data[2].substring(0, 2))
						|| "1T".equals(data[2].substring(0, 2)))
				{
					// Construct 2
					if ("12V".equals(data[1].substring(0, 3)))
					{
						// The identifier prefix of the second field sets the EID type and IAC as
						// external domain values, reversing the mapping in getUIIFields; 17V, for
						// example, gives CAGE / NCAGE and D.
						eid = getTranslator().toExternalDefaultValue("PLUSRUIIEID", "DUNS",
								asset);
						iac = getTranslator().toExternalDefaultValue("PLUSRUIIIAC", "UN",
								asset);
					}
					else if ("17V".equals(data[1].substring(0, 3)))
					{
						eid = getTranslator().toExternalDefaultValue("PLUSRUIIEID",
								"CAGE / NCAGE", asset);
						iac = getTranslator().toExternalDefaultValue("PLUSRUIIIAC", "D",
								asset);
					}
					else if ("7L".equals(data[1].substring(0, 2)))
					{
						eid = getTranslator().toExternalDefaultValue("PLUSRUIIEID",
								"DODAAC", asset);
						iac = getTranslator().toExternalDefaultValue("PLUSRUIIIAC", "LD",
								asset);
					}
					else if ("18V".equals(data[1].substring(0, 3)))
					{
						// The IAC stays empty for this identifier.
						eid = getTranslator().toExternalDefaultValue("PLUSRUIIEID", "",
								asset);
					}
					else if ("3V".equals(data[1].substring(0, 2)))
					{
						eid = getTranslator().toExternalDefaultValue("PLUSRUIIEID", "GS1",
								asset);
					}
					// eid stays null when no known prefix matched, which raises invalidEid.
					if (eid == null)
					{
						throw new MXApplicationException("plusrasset",
								"invalidEid", new Object[]
								{ asset.getString("assetnum") });
					}

					if ("1P".equals(data[2].substring(0, 2)))
					{
						// The two-character prefix is stripped, so 1PPN7 gives PN7; a 1T value is
						// later stored as plusruiilotbatch instead of the item number.
						itemOriNum = data[2].substring(2, data[2].length());
					}
					else if ("1T".equals(data[2].substring(0, 2)))
					{
						itemLotNum = data[2].substring(2, data[2].length());
					}
					else
					{
						throw new MXApplicationException("plusrasset",
								"invalidPartLotNbr", new Object[]
								{ asset.getString("assetnum") });
					}

					if (!"S".equals(data[3].substring(0, 1)))
					{
						throw new MXApplicationException("plusrasset",
								"invalidSerial", new Object[]
								{ asset.getString("assetnum") });
					}
					else
					{
						// The leading S is stripped, so S42 gives serial 42.
						serial = data[3].substring(1, data[3].length());

					}

					// The agency code is the second field minus its identifier prefix, as in
					// construct 1.
					eidAgencyCode = data[1].substring("7L".equals(data[1].substring(0, 2))
							|| "3V".equals(data[1].substring(0, 2)) ? 2 : 3);
					// Construct 2 joins iac, agency code, item or lot, and serial; agency code
					// 1ABC5, item PN7 and serial 42 give 1ABC5PN742, with iac in front.
					if (itemOriNum != null)
					{
						uii = iac + eidAgencyCode + itemOriNum + serial;
					}
					else if (itemLotNum != null)
					{
						uii = iac + eidAgencyCode + itemLotNum + serial;
					}

					// The asset's type is set to the construct the mark was read as.
					asset.setValue("plusruiitype", getTranslator()
							.toExternalDefaultValue("PLUSRUIITYPE",
									"CONSTRUCT 2", asset),
							MboConstants.NOACCESSCHECK);
				}
				else
				{
					// Construct 1: the first field holds the concatenated UII
					if ("25S".equals(data[1].substring(0, 3)))
					{
						uii = data[1].substring(3, data[1].length());
					}
					else if ("18S".equals(data[1].substring(0, 3)))
					{
						uii = "D" + data[1].substring(3, data[1].length());
					}
					else if ("22S".equals(data[1].substring(0, 3)))
					{
						uii = data[1].substring(3, data[1].length());
					}
					else if ("I".equals(data[1].substring(0, 1)))
					{
						uii = data[1].substring(1, data[1].length());
					}
					else
					{
						throw new MXApplicationException("plusrasset",
								"invalidConcUIICode", new Object[]
								{ asset.getString("assetnum") });
					}

					// As in construct 2, the identifier prefix of this field sets the EID type and
					// IAC, and the rest becomes the agency code; 17V1ABC5 gives 1ABC5.
					if ("12V".equals(data[2].substring(0, 3)))
					{
						eid = getTranslator().toExternalDefaultValue("PLUSRUIIEID", "DUNS",
								asset);
						eidAgencyCode = data[2].substring(3,
								data[2].length());
						iac = getTranslator().toExternalDefaultValue("PLUSRUIIIAC", "UN",
								asset);
					}
					else if ("17V".equals(data[2].substring(0, 3)))
					{
						eid = getTranslator().toExternalDefaultValue("PLUSRUIIEID",
								"CAGE / NCAGE", asset);
						eidAgencyCode = data[2].substring(3,
								data[2].length());
						iac = getTranslator().toExternalDefaultValue("PLUSRUIIIAC", "D",
								asset);
					}
					else if ("7L".equals(data[2].substring(0, 2)))
					{
						eid = getTranslator().toExternalDefaultValue("PLUSRUIIEID",
								"DODAAC", asset);
						eidAgencyCode = data[2].substring(2,
								data[2].length());
						iac = getTranslator().toExternalDefaultValue("PLUSRUIIIAC", "LD",
								asset);
					}
					else if ("18V".equals(data[2].substring(0, 3)))
					{
						eid = getTranslator().toExternalDefaultValue("PLUSRUIIEID", "",
								asset);
						eidAgencyCode = data[2].substring(3,
								data[2].length());
					}
					else if ("3V".equals(data[2].substring(0, 2)))
					{
						eid = getTranslator().toExternalDefaultValue("PLUSRUIIEID", "GS1",
								asset);
						eidAgencyCode = data[2].substring(2,
								data[2].length());
					}
					if (eid == null)
					{
						throw new MXApplicationException("plusrasset",
								"invalidEid", new Object[]
								{ asset.getString("assetnum") });
					}

					if (!"S".equals(data[3].substring(0, 1)))
					{
						throw new MXApplicationException("plusrasset",
								"invalidSerial", new Object[]
								{ asset.getString("assetnum") });
					}
					else
					{
						serial = data[3].substring(1, data[3].length());

					}

					// The concatenated UII must match its separate parts
					if (!uii.equals(iac + eidAgencyCode + serial))
					{
						throw new MXApplicationException("plusrasset",
								"invalidUIIMark", new Object[]
								{ asset.getString("assetnum") });
					}

					asset.setValue("plusruiitype", getTranslator()
							.toExternalDefaultValue("PLUSRUIITYPE",
									"CONSTRUCT 1", asset),
							MboConstants.NOACCESSCHECK);
				}
				// Set fields based on UII data extracted
				asset.setValue("plusruiieid", eid,
						11L);
				// eid and iac hold external domain values from the translator and are written back
				// as the asset's EID type and IAC.
				asset.setValue("plusruiiiac", iac,
						11L);
				asset.setValue("plusruii", uii,
						MboConstants.NOACCESSCHECK);
				// Copies the asset id into the UII asset id, as assignUII does.
				asset.setValue("plusruiiassetuid", asset.getString("assetid"),
						MboConstants.NOACCESSCHECK);
				// Only the item number or the lot number, whichever the mark carried, is written;
				// the other field keeps its current value.
				if (itemOriNum != null)
				{
					asset.setValue("plusruiioriitemnum", itemOriNum,
							MboConstants.NOACCESSCHECK);
				}
				if (itemLotNum != null)
				{
					asset.setValue("plusruiilotbatch", itemLotNum,
							MboConstants.NOACCESSCHECK);
				}
			}

		}
	}
}
