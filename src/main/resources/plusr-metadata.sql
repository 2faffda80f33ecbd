-- The add-on's metadata: its objects and their set classes, its attributes kept in memory and its
-- field classes, its relationships and its synonym values.

-- Objects
insert into maxobject (objectname, classname, entityname, persistent, uniquecolumnname) values
('PLUSRPROPERTY', 'psdi.plusr.app.plusrprop.PlusRPropertySet', 'PLUSRPROPERTY', 1, null),
('PLUSRPROPTRANS', 'psdi.plusr.app.plusrprop.PlusRPropTransSet', 'PLUSRPROPTRANS', 1, null),
('PLUSRFORM', 'psdi.plusr.app.plusrprop.PlusRFormSet', 'PLUSRFORM', 1, null),
('PLUSRFORMTRANS', 'psdi.plusr.app.plusrprop.PlusRFormTransSet', 'PLUSRFORMTRANS', 1, null),
('PLUSRHEADER', 'psdi.plusr.app.plusrprop.PlusRHeaderSet', 'PLUSRHEADER', 1, null),
('PLUSRUPLOAD', 'psdi.plusr.app.plusrprop.PlusRUploadSet', 'PLUSRUPLOAD', 1, null),
('PLUSRUPLOADFILE', 'psdi.plusr.app.plusrprop.PlusRUploadFileSet', 'PLUSRUPLOADFILE', 1, null),
('PLUSRUPLOADTRANS', 'psdi.plusr.app.plusrprop.PlusRUploadTransSet', 'PLUSRUPLOADTRANS', 1, null),
('PLUSRVPROPERTY', 'psdi.plusr.app.plusrprop.virtual.PlusRVPropertySet', null, 0, null),
('PLUSRVHEADER', 'psdi.plusr.app.plusrprop.virtual.PlusRVHeaderSet', null, 0, null),
('PLUSRVUPLOAD', 'psdi.plusr.app.plusrprop.virtual.PlusRVUploadSet', 'PLUSRVUPLOAD', 1, 'PLUSRPROPTRANSID'),
('PLUSRGOVCONTRACT', 'psdi.plusr.app.contract.plusrgvcon.PlusRGovContractSet', 'CONTRACT', 1, 'CONTRACTID'),
('PLUSRCONTSUMHEAD', 'psdi.plusr.app.contract.plusrgvcon.PlusRContSumHeadSet', 'PLUSRCONTSUMHEAD', 1, null),
('PLUSRCONTSUMMARY', 'psdi.plusr.app.contract.plusrgvcon.PlusRContSummarySet', 'PLUSRCONTSUMMARY', 1, null),
('PLUSRTRANSACTION', 'psdi.plusr.app.site.PlusRTransactionSet', 'PLUSRTRANSACTION', 1, null),
('PLUSRTRANSEXTSYS', 'psdi.plusr.app.site.PlusRTransExtSysSet', 'PLUSRTRANSEXTSYS', 1, null),
('PLUSRTRANSFORM', 'psdi.plusr.app.site.PlusRTransFormSet', 'PLUSRTRANSFORM', 1, null),
('PLUSRUIITEMPLATE', 'psdi.plusr.app.site.PlusRUIITemplateSet', 'PLUSRUIITEMPLATE', 1, null);
update maxobject set classname = 'psdi.plusr.app.asset.PlusRAssetSet' where objectname = 'ASSET';
update maxobject set classname = 'psdi.plusr.app.inventory.PlusRInventorySet' where objectname = 'INVENTORY';
update maxobject set classname = 'psdi.plusr.app.inventory.PlusRMatRecTransSet' where objectname = 'MATRECTRANS';
update maxobject set classname = 'psdi.plusr.app.inventory.PlusRMatUseTransSet' where objectname = 'MATUSETRANS';
update maxobject set classname = 'psdi.plusr.app.inventory.virtual.PlusRIssueCurrentItemSet' where objectname = 'ISSUECURRENTITEM';
update maxobject set classname = 'psdi.plusr.app.inventory.virtual.PlusRTransferCurItemSet' where objectname = 'TRANSFERCURITEM';
update maxobject set classname = 'psdi.plusr.app.company.PlusRCompanySet' where objectname = 'COMPANIES';
update maxobject set classname = 'psdi.plusr.app.site.PlusROrganizationSet' where objectname = 'ORGANIZATION';
update maxobject set classname = 'psdi.plusr.app.contract.PlusRContCommoditySet' where objectname = 'CONTCOMMODITY';
update maxobject set classname = 'psdi.plusr.app.contract.virtual.PlusRLeaseViewChgStatSet' where objectname = 'LEASEVIEWCHGSTAT';
insert into maxview (viewname, viewwhere) values
('PLUSRGOVCONTRACT', 'contracttype in (select value from synonymdomain where domainid = ''CONTRACTTYPE'' and maxvalue = ''PLUSRGV'')');
insert into maxviewcfg (viewname, viewwhere) select viewname, viewwhere from maxview where viewname = 'PLUSRGOVCONTRACT';

-- Attributes kept in memory
insert into maxattribute (objectname, attributename, maxtype, length, persistent, sameasobject, sameasattribute, title) values
('PLUSRPROPERTY', 'EXTERNALSYSTEM', 'ALN', 50, 0, null, null, 'External System'),
('PLUSRPROPERTY', 'FILEFORMAT', 'ALN', 50, 0, null, null, 'File Format'),
('PLUSRPROPERTY', 'EMAIL', 'ALN', 100, 0, null, null, 'E-mail'),
('PLUSRPROPERTY', 'FORMNAME', 'ALN', 50, 0, null, null, 'Form'),
('PLUSRPROPERTY', 'TRANSACTIONNAME', null, null, 0, 'PLUSRPROPTRANS', 'TRANSACTIONNAME', 'Transaction'),
('PLUSRPROPERTY', 'TRANSACTIONDATE', 'DATETIME', null, 0, null, null, 'Transaction Date'),
('PLUSRPROPERTY', 'MEMO', 'ALN', 254, 0, null, null, 'Memo'),
('PLUSRPROPERTY', 'TOCONTRACTNUM', null, null, 0, 'CONTRACT', 'CONTRACTNUM', 'To Contract'),
('PLUSRPROPERTY', 'TOCUSTODIAN', null, null, 0, 'PERSON', 'PERSONID', 'To Custodian'),
('PLUSRPROPERTY', 'TOUSER', null, null, 0, 'PERSON', 'PERSONID', 'To User'),
('PLUSRPROPERTY', 'NP_QUANTITY', null, null, 0, 'MATRECTRANS', 'QUANTITY', 'Quantity'),
('PLUSRVPROPERTY', 'CONTRACTNUM', null, null, 0, 'CONTRACT', 'CONTRACTNUM', 'Contract'),
('PLUSRVPROPERTY', 'ITEMNUM', null, null, 0, 'ITEM', 'ITEMNUM', 'Item'),
('PLUSRVPROPERTY', 'ASSETNUM', null, null, 0, 'ASSET', 'ASSETNUM', 'Asset'),
('PLUSRVPROPERTY', 'LOCATION', null, null, 0, 'LOCATIONS', 'LOCATION', 'Location'),
('PLUSRVPROPERTY', 'CUSTODIANPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'Custodian'),
('PLUSRVPROPERTY', 'SOURCE', null, null, 0, 'PLUSRPROPERTY', 'SOURCE', 'Source'),
('PLUSRVPROPERTY', 'PROPERTYCLASS', null, null, 0, 'PLUSRPROPERTY', 'PROPERTYCLASS', 'Property Class'),
('PLUSRVPROPERTY', 'ITEMSETID', null, null, 0, 'SETS', 'SETID', 'Item Set'),
('PLUSRVPROPERTY', 'ORGID', null, null, 0, 'ORGANIZATION', 'ORGID', 'Organization'),
('PLUSRVPROPERTY', 'SITEID', null, null, 0, 'SITE', 'SITEID', 'Site'),
('PLUSRVPROPERTY', 'QUANTITY', null, null, 0, 'MATRECTRANS', 'QUANTITY', 'Quantity'),
('PLUSRVPROPERTY', 'PRICE', 'AMOUNT', 10, 0, null, null, 'Price'),
('PLUSRVPROPERTY', 'TRANSACTIONDATE', null, null, 0, 'PLUSRPROPTRANS', 'TRANSACTIONDATE', 'Transaction Date'),
('PLUSRVPROPERTY', 'TRANSACTIONMEMO', null, null, 0, 'PLUSRPROPTRANS', 'TRANSACTIONMEMO', 'Memo'),
('PLUSRVPROPERTY', 'TRANSACTIONMEMO_LONGDESCRIPTION', 'ALN', 4000, 0, null, null, 'Long Description'),
('PLUSRVPROPERTY', 'USERPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'User'),
('PLUSRVPROPERTY', 'CONTRACTOR', null, null, 0, 'COMPANIES', 'COMPANY', 'Contractor'),
('PLUSRVPROPERTY', 'TRANSACTIONNAME', null, null, 0, 'PLUSRPROPTRANS', 'TRANSACTIONNAME', 'Transaction'),
('PLUSRVPROPERTY', 'TOCONTRACT', null, null, 0, 'CONTRACT', 'CONTRACTNUM', 'To Contract'),
('PLUSRVPROPERTY', 'TOCUSTODIAN', null, null, 0, 'PERSON', 'PERSONID', 'To Custodian'),
('PLUSRVPROPERTY', 'TOUSER', null, null, 0, 'PERSON', 'PERSONID', 'To User'),
('PLUSRVPROPERTY', 'EXTERNALSYSTEM', null, null, 0, 'PLUSRUPLOADFILE', 'EXTERNALSYSTEM', 'External System'),
('PLUSRVPROPERTY', 'FILEFORMAT', null, null, 0, 'PLUSRUPLOADFILE', 'FILEFORMAT', 'File Format'),
('PLUSRVHEADER', 'REPORTNUM', null, null, 0, 'PLUSRHEADER', 'REPORTNUM', 'Report'),
('PLUSRVHEADER', 'REPORTNUMNP', null, null, 0, 'PLUSRHEADER', 'REPORTNUM', 'Report'),
('PLUSRVHEADER', 'NAME', null, null, 0, 'PERSON', 'PERSONID', 'Name'),
('PLUSRVHEADER', 'ORGANIZATION', null, null, 0, 'COMPANIES', 'PLUSRDODAAC', 'Organization'),
('PLUSRVHEADER', 'PHONE', null, null, 0, 'PHONE', 'PHONENUM', 'Phone'),
('PLUSRVHEADER', 'INDUSTRYFLAG', 'ALN', 1, 0, null, null, 'Industry'),
('PLUSRVHEADER', 'EMAIL', null, null, 0, 'EMAIL', 'EMAILADDRESS', 'E-mail'),
('PLUSRVHEADER', 'RECORDCOUNT', 'INTEGER', null, 0, null, null, 'Records'),
('MATRECTRANS', 'PLUSRCUSTODIANPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'Custodian'),
('MATRECTRANS', 'PLUSRUSERPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'User'),
('MATUSETRANS', 'PLUSRCONTRACTNUM', null, null, 0, 'CONTRACT', 'CONTRACTNUM', 'Contract'),
('MATUSETRANS', 'PLUSRSOURCE', null, null, 0, 'PLUSRPROPERTY', 'SOURCE', 'Source'),
('MATUSETRANS', 'PLUSRPROPERTYCLASS', null, null, 0, 'PLUSRPROPERTY', 'PROPERTYCLASS', 'Property Class'),
('MATUSETRANS', 'PLUSRCUSTODIANPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'Custodian'),
('MATUSETRANS', 'PLUSRUSERPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'User'),
('MATUSETRANS', 'PLUSRTOCUSTODIANPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'To Custodian'),
('MATUSETRANS', 'PLUSRTOUSERPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'To User'),
('ISSUECURRENTITEM', 'PLUSRCONTRACTNUM', null, null, 0, 'CONTRACT', 'CONTRACTNUM', 'Contract'),
('ISSUECURRENTITEM', 'PLUSRSOURCE', null, null, 0, 'PLUSRPROPERTY', 'SOURCE', 'Source'),
('ISSUECURRENTITEM', 'PLUSRPROPERTYCLASS', null, null, 0, 'PLUSRPROPERTY', 'PROPERTYCLASS', 'Property Class'),
('ISSUECURRENTITEM', 'PLUSRCUSTODIANPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'Custodian'),
('ISSUECURRENTITEM', 'PLUSRUSERPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'User'),
('ISSUECURRENTITEM', 'PLUSRTOCUSTODIANPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'To Custodian'),
('ISSUECURRENTITEM', 'PLUSRTOUSERPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'To User'),
('TRANSFERCURITEM', 'PLUSRCONTRACTNUM', null, null, 0, 'CONTRACT', 'CONTRACTNUM', 'Contract'),
('TRANSFERCURITEM', 'PLUSRSOURCE', null, null, 0, 'PLUSRPROPERTY', 'SOURCE', 'Source'),
('TRANSFERCURITEM', 'PLUSRPROPERTYCLASS', null, null, 0, 'PLUSRPROPERTY', 'PROPERTYCLASS', 'Property Class'),
('TRANSFERCURITEM', 'PLUSRCUSTODIANPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'Custodian'),
('TRANSFERCURITEM', 'PLUSRUSERPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'User'),
('TRANSFERCURITEM', 'PLUSRTOCUSTODIANPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'To Custodian'),
('TRANSFERCURITEM', 'PLUSRTOUSERPERSONID', null, null, 0, 'PERSON', 'PERSONID', 'To User'),
('MAXVARINPUT', 'PLUSRCLINFORMAT', null, null, 0, 'CONTRACTLINE', 'PLUSRCLIN', 'CLIN Format'),
('MAXVARINPUT', 'PLUSRCLINSUFFIX', null, null, 0, 'CONTRACTLINE', 'PLUSRCLIN', 'CLIN Suffix'),
('MAXVARINPUT', 'PLUSRINSPITEMS', 'YORN', 1, 0, null, null, 'UII for Inspected Items'),
('MAXVARINPUT', 'PLUSRMINCOST', null, null, 0, 'ITEM', 'PLUSRACQCOST', 'UII Minimum Cost'),
('INVENTORY', 'PLUSRGOVBALANCE', 'DECIMAL', 15, 0, null, null, 'Government Balance'),
('TOOLINV', 'PLUSRGOVBALANCE', 'DECIMAL', 15, 0, null, null, 'Government Balance'),
('ASSET', 'PLUSRUIITEMPLATE', null, null, 0, 'PLUSRUIITEMPLATE', 'TEMPLATENAME', 'UII Template'),
('PLUSRUPLOADFILE', 'ATTACHFLAG', 'YORN', 1, 0, null, null, 'Attached');

-- Field classes
insert into maxattribute (objectname, attributename, entityname, columnname, maxtype, length, classname, persistent, title, domainid) values
('PLUSRPROPTRANS', 'CURRENTPARTNUMBER', 'PLUSRPROPTRANS', 'CURRENTPARTNUMBER', 'ALN', 30, 'psdi.plusr.app.plusrprop.PlusRFldPropTransCurrentPartNumber', 1, 'Current Part Number', null),
('PLUSRPROPTRANS', 'ORIGINALPARTNUM', 'PLUSRPROPTRANS', 'ORIGINALPARTNUM', 'ALN', 30, 'psdi.plusr.app.plusrprop.PlusRFldPropTransOriginalPartNum', 1, 'Original Part Number', null),
('PLUSRPROPTRANS', 'ITEMNUM', 'PLUSRPROPTRANS', 'ITEMNUM', 'ALN', 30, 'psdi.plusr.app.plusrprop.PlusRFldPropTransItemNum', 1, 'Item', null),
('PLUSRPROPTRANS', 'MARKIDENTIFIER', 'PLUSRPROPTRANS', 'MARKIDENTIFIER', 'ALN', 30, 'psdi.plusr.app.plusrprop.PlusRFldPropTransMarkIdentifier', 1, 'Mark Identifier', null),
('PLUSRPROPTRANS', 'PONUM', 'PLUSRPROPTRANS', 'PONUM', 'ALN', 8, 'psdi.plusr.app.plusrprop.PlusRFldPropTransPONum', 1, 'PO', null),
('PLUSRPROPTRANS', 'MINUSMEMO', 'PLUSRPROPTRANS', 'MINUSMEMO', 'ALN', 254, null, 1, 'Minus Memo', null),
('PLUSRPROPERTY', 'QUANTITY', 'PLUSRPROPERTY', 'QUANTITY', 'DECIMAL', 15, null, 1, 'Quantity', null),
('MATRECTRANS', 'PLUSRCONTRACTNUM', 'MATRECTRANS', 'PLUSRCONTRACTNUM', 'ALN', 8, 'psdi.plusr.app.inventory.PlusRFldMatRecTransContractNum', 1, 'Contract', null),
('MATRECTRANS', 'ITEMNUM', 'MATRECTRANS', 'ITEMNUM', 'ALN', 30, 'psdi.plusr.app.inventory.PlusRFldMatRecTransItemNum', 1, 'Item', null),
('MATRECTRANS', 'POLINENUM', 'MATRECTRANS', 'POLINENUM', 'INTEGER', null, 'psdi.plusr.app.inventory.PlusRFldMatRecTransPoLineNum', 1, 'PO Line', null),
('MATRECTRANS', 'ROTASSETNUM', 'MATRECTRANS', 'ROTASSETNUM', 'ALN', 12, 'psdi.plusr.app.inventory.PlusRFldMatRecTransRotAssetnum', 1, 'Rotating Asset', null),
('MATUSETRANS', 'ITEMNUM', 'MATUSETRANS', 'ITEMNUM', 'ALN', 30, 'psdi.plusr.app.inventory.PlusRFldMatUseTransItemNum', 1, 'Item', null),
('MATUSETRANS', 'ROTASSETNUM', 'MATUSETRANS', 'ROTASSETNUM', 'ALN', 12, 'psdi.plusr.app.inventory.PlusRFldMatUseTransRotAssetnum', 1, 'Rotating Asset', null),
('ASSET', 'PLUSRUIIAFFIXED', 'ASSET', 'PLUSRUIIAFFIXED', 'YORN', null, 'psdi.plusr.app.asset.PlusRFldAssetUIIAffixed', 1, 'UII Affixed', null),
('ASSET', 'PLUSRUIIRENDERED', 'ASSET', 'PLUSRUIIRENDERED', 'YORN', null, 'psdi.plusr.app.asset.PlusRFldAssetUIIRendered', 1, 'UII Rendered', null),
('ASSET', 'PLUSRUIIMARK', 'ASSET', 'PLUSRUIIMARK', 'ALN', 254, 'psdi.plusr.app.asset.PlusRFldAssetUIIMark', 1, 'UII Mark', null),
('ASSET', 'PLUSRUIIORIITEMNUM', 'ASSET', 'PLUSRUIIORIITEMNUM', 'ALN', 30, 'psdi.plusr.app.asset.PlusRFldAssetUIIOriItemNum', 1, 'Original Part Number', null),
('PLUSRGOVCONTRACT', 'PLUSRCONTRACTOR', 'PLUSRGOVCONTRACT', 'PLUSRCONTRACTOR', 'ALN', 12, 'psdi.plusr.app.common.PlusRFldCommonCompany', 1, 'Contractor', null),
('PLUSRGOVCONTRACT', 'PLUSRCUSTOMER', 'PLUSRGOVCONTRACT', 'PLUSRCUSTOMER', 'ALN', 12, 'psdi.plusr.app.common.PlusRFldCommonCompany', 1, 'Customer', null),
('PLUSRGOVCONTRACT', 'PLUSRPARCONTRACT', 'PLUSRGOVCONTRACT', 'PLUSRPARCONTRACT', 'ALN', 8, 'psdi.plusr.app.contract.plusrgvcon.PlusRFldParentContract', 1, 'Parent Contract', null),
('PLUSRGOVCONTRACT', 'PLUSRSCHEDENDDATE', 'PLUSRGOVCONTRACT', 'PLUSRSCHEDENDDATE', 'DATETIME', null, 'psdi.plusr.app.contract.plusrgvcon.PlusRFldSchedEndDate', 1, 'Scheduled End Date', null),
('PLUSRGOVCONTRACT', 'STARTDATE', 'PLUSRGOVCONTRACT', 'STARTDATE', 'DATETIME', null, 'psdi.plusr.app.contract.plusrgvcon.PlusRFldContractStartDate', 1, 'Start Date', null),
('PLUSRGOVCONTRACT', 'CURRENCYCODE', 'PLUSRGOVCONTRACT', 'CURRENCYCODE', 'ALN', 8, 'psdi.plusr.app.common.purchasing.PlusRFldCommonCurrencyCode', 1, 'Currency', null),
('LEASEVIEWLINE', 'PLUSRCLIN', 'LEASEVIEWLINE', 'PLUSRCLIN', 'ALN', 6, 'psdi.plusr.app.contract.plusrgvcon.PlusRFldContractLineCLIN', 1, 'CLIN', null),
('LEASEVIEWLINE', 'ITEMNUM', 'LEASEVIEWLINE', 'ITEMNUM', 'ALN', 30, 'psdi.plusr.app.contract.plusrgvcon.PlusRFldLeaseViewLineItemNum', 1, 'Item', null),
('PLUSRCONTSUMHEAD', 'ENDINGTRANSDATE', 'PLUSRCONTSUMHEAD', 'ENDINGTRANSDATE', 'DATETIME', null, 'psdi.plusr.app.contract.plusrgvcon.PlusRFldContSumHeadEndingTransDate', 1, 'Ending Transaction Date', null),
('COMPANIES', 'PLUSRCAGE', 'COMPANIES', 'PLUSRCAGE', 'ALN', 5, 'psdi.plusr.app.company.PlusRFldCompaniesCAGE', 1, 'CAGE', null),
('COMPANIES', 'PLUSRDODAAC', 'COMPANIES', 'PLUSRDODAAC', 'ALN', 6, 'psdi.plusr.app.company.PlusRFldAddressCode', 1, 'DODAAC', null),
('COMPANIES', 'PLUSRMAPAC', 'COMPANIES', 'PLUSRMAPAC', 'ALN', 6, 'psdi.plusr.app.company.PlusRFldAddressCode', 1, 'MAPAC', null),
('ITEM', 'PLUSRACQCOST', 'ITEM', 'PLUSRACQCOST', 'DECIMAL', 10, 'psdi.plusr.app.item.PlusRFldItemPlusRAcqCost', 1, 'Acquisition Cost', null),
('ITEM', 'PLUSRNSN', 'ITEM', 'PLUSRNSN', 'ALN', 16, 'psdi.plusr.app.item.PlusRFldItemPlusRNSN', 1, 'NSN', null),
('ITEM', 'PLUSRPROPERTYCLASS', 'ITEM', 'PLUSRPROPERTYCLASS', 'ALN', 30, null, 1, 'Property Class', null),
('PLUSRUIITEMPLATE', 'IAC', 'PLUSRUIITEMPLATE', 'IAC', 'ALN', 10, 'psdi.plusr.app.site.PlusRFldUIITemplateIAC', 1, 'IAC', 'PLUSRUIIIAC'),
('PLUSRTRANSACTION', 'TRANSACTIONNAME', 'PLUSRTRANSACTION', 'TRANSACTIONNAME', 'ALN', 50, null, 1, 'Transaction', null);
update maxattribute set classname = 'psdi.plusr.app.plusrprop.PlusRFldPropertyTransactionDate' where objectname = 'PLUSRVPROPERTY' and attributename = 'TRANSACTIONDATE';
update maxattribute set classname = 'psdi.plusr.app.plusrprop.PlusRFldPropertyTransactionName' where objectname = 'PLUSRVPROPERTY' and attributename = 'TRANSACTIONNAME';
update maxattribute set classname = 'psdi.plusr.app.plusrprop.virtual.PlusRFldVPropertyQuantity' where objectname = 'PLUSRVPROPERTY' and attributename = 'QUANTITY';
update maxattribute set classname = 'psdi.plusr.app.common.PlusRFldCommonContractNum' where objectname = 'PLUSRVPROPERTY' and attributename = 'CONTRACTNUM';
update maxattribute set classname = 'psdi.plusr.app.common.PlusRFldCommonCompany' where objectname = 'PLUSRVPROPERTY' and attributename = 'CONTRACTOR';
update maxattribute set classname = 'psdi.plusr.app.plusrprop.PlusRFldPropertyNPQuantity' where objectname = 'PLUSRPROPERTY' and attributename = 'NP_QUANTITY';
update maxattribute set classname = 'psdi.plusr.app.plusrprop.PlusRFldPropertyToContractNum' where objectname = 'PLUSRPROPERTY' and attributename = 'TOCONTRACTNUM';
update maxattribute set classname = 'psdi.plusr.app.plusrprop.PlusRFldReportNum' where objectname = 'PLUSRVHEADER' and attributename = 'REPORTNUMNP';
update maxattribute set classname = 'psdi.plusr.app.inventory.PlusRFldInventoryPlusRGovBalance' where objectname = 'INVENTORY' and attributename = 'PLUSRGOVBALANCE';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldCommonCustodianOrUser' where objectname = 'MATRECTRANS' and attributename = 'PLUSRCUSTODIANPERSONID';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldCommonCustodianOrUser' where objectname = 'MATRECTRANS' and attributename = 'PLUSRUSERPERSONID';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldCommonNPContractNum' where objectname = 'MATUSETRANS' and attributename = 'PLUSRCONTRACTNUM';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldCommonCustodianOrUser' where objectname = 'MATUSETRANS' and attributename = 'PLUSRCUSTODIANPERSONID';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldCommonCustodianOrUser' where objectname = 'MATUSETRANS' and attributename = 'PLUSRUSERPERSONID';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldIssueCurrentItemRotAssetnum' where objectname = 'ISSUECURRENTITEM' and attributename = 'ROTASSETNUM';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldCommonNPContractNum' where objectname = 'ISSUECURRENTITEM' and attributename = 'PLUSRCONTRACTNUM';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldCommonCustodianOrUser' where objectname = 'ISSUECURRENTITEM' and attributename = 'PLUSRCUSTODIANPERSONID';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldCommonCustodianOrUser' where objectname = 'ISSUECURRENTITEM' and attributename = 'PLUSRUSERPERSONID';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldCommonNPContractNum' where objectname = 'TRANSFERCURITEM' and attributename = 'PLUSRCONTRACTNUM';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldCommonCustodianOrUser' where objectname = 'TRANSFERCURITEM' and attributename = 'PLUSRCUSTODIANPERSONID';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldCommonCustodianOrUser' where objectname = 'TRANSFERCURITEM' and attributename = 'PLUSRUSERPERSONID';
update maxattribute set classname = 'psdi.plusr.app.asset.PlusRFldAssetUIITemplate' where objectname = 'ASSET' and attributename = 'PLUSRUIITEMPLATE';
update maxattribute set classname = 'psdi.plusr.app.system.virtual.PlusRFldCLIN' where objectname = 'MAXVARINPUT' and attributename = 'PLUSRCLINFORMAT';
update maxattribute set classname = 'psdi.plusr.app.system.virtual.PlusRFldCLIN' where objectname = 'MAXVARINPUT' and attributename = 'PLUSRCLINSUFFIX';
update maxattribute set classname = 'psdi.plusr.app.system.virtual.PlusRFldMaxVarInputMinCost' where objectname = 'MAXVARINPUT' and attributename = 'PLUSRMINCOST';
update maxattribute set classname = 'psdi.plusr.app.inventory.virtual.PlusRFldAssetInputSerialNum' where objectname = 'ASSETINPUT' and attributename = 'SERIALNUM';
insert into maxattribute (objectname, attributename, entityname, columnname, maxtype, length, classname, persistent, title, primarykeycolseq) values
('PLUSRTRANSEXTSYS', 'ORGID', 'PLUSRTRANSEXTSYS', 'ORGID', 'ALN', 8, null, 1, 'Organization', 1),
('PLUSRTRANSEXTSYS', 'TRANSACTIONID', 'PLUSRTRANSEXTSYS', 'TRANSACTIONID', 'BIGINT', null, 'psdi.plusr.app.site.PlusRFldTransactionChildKey', 1, 'Transaction', 2),
('PLUSRTRANSEXTSYS', 'EXTERNALSYSTEM', 'PLUSRTRANSEXTSYS', 'EXTERNALSYSTEM', 'ALN', 50, 'psdi.plusr.app.site.PlusRFldTransactionChildKey', 1, 'External System', 3),
('PLUSRTRANSEXTSYS', 'FILEFORMAT', 'PLUSRTRANSEXTSYS', 'FILEFORMAT', 'ALN', 50, 'psdi.plusr.app.site.PlusRFldTransactionChildKey', 1, 'File Format', 4),
('PLUSRTRANSFORM', 'ORGID', 'PLUSRTRANSFORM', 'ORGID', 'ALN', 8, null, 1, 'Organization', 1),
('PLUSRTRANSFORM', 'TRANSACTIONID', 'PLUSRTRANSFORM', 'TRANSACTIONID', 'BIGINT', null, 'psdi.plusr.app.site.PlusRFldTransactionChildKey', 1, 'Transaction', 2),
('PLUSRTRANSFORM', 'FORMNAME', 'PLUSRTRANSFORM', 'FORMNAME', 'ALN', 50, 'psdi.plusr.app.site.PlusRFldTransactionChildKey', 1, 'Form', 3);

-- Relationships
insert into maxrelationship (name, parent, child, whereclause) values
('PLUSRLASTPROPTRANS', 'PLUSRPROPERTY', 'PLUSRPROPTRANS', 'topropertyid = :plusrpropertyid and minusdate is null order by transactiondate desc, plusrproptransid desc'),
('PLUSRPROPERTYTRANS', 'PLUSRPROPERTY', 'PLUSRPROPTRANS', 'frompropertyid = :plusrpropertyid or topropertyid = :plusrpropertyid'),
('PLUSRITEM', 'PLUSRPROPERTY', 'ITEM', 'itemnum = :itemnum and itemsetid = :itemsetid'),
('PLUSRASSET', 'PLUSRPROPERTY', 'ASSET', 'assetnum = :assetnum and siteid = :siteid'),
('PLUSRCONTRACT', 'PLUSRPROPERTY', 'PLUSRGOVCONTRACT', 'contractnum = :contractnum and orgid = :orgid'),
('PLUSRPRIMECONTRACTOR', 'PLUSRGOVCONTRACT', 'COMPANIES', 'company = :plusrpricontractor and orgid = :orgid'),
('PLUSRCONTRACTOR', 'PLUSRGOVCONTRACT', 'COMPANIES', 'company = :plusrcontractor and orgid = :orgid'),
('PLUSRCONTSUMHEAD', 'PLUSRGOVCONTRACT', 'PLUSRCONTSUMHEAD', 'contractnum = :contractnum and revisionnum = :revisionnum and orgid = :orgid order by endingtransdate desc'),
('PLUSRCONTSUMMARY', 'PLUSRCONTSUMHEAD', 'PLUSRCONTSUMMARY', 'contsumheaderid = :plusrcontsumheadid'),
('PLUSRMATRECTRANS', 'PLUSRPROPTRANS', 'MATRECTRANS', 'matrectransid = :matrectransid'),
('PLUSRTOPROPERTY', 'PLUSRPROPTRANS', 'PLUSRPROPERTY', 'plusrpropertyid = :topropertyid'),
('PLUSRFROMPROPERTY', 'PLUSRPROPTRANS', 'PLUSRPROPERTY', 'plusrpropertyid = :frompropertyid'),
('PLUSRUPLOADFILE', 'PLUSRPROPTRANS', 'PLUSRUPLOADFILE', 'plusruploadfileid in (select uploadfileid from plusrupload where propertytransid = :plusrproptransid)'),
('PLUSRFORM', 'PLUSRPROPTRANS', 'PLUSRFORM', 'propertytransid = :plusrproptransid'),
('PLUSRUPLOADTRANS', 'PLUSRUPLOADFILE', 'PLUSRUPLOADTRANS', 'uploadfileid = :plusruploadfileid'),
('DOCLINKS', 'PLUSRUPLOADFILE', 'DOCLINKS', 'ownertable = ''PLUSRUPLOADFILE'' and ownerid = :plusruploadfileid'),
('PLUSRVASSET', 'PLUSRVPROPERTY', 'ASSET', 'assetnum = :assetnum and siteid = :siteid'),
('PLUSRVITEM', 'PLUSRVPROPERTY', 'ITEM', 'itemnum = :itemnum'),
('PLUSRHEADER', 'PLUSRVHEADER', 'PLUSRHEADER', 'reportnum = :reportnum'),
('PLUSRPROPTRANS', 'MATUSETRANS', 'PLUSRPROPTRANS', 'matusetransid = :matusetransid'),
('PLUSRTRANSACTION', 'ORGANIZATION', 'PLUSRTRANSACTION', 'orgid = :orgid'),
('PLUSRUIITEMPLATE', 'ORGANIZATION', 'PLUSRUIITEMPLATE', 'orgid = :orgid'),
('PLUSRTRANSEXTSYS', 'PLUSRTRANSACTION', 'PLUSRTRANSEXTSYS', 'transactionid = :plusrtransactionid'),
('PLUSRTRANSFORM', 'PLUSRTRANSACTION', 'PLUSRTRANSFORM', 'transactionid = :plusrtransactionid'),
-- the property each application shows for its record
('PLUSRPROPERTY', 'ASSET', 'PLUSRPROPERTY', 'assetnum = :assetnum and siteid = :siteid and quantity > 0'),
('PLUSRPROPERTY', 'INVENTORY', 'PLUSRPROPERTY', 'itemnum = :itemnum and itemsetid = :itemsetid and siteid = :siteid and location = :location'),
('PLUSRPROPERTY', 'ITEM', 'PLUSRPROPERTY', 'itemnum = :itemnum and itemsetid = :itemsetid'),
('PLUSRPROPERTY', 'PLUSRGOVCONTRACT', 'PLUSRPROPERTY', 'contractnum = :contractnum and orgid = :orgid'),
('PLUSRPROPERTY', 'COMPANIES', 'PLUSRPROPERTY', 'contractnum in (select contractnum from plusrgovcontract where plusrcontractor = :company and orgid = :orgid)'),
('PLUSRPROPERTY', 'PERSON', 'PLUSRPROPERTY', 'custodianpersonid = :personid or userpersonid = :personid'),
('PLUSRPROPERTY', 'LOCATIONS', 'PLUSRPROPERTY', 'location = :location and siteid = :siteid');
-- the data sources of the views' tables and dialogs: a property's upload files, the assets whose
-- UII the app's record marks, a form's transactions, the property a transaction row may take
insert into maxrelationship (name, parent, child, whereclause) values
('PLUSRUPLOADFILE', 'PLUSRPROPERTY', 'PLUSRUPLOADFILE', 'plusruploadfileid in (select uploadfileid from plusrupload, plusrproptrans where plusrupload.propertytransid = plusrproptrans.plusrproptransid and (plusrproptrans.frompropertyid = :plusrpropertyid or plusrproptrans.topropertyid = :plusrpropertyid))'),
('PLUSRASSET', 'ASSET', 'ASSET', 'assetnum = :assetnum and siteid = :siteid'),
('PLUSRFORMTRANS', 'PLUSRFORM', 'PLUSRFORMTRANS', 'formid = :plusrformid'),
('PLUSRASSET', 'PLUSRGOVCONTRACT', 'ASSET', 'exists (select 1 from plusrproperty where plusrproperty.assetnum = asset.assetnum and plusrproperty.siteid = asset.siteid and plusrproperty.contractnum = :contractnum and plusrproperty.orgid = :orgid)'),
('PLUSRASSET', 'PO', 'ASSET', 'exists (select 1 from matrectrans where matrectrans.rotassetnum = asset.assetnum and matrectrans.siteid = asset.siteid and matrectrans.ponum = :ponum and matrectrans.siteid = :siteid)'),
('PLUSRSELECTPROPERTY', 'ISSUECURRENTITEM', 'PLUSRPROPERTY', 'itemnum = :itemnum and itemsetid = :itemsetid'),
('PLUSRSELECTPROPERTY', 'TRANSFERCURITEM', 'PLUSRPROPERTY', 'itemnum = :itemnum and itemsetid = :itemsetid'),
('PLUSRSELECTPROPERTY', 'MATUSETRANS', 'PLUSRPROPERTY', 'itemnum = :itemnum and itemsetid = :itemsetid'),
('PLUSRSELECTPROPERTY', 'MATRECTRANS', 'PLUSRPROPERTY', 'itemnum = :itemnum and itemsetid = :itemsetid');

-- Synonym values
insert into synonymdomain (domainid, value, maxvalue, defaults) values
('CONTRACTTYPE', 'PLUSRGV', 'PLUSRGV', 1),
('PLUSRSOURCE', 'GFP', 'GFP', 1),
('PLUSRSOURCE', 'CAP', 'CAP', 1),
('PLUSRPROPERTYCLASS', 'EQUIPMENT', 'EQUIPMENT', 1),
('PLUSRPROPERTYCLASS', 'MATERIAL', 'MATERIAL', 1),
('PLUSRPROPERTYCLASS', 'SPECIAL TOOLING', 'SPECIAL TOOLING', 1),
('PLUSRPROPERTYCLASS', 'SPECIAL TEST EQUIPMENT', 'SPECIAL TEST EQUIPMENT', 1),
('PLUSRUIITYPE', 'CONSTRUCT 1', 'CONSTRUCT 1', 1),
('PLUSRUIITYPE', 'CONSTRUCT 2', 'CONSTRUCT 2', 1),
('PLUSRUIITYPEPROP', 'UID1', 'UID1', 1),
('PLUSRUIITYPEPROP', 'UID2', 'UID2', 1),
('PLUSRPOP', 'NEW', 'NEW', 1),
('PLUSRPOP', 'PPC', 'PPC', 1),
('PLUSRDIRECTIONFLAG', 'G', 'G', 1),
('PLUSRUIMARKGRADE', 'E', 'E', 1),
('PLUSRTRANSTYPE', 'ITEM', 'ITEM', 1),
('PLUSRPOSTSTATUS', 'CREATED', 'CREATED', 1),
('PLUSRUIIEID', 'CAGE / NCAGE', 'CAGE / NCAGE', 1),
('PLUSRUIIEID', 'DODAAC', 'DODAAC', 1),
('PLUSRUIIEID', 'DUNS', 'DUNS', 1),
('PLUSRUIIEID', 'GS1', 'GS1', 1),
('PLUSRUIIEID', 'ANSI T1.220', 'ANSI T1.220', 1),
('PLUSRUIIEID', 'EHIBCC', 'EHIBCC', 1),
('PLUSRUIIEID', '', '', 0),
('PLUSRUIIIAC', 'D', 'D', 1),
('PLUSRUIIIAC', 'LD', 'LD', 1),
('PLUSRUIIIAC', 'UN', 'UN', 1),
('PLUSRUIIIAC', 'LB', 'LB', 1),
('PLUSRUIIIAC', 'LH', 'LH', 1),
('PLUSRUIIIAC', '0', '0', 1),
('PLUSRUIIIAC', '1', '1', 1),
('PLUSRUIIIAC', '2', '2', 1),
('PLUSRUIIIAC', '3', '3', 1),
('PLUSRUIIIAC', '4', '4', 1),
('PLUSRUIIIAC', '5', '5', 1),
('PLUSRUIIIAC', '6', '6', 1),
('PLUSRUIIIAC', '7', '7', 1),
('PLUSRUIIIAC', '8', '8', 1),
('PLUSRUIIIAC', '9', '9', 1);
insert into synonymdomain (domainid, value, maxvalue, defaults)
select 'PLUSRTRANSACTION', v, v, 1 from (values ('ISSUE'), ('RETURN'), ('LOCATION CHANGE'), ('GFP RECEIPT'), ('CAP RECEIPT'), ('ITEM CHANGE'), ('REMOVE'), ('INSTALL'), ('UII ASSIGNMENT'), ('UII MARK'),
 ('CONTRACT CHANGE'), ('PARENT CONTRACT CHANGE'), ('CUSTODIAN CHANGE'), ('USER CHANGE'), ('PENDING DISPOSITION'), ('CUSTOMER DELIVERY'), ('OWNER RETURN'), ('ABANDONED'), ('CONSUMED'),
 ('DESTROYED BY ACCIDENT'), ('DESTROYED BY COMBAT'), ('DONATED'), ('EXCHANGED - REPAIR'), ('EXCHANGED - SOLD'), ('EXCHANGED - WARRANTY'), ('EXPENDED - EXP/TARGET'), ('EXPENDED - NORMAL USE'),
 ('INACTIVE'), ('LEASED'), ('LOANED'), ('SCRAPPED'), ('LOST'), ('SOLD - FOREIGN GOVERNMENT'), ('SOLD - HISTORIC'), ('SOLD - NON GOVERNMENT'), ('SOLD - OTHER FEDERAL'), ('SOLD - STATE/LOCAL'), ('STOLE')) t(v);
