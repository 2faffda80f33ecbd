-- Rows the tests share: two organizations with a site each, people, companies, items, a storeroom with stock, a government contract.
insert into currency (currencycode) values ('USD'), ('GBP');
insert into organization (orgid, basecurrency1) values ('EAGLENA', 'USD'), ('EAGLEUK', 'GBP');
insert into site (siteid, orgid) values ('BEDFORD', 'EAGLENA'), ('LONDON', 'EAGLEUK');
insert into sets (setid, settype) values ('SET1', 'ITEM');
insert into person (personid, displayname) values ('WILSON', 'Mike Wilson'), ('SMITH', 'Ann Smith'), ('JONES', 'Tom Jones');
insert into companies (company, orgid, name, dunsnum, plusrcage, plusrdodaac) values ('ACME', 'EAGLENA', 'Acme Corp', '123456789', '1ABC5', 'W12345'), ('BETA', 'EAGLENA', 'Beta Inc', null, null, null);
insert into item (itemnum, itemsetid, description, rotating, plusracqcost, plusrpropertyclass) values ('PUMP100', 'SET1', 'Pump', 0, 6000, 'EQUIPMENT'), ('MOTOR200', 'SET1', 'Motor', 1, 2500, 'EQUIPMENT');
insert into locations (location, siteid, orgid, type, status) values ('CENTRAL', 'BEDFORD', 'EAGLENA', 'STOREROOM', 'OPERATING'), ('NORTH', 'BEDFORD', 'EAGLENA', 'STOREROOM', 'OPERATING'), ('SHOP1', 'BEDFORD', 'EAGLENA', 'OPERATING', 'OPERATING');
insert into inventory (itemnum, itemsetid, location, siteid, orgid) values ('PUMP100', 'SET1', 'CENTRAL', 'BEDFORD', 'EAGLENA'), ('PUMP100', 'SET1', 'NORTH', 'BEDFORD', 'EAGLENA');
insert into invbalances (itemnum, itemsetid, location, binnum, curbal, siteid, orgid) values ('PUMP100', 'SET1', 'CENTRAL', 'A1', 10, 'BEDFORD', 'EAGLENA');
insert into contract (contractnum, revisionnum, orgid, description, status, contracttype, vendor, plusrcontractor, currencycode) values ('GC100', 0, 'EAGLENA', 'Government contract', 'APPR', 'PLUSRGV', 'ACME', 'ACME', 'USD');
