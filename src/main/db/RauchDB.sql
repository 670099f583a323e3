-- Spreading-table database shipped as assets/databases/RauchDB.sqlite.
-- Build: sqlite3 RauchDB.sqlite < src/main/db/RauchDB.sql
-- Opened by RauchDataBaseHelper (SQLiteAssetHelper, version 116, forced upgrade).
-- Schema = the tables and columns the queries in RauchDataBaseHelper.kt read; types follow the
-- cursor getters (getInt -> INTEGER, getString -> TEXT, getDouble -> REAL).
-- All data below is invented sample data (no real products, makers or measurements).
-- Texts are stored for Land 44 / region 'GB', what CountryCodeMapper returns for en_US and as
-- its fallback for unlisted languages and regions.

PRAGMA user_version = 116;

BEGIN TRANSACTION;

------------------------------------------------------------------------------------------------
-- Schema
------------------------------------------------------------------------------------------------

-- Spreaders. RName = display name (DBClientConstants.db_streuername_field); Baureihe = series,
-- matched by streutabelle.Baureihe; Aktiv = 0 hides a spreader; OeffVon/OeffBis = dosing-slide
-- range; SpeedMin/SpeedMax = speed slider range in km/h.
CREATE TABLE streuerbasis (
  Schluessel   INTEGER PRIMARY KEY,
  RName        TEXT,
  Baureihe     INTEGER NOT NULL,
  FfAnzeigen   INTEGER NOT NULL,
  Oeffmapping  INTEGER,            -- oeffmapping.Streuer, NULL = openings used as measured
  Grenztechnik INTEGER,
  AGPmapping   INTEGER,            -- non-NULL mirrors AGP values as 12 - value
  RPMFaktor    REAL,               -- non-NULL scales rpm values
  OeffVon      REAL NOT NULL,
  OeffBis      REAL NOT NULL,
  SpeedMin     INTEGER NOT NULL,
  SpeedMax     INTEGER NOT NULL,
  Aktiv        INTEGER NOT NULL,
  Sortierung   INTEGER NOT NULL
);

-- Spreading discs. Spezial = 1 hides a disc from the profile dialog; Mapping (NULL here) lets a
-- disc use another disc's streubreite rows; ABMin/ABMax limit the offered working widths.
-- Names are short on purpose: the ECU export finds the key again by the first 4 characters of
-- the name (fetchScheibenSchluesselByName).
CREATE TABLE scheibenbasis (
  Schluessel INTEGER PRIMARY KEY,
  Name       TEXT NOT NULL,
  Sortierung INTEGER NOT NULL,
  Spezial    INTEGER,
  Mapping    INTEGER,
  ABMin      INTEGER NOT NULL,
  ABMax      INTEGER NOT NULL
);

-- Which discs fit which spreader.
CREATE TABLE streuerscheiben (
  Streuer  INTEGER NOT NULL,
  Scheiben INTEGER NOT NULL,
  PRIMARY KEY (Streuer, Scheiben)
);

-- Lookup values referenced by streubreite (and messwerte for oeffbasis).
CREATE TABLE rpmbasis         (Schluessel INTEGER PRIMARY KEY, Info TEXT NOT NULL);
CREATE TABLE einstellungbasis (Schluessel INTEGER PRIMARY KEY, Info TEXT NOT NULL);
CREATE TABLE hoehebasis       (Schluessel INTEGER PRIMARY KEY, Info TEXT NOT NULL); -- "A / B" in cm
CREATE TABLE oeffbasis        (Schluessel INTEGER PRIMARY KEY, Info REAL NOT NULL); -- slide opening

-- Per-spreader opening scale, used only for spreaders with streuerbasis.Oeffmapping set
-- (none in this sample data; the queries join it, so the table must exist).
CREATE TABLE oeffmapping (
  Streuer    INTEGER NOT NULL,
  Schluessel INTEGER NOT NULL,
  Info       REAL NOT NULL,
  PRIMARY KEY (Streuer, Schluessel)
);

-- Settings per value set (Streutabelle = streutabelle.WerteAus), working width and disc.
-- RPM* -> rpmbasis; AGP*, GRScheiben, Fluegel*, T1*, T25*, GSE* -> einstellungbasis;
-- Hoehe -> hoehebasis; OeffVon/OeffBis -> oeffbasis (split range, only read when Splitting > 0);
-- Hinweis = comma list of textbasis Sub values (Id 5).
CREATE TABLE streubreite (
  Streutabelle   INTEGER NOT NULL,
  Breite         INTEGER NOT NULL,
  Scheibe        INTEGER NOT NULL,
  Splitting      INTEGER NOT NULL,
  WWK            INTEGER,
  Hinweis        TEXT,
  RPM            INTEGER NOT NULL,
  RPMGrenz       INTEGER,
  RPMRand        INTEGER,
  RPMGrenzAbsenk INTEGER,
  RPMRandAbsenk  INTEGER,
  AGPFluegel     INTEGER,
  AGPGrenz       INTEGER,
  AGPRand        INTEGER,
  GRScheiben     INTEGER,
  FluegelGrenz   INTEGER,
  FluegelRand    INTEGER,
  T1Grenz        INTEGER,
  T25Grenz       INTEGER,
  T1Rand         INTEGER,
  T25Rand        INTEGER,
  GSEAGP         INTEGER,
  GSESchieber    INTEGER,
  Hoehe          INTEGER NOT NULL,
  OeffVon        INTEGER,
  OeffBis        INTEGER
);

-- One row per series, product and spread type (Streuart 1 = normal, 2 = late).
-- WerteAus -> streubreite.Streutabelle, Messwerte -> messwerte.Streutabelle,
-- Ff = flow factor (electronic spreaders hide the sliders when it is set), Kurve = curve type.
CREATE TABLE streutabelle (
  Schluessel     INTEGER PRIMARY KEY,
  Baureihe       INTEGER NOT NULL,
  Duenger        INTEGER NOT NULL,
  Streuart       INTEGER NOT NULL,
  Ff             REAL,
  WerteAus       INTEGER,
  Aktualisierung TEXT,
  Messwerte      INTEGER,
  Kurve          TEXT
);

-- Flow measurements: at opening Oeff (-> oeffbasis) the flow is Offset + Faktor * rpm kg/min;
-- the app turns it into kg/ha = flow * 600 / (speed * width) and interpolates the opening.
CREATE TABLE messwerte (
  Streutabelle INTEGER NOT NULL,
  Oeff         INTEGER NOT NULL,
  Offset       REAL NOT NULL,
  Faktor       REAL NOT NULL
);

-- Products. Hersteller 263 = DIS reference products (found by group letter and Info prefix,
-- e.g. "N 1 ..."); Gruppe = group letter (A.., S seeds, X slug pellets);
-- maxkgha = rate limit for groups S and X.
CREATE TABLE duengerbasis (
  Schluessel INTEGER PRIMARY KEY,
  Hersteller INTEGER NOT NULL,
  Gruppe     TEXT NOT NULL,
  Chemisch   TEXT,
  Dichte     TEXT,
  Info       TEXT,
  maxkgha    REAL
);

-- Product names and maker names per country (Land -> landbasis.Schluessel).
CREATE TABLE duengerland   (Duenger INTEGER NOT NULL, Land INTEGER NOT NULL, Name TEXT NOT NULL);
CREATE TABLE herstellerland(Hersteller INTEGER NOT NULL, Land INTEGER NOT NULL, Name TEXT NOT NULL);

-- Countries. Kennzeichen = region code compared with CountryCodeMapper.GetRegionCode ('DiS'
-- marks the DIS pseudo-country, left out of the product lists); Sortierposition orders the
-- product list after the current region. Both columns are read unqualified in the product
-- queries, so they exist in this table only.
CREATE TABLE landbasis (
  Schluessel      INTEGER PRIMARY KEY,
  Kennzeichen     TEXT NOT NULL,
  Sortierposition INTEGER NOT NULL
);

-- Fertilizer groups: Name = group letter, Sortierposition = textbasis.Sub of the group name (Id 6).
CREATE TABLE duengergruppebasis (Name TEXT PRIMARY KEY, Sortierposition INTEGER NOT NULL);

-- Texts: Id/Sub pair per Land (CountryCodeMapper.GetCountryCode, 44 = English).
CREATE TABLE textbasis (
  Id   INTEGER NOT NULL,
  Sub  INTEGER NOT NULL,
  Land INTEGER NOT NULL,
  Info TEXT,
  PRIMARY KEY (Id, Sub, Land)
);

-- Which symbols a spreader shows (0/1; ESteuerung: NULL none, 1 forced, 2 optional).
CREATE TABLE symbolanzeige (
  Streuer INTEGER PRIMARY KEY,
  AGP INTEGER NOT NULL, AGPGrenz INTEGER NOT NULL, AGPRand INTEGER NOT NULL,
  AusbringMenge INTEGER NOT NULL, DurchflussMenge INTEGER NOT NULL,
  ESteuerung INTEGER,
  Fluegel INTEGER NOT NULL, FluegelGrenz INTEGER NOT NULL, FluegelRand INTEGER NOT NULL,
  GRScheiben INTEGER NOT NULL, Hoehe INTEGER NOT NULL, KMH INTEGER NOT NULL, Oeff INTEGER NOT NULL,
  TeliGrenz INTEGER NOT NULL, TeliRand INTEGER NOT NULL, Kurve INTEGER NOT NULL,
  RPMScheiben INTEGER NOT NULL, RPMScheibenGrenz INTEGER NOT NULL, RPMScheibenRand INTEGER NOT NULL,
  RPMZapf INTEGER NOT NULL, RPMZapfGrenz INTEGER NOT NULL, RPMZapfRand INTEGER NOT NULL,
  WWK INTEGER NOT NULL
);

-- Which settings a spreader shows (0/1).
CREATE TABLE stellunganzeige (
  Streuer INTEGER PRIMARY KEY,
  AGPFluegel INTEGER NOT NULL, AGPGrenz INTEGER NOT NULL, AGPRand INTEGER NOT NULL,
  FluegelGrenz INTEGER NOT NULL, FluegelRand INTEGER NOT NULL, GRScheiben INTEGER NOT NULL,
  GSEGrenz INTEGER NOT NULL, GSERand INTEGER NOT NULL,
  RPM INTEGER NOT NULL, RPMGrenz INTEGER NOT NULL, RPMGrenzAbsenk INTEGER NOT NULL,
  RPMRand INTEGER NOT NULL, RPMRandAbsenk INTEGER NOT NULL,
  T1Grenz INTEGER NOT NULL, T1Rand INTEGER NOT NULL, T25Grenz INTEGER NOT NULL, T25Rand INTEGER NOT NULL
);

------------------------------------------------------------------------------------------------
-- Data
------------------------------------------------------------------------------------------------

-- Spreaders: 20 = series 1, mechanical, vane settings, border deflector (SpreaderDataMapper
--                 .hasTelimat is true for key 20);
--            22 = series 2, electronic control forced (symbolanzeige.ESteuerung 1), GSE, AGP;
--            24 = as 22, electronic control optional (ESteuerung 2);
--            40 = inactive (Aktiv 0), must not be offered.
INSERT INTO streuerbasis
  (Schluessel, RName, Baureihe, FfAnzeigen, Oeffmapping, Grenztechnik, AGPmapping, RPMFaktor,
   OeffVon, OeffBis, SpeedMin, SpeedMax, Aktiv, Sortierung) VALUES
  (20, 'Spreader M20', 1, 0, NULL, NULL, NULL, NULL, 0.0, 200.0, 6, 20, 1, 1),
  (22, 'Spreader E30', 2, 1, NULL, 1, NULL, NULL, 0.0, 300.0, 8, 30, 1, 2),
  (24, 'Spreader E24', 2, 1, NULL, 1, NULL, NULL, 0.0, 300.0, 8, 30, 1, 3),
  (40, 'Spreader A10 (retired)', 3, 0, NULL, NULL, NULL, NULL, 0.0, 200.0, 6, 16, 0, 4);

-- Discs: S1/S2 fit spreader 20, T3/T4 fit spreader 22; X9 is special (Spezial 1, hidden).
INSERT INTO scheibenbasis (Schluessel, Name, Sortierung, Spezial, Mapping, ABMin, ABMax) VALUES
  (1, 'S1', 1, 0, NULL, 10, 18),
  (2, 'S2', 2, 0, NULL, 18, 28),
  (3, 'T3', 3, 0, NULL, 24, 36),
  (4, 'T4', 4, 0, NULL, 30, 42),
  (9, 'X9', 9, 1, NULL, 10, 42);
INSERT INTO streuerscheiben (Streuer, Scheiben) VALUES
  (20, 1),
  (20, 2),
  (20, 9),
  (22, 3),
  (22, 4),
  (24, 3),
  (24, 4),
  (22, 9),
  (40, 1);

-- Symbols and settings shown per spreader.
INSERT INTO symbolanzeige
  (Streuer, AGP, AGPGrenz, AGPRand, AusbringMenge, DurchflussMenge, ESteuerung, Fluegel, FluegelGrenz, FluegelRand, GRScheiben, Hoehe, KMH, Oeff, TeliGrenz, TeliRand, Kurve, RPMScheiben, RPMScheibenGrenz, RPMScheibenRand, RPMZapf, RPMZapfGrenz, RPMZapfRand, WWK) VALUES
  (20, 0, 0, 0, 1, 1, NULL, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0, 0, 0, 1, 1, 1, 0),
  (22, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1),
  (24, 1, 1, 1, 1, 1, 2, 0, 0, 0, 0, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1);
INSERT INTO stellunganzeige
  (Streuer, AGPFluegel, AGPGrenz, AGPRand, FluegelGrenz, FluegelRand, GRScheiben, GSEGrenz, GSERand, RPM, RPMGrenz, RPMGrenzAbsenk, RPMRand, RPMRandAbsenk, T1Grenz, T1Rand, T25Grenz, T25Rand) VALUES
  (20, 0, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0, 1, 0, 1, 1, 0, 0),
  (22, 1, 1, 1, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0, 0, 0, 0, 0),
  (24, 1, 1, 1, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0, 0, 0, 0, 0);

-- Lookup values. einstellungbasis: key k = k/2 (vane/AGP/deflector positions), 31-33 = GSE slide.
-- hoehebasis 7 ('80') is deliberately not "A / B" (used by the slug-pellet tables).
INSERT INTO rpmbasis (Schluessel, Info) VALUES
  (1, '450'), (2, '540'), (3, '600'), (4, '720'), (5, '750'), (6, '800'), (7, '900'), (8, '1000');
INSERT INTO einstellungbasis (Schluessel, Info) VALUES
  (1, '0.5'), (2, '1'), (3, '1.5'), (4, '2'), (5, '2.5'), (6, '3'), (7, '3.5'), (8, '4'),
  (9, '4.5'), (10, '5'), (11, '5.5'), (12, '6'), (13, '6.5'), (14, '7'), (15, '7.5'), (16, '8'),
  (17, '8.5'), (18, '9'), (19, '9.5'), (20, '10'), (31, '40'), (32, '60'), (33, '80');
INSERT INTO hoehebasis (Schluessel, Info) VALUES
  (1, '0 / 6'), (2, '40 / 40'), (3, '50 / 50'), (4, '60 / 60'),
  (5, '70 / 70'), (6, '70 / 76'), (7, '80');
-- oeffbasis: key k = opening k * 10 (0 .. 300).
INSERT INTO oeffbasis (Schluessel, Info) VALUES
  (0, 0.0), (1, 10.0), (2, 20.0), (3, 30.0), (4, 40.0), (5, 50.0), (6, 60.0), (7, 70.0),
  (8, 80.0), (9, 90.0), (10, 100.0), (11, 110.0), (12, 120.0), (13, 130.0), (14, 140.0), (15, 150.0),
  (16, 160.0), (17, 170.0), (18, 180.0), (19, 190.0), (20, 200.0), (21, 210.0), (22, 220.0), (23, 230.0),
  (24, 240.0), (25, 250.0), (26, 260.0), (27, 270.0), (28, 280.0), (29, 290.0), (30, 300.0);

-- Countries: 44/'GB' = what the app uses under en_US (and its fallback); 999 = DIS pseudo-country.
INSERT INTO landbasis (Schluessel, Kennzeichen, Sortierposition) VALUES
  (44, 'GB', 1),
  (999, 'DiS', 99);
INSERT INTO herstellerland (Hersteller, Land, Name) VALUES
  (101, 44, 'Supplier A'),
  (102, 44, 'Supplier B'),
  (103, 44, 'Supplier C'),
  (104, 44, 'Supplier D'),
  (263, 999, 'DIS reference');

-- Fertilizer groups shown by DuengerGruppenActivity (names: textbasis Id 6, Sub = Sortierposition).
INSERT INTO duengergruppebasis (Name, Sortierposition) VALUES
  ('A', 1),
  ('B', 2);

-- Products. Group A: 1001, 1002 (normal + late), 1005 (normal only, sparse table -> alternative
-- width/disc dialog). Group B: 1003, 1004 (normal + late). Seeds (S): 3001, 3002. Slug pellets (X):
-- 4001, 4002. DIS (Hersteller 263, matched by Gruppe + Info LIKE '<name> %'): 2001 "N 1" and
-- 2002 "N 3" (DIS group N = letter A), 2003 "NPK 1" (DIS group NPK = letter B); "N 2" has none.
INSERT INTO duengerbasis (Schluessel, Hersteller, Gruppe, Chemisch, Dichte, Info, maxkgha) VALUES
  (1001, 101, 'A', '27 N', '1.02', 'Fertilizer N-27', NULL),
  (1002, 102, 'A', '34 N', '0.98', 'Fertilizer N-34', NULL),
  (1005, 101, 'A', '21 N + 24 S', '1.08', 'Fertilizer N-21', NULL),
  (1003, 101, 'B', '15-15-15', '1.10', 'Fertilizer NPK-15', NULL),
  (1004, 102, 'B', '20-10-10', '1.05', 'Fertilizer NPK-20', NULL),
  (3001, 103, 'S', 'grass seed', '0.35', 'Seed Mix A', 250.0),
  (3002, 103, 'S', 'catch crop', '0.60', 'Seed Mix B', 250.0),
  (4001, 104, 'X', '3 % active', '0.70', 'Slug Pellets P-3', 15.0),
  (4002, 104, 'X', '5 % active', '0.75', 'Slug Pellets P-5', 15.0),
  (2001, 263, 'A', '27 N', '1.00', 'N 1 reference granulate', NULL),
  (2002, 263, 'A', '34 N', '0.97', 'N 3 reference granulate', NULL),
  (2003, 263, 'B', '15-15-15', '1.08', 'NPK 1 reference granulate', NULL);
-- Product names per country; DIS products only in the DIS pseudo-country.
INSERT INTO duengerland (Duenger, Land, Name) VALUES
  (1001, 44, 'Fertilizer N-27'),
  (1002, 44, 'Fertilizer N-34'),
  (1005, 44, 'Fertilizer N-21'),
  (1003, 44, 'Fertilizer NPK-15'),
  (1004, 44, 'Fertilizer NPK-20'),
  (3001, 44, 'Seed Mix A'),
  (3002, 44, 'Seed Mix B'),
  (4001, 44, 'Slug Pellets P-3'),
  (4002, 44, 'Slug Pellets P-5'),
  (2001, 999, 'N 1'),
  (2002, 999, 'N 3'),
  (2003, 999, 'NPK 1');

-- Spreading settings (streubreite), one value set per streutabelle.WerteAus.
-- Series 1 (spreader 20) widths: S1 12/15/18 m, S2 18/21/24/28 m.
-- Series 2 (spreader 22) widths: T3 24/27/30/36 m, T4 30/36/42 m; set 210 also has a split
-- column T3-1 at 30 m (Splitting 1, opening range 0-150). Columns not listed stay NULL.
-- 110: series 1, group A normal (also DIS 2001/2002)
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, FluegelGrenz, FluegelRand, T1Grenz, T1Rand, Hoehe) VALUES
  (110, 12, 1, 0, NULL, 2, 1, 2, 5, 3, 5, 4, 2, 3),
  (110, 15, 1, 0, NULL, 2, 1, 2, 6, 3, 5, 4, 2, 3),
  (110, 18, 1, 0, '3', 2, 1, 2, 7, 4, 6, 5, 2, 3),
  (110, 18, 2, 0, '3', 2, 1, 2, 7, 4, 6, 5, 2, 3),
  (110, 21, 2, 0, NULL, 2, 1, 2, 8, 4, 6, 5, 2, 3),
  (110, 24, 2, 0, '1,2', 2, 1, 2, 9, 5, 7, 6, 2, 3),
  (110, 28, 2, 0, NULL, 2, 1, 2, 10, 5, 7, 6, 2, 3);
-- 111: series 1, group A late
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, FluegelGrenz, FluegelRand, T1Grenz, T1Rand, Hoehe) VALUES
  (111, 12, 1, 0, '2', 3, 1, 2, 6, 3, 5, 4, 2, 5),
  (111, 15, 1, 0, NULL, 3, 1, 2, 7, 3, 5, 4, 2, 5),
  (111, 18, 1, 0, NULL, 3, 1, 2, 8, 4, 6, 5, 2, 5),
  (111, 18, 2, 0, NULL, 3, 1, 2, 8, 4, 6, 5, 2, 5),
  (111, 21, 2, 0, NULL, 3, 1, 2, 9, 4, 6, 5, 2, 5),
  (111, 24, 2, 0, NULL, 3, 1, 2, 10, 5, 7, 6, 2, 5),
  (111, 28, 2, 0, NULL, 3, 1, 2, 11, 5, 7, 6, 2, 5);
-- 120: series 1, group B normal (also DIS 2003)
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, FluegelGrenz, FluegelRand, T1Grenz, T1Rand, Hoehe) VALUES
  (120, 12, 1, 0, NULL, 2, 1, 2, 6, 3, 5, 4, 2, 3),
  (120, 15, 1, 0, NULL, 2, 1, 2, 7, 3, 5, 4, 2, 3),
  (120, 18, 1, 0, NULL, 2, 1, 2, 8, 4, 6, 5, 2, 3),
  (120, 18, 2, 0, NULL, 2, 1, 2, 8, 4, 6, 5, 2, 3),
  (120, 21, 2, 0, '4', 2, 1, 2, 9, 4, 6, 5, 2, 3),
  (120, 24, 2, 0, NULL, 2, 1, 2, 10, 5, 7, 6, 2, 3),
  (120, 28, 2, 0, NULL, 2, 1, 2, 11, 5, 7, 6, 2, 3);
-- 121: series 1, group B late
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, FluegelGrenz, FluegelRand, T1Grenz, T1Rand, Hoehe) VALUES
  (121, 12, 1, 0, NULL, 3, 1, 2, 7, 3, 5, 4, 2, 5),
  (121, 15, 1, 0, NULL, 3, 1, 2, 8, 3, 5, 4, 2, 5),
  (121, 18, 1, 0, NULL, 3, 1, 2, 9, 4, 6, 5, 2, 5),
  (121, 18, 2, 0, NULL, 3, 1, 2, 9, 4, 6, 5, 2, 5),
  (121, 21, 2, 0, NULL, 3, 1, 2, 10, 4, 6, 5, 2, 5),
  (121, 24, 2, 0, NULL, 3, 1, 2, 11, 5, 7, 6, 2, 5),
  (121, 28, 2, 0, NULL, 3, 1, 2, 12, 5, 7, 6, 2, 5);
-- 130: series 1, product 1005 only: S1 18 m, S2 24/28 m
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, FluegelGrenz, FluegelRand, T1Grenz, T1Rand, Hoehe) VALUES
  (130, 18, 1, 0, NULL, 2, 1, 2, 7, 4, 6, 5, 2, 3),
  (130, 24, 2, 0, NULL, 2, 1, 2, 9, 5, 7, 6, 2, 3),
  (130, 28, 2, 0, NULL, 2, 1, 2, 10, 5, 7, 6, 2, 3);
-- 140: series 1, seeds
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, FluegelGrenz, FluegelRand, T1Grenz, T1Rand, Hoehe) VALUES
  (140, 12, 1, 0, NULL, 1, 1, 2, 4, 3, 5, 4, 2, 4),
  (140, 15, 1, 0, NULL, 1, 1, 2, 5, 3, 5, 4, 2, 4),
  (140, 18, 1, 0, NULL, 1, 1, 2, 6, 4, 6, 5, 2, 4),
  (140, 18, 2, 0, NULL, 1, 1, 2, 6, 4, 6, 5, 2, 4),
  (140, 21, 2, 0, NULL, 1, 1, 2, 7, 4, 6, 5, 2, 4),
  (140, 24, 2, 0, NULL, 1, 1, 2, 8, 5, 7, 6, 2, 4),
  (140, 28, 2, 0, NULL, 1, 1, 2, 9, 5, 7, 6, 2, 4);
-- 150: series 1, slug pellets
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, FluegelGrenz, FluegelRand, T1Grenz, T1Rand, Hoehe) VALUES
  (150, 12, 1, 0, NULL, 1, 1, 2, 3, 3, 5, 4, 2, 7),
  (150, 15, 1, 0, NULL, 1, 1, 2, 4, 3, 5, 4, 2, 7),
  (150, 18, 1, 0, NULL, 1, 1, 2, 5, 4, 6, 5, 2, 7),
  (150, 18, 2, 0, '2', 1, 1, 2, 5, 4, 6, 5, 2, 7),
  (150, 21, 2, 0, NULL, 1, 1, 2, 6, 4, 6, 5, 2, 7),
  (150, 24, 2, 0, NULL, 1, 1, 2, 7, 5, 7, 6, 2, 7),
  (150, 28, 2, 0, NULL, 1, 1, 2, 8, 5, 7, 6, 2, 7);
-- 210: series 2, group A normal (also DIS 2001/2002)
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, WWK, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, AGPGrenz, AGPRand, GSEAGP, GSESchieber, Hoehe, OeffVon, OeffBis) VALUES
  (210, 24, 3, 0, 60, NULL, 7, 5, 6, 8, 6, 7, 5, 32, 6, NULL, NULL),
  (210, 27, 3, 0, 64, NULL, 7, 5, 6, 9, 6, 7, 5, 32, 6, NULL, NULL),
  (210, 30, 3, 0, 68, '1,4', 7, 5, 6, 10, 6, 7, 5, 32, 6, NULL, NULL),
  (210, 30, 3, 1, 68, '1,4', 7, 5, 6, 10, 6, 7, 5, 32, 6, 0, 15),
  (210, 36, 3, 0, 72, NULL, 7, 5, 6, 11, 6, 7, 5, 32, 6, NULL, NULL),
  (210, 30, 4, 0, 70, '1,4', 7, 5, 6, 9, 6, 7, 5, 32, 6, NULL, NULL),
  (210, 36, 4, 0, 74, NULL, 7, 5, 6, 10, 6, 7, 5, 32, 6, NULL, NULL),
  (210, 42, 4, 0, 78, NULL, 7, 5, 6, 11, 6, 7, 5, 32, 6, NULL, NULL);
-- 211: series 2, group A late
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, WWK, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, AGPGrenz, AGPRand, GSEAGP, GSESchieber, Hoehe, OeffVon, OeffBis) VALUES
  (211, 24, 3, 0, 60, NULL, 8, 5, 6, 9, 6, 7, 5, 32, 5, NULL, NULL),
  (211, 27, 3, 0, 64, NULL, 8, 5, 6, 10, 6, 7, 5, 32, 5, NULL, NULL),
  (211, 30, 3, 0, 68, NULL, 8, 5, 6, 11, 6, 7, 5, 32, 5, NULL, NULL),
  (211, 36, 3, 0, 72, NULL, 8, 5, 6, 12, 6, 7, 5, 32, 5, NULL, NULL),
  (211, 30, 4, 0, 70, NULL, 8, 5, 6, 10, 6, 7, 5, 32, 5, NULL, NULL),
  (211, 36, 4, 0, 74, NULL, 8, 5, 6, 11, 6, 7, 5, 32, 5, NULL, NULL),
  (211, 42, 4, 0, 78, NULL, 8, 5, 6, 12, 6, 7, 5, 32, 5, NULL, NULL);
-- 220: series 2, group B normal (also DIS 2003)
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, WWK, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, AGPGrenz, AGPRand, GSEAGP, GSESchieber, Hoehe, OeffVon, OeffBis) VALUES
  (220, 24, 3, 0, 60, NULL, 7, 5, 6, 9, 6, 7, 5, 32, 6, NULL, NULL),
  (220, 27, 3, 0, 64, NULL, 7, 5, 6, 10, 6, 7, 5, 32, 6, NULL, NULL),
  (220, 30, 3, 0, 68, NULL, 7, 5, 6, 11, 6, 7, 5, 32, 6, NULL, NULL),
  (220, 36, 3, 0, 72, '2', 7, 5, 6, 12, 6, 7, 5, 32, 6, NULL, NULL),
  (220, 30, 4, 0, 70, NULL, 7, 5, 6, 10, 6, 7, 5, 32, 6, NULL, NULL),
  (220, 36, 4, 0, 74, '2', 7, 5, 6, 11, 6, 7, 5, 32, 6, NULL, NULL),
  (220, 42, 4, 0, 78, NULL, 7, 5, 6, 12, 6, 7, 5, 32, 6, NULL, NULL);
-- 221: series 2, group B late
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, WWK, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, AGPGrenz, AGPRand, GSEAGP, GSESchieber, Hoehe, OeffVon, OeffBis) VALUES
  (221, 24, 3, 0, 60, '3', 8, 5, 6, 10, 6, 7, 5, 32, 5, NULL, NULL),
  (221, 27, 3, 0, 64, NULL, 8, 5, 6, 11, 6, 7, 5, 32, 5, NULL, NULL),
  (221, 30, 3, 0, 68, NULL, 8, 5, 6, 12, 6, 7, 5, 32, 5, NULL, NULL),
  (221, 36, 3, 0, 72, NULL, 8, 5, 6, 13, 6, 7, 5, 32, 5, NULL, NULL),
  (221, 30, 4, 0, 70, NULL, 8, 5, 6, 11, 6, 7, 5, 32, 5, NULL, NULL),
  (221, 36, 4, 0, 74, NULL, 8, 5, 6, 12, 6, 7, 5, 32, 5, NULL, NULL),
  (221, 42, 4, 0, 78, NULL, 8, 5, 6, 13, 6, 7, 5, 32, 5, NULL, NULL);
-- 230: series 2, product 1005 only: T3 30 m, T4 42 m
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, WWK, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, AGPGrenz, AGPRand, GSEAGP, GSESchieber, Hoehe, OeffVon, OeffBis) VALUES
  (230, 30, 3, 0, 68, NULL, 7, 5, 6, 10, 6, 7, 5, 32, 6, NULL, NULL),
  (230, 42, 4, 0, 78, NULL, 7, 5, 6, 11, 6, 7, 5, 32, 6, NULL, NULL);
-- 240: series 2, seeds
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, WWK, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, AGPGrenz, AGPRand, GSEAGP, GSESchieber, Hoehe, OeffVon, OeffBis) VALUES
  (240, 24, 3, 0, 60, NULL, 5, 5, 6, 6, 6, 7, 5, 32, 4, NULL, NULL),
  (240, 27, 3, 0, 64, NULL, 5, 5, 6, 7, 6, 7, 5, 32, 4, NULL, NULL),
  (240, 30, 3, 0, 68, NULL, 5, 5, 6, 8, 6, 7, 5, 32, 4, NULL, NULL),
  (240, 36, 3, 0, 72, NULL, 5, 5, 6, 9, 6, 7, 5, 32, 4, NULL, NULL),
  (240, 30, 4, 0, 70, NULL, 5, 5, 6, 7, 6, 7, 5, 32, 4, NULL, NULL),
  (240, 36, 4, 0, 74, NULL, 5, 5, 6, 8, 6, 7, 5, 32, 4, NULL, NULL),
  (240, 42, 4, 0, 78, NULL, 5, 5, 6, 9, 6, 7, 5, 32, 4, NULL, NULL);
-- 250: series 2, slug pellets
INSERT INTO streubreite (Streutabelle, Breite, Scheibe, Splitting, WWK, Hinweis, RPM, RPMGrenz, RPMRand, AGPFluegel, AGPGrenz, AGPRand, GSEAGP, GSESchieber, Hoehe, OeffVon, OeffBis) VALUES
  (250, 24, 3, 0, 60, NULL, 4, 5, 6, 5, 6, 7, 5, 32, 7, NULL, NULL),
  (250, 27, 3, 0, 64, NULL, 4, 5, 6, 6, 6, 7, 5, 32, 7, NULL, NULL),
  (250, 30, 3, 0, 68, NULL, 4, 5, 6, 7, 6, 7, 5, 32, 7, NULL, NULL),
  (250, 36, 3, 0, 72, NULL, 4, 5, 6, 8, 6, 7, 5, 32, 7, NULL, NULL),
  (250, 30, 4, 0, 70, NULL, 4, 5, 6, 6, 6, 7, 5, 32, 7, NULL, NULL),
  (250, 36, 4, 0, 74, NULL, 4, 5, 6, 7, 6, 7, 5, 32, 7, NULL, NULL),
  (250, 42, 4, 0, 78, NULL, 4, 5, 6, 8, 6, 7, 5, 32, 7, NULL, NULL);

-- Spreading tables (series 1, then series 2).
-- Messwerte key = product key * 10 + series; normal and late tables share it.
-- Series 2: Ff set for 1001/1002 (sliders hidden for electronic profiles), NULL otherwise.
INSERT INTO streutabelle
  (Schluessel, Baureihe, Duenger, Streuart, Ff, WerteAus, Aktualisierung, Messwerte, Kurve) VALUES
  (1, 1, 1001, 1, NULL, 110, '2021-03-01', 10011, NULL),
  (2, 1, 1001, 2, NULL, 111, '2021-03-01', 10011, NULL),
  (3, 1, 1002, 1, NULL, 110, '2021-03-01', 10021, NULL),
  (4, 1, 1002, 2, NULL, 111, '2021-03-01', 10021, NULL),
  (5, 1, 1005, 1, NULL, 130, '2021-03-01', 10051, NULL),
  (6, 1, 1003, 1, NULL, 120, '2021-03-01', 10031, NULL),
  (7, 1, 1003, 2, NULL, 121, '2021-03-01', 10031, NULL),
  (8, 1, 1004, 1, NULL, 120, '2021-03-01', 10041, NULL),
  (9, 1, 1004, 2, NULL, 121, '2021-03-01', 10041, NULL),
  (10, 1, 3001, 1, NULL, 140, '2021-03-01', 30011, NULL),
  (11, 1, 3002, 1, NULL, 140, '2021-03-01', 30021, NULL),
  (12, 1, 4001, 1, NULL, 150, '2021-03-01', 40011, NULL),
  (13, 1, 4002, 1, NULL, 150, '2021-03-01', 40021, NULL),
  (14, 1, 2001, 1, NULL, 110, '2021-03-01', 20011, NULL),
  (15, 1, 2002, 1, NULL, 110, '2021-03-01', 20021, NULL),
  (16, 1, 2003, 1, NULL, 120, '2021-03-01', 20031, NULL),
  (17, 2, 1001, 1, 1.05, 210, '2021-03-01', 10012, 'A'),
  (18, 2, 1001, 2, 1.05, 211, '2021-03-01', 10012, 'A'),
  (19, 2, 1002, 1, 0.95, 210, '2021-03-01', 10022, 'A'),
  (20, 2, 1002, 2, 0.95, 211, '2021-03-01', 10022, 'A'),
  (21, 2, 1005, 1, NULL, 230, '2021-03-01', 10052, 'A'),
  (22, 2, 1003, 1, NULL, 220, '2021-03-01', 10032, 'B'),
  (23, 2, 1003, 2, NULL, 221, '2021-03-01', 10032, 'B'),
  (24, 2, 1004, 1, NULL, 220, '2021-03-01', 10042, 'B'),
  (25, 2, 1004, 2, NULL, 221, '2021-03-01', 10042, 'B'),
  (26, 2, 3001, 1, NULL, 240, '2021-03-01', 30012, 'C'),
  (27, 2, 3002, 1, NULL, 240, '2021-03-01', 30022, 'C'),
  (28, 2, 4001, 1, NULL, 250, '2021-03-01', 40012, NULL),
  (29, 2, 4002, 1, NULL, 250, '2021-03-01', 40022, NULL),
  (30, 2, 2001, 1, NULL, 210, '2021-03-01', 20012, 'A'),
  (31, 2, 2002, 1, NULL, 210, '2021-03-01', 20022, 'A'),
  (32, 2, 2003, 1, NULL, 220, '2021-03-01', 20032, 'B');

-- Flow measurements (Streutabelle = streutabelle.Messwerte, Oeff -> oeffbasis, Offset, Faktor).
-- Flow at the series' normal rpm: series 1 fertilizer 30/75/130/195/270 kg/min at openings
-- 40..200, series 2 fertilizer 35/85/150/225/310 kg/min at 60..300, scaled per product; seeds and
-- slug pellets lower. With the default sliders (rate 0) the computed opening is 0, inside
-- OeffVon..OeffBis; the maximum rate at SpeedMin reaches OeffBis.
INSERT INTO messwerte (Streutabelle, Oeff, Offset, Faktor) VALUES
  (10011, 4, 24.6, 0.01), (10011, 8, 69.6, 0.01), (10011, 12, 124.6, 0.01), (10011, 16, 189.6, 0.01), (10011, 20, 264.6, 0.01),
  (10021, 4, 22.2, 0.01), (10021, 8, 63.6, 0.01), (10021, 12, 114.2, 0.01), (10021, 16, 174.0, 0.01), (10021, 20, 243.0, 0.01),
  (10051, 4, 23.4, 0.01), (10051, 8, 66.6, 0.01), (10051, 12, 119.4, 0.01), (10051, 16, 181.8, 0.01), (10051, 20, 253.8, 0.01),
  (10031, 4, 27.0, 0.01), (10031, 8, 75.6, 0.01), (10031, 12, 135.0, 0.01), (10031, 16, 205.2, 0.01), (10031, 20, 286.2, 0.01),
  (10041, 4, 25.5, 0.01), (10041, 8, 71.85, 0.01), (10041, 12, 128.5, 0.01), (10041, 16, 195.45, 0.01), (10041, 20, 272.7, 0.01),
  (30011, 4, 7.1, 0.002), (30011, 8, 19.1, 0.002), (30011, 12, 35.1, 0.002), (30011, 16, 54.1, 0.002), (30011, 20, 77.1, 0.002),
  (30021, 4, 5.9, 0.002), (30021, 8, 16.1, 0.002), (30021, 12, 29.7, 0.002), (30021, 16, 45.85, 0.002), (30021, 20, 65.4, 0.002),
  (40011, 1, 0.15, 0.001), (40011, 2, 0.95, 0.001), (40011, 3, 1.85, 0.001), (40011, 4, 2.85, 0.001),
  (40021, 1, 0.27, 0.001), (40021, 2, 1.23, 0.001), (40021, 3, 2.31, 0.001), (40021, 4, 3.51, 0.001),
  (20011, 4, 24.6, 0.01), (20011, 8, 69.6, 0.01), (20011, 12, 124.6, 0.01), (20011, 16, 189.6, 0.01), (20011, 20, 264.6, 0.01),
  (20021, 4, 23.7, 0.01), (20021, 8, 67.35, 0.01), (20021, 12, 120.7, 0.01), (20021, 16, 183.75, 0.01), (20021, 20, 256.5, 0.01),
  (20031, 4, 26.1, 0.01), (20031, 8, 73.35, 0.01), (20031, 12, 131.1, 0.01), (20031, 16, 199.35, 0.01), (20031, 20, 278.1, 0.01),
  (10012, 6, 30.5, 0.005), (10012, 12, 80.5, 0.005), (10012, 18, 145.5, 0.005), (10012, 24, 220.5, 0.005), (10012, 30, 305.5, 0.005),
  (10022, 6, 27.7, 0.005), (10022, 12, 73.7, 0.005), (10022, 18, 133.5, 0.005), (10022, 24, 202.5, 0.005), (10022, 30, 280.7, 0.005),
  (10052, 6, 29.1, 0.005), (10052, 12, 77.1, 0.005), (10052, 18, 139.5, 0.005), (10052, 24, 211.5, 0.005), (10052, 30, 293.1, 0.005),
  (10032, 6, 33.3, 0.005), (10032, 12, 87.3, 0.005), (10032, 18, 157.5, 0.005), (10032, 24, 238.5, 0.005), (10032, 30, 330.3, 0.005),
  (10042, 6, 31.55, 0.005), (10042, 12, 83.05, 0.005), (10042, 18, 150.0, 0.005), (10042, 24, 227.25, 0.005), (10042, 30, 314.8, 0.005),
  (30012, 6, 8.5, 0.002), (30012, 12, 22.5, 0.002), (30012, 18, 40.5, 0.002), (30012, 24, 62.5, 0.002), (30012, 30, 88.5, 0.002),
  (30022, 6, 7.0, 0.002), (30022, 12, 18.9, 0.002), (30022, 18, 34.2, 0.002), (30022, 24, 52.9, 0.002), (30022, 30, 75.0, 0.002),
  (40012, 1, -0.02, 0.001), (40012, 2, 0.88, 0.001), (40012, 3, 1.88, 0.001), (40012, 4, 2.98, 0.001),
  (40022, 1, 0.12, 0.001), (40022, 2, 1.2, 0.001), (40022, 3, 2.4, 0.001), (40022, 4, 3.72, 0.001),
  (20012, 6, 30.5, 0.005), (20012, 12, 80.5, 0.005), (20012, 18, 145.5, 0.005), (20012, 24, 220.5, 0.005), (20012, 30, 305.5, 0.005),
  (20022, 6, 29.45, 0.005), (20022, 12, 77.95, 0.005), (20022, 18, 141.0, 0.005), (20022, 24, 213.75, 0.005), (20022, 30, 296.2, 0.005),
  (20032, 6, 32.25, 0.005), (20032, 12, 84.75, 0.005), (20032, 18, 153.0, 0.005), (20032, 24, 231.75, 0.005), (20032, 30, 321.0, 0.005);

-- Texts (Land 44). Id 1 Sub 15 disclaimer, Id 1 Sub 7777 wind-meter help link,
-- Id 4 Sub 1/2 spread types, Id 5 hints (streubreite.Hinweis), Id 6 group names,
-- remaining Id 1/2 pairs = info dialogs of util/HelpTextMapper.
INSERT INTO textbasis (Id, Sub, Land, Info) VALUES
  (1, 15, 44, 'Sample data only. The settings in these tables are guide values; check the spread pattern and the application rate in the field before spreading.'),
  (1, 7777, 44, 'No wind sensor found. Help on connecting a sensor: https://www.example.com/wind-sensor'),
  (4, 1, 44, 'Normal fertilising'),
  (4, 2, 44, 'Late fertilising'),
  (5, 1, 44, 'Check the lateral distribution with a test tray kit.'),
  (5, 2, 44, 'Reduce the rate on the headland.'),
  (5, 3, 44, 'Dusty product: use the lower disc speed.'),
  (5, 4, 44, 'Values apply to dry product only.'),
  (6, 1, 44, 'Nitrogen fertilizers'),
  (6, 2, 44, 'Compound fertilizers'),
  (1, 17, 44, 'Mineral fertilizers, sorted by group.'),
  (1, 18, 44, 'Slug pellets.'),
  (1, 19, 44, 'Seeds.'),
  (1, 22, 44, 'Driving speed.'),
  (2, 1, 44, 'Working width.'),
  (2, 2, 44, 'Spreading disc type.'),
  (2, 3, 44, 'PTO speed.'),
  (2, 4, 44, 'Disc speed.'),
  (2, 5, 44, 'Mounting height A (front) / B (rear) above the ground'),
  (2, 6, 44, 'Vane position for normal spreading.'),
  (2, 8, 44, 'Disc type for border spreading.'),
  (2, 9, 44, 'Vane position for border spreading.'),
  (2, 11, 44, 'Vane position for edge spreading.'),
  (2, 13, 44, 'Dosing slide position.'),
  (2, 14, 44, 'Flow rate in kg/min.'),
  (2, 18, 44, 'Drop point setting.'),
  (2, 20, 44, 'Drop point for border spreading.'),
  (2, 22, 44, 'Drop point for edge spreading.'),
  (2, 28, 44, 'Disc speed for border spreading.'),
  (2, 29, 44, 'Disc speed for edge spreading.'),
  (2, 30, 44, 'Curve type.'),
  (2, 33, 44, 'Deflector setting for border spreading.'),
  (2, 35, 44, 'Deflector setting for edge spreading.'),
  (2, 39, 44, 'PTO speed for edge spreading.'),
  (2, 40, 44, 'PTO speed for border spreading.'),
  (2, 45, 44, 'Throw distance value (electronic control).'),
  (2, 51, 44, 'Border spreading unit (GSE) settings.'),
  (2, 99, 44, 'Application rate in kg/ha.');

COMMIT;
