/*
 * Holds the column names and SQL text used against the local spreading-chart SQLite database. Most
 * queries contain #name# tokens that must be swapped for literal values or SQL fragments before
 * they run; SQLite cannot parse a bare #. Several queries feed values into later ones, such as a
 * spreader key, a WerteAus key or a measurement table key. Some queries compute results inside
 * SQL: RPM scaling, mirrored settings values, and linear interpolation between measured points.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database;

public abstract class DBConstants {

    public static final Integer DEFAULT_NORMAL_SPAET_BASIS = 1;
    public static final String STREUGUTKLASSE_SCHNECKENKORN = "X";
    public static final String STREUGUTKLASSE_SAEMEREIEN = "S";

    //Type of special dung
    public static final String COLUMN_STREUGUTKLASSE_INFO = "Info";
    /**
     * Same text as COLUMN_DISC_KEY; both refer to a Schluessel column.
     */
    public static final String COLUMN_KEY = "Schluessel";

    //Disk table colums
    public static final String COLUMN_DISC_KEY = "Schluessel";
    public static final String COLUMN_DISC_NAME = "Name";

    //Hint text
    public static final String COLUMN_HINWEIS_TEXT = "Hinweistext";

    //Product table columns
    public static final String COLUMN_NAME_PRODUCT_DICHTE = "Dichte";
    public static final String COLUMN_NAME_PRDUCT_CHEMISCH = "Chemisch";


    /**
     * Chemisch, Duengername and Herstellername are columns that the inner selects of
     * QUERY_PRODUKTE and QUERY_SEARCH_BEFORE_GROUP expose, so an outer WHERE there can filter on
     * them.
     */
    public static String[] QUERY_TEMPLATE_LIKES_AND_SPLITTED_TERM = {
            COLUMN_NAME_PRDUCT_CHEMISCH,
            "Duengername",
            "Herstellername"};

    /**
     * Keeps only Sub values 1 and 2 and returns them as Streuart in ascending order. #countryCode#
     * is inserted unquoted, so it must be a numeric literal.
     */
    public static final String QUERY_FETCH_STREUART = "SELECT DISTINCT Info, Sub as Streuart " +
            "FROM textbasis " +
            "WHERE Id=4 " +
            "AND (Sub = 1 OR Sub = 2)  " +
            "AND Land=#countryCode# " +
            "ORDER BY Sub ASC";

    /**
     * When #streuArt# is null, the CASE filters on the group alone; otherwise it also requires a
     * matching Streuart. #replaceANDSearch# sits inside the WHERE parentheses, so it must be empty
     * or start with AND. currentRegion is 1 for rows whose Kennzeichen equals #regionCode#, so
     * those rows sort first. Grouping collapses spread types into one row per fertilizer and
     * Kennzeichen and keeps MAX(Streuart).
     */
    public static final String QUERY_PRODUKTE = "SELECT DISTINCT Hersteller, Duenger, Kennzeichen, Gruppe, " +
            "Duengername as Info, " +
            "Chemisch, Dichte, Herstellername, MAX(Streuart) as Streuart, " +
            "(Kennzeichen == '#regionCode#') as currentRegion " +
            "FROM ("+
               "SELECT s.Schluessel, d.Hersteller, Baureihe, s.Duenger, Gruppe, Streuart, Kennzeichen, dl.Name as Duengername, " +
                    "Chemisch, Dichte, hl.Name as Herstellername,dl.Land, Sortierposition " +
                    "FROM streutabelle s join duengerbasis d on s.Duenger=d.Schluessel " +
                    "join duengerland dl on d.Schluessel =dl.Duenger " +
                    "join landbasis l on dl.Land= l.Schluessel " +
                    "join herstellerland hl on (hl.Hersteller=d.Hersteller and hl.Land=dl.Land)" +
                ") " +
            "WHERE " +
            "(CASE WHEN #streuArt# is null THEN Gruppe=='#duengerGruppe#' ELSE (Streuart==#streuArt# AND Gruppe=='#duengerGruppe#') END " +
            "AND Baureihe==#baureihe# " +
            "AND (Kennzeichen != 'DiS') " +
            "#replaceANDSearch#) " +
            "GROUP BY Duenger, Kennzeichen, Gruppe, Duengername, Chemisch, Dichte, Herstellername " +
            "ORDER BY currentRegion DESC, Sortierposition ASC, Duengername ASC";

    /**
     * Text rows are paired with fertilizer groups through Sub = Sortierposition, so the output
     * follows the group order.
     */
    public static final String QUERY_DUENGERGRUPPE = "SELECT DISTINCT Name, t.Info " +
            "FROM textbasis t " +
            "JOIN duengergruppebasis dg " +
            "ON t.Sub=dg.Sortierposition " +
            "WHERE Id=6 " +
            "AND Land==#countryCode# " +
            "ORDER BY Sortierposition";

    /**
     * Unlike QUERY_PRODUKTE, this query takes no group filter. It excludes groups 'S' and 'X',
     * which match STREUGUTKLASSE_SAEMEREIEN and STREUGUTKLASSE_SCHNECKENKORN, and it excludes
     * Hersteller 263. Schluessel is not grouped, so SQLite takes it from the row that holds
     * MAX(Streuart). #queryLikes# must be empty or start with AND.
     */
    public static final String QUERY_SEARCH_BEFORE_GROUP = "SELECT Hersteller, Duenger,Schluessel, Kennzeichen, Gruppe," +
            " Duengername as Info, Chemisch, Dichte, Herstellername, MAX(Streuart) as Streuart," +
            " (Kennzeichen == '#regionCode#') as currentRegion " +
            "FROM (SELECT s.Schluessel, Baureihe, d.Hersteller, s.Duenger, Gruppe, Streuart, Kennzeichen, dl.Name as Duengername, Chemisch, Dichte, hl.Name as Herstellername,dl.Land, Sortierposition " +
            "FROM streutabelle s join duengerbasis d on s.Duenger=d.Schluessel join duengerland dl on d.Schluessel =dl.Duenger join landbasis l on dl.Land= l.Schluessel join " +
            "herstellerland hl on (hl.Hersteller=d.Hersteller and hl.Land=dl.Land)) " +
            "WHERE (Hersteller != 263 " +
            "AND Gruppe != 'S'" +
            " AND Gruppe != 'X'" +
            " AND Baureihe==#baureihe# #queryLikes#)" +
            " GROUP BY Duenger, Kennzeichen, Gruppe, Duengername, Chemisch, Dichte, Herstellername " +
            "ORDER BY currentRegion DESC, Sortierposition ASC, Duengername ASC, Streuart DESC";


    /**
     * Returns the chart row for one spreader series, fertilizer and spread type, including
     * WerteAus, the name of the #WerteAus# slot in QUERY_MACHINE_SETTINGS.
     */
    public static final String QUERY_STREUTABELLE_INFOS = "SELECT Schluessel, Ff, WerteAus, Aktualisierung, Messwerte, Kurve " +
            "FROM streutabelle " +
            "WHERE Baureihe=#baureihe# " +
            "AND Duenger=#duenger# " +
            "AND Streuart=#streuArt#";

    public static final String QUERY_SYMBOL_ANZEIGEN = "SELECT * from symbolanzeige WHERE Streuer=#streuerSchluessel#";


    /**
     * When #RPMFaktor# is set, each RPM value is scaled and rounded to tens. For example, a factor
     * of 1.2 and Info 540 give ROUND(64.8)*10 = 650. RPMGrenz and RPMRand are not scaled when the
     * joined rpm key is 33. When #AGPmapping# is set, AGP values are mirrored as 12 - Info, so 3
     * becomes 9. AGPGrenz and AGPRand are not mirrored when the raw key is 1497. The disc join
     * matches on Mapping when it exists and on Schluessel otherwise. When #Oeffmapping# is set,
     * OeffVon and OeffBis come from oeffmapping for that spreader.
     */
    public static final String QUERY_MACHINE_SETTINGS = "SELECT DISTINCT s1.Name as Scheibe, s5.Info As Hoehe, b.Splitting," +
            "CASE WHEN #AGPmapping# is null THEN s11.Info ELSE (12 - s11.Info) END as AGPFluegel, CASE WHEN " +
            " #RPMFaktor# is not null THEN ROUND (#RPMFaktor#* s2.Info/10)*10 ELSE s2.Info END as RPM, " +
            "CASE WHEN (#AGPmapping# is null OR AGPGrenz=1497) THEN s12.Info ELSE (12 - s12.Info) END as AGPGrenz, s14.Info as FluegelGrenz, " +
            "CASE WHEN (#RPMFaktor# is not null AND s3.Schluessel is not 33) THEN ROUND(#RPMFaktor#* s3.Info/10)*10 ELSE s3.Info END as RPMGrenz, " +
            "CASE WHEN #RPMFaktor# is not null THEN ROUND(#RPMFaktor#* s7.Info/10)*10 ELSE s7.Info END as RPMGrenzAbsenk, " +
            "CASE WHEN (#AGPmapping# is null OR AGPRand=1497) THEN s15.Info ELSE (12 - s15.Info) END as AGPRand, s16.Info as FluegelRand, " +
            "CASE WHEN (#RPMFaktor# is not null AND s4.Schluessel is not 33) THEN ROUND(#RPMFaktor#* s4.Info/10)*10 ELSE s4.Info END as RPMRand, " +
            "CASE WHEN #RPMFaktor# is not null THEN ROUND(#RPMFaktor#* s8.Info/10)*10 ELSE s8.Info END as RPMRandAbsenk, s13.Info as GRScheiben, " +
            "b.WWK, " +
            "s17.Info as T1Grenz, s18.Info as T25Grenz, " +
            "s19.Info as GSEAGP, " +
            "s20.Info as T1Rand, s21.Info as T25Rand, " +
            "s22.Info as GSESchieber, " +
            "CASE WHEN #Oeffmapping# is null THEN s91.Info ELSE s92.Info end as OeffVon, " +
            "CASE WHEN #Oeffmapping# is null THEN s101.Info ELSE s102.Info end as OeffBis " +
            "FROM Streubreite b " +
            "JOIN Scheibenbasis s1 ON (CASE WHEN s1.Mapping is null THEN s1.Schluessel = b.Scheibe ELSE s1.Mapping = b. Scheibe END) " +
            "JOIN rpmbasis s2 ON s2.Schluessel = b.RPM " +
            "LEFT JOIN rpmbasis s3 ON s3.Schluessel = b.RPMGrenz " +
            "LEFT JOIN rpmbasis s4 ON s4.Schluessel = b.RPMRand " +
            "LEFT JOIN rpmbasis s7 ON s7.Schluessel = b.RPMGrenzAbsenk " +
            "LEFT JOIN rpmbasis s8 ON s8.Schluessel = b.RPMRandAbsenk " +
            "LEFT JOIN einstellungbasis s11 ON s11.Schluessel = b.AGPFluegel " +
            "LEFT JOIN einstellungbasis s12 ON s12.Schluessel = b.AGPGrenz " +
            "LEFT JOIN einstellungbasis s13 ON s13.Schluessel = b.GRScheiben " +
            "LEFT JOIN einstellungbasis s14 ON s14.Schluessel = b.FluegelGrenz " +
            "LEFT JOIN einstellungbasis s15 ON s15.Schluessel = b.AGPRand " +
            "LEFT JOIN einstellungbasis s16 ON s16.Schluessel = b.FluegelRand " +
            "LEFT JOIN einstellungbasis s17 ON s17.Schluessel = b.T1Grenz " +
            "LEFT JOIN einstellungbasis s18 ON s18.Schluessel = b.T25Grenz " +
            "LEFT JOIN einstellungbasis s19 ON s19.Schluessel = b.GSEAGP " +
            "LEFT JOIN einstellungbasis s20 ON s20.Schluessel = b.T1Rand " +
            "LEFT JOIN einstellungbasis s21 ON s21.Schluessel = b.T25Rand " +
            "LEFT JOIN einstellungbasis s22 ON s22.Schluessel = b.GSESchieber " +
            "JOIN hoehebasis s5 ON s5.Schluessel = b.Hoehe " +
            "JOIN streuerscheiben s6 ON s1.Schluessel = s6.Scheiben " +
            "LEFT JOIN oeffbasis s91 ON s91.Schluessel = b.OeffVon " +
            "LEFT JOIN oeffmapping s92 ON s92.Streuer=#Oeffmapping# AND s92.Schluessel = b.OeffVon " +
            "LEFT JOIN oeffbasis s101 ON s101.Schluessel = b.OeffBis " +
            "LEFT JOIN oeffmapping s102 ON s102.Streuer=#Oeffmapping# AND s102.Schluessel = b.OeffBis " +
            "WHERE s6.Streuer = #streuerSchluessel# AND b.Streutabelle = #WerteAus# AND b.Breite=#arbeitsbreite# " +
            "ORDER BY s1.Schluessel";

    /**
     * IS NOT 1 also keeps rows whose Spezial is NULL, which a plain != 1 would drop.
     */
    public static final String QUERY_SCHEIBENTYPEN = "SELECT s.Name as Name, s.Schluessel as Schluessel, b.Streuer as " +
            "streuerSchluessel FROM scheibenbasis s " +
            "JOIN Streuerscheiben b " +
            "ON s.Schluessel=b.Scheiben " +
            "WHERE Streuer=#streuerSchluessel# " +
            "AND Spezial IS NOT 1 " +
            "ORDER BY s.sortierung";

    /**
     * Its placeholder uses the form {#LandBasis}, unlike the #name# form used elsewhere.
     */
    public static final String QUERY_FETCH_HINWEISTEXT = "SELECT Hinweistext " +
            "FROM hinweisland "+
            "WHERE LandBasis = {#LandBasis} AND Hinweisschluessel = 2";

    /**
     * #StreuerNameField# stands for a column name. Spreaders with Aktiv 0 are left out, and so are
     * spreaders whose name in that column is null.
     */
    public final static String QUERY_STREUER_LIST = "SELECT * FROM streuerbasis where Aktiv !=0 AND #StreuerNameField# is not null ORDER BY Sortierung ASC";
    public final static String QUERY_STELLUNG_ANZEIGEN = "SELECT * from stellunganzeige WHERE Streuer=#streuerSchluessel#";

    //Ausbringmenge range (min and max kg/ha)
    public final static String QUERY_AUSBRINGMENGE_RANGE = "SELECT 0 as minkgha,CASE WHEN '#duengerGruppe#' in ('X','S') " +
            "THEN (SELECT maxkgha FROM duengerbasis WHERE Schluessel=#duengerSchluessel#) " +
            "ELSE ROUND(((max(kgha)-min(kgha))/(max(oeff)-min(oeff)))* ((CASE WHEN #streuerSchluessel# in (8,11) THEN 720 WHEN #streuerSchluessel#=6 THEN 550 ELSE #OeffBis# END)-min(oeff))+min(kgha)) " +
            "END as maxkgha " +
            "FROM (SELECT oeff, kgha, abs((CASE WHEN #streuerSchluessel# in (8,11) THEN 720 WHEN #streuerSchluessel#=6 THEN 550 ELSE #OeffBis# END)-oeff) AS abstand " +
                "FROM (SELECT o.Info AS oeff, CASE WHEN #RPMFaktor# IS NOT NULL THEN ROUND((m.Offset+ m.Faktor *#RPM#/ #RPMFaktor#)*600/(#speedMin#*#arbeitsbreite#)) " +
                "ELSE ROUND((m.Offset+ m.Faktor *#RPM#)*600/(#speedMin#*#arbeitsbreite#)) END AS kgha " +
                    "FROM messwerte m " +
                    "LEFT JOIN oeffbasis o ON o.Schluessel = m.Oeff " +
                    "WHERE m.Streutabelle=#messwerte#) " +
                "ORDER BY abstand LIMIT 2)";

    //Dosierschieber
    public final static String QUERY_DOSIERSCHIEBER = "SELECT CASE WHEN oeff <20 THEN round(oeff,1) WHEN oeff <50 THEN round(oeff/5,1)*5 ELSE round(oeff) END AS oeff " +
            "FROM( " +
            "SELECT CASE WHEN #Oeffmapping# IS NULL THEN oeff ELSE(SELECT info FROM oeffmapping WHERE streuer=#Oeffmapping# " +
            "AND schluessel = (SELECT schluessel FROM oeffbasis WHERE info=(select info FROM (SELECT info, abs(oeff-info) AS abstand FROM oeffbasis ORDER BY abstand ASC LIMIT 1)))) END AS oeff " +
            "FROM (" +
            "SELECT (#kghaselected#-min(kgha))*((max(oeff)-min(oeff))/(max(kgha)-min(kgha)))+min(oeff) AS oeff FROM ("+
            "Select * FROM(SELECT oeff, kgha, abs(#kghaselected#-kgha) AS abstand " +
                "FROM (SELECT o.Info AS oeff, CASE WHEN #RPMFaktor# IS NOT NULL THEN ROUND((m.Offset+ m.Faktor *#RPM#/#RPMFaktor#)*600/(#speed#*#arbeitsbreite#)) " +
                "ELSE ROUND((m.Offset+ m.Faktor *#RPM#)*600/(#speed#*#arbeitsbreite#)) " +
                    "END AS kgha " +
                        "FROM messwerte m " +
                        "LEFT JOIN oeffbasis o ON o.Schluessel = m.Oeff " +
                        "WHERE m.Streutabelle=#messwerte# " +
                        "AND (#kghaselected#-kgha)>=0 UNION ALL SELECT 0 AS oeff, 0 AS kgha) " +
                        "ORDER BY abstand ASC LIMIT 2) " +
                        "UNION ALL SELECT * FROM( " +
                            "SELECT oeff,kgha, abs(#kghaselected#-kgha) AS abstand " +
                                    "FROM ( " +
                                    "SELECT o.Info as oeff, CASE WHEN #RPMFaktor# IS NOT NULL THEN ROUND((m.Offset+ m.Faktor *#RPM#/#RPMFaktor#)*600/(#speed#*#arbeitsbreite#)) " +
                                    "ELSE ROUND((m.Offset+ m.Faktor *#RPM#)*600/(#speed#*#arbeitsbreite#)) " +
                                    "END AS kgha FROM messwerte m " +
                                    "LEFT JOIN oeffbasis o ON o.Schluessel = m.Oeff WHERE m.Streutabelle=#messwerte# " +
                                    "AND (#kghaselected#-kgha)<0) " +
                                    "ORDER BY abstand ASC LIMIT 1) " +
                                    "ORDER BY abstand ASC LIMIT 2)))";

}
