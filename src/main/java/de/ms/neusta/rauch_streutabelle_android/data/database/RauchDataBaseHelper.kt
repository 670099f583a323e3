/*
 * Reads a bundled SQLite database through SQLiteAssetHelper and turns query rows into the app's
 * objects: spreaders, discs, working widths, spreading tables, fertilisers, localized texts,
 * machine settings and display flags. The query methods each store readableDatabase in the shared
 * dataBase field and build their SQL by replacing #placeholder# tokens in a template with values
 * turned into text. They then walk the Cursor and normally close cursor and database before
 * returning, so no connection stays open between calls. Values read here feed later calls: a
 * Streuer from fetchStreuer and a Streutabelle from fetchStreutabelle go back into
 * getDosierSchieberValue, getAusbringmengeMinMax and fetchMachineSettings, where their nullable
 * fields switch SQL branches. Country and region codes from CountryCodeMapper choose which
 * localized textbasis rows and product rows are used.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper

import de.ms.neusta.rauch_streutabelle_android.R
import de.ms.neusta.rauch_streutabelle_android.RauchApp
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.AusbringmengeMinMax
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.DuengerGruppe
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.MachineData
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Scheibe
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.StellungAnzeigen
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuart
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streutabelle
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.SymbolAnzeigen
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.BreiteUndScheibeItem
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil
import de.ms.neusta.rauch_streutabelle_android.util.CountryCodeMapper
import de.ms.neusta.rauch_streutabelle_android.util.HelpTextMapper
import de.ms.neusta.rauch_streutabelle_android.util.Settings

/**
 * The database file name is picked once, when the constructor passes getDatabase(context) to
 * SQLiteAssetHelper; changing the setting later does not move an existing helper to the other
 * file.
 */
class RauchDataBaseHelper(context: Context) : SQLiteAssetHelper(context, getDatabase(context), null, DATABASE_VERSION) {

    /**
     * Holds the database opened by the most recent query; each method overwrites it and closes it
     * at its end, so it carries nothing from one call to the next.
     */
    private var dataBase: SQLiteDatabase? = null

    init {
        // With the forced upgrade version equal to DATABASE_VERSION, SQLiteAssetHelper replaces an
        // older local copy with the asset file instead of running upgrade scripts, so raising
        // DATABASE_VERSION is what makes installed apps take a new bundled database.
        setForcedUpgradeVersion(DATABASE_VERSION)
    }

    /** Fetch spreaders with non empty names */
    fun fetchSpreaders(): ArrayList<Streuer> {
        dataBase = readableDatabase

        val streuerList = ArrayList<Streuer>()
        // The spreader name column comes from DBClientConstants, so the same template serves
        // whichever name column that constant selects; only rows with Aktiv not 0 and a non-null
        // name are kept, ordered by Sortierung.
        val queryGetSpreaderForSelect =
            "SELECT * FROM streuerbasis where Aktiv !=0 AND #StreuerNameField# is not null ORDER BY Sortierung ASC".replace(
                "#StreuerNameField#",
                DBClientConstants.db_streuername_field,
                false
            )

        val cursor = dataBase?.rawQuery(queryGetSpreaderForSelect, null)

        cursor?.let {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // never runs and an empty list is returned.
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val index = cursor.getColumnIndex("Schluessel")
                val streuer = Streuer(cursor.getInt(index))
                streuer.name =
                    cursor.getString(cursor.getColumnIndex(DBClientConstants.db_streuername_field))
                streuer.Baureihe = cursor.getInt(cursor.getColumnIndex("Baureihe"))

                streuerList.add(streuer)
                cursor.moveToNext()
            }
        }
        cursor?.close()
        dataBase?.close()

        return streuerList
    }

    /**
     * fetchStreuer by passed spreaderSchluessel
     *
     * @param streuerSchluessel
     * @return spreader with passed spreaderSchluessel
     */
    fun fetchStreuer(streuerSchluessel: Int): Streuer {
        dataBase = readableDatabase

        // Only an active spreader with a non-null name and exactly this key qualifies; fields not
        // read below keep the defaults of Streuer.
        val queryGetSpreaders =
            "SELECT * FROM streuerbasis where Aktiv !=0 AND ${DBClientConstants.db_streuername_field} is not null AND Schluessel = $streuerSchluessel ORDER BY ${DBClientConstants.db_streuername_field}"
        val cursor = dataBase?.rawQuery(queryGetSpreaders, null)
        var streuer = Streuer()
        // With no matching active spreader the empty Streuer() is returned.
        if (cursor != null && cursor.moveToFirst()) {
            val streuerSchluesselIndex =
                cursor.getColumnIndex("Schluessel")
            streuer = Streuer(cursor.getInt(streuerSchluesselIndex))
            streuer.name =
                cursor.getString(cursor.getColumnIndex(DBClientConstants.db_streuername_field))
            streuer.Baureihe = cursor.getInt(cursor.getColumnIndex("Baureihe"))
            streuer.Ffanzeigen = cursor.getInt(cursor.getColumnIndex("FfAnzeigen"))

            // Oeffmapping, Grenztechnik, AGPmapping and RPMFaktor keep SQL NULL as Kotlin null
            // instead of the 0 that getInt or getDouble would return; the query builders below
            // write null as the SQL word null, so their CASE ... IS NULL branches can tell a
            // missing mapping from a real value.
            val oeffmappingIndex = cursor.getColumnIndex("Oeffmapping")
            streuer.Oeffmapping =
                if (cursor.isNull(oeffmappingIndex)) null else cursor.getInt(oeffmappingIndex)

            val grenzTechnikIndex = cursor.getColumnIndex("Grenztechnik")
            streuer.GrenzTechnik =
                if (cursor.isNull(grenzTechnikIndex)) null else cursor.getInt(grenzTechnikIndex)

            val agpMappingIndex = cursor.getColumnIndex("AGPmapping")
            streuer.AGPmapping =
                if (cursor.isNull(agpMappingIndex)) null else cursor.getInt(agpMappingIndex)

            val rpmFaktorIndex = cursor.getColumnIndex("RPMFaktor")
            streuer.RPMFaktor =
                if (cursor.isNull(rpmFaktorIndex)) null else cursor.getDouble(rpmFaktorIndex)
            // OeffBis and OeffVon are read without a null check, so a NULL column yields 0.0;
            // getAusbringmengeMinMax uses OeffBis as the upper opening limit for most spreaders.
            streuer.OeffBis = cursor.getDouble(cursor.getColumnIndex("OeffBis"))
            streuer.OeffVon = cursor.getDouble(cursor.getColumnIndex("OeffVon"))

            streuer.SpeedMin =
                cursor.getInt(cursor.getColumnIndex("SpeedMin"))
            streuer.SpeedMax =
                cursor.getInt(cursor.getColumnIndex("SpeedMax"))
        }
        cursor?.close()
        dataBase?.close()

        return streuer
    }

    /**
     * Fetch discs by passed spreader
     *
     * @param streuerSchluessel
     * @return scheiben from spreader with passed spreaderSchluessel
     */
    fun fetchDiscs(streuerSchluessel: Int): List<Scheibe> {
        dataBase = readableDatabase

        val scheibenList = ArrayList<Scheibe>()

        // Discs are reached through the Streuerscheiben link table; Spezial IS NOT 1 also keeps
        // rows whose Spezial is NULL, which a plain != 1 would drop.
        val queryScheiben =
            "SELECT s.Name as Name, s.Schluessel as Schluessel, b.Streuer as streuerSchluessel FROM scheibenbasis s JOIN Streuerscheiben b ON s.Schluessel=b.Scheiben WHERE Streuer=#streuerSchluessel# AND Spezial IS NOT 1 ORDER BY s.sortierung".replace("#streuerSchluessel#", streuerSchluessel.toString())

        val cursor = dataBase?.rawQuery(queryScheiben, null)

        if (cursor != null) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val nameIndex = cursor.getColumnIndex("Name")
                val schluesselIndex =
                    cursor.getColumnIndex("Schluessel")

                val scheibe = Scheibe()
                scheibe.scheibenName = cursor.getString(nameIndex)
                scheibe.scheibenSchluessel = cursor.getInt(schluesselIndex)
                scheibenList.add(scheibe)
                cursor.moveToNext()
            }
            cursor.close()
        }
        dataBase?.close()
        return scheibenList
    }

    /**
     * Fetch discSchluessel by discName
     *
     * @param scheibenName
     * @return schluessel of disc with passed name
     */
    fun fetchScheibenSchluesselByName(scheibenName: String): Int? {
        dataBase = readableDatabase

        // Matching ignores spaces on both sides and uses at most the first four characters of the
        // passed name, cut before its spaces are removed: "S 10 XL" gives substr "S 10" and then
        // "S10", which LIKE without wildcards compares ignoring ASCII case. The name sits in
        // double quotes with every inner double quote doubled.
        val query =
            "SELECT Schluessel FROM scheibenbasis WHERE replace(Name,' ','') LIKE replace(substr(\"${scheibenName.replace("\"", "\"\"")}\",1,4),' ','')"

        var discSchluessel: Int? = null
        val cursor = dataBase?.rawQuery(query, null)

        if (cursor != null) {
            cursor.moveToFirst()

            // Only the first matching row is used; with no match the result stays null.
            if (!cursor.isAfterLast) {
                discSchluessel =
                    cursor.getInt(cursor.getColumnIndex("Schluessel"))
            }
            cursor.close()
        }
        dataBase?.close()
        return discSchluessel
    }

    /**
     * get arbeitsbreiten ordered ascending
     *
     * @param streuerSchluessel
     * @param scheibenSchluessel
     * @return arbeitsbreiten ordered ascending
     */
    fun getArbeitsbreiten(streuerSchluessel: Int, scheibenSchluessel: Int): ArrayList<Int> {
        dataBase = readableDatabase

        // Only widths inside the disc's ABMin to ABMax range are listed; DISTINCT removes widths
        // that occur in several rows, and the order is Sortierung first, then width.
        val query =
            "SELECT DISTINCT Breite FROM streubreite sb JOIN streuerscheiben ss ON sb.Scheibe=ss.Scheiben JOIN scheibenbasis scb on scb.Schluessel=ss.Scheiben WHERE Breite >= scb.ABMin AND Breite <= scb.ABMax AND Streuer=#StreuerSchluessel# AND Scheibe=#ScheibenSchluessel# ORDER BY Sortierung, Breite ASC".replace(
                    "#StreuerSchluessel#",
                    streuerSchluessel.toString()
                ).replace(
                    "#ScheibenSchluessel#",
                    scheibenSchluessel.toString()
                )

        val cursor = dataBase?.rawQuery(query, null)
        val arbeitsbreiten = ArrayList<Int>()

        if (cursor != null) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val breiteIndex = cursor.getColumnIndex("Breite")
                arbeitsbreiten.add(cursor.getInt(breiteIndex))
                cursor.moveToNext()
            }
            cursor.close()
        }
        dataBase?.close()
        return arbeitsbreiten
    }

    /**
     * get arbeitsbreiten and discNames
     *
     * @param streuerSchluessel
     * @param werteAus
     * @return
     */
    fun getAlternativeArbeitsbreitenBreitenUndScheibenListe(streuerSchluessel: Int, werteAus: Int): ArrayList<BreiteUndScheibeItem> {

        // The inner query lists each disc's distinct widths for the given table (werteAus is
        // compared with streubreite.Streutabelle); the outer GROUP BY Name collapses them to one
        // item per disc name with its smallest and largest width, so widths 12, 18 and 24 give
        // minbreite 12 and maxbreite 24.
        val queryGetArbeitsbreiten =
            "SELECT min(Breite) as minbreite, max(Breite) as maxbreite, ScheibenSchluessel, Name from (SELECT DISTINCT scb.Schluessel as ScheibenSchluessel, Breite, Name, Sortierung FROM streubreite sb JOIN streuerscheiben ss ON sb.Scheibe=ss.Scheiben JOIN scheibenbasis scb on scb.Schluessel=ss.Scheiben WHERE Streutabelle=#WerteAus# AND Streuer=#StreuerSchluessel# ORDER BY Sortierung, Breite ASC) GROUP BY Name ORDER BY Sortierung ASC".replace("#WerteAus#",
                werteAus.toString()).replace("#StreuerSchluessel#", streuerSchluessel.toString())

        dataBase = readableDatabase
        val cursor = dataBase?.rawQuery(queryGetArbeitsbreiten, null)

        val arbeitsbreiten = ArrayList<BreiteUndScheibeItem>()

        if (cursor != null) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val breiteUndScheibe = BreiteUndScheibeItem()

                val minbreiteIndex = cursor.getColumnIndex("minbreite")
                val maxbreiteIndex = cursor.getColumnIndex("maxbreite")
                val scheibenschluesselIndex = cursor.getColumnIndex("ScheibenSchluessel")
                val nameIndex = cursor.getColumnIndex("Name")

                breiteUndScheibe.name = cursor.getString(nameIndex)
                breiteUndScheibe.maxbreite = cursor.getInt(maxbreiteIndex)
                breiteUndScheibe.minbreite = cursor.getInt(minbreiteIndex)
                breiteUndScheibe.scheibenSchluessel = cursor.getInt(scheibenschluesselIndex)

                arbeitsbreiten.add(breiteUndScheibe)

                cursor.moveToNext()
            }
        }
        cursor?.close()
        dataBase?.close()
        return arbeitsbreiten
    }

    /**
     * get arbeitsbreiten as integer list
     *
     * @param streuerSchluessel
     * @param werteAus
     * @param scheibenschluessel
     * @return arbeitsbreiten as integer list
     */
    fun getAlternativeArbeitsbreitenBreitenListe(streuerSchluessel: Int, werteAus: Int, scheibenschluessel: Int): ArrayList<Int> {

        // Same joins as the query above but for one disc, returning every distinct width of that
        // table instead of only its range.
        val queryAlternativeArbeitsBreitenListe = "SELECT DISTINCT Breite FROM streubreite sb JOIN streuerscheiben ss ON sb.Scheibe=ss.Scheiben JOIN scheibenbasis scb on scb.Schluessel=ss.Scheiben WHERE Streutabelle=#WerteAus# AND Streuer=#StreuerSchluessel# AND Scheibe=#Scheibenschluessel# ORDER BY Sortierung, Breite ASC".replace("#StreuerSchluessel#",
                streuerSchluessel.toString()).replace("#WerteAus#",
                werteAus.toString()).replace("#Scheibenschluessel#",
                scheibenschluessel.toString())

        val arbeitsbreiten = ArrayList<Int>()

        dataBase = readableDatabase
        val cursor = dataBase?.rawQuery(queryAlternativeArbeitsBreitenListe, null)

        if (cursor != null) {
            cursor.moveToFirst()

            while (!cursor.isAfterLast) {
                val breiteIndex = cursor.getColumnIndex("Breite")

                arbeitsbreiten.add(cursor.getInt(breiteIndex))
                cursor.moveToNext()
            }

            cursor.close()
        }
        dataBase?.close()
        return arbeitsbreiten
    }

    /**
     * fetch spreading table by passed baureihe, streuArt and duenger
     *
     * @param baureihe
     * @param duenger
     * @param streuArt
     * @return
     */
    fun fetchStreutabelle(baureihe: Int, duenger: Int?, streuArt: Int): Streutabelle {
        dataBase = readableDatabase

        val streutabelle = Streutabelle()

        // duenger must be non-null, since the !! throws a NullPointerException before the query is
        // built.
        val queryStreutabelle = "SELECT Schluessel, Ff, WerteAus, Aktualisierung, Messwerte, Kurve FROM streutabelle WHERE Baureihe=#baureihe# AND Duenger=#duenger# AND Streuart=#streuArt#".replace("#baureihe#",
                baureihe.toString()).replace("#duenger#",
                duenger!!.toString()).replace("#streuArt#",
                streuArt.toString())

        val cursor = dataBase?.rawQuery(queryStreutabelle, null)

        if (cursor != null) {
            cursor.moveToFirst()

            // If several rows match, each overwrites the same Streutabelle, so the last row wins;
            // with none, the object keeps its defaults.
            while (!cursor.isAfterLast) {
                val streuTabelleIdentifierIndex = cursor.getColumnIndex("Schluessel")
                val ffIndex = cursor.getColumnIndex("Ff")
                val werteAusIndex = cursor.getColumnIndex("WerteAus")
                val messwerteIndex = cursor.getColumnIndex("Messwerte")
                val aktualisierungIndex = cursor.getColumnIndex("Aktualisierung")
                val kurveIndex = cursor.getColumnIndex("Kurve")

                // WerteAus, Ff and Messwerte keep NULL as null; Messwerte is later written into
                // the WHERE of the opening and range queries to select the measurement rows.
                streutabelle.WerteAus = if (cursor.isNull(werteAusIndex)) null else cursor.getInt(werteAusIndex)
                streutabelle.Schluessel = cursor.getInt(streuTabelleIdentifierIndex)
                streutabelle.Ff = if (cursor.isNull(ffIndex)) null else cursor.getDouble(ffIndex)
                streutabelle.Kurve = cursor.getString(kurveIndex)
                streutabelle.Messwerte = if (cursor.isNull(messwerteIndex)) null else cursor.getInt(messwerteIndex)
                streutabelle.Aktualisierung = cursor.getString(aktualisierungIndex)
                cursor.moveToNext()
            }
            cursor.close()
        }

        dataBase?.close()
        return streutabelle
    }

    /**
     * fetch hintergrundschabenlink from aenometer
     *
     * @param context
     * @return
     */
    fun fetchAenometerLink(context: Context): String? {
        // Returns null when no text exists for the current country code or the lookup fails.
        return fetchText(context, "7777", DBClientConstants.db_textId_aenometer_Link)
    }

    /**
     * get disclaimer text (for current country)
     *
     * @return the disclaimer text
     */
    fun fetchDisclaimer(context: Context): String? {
        // Same lookup as above with the fixed ids "1" and "15"; null when the country has no such
        // entry.
        return fetchText(context, "15", "1")
    }

    /**
     * get text from currentCountry
     *
     * @param textIdSub
     * @param textId
     * @return textInfo
     */
    private fun fetchText(context: Context, textIdSub: String, textId: String): String? {
        // The country code picks the textbasis rows for the current country, and Id together with
        // Sub picks one entry among them.
        val currentCountryCode = CountryCodeMapper.GetCountryCode(context).toString()

        dataBase = readableDatabase

        val query = "SELECT Info FROM textbasis WHERE land=#countryCode# AND Id=#textId# AND Sub=#textIdSub#"
            .replace("#countryCode#", currentCountryCode)
            .replace("#textId#", textId)
            .replace("#textIdSub#", textIdSub)
        var cursor: Cursor? = null

        var infoText: String? = null

        // Any exception from the query is printed and null is returned; the finally block closes
        // the database on both paths.
        try {
            cursor = dataBase?.rawQuery(query, null)

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only the first row's Info, column 0 of the SELECT, is used.
                    infoText = cursor.getString(0)
                }
                cursor.close()
            }

        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            dataBase?.close()
        }

        return infoText
    }

    /**
     * Calculates the dosing slider opening for the selected application rate.
     *
     * @param streuer
     * @param arbeitsbreite
     * @param kghSelected
     * @param streutabelle
     * @param rpm
     * @param speedMin
     * @param speed
     * @param streuArt
     * @return
     */
    fun getDosierSchieberValue(streuer: Streuer, arbeitsbreite: Int, kghSelected: Float, streutabelle: Streutabelle, rpm: String?, speedMin: Float, speed: Float, streuArt: Int): String? {
        // Each measurement row of the table Messwerte gets a rate kgha = ROUND((Offset + Faktor ×
        // RPM, with RPM divided by RPMFaktor when set) × 600 / (speed × arbeitsbreite)). The two
        // nearest rows at or below the chosen rate, plus a fixed (0, 0) row, and the nearest row
        // above are collected; of these the two closest to the chosen rate define a straight line,
        // and the opening is read off it at kghSelected. With Oeffmapping set, the nearest
        // oeffbasis value is swapped for that spreader's oeffmapping value, and the result is
        // rounded by size.
        dataBase = readableDatabase

        // Missing values become the text null, so after replacement the SQL reads for example CASE
        // WHEN null IS NOT NULL and takes the branch without factor or mapping.
        val rpmActual = rpm ?: "null"
        val oeffmapping = streuer.Oeffmapping ?: "null"
        val rpmFaktor = streuer.RPMFaktor ?: "null"
        val messwerte = streutabelle.Messwerte ?: "null"

        // Worked example: Offset 20, Faktor 0.1, RPM 800, speed 10, width 24 give (20 + 80) × 600
        // / 240 = 250. With rows (opening 10, 150) and (opening 20, 250) and 200 selected, both
        // lie 50 away: (200 − 150) × (10 / 100) + 10 = 15. Below 20 it is rounded to one decimal,
        // 15.0; below 50 to steps of 0.5, as 23.37 / 5 = 4.674, then 4.7 and 23.5; above that to a
        // whole number, so 63.4 gives 63. The (0, 0) row lets rates below the smallest measurement
        // interpolate towards zero.
        val queryGetDosierSchieberValue = "SELECT CASE WHEN oeff <20 THEN round(oeff,1) WHEN oeff <50 THEN round(oeff/5,1)*5 ELSE round(oeff) END AS oeff FROM( SELECT CASE WHEN #Oeffmapping# IS NULL THEN oeff ELSE(SELECT info FROM oeffmapping WHERE streuer=#Oeffmapping# AND schluessel = (SELECT schluessel FROM oeffbasis WHERE info=(select info FROM (SELECT info, abs(oeff-info) AS abstand FROM oeffbasis ORDER BY abstand ASC LIMIT 1)))) END AS oeff FROM (SELECT (#kghaselected#-min(kgha))*((max(oeff)-min(oeff))/(max(kgha)-min(kgha)))+min(oeff) AS oeff FROM (Select * FROM(SELECT oeff, kgha, abs(#kghaselected#-kgha) AS abstand FROM (SELECT o.Info AS oeff, CASE WHEN #RPMFaktor# IS NOT NULL THEN ROUND((m.Offset+ m.Faktor *#RPM#/#RPMFaktor#)*600/(#speed#*#arbeitsbreite#)) ELSE ROUND((m.Offset+ m.Faktor *#RPM#)*600/(#speed#*#arbeitsbreite#)) END AS kgha FROM messwerte m LEFT JOIN oeffbasis o ON o.Schluessel = m.Oeff WHERE m.Streutabelle=#messwerte# AND (#kghaselected#-kgha)>=0 UNION ALL SELECT 0 AS oeff, 0 AS kgha) ORDER BY abstand ASC LIMIT 2) UNION ALL SELECT * FROM( SELECT oeff,kgha, abs(#kghaselected#-kgha) AS abstand FROM ( SELECT o.Info as oeff, CASE WHEN #RPMFaktor# IS NOT NULL THEN ROUND((m.Offset+ m.Faktor *#RPM#/#RPMFaktor#)*600/(#speed#*#arbeitsbreite#)) ELSE ROUND((m.Offset+ m.Faktor *#RPM#)*600/(#speed#*#arbeitsbreite#)) END AS kgha FROM messwerte m LEFT JOIN oeffbasis o ON o.Schluessel = m.Oeff WHERE m.Streutabelle=#messwerte# AND (#kghaselected#-kgha)<0) ORDER BY abstand ASC LIMIT 1) ORDER BY abstand ASC LIMIT 2)))"
            .replace("#streuerSchluessel#", streuer.schluessel.toString())
            .replace("#Oeffmapping#", oeffmapping.toString())
            .replace("#RPMFaktor#", rpmFaktor.toString())
            .replace("#arbeitsbreite#", arbeitsbreite.toString())
            .replace("#messwerte#", messwerte.toString())
            .replace("#RPM#", rpmActual)
            .replace("#kghaselected#", kghSelected.toString())
            .replace("#speedMin#", speedMin.toString())
            .replace("#speed#", speed.toString())
            .replace("#streuArt#", streuArt.toString())

        val cursor = dataBase?.rawQuery(queryGetDosierSchieberValue, null)
        var oeffmappingResult: String? = null
        if (cursor != null) {
            cursor.moveToFirst()

            // The result is the rounded opening as text, or null when the query returns no row.
            if (!cursor.isAfterLast) {
                oeffmappingResult = cursor.getString(cursor.getColumnIndex("oeff"))
                cursor.close()
            }
        }
        dataBase?.close()
        return oeffmappingResult
    }

    /**
     * get duengergruppen names
     *
     * @return list of duengergruppen names
     */
    fun fetchDuengerGruppen(applicationContext: Context?): ArrayList<DuengerGruppe> {
        dataBase = readableDatabase
        // Group display names are the textbasis entries with Id 6 whose Sub equals the group's
        // Sortierposition, filtered by the current country code; each item pairs the group Name
        // with that localized Info.
        val queryDuengergruppen = "SELECT DISTINCT Name, t.Info FROM textbasis t JOIN duengergruppebasis dg ON t.Sub=dg.Sortierposition WHERE Id=6 AND Land==#countryCode# ORDER BY Sortierposition".replace("#countryCode#",
                CountryCodeMapper.GetCountryCode(applicationContext).toString())

        val cursor = dataBase?.rawQuery(queryDuengergruppen, null)

        val duengerGruppen = ArrayList<DuengerGruppe>()

        if (cursor != null) {
            cursor.moveToFirst()

            while (!cursor.isAfterLast) {
                val duengerGruppe = DuengerGruppe()

                val duengerGruppeInfoIndex = cursor.getColumnIndex("Info")
                val duengerGruppeNameIndex = cursor.getColumnIndex("Name")

                duengerGruppe.duengerGruppeInfo = cursor.getString(duengerGruppeInfoIndex)
                duengerGruppe.name = cursor.getString(duengerGruppeNameIndex)

                duengerGruppen.add(duengerGruppe)
                cursor.moveToNext()
            }

            cursor.close()
        }
        dataBase?.close()
        return duengerGruppen
    }

    /**
     * fetch Products by selected config
     *
     * @param context
     * @param baureihe
     * @param duengerGruppe
     * @param streuArt
     * @param searchString
     * @return
     */
    fun fetchProducts(context: Context?, baureihe: Int?, duengerGruppe: String?,
                      streuArt: Int?, searchString: String?): ArrayList<Streugut> {
        dataBase = readableDatabase
        // Products whose Kennzeichen equals this region code get currentRegion 1 and are sorted
        // before all others.
        val regionCode = CountryCodeMapper.GetRegionCode(context).toString()

        // The joins through duengerland and herstellerland give one row per product and country
        // with that country's product and maker names; rows with Kennzeichen 'DiS' are left out.
        // GROUP BY with MAX(Streuart) merges the tables of one product into a single row carrying
        // the highest Streuart.
        val querySpreadMaterial = "SELECT DISTINCT Hersteller, Duenger, Kennzeichen, Gruppe, Duengername as Info, Chemisch, Dichte, Herstellername, MAX(Streuart) as Streuart, (Kennzeichen == '#regionCode#') as currentRegion FROM (SELECT s.Schluessel, d.Hersteller, Baureihe, s.Duenger, Gruppe, Streuart, Kennzeichen, dl.Name as Duengername, Chemisch, Dichte, hl.Name as Herstellername,dl.Land, Sortierposition FROM streutabelle s join duengerbasis d on s.Duenger=d.Schluessel join duengerland dl on d.Schluessel =dl.Duenger join landbasis l on dl.Land= l.Schluessel join herstellerland hl on (hl.Hersteller=d.Hersteller and hl.Land=dl.Land)) WHERE (CASE WHEN #streuArt# is null THEN Gruppe=='#duengerGruppe#' ELSE (Streuart==#streuArt# AND Gruppe=='#duengerGruppe#') END AND Baureihe==#baureihe# AND (Kennzeichen != 'DiS') #replaceANDSearch#) GROUP BY Duenger, Kennzeichen, Gruppe, Duengername, Chemisch, Dichte, Herstellername ORDER BY currentRegion DESC, Sortierposition ASC, Duengername ASC"

        val searchedQueryProducts: String
        // A non-empty search adds one AND group per word, built by getQueryLikes; otherwise the
        // placeholder is removed so the WHERE clause stays valid.
        if (!searchString.isNullOrEmpty()) {
            searchedQueryProducts = querySpreadMaterial.replace("#replaceANDSearch#", getQueryLikes(searchString!!))
        } else {
            searchedQueryProducts = querySpreadMaterial.replace("#replaceANDSearch#", "")
        }

        val queryProducts = searchedQueryProducts.replace("#regionCode#", regionCode).replace("#baureihe#",
                baureihe.toString())

        // A null streuArt is written as the text null, which makes the CASE test null is null true
        // so only the group filters; duengerGruppe must be non-null because of the !!.
        val queryProductsWithGroup = queryProducts.replace("#duengerGruppe#", duengerGruppe!!).replace("#streuArt#", streuArt.toString())

        val cursor = dataBase?.rawQuery(queryProductsWithGroup, null)

        val streugutList = ArrayList<Streugut>()

        if (cursor != null) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {

                val streugut = Streugut()
                getStreugutValues(cursor, streugut)

                streugutList.add(streugut)
                cursor.moveToNext()
            }

            cursor.close()
        }
        dataBase?.close()
        return streugutList
    }
    /**
     * searchDuengerBeforeGruppeSelection
     *
     * @param context
     * @param query
     * @param baureihe
     * @return
     */
    fun searchDuengerBeforeGruppeSelection(context: Context?, query: String, baureihe: Int): ArrayList<Streugut> {
        dataBase = readableDatabase
        // Unlike fetchProducts, no group or Streuart choice is needed: groups 'S' and 'X' and the
        // maker with key 263 are left out, and the search words always restrict the rows. An empty
        // query yields one LIKE '%%' group, which keeps rows where at least one searched column is
        // non-null.
        val queryProducts = "SELECT Hersteller, Duenger,Schluessel, Kennzeichen, Gruppe, Duengername as Info, Chemisch, Dichte, Herstellername, MAX(Streuart) as Streuart, (Kennzeichen == '#regionCode#') as currentRegion FROM (SELECT s.Schluessel, Baureihe, d.Hersteller, s.Duenger, Gruppe, Streuart, Kennzeichen, dl.Name as Duengername, Chemisch, Dichte, hl.Name as Herstellername,dl.Land, Sortierposition FROM streutabelle s join duengerbasis d on s.Duenger=d.Schluessel join duengerland dl on d.Schluessel =dl.Duenger join landbasis l on dl.Land= l.Schluessel join herstellerland hl on (hl.Hersteller=d.Hersteller and hl.Land=dl.Land)) WHERE (Hersteller != 263 AND Gruppe != 'S' AND Gruppe != 'X' AND Baureihe==#baureihe# #queryLikes#) GROUP BY Duenger, Kennzeichen, Gruppe, Duengername, Chemisch, Dichte, Herstellername ORDER BY currentRegion DESC, Sortierposition ASC, Duengername ASC, Streuart DESC"
            .replace("#queryLikes#", getQueryLikes(query))
            .replace("#regionCode#", CountryCodeMapper.GetRegionCode(context).toString())
            .replace("#baureihe#", baureihe.toString())

        val cursor = dataBase?.rawQuery(queryProducts, null)

        val streugutList: ArrayList<Streugut> = ArrayList()

        if (cursor != null) {
            cursor.moveToFirst()

            while (!cursor.isAfterLast) {
                val streugut = Streugut()
                getStreugutValues(cursor, streugut)
                streugutList.add(streugut)
                cursor.moveToNext()
            }
            cursor.close()
        }
        dataBase?.close()
        return streugutList
    }

    private fun getQueryLikes(searchText: String): String {
        // Semicolons, commas, dots and hyphens count as word breaks, so "Kali-Mag 40" becomes the
        // words Kali, Mag and 40; consecutive separators leave empty words, each adding a '%%'
        // group.
        val splittedWords = searchText.replace(";", " ").replace(",", " ").replace(".", " ").replace("-", " ").split(" ")

        val queryLikes = StringBuilder()
        // Each word must match at least one template column and all words must match: words are
        // joined by AND, columns inside a word's group by OR.
        for (splittedWord in splittedWords) {
            // quotes are doubled so the term stays inside the SQL string literal
            val escapedWord = splittedWord.replace("'", "''")
            val mandatoryQuerySplittedText = StringBuilder()
            mandatoryQuerySplittedText.append(" AND (")
            for (templateColumn in DBConstants.QUERY_TEMPLATE_LIKES_AND_SPLITTED_TERM) {
                // The builder starts with " AND (", exactly six characters, so this test puts " OR
                // " before every column but the first; for columns A and B one word gives " AND (A
                // LIKE '%Kali%' OR B LIKE '%Kali%')".
                if (mandatoryQuerySplittedText.length > 6) {
                    mandatoryQuerySplittedText.append(" OR ")
                }
                mandatoryQuerySplittedText.append(templateColumn).append(" LIKE '%").append(escapedWord).append("%'")
            }
            mandatoryQuerySplittedText.append(")")
            queryLikes.append(mandatoryQuerySplittedText.toString())
        }
        return queryLikes.toString()
    }

    /**
     * get dis duenger for the passed baureihe, gruppe and name
     *
     * @param baureihe
     * @param duengergruppe
     * @param duengerinfo
     * @return disduenger from selection
     */
    fun getDisDuenger(baureihe: Int, duengergruppe: String?, duengerinfo: String?): Streugut? {
        dataBase = readableDatabase

        // Only products of the maker with key 263 match, the same maker that
        // searchDuengerBeforeGruppeSelection leaves out. Info must start with the passed text
        // followed by a space, so "Kalk" finds "Kalk 90" but not "Kalkammon"; a null group or info
        // is written as the text null.
        val queryCurrentDisDuenger =
            "SELECT DISTINCT d.Schluessel AS Duenger, d.Gruppe, s.Baureihe, s.Schluessel, d.Chemisch, d.Dichte AS 'Dichte', d.Gruppe, d.Info AS 'Info', d.Hersteller FROM streutabelle s JOIN duengerbasis d ON d.Schluessel = s.Duenger WHERE d.Hersteller = 263 AND Baureihe = $baureihe AND Gruppe = '${duengergruppe?.replace("'", "''")}' AND Info LIKE '${duengerinfo?.replace("'", "''")} %'"

        var streugut: Streugut? = null
        // Returns null when rawQuery gives no cursor; otherwise only the first row is mapped, and
        // with no row the result is null.
        val cursor = dataBase?.rawQuery(queryCurrentDisDuenger, null) ?: return null

        if (cursor.moveToFirst()) {
            streugut = Streugut()
            getStreugutValues(cursor, streugut)
        }
        cursor.close()
        dataBase?.close()
        return streugut
    }

    /**
     * map from cursor to object
     *
     * @param cursor
     * @param streugut
     * @return
     */
    fun getStreugutValues(cursor: Cursor, streugut: Streugut): Streugut {
        // Fills the passed object from the current row and returns that same object; the feeding
        // queries differ in their columns, so optional ones are probed with getColumnIndex, which
        // returns -1 for a missing column.
        streugut.schluessel = cursor.getInt(cursor.getColumnIndex("Duenger"))
        streugut.dichte = cursor.getString(cursor.getColumnIndex("Dichte"))
        // fetchProducts, searchDuengerBeforeGruppeSelection and getDisDuenger name the column
        // Info; Duengername is the fallback for a cursor that keeps that column name.
        var nameIndex = cursor.getColumnIndex("Info")

        if (nameIndex == -1) {
            nameIndex = cursor.getColumnIndex("Duengername")
        }
        streugut.name = cursor.getString(nameIndex)

        streugut.chemisch = cursor.getString(cursor.getColumnIndex("Chemisch"))

        val streuArtIndex = cursor.getColumnIndex("Streuart")

        if (streuArtIndex != -1) {
            streugut.streuArt = cursor.getInt(streuArtIndex)
        } else {
            // Without a Streuart column, as in getDisDuenger's query, the default from DBConstants
            // is set instead.
            streugut.streuArt = DBConstants.DEFAULT_NORMAL_SPAET_BASIS
        }

        val herstellerIndex = cursor.getColumnIndex("Herstellername")

        // Herstellername and Kennzeichen are set only when present; otherwise the fields keep what
        // the passed object already held, which for a new Streugut is its default.
        if (herstellerIndex != -1) {
            streugut.herstellername = cursor.getString(herstellerIndex)
        }

        streugut.gruppe = cursor.getString(cursor.getColumnIndex("Gruppe"))

        val kennzeichenIndex = cursor.getColumnIndex("Kennzeichen")
        if (kennzeichenIndex != -1) {
            streugut.kennzeichen = cursor.getString(kennzeichenIndex)
        }
        return streugut
    }

    fun fetchStreugutKlassen(context: Context?, streuerDatenBasis: Int): ArrayList<Streuart> {

        dataBase = readableDatabase
        // Spreading types are the textbasis entries with Id 4 and Sub 1 or 2 for the current
        // country; the Sub value is stored as normalSpaetBasis and the Info as the label.
        val queryClasses = "SELECT DISTINCT Info, Sub as Streuart FROM textbasis WHERE Id=4 AND (Sub = 1 OR Sub = 2)  AND Land=#countryCode# ORDER BY Sub ASC"
            .replace("#streuerDatenBasis#", streuerDatenBasis.toString())
            .replace("#countryCode#", CountryCodeMapper.GetCountryCode(context).toString())

        val cursorClasses = dataBase?.rawQuery(queryClasses, null)

        val streuartList = ArrayList<Streuart>()

        if (cursorClasses != null) {
            cursorClasses.moveToFirst()

            while (!cursorClasses.isAfterLast) {
                val streuArt = Streuart()

                val bezeichnungIndex = cursorClasses.getColumnIndex("Info")
                val streuArtSubIndex = cursorClasses.getColumnIndex("Streuart")

                streuArt.bezeichnung = cursorClasses.getString(bezeichnungIndex)

                streuArt.normalSpaetBasis = cursorClasses.getInt(streuArtSubIndex)
                streuartList.add(streuArt)
                cursorClasses.moveToNext()
            }

            cursorClasses.close()
        }
        dataBase?.close()

        return streuartList
    }

    fun fetchInfoTextByDrawable(context: Context?, drawableId: Int): String {
        // HelpTextMapper gives the text id at index 0 and the sub id at index 1 for the drawable;
        // both are written into the query as text.
        val textIds = HelpTextMapper.GetTextAndSubTextIDs(drawableId)
        val textId = textIds[0].toString()
        val textIdSub = textIds[1].toString()

        dataBase = readableDatabase
        val query = "SELECT Info FROM textbasis WHERE land=#countryCode# AND Id=#textId# AND Sub=#textIdSub#"
            .replace("#countryCode#", CountryCodeMapper.GetCountryCode(context).toString())
            .replace("#textId#", textId)
            .replace("#textIdSub#", textIdSub)

        val cursor = dataBase?.rawQuery(query, null)
        var infoText = ""

        if (cursor != null) {
            cursor.moveToFirst()

            // If several rows match, the last one wins; with none the text stays empty.
            while (!cursor.isAfterLast) {

                val infoIndex = cursor.getColumnIndex("Info")

                infoText = cursor.getString(infoIndex)
                cursor.moveToNext()
            }
            cursor.close()
        }
        // For this drawable a unit suffix following the user's unit setting is appended even when
        // no text was found, giving " (cm)" or " (inch)" alone.
        if (drawableId == R.drawable.ic_detail_anbauhoehe) {
            val settings = Settings(context)
            infoText += if (settings.useImperialUnits()) " (inch)" else " (cm)"
        }

        dataBase?.close()
        return infoText
    }


    /**
     * @param profil
     * @param arbeitsbreite
     * @param streutabelle
     * @param rpm
     * @param speedMin
     * @param duengerSchluessel
     * @param duengerGruppe
     * @param streuArt
     * @return ausbringmengeMinMax
     */
    fun getAusbringmengeMinMax(profil: Profil, arbeitsbreite: Int, streutabelle: Streutabelle?, rpm: String?,
                               speedMin: Float, duengerSchluessel: Int, duengerGruppe: String?, streuArt: Int): AusbringmengeMinMax {

        dataBase = readableDatabase

        val ausbringmengeMinMax = AusbringmengeMinMax()
        // Without a streuer, the database opened above is closed and an empty result returned.
        val streuer = profil.streuer ?: return ausbringmengeMinMax.also { dataBase?.close() }

        // A null RPMFaktor becomes the text null, so the query's CASE uses the unscaled RPM.
        val rpmFaktor = streuer.RPMFaktor ?: "null"

        // For groups X and S the maximum is the product's stored maxkgha; a null group is written
        // as 'A' and takes the calculated branch. Otherwise each measurement row gets a rate from
        // the formula of getDosierSchieberValue but with speedMin; the two rows whose opening is
        // nearest the upper limit (720 for spreader keys 8 and 11, 550 for key 6, else OeffBis)
        // define a line extended to that limit. Rows (400, 300) and (500, 375) with limit 550 give
        // 75 / 100 × 150 + 300 = 412.5, rounded to 413.
        val queryGetAusgebrachteMenge = "SELECT 0 as minkgha,CASE WHEN '#duengerGruppe#' in ('X','S') THEN (SELECT maxkgha FROM duengerbasis WHERE Schluessel=#duengerSchluessel#) ELSE ROUND(((max(kgha)-min(kgha))/(max(oeff)-min(oeff)))* ((CASE WHEN #streuerSchluessel# in (8,11) THEN 720 WHEN #streuerSchluessel#=6 THEN 550 ELSE #OeffBis# END)-min(oeff))+min(kgha)) END as maxkgha FROM (SELECT oeff, kgha, abs((CASE WHEN #streuerSchluessel# in (8,11) THEN 720 WHEN #streuerSchluessel#=6 THEN 550 ELSE #OeffBis# END)-oeff) AS abstand FROM (SELECT o.Info AS oeff, CASE WHEN #RPMFaktor# IS NOT NULL THEN ROUND((m.Offset+ m.Faktor *#RPM#/ #RPMFaktor#)*600/(#speedMin#*#arbeitsbreite#)) ELSE ROUND((m.Offset+ m.Faktor *#RPM#)*600/(#speedMin#*#arbeitsbreite#)) END AS kgha FROM messwerte m LEFT JOIN oeffbasis o ON o.Schluessel = m.Oeff WHERE m.Streutabelle=#messwerte#) ORDER BY abstand LIMIT 2)"
            .replace("#duengerGruppe#", duengerGruppe ?: "A")
            .replace("#duengerSchluessel#", duengerSchluessel.toString())
            .replace("#streuerSchluessel#", streuer.schluessel.toString())
            .replace("#OeffBis#", streuer.OeffBis.toString())
            .replace("#RPMFaktor#", rpmFaktor.toString())
            .replace("#RPM#", rpm ?: "null")
            .replace("#streuArt#", streuArt.toString())
            .replace("#arbeitsbreite#", arbeitsbreite.toString())
            .replace("#speedMin#", speedMin.toString())
            .replace("#messwerte#", if (streutabelle?.Messwerte == null) null.toString() else streutabelle.Messwerte.toString())

        val cursor = dataBase?.rawQuery(queryGetAusgebrachteMenge, null)

        cursor?.let {
            cursor.moveToFirst()

            // minkgha is always 0 from the query; both values keep the object's defaults when no
            // row comes back.
            if (!cursor.isAfterLast) {
                ausbringmengeMinMax.minKgha =
                    cursor.getDouble(cursor.getColumnIndex("minkgha"))
                ausbringmengeMinMax.maxKgha =
                    cursor.getDouble(cursor.getColumnIndex("maxkgha"))
            }
        }

        cursor?.close()
        dataBase?.close()
        return ausbringmengeMinMax
    }

    /**
     * fetch Machine settings
     *
     * @param streuer
     * @param werteAus
     * @param arbeitsbreite
     * @return list of machine data
     */
    fun fetchMachineSettings(streuer: Streuer, werteAus: Int?, arbeitsbreite: Int?): ArrayList<MachineData> {
        // arbeitsbreite must be non-null because of the !!; a null werteAus is written as null,
        // and since a comparison with NULL is never true in SQL the list is then empty.
        dataBase = readableDatabase
        // Missing mappings and factor become the text null, so the CASE expressions choose the
        // unmapped values.
        val oeffMapping = streuer.Oeffmapping ?: "null"
        val rpmFaktor = streuer.RPMFaktor ?: "null"
        val agpMapping = streuer.AGPmapping ?: "null"

        // Gives one row per disc linked to the spreader for this table and width; settings are
        // keys resolved through rpmbasis, einstellungbasis, hoehebasis and oeffbasis, and LEFT
        // JOINs keep rows whose optional setting is empty. With RPMFaktor, speeds are scaled and
        // rounded to tens, so factor 1.5 and 750 give ROUND(112.5) × 10 = 1130, except where the
        // rpm key is 33. With AGPmapping, positions are mirrored as 12 minus the value, except
        // where the stored key is 1497. With Oeffmapping, openings come from oeffmapping; a disc
        // with a Mapping joins through it.
        val queryMachineSettings = "SELECT DISTINCT s1.Name as Scheibe, s1.Schluessel as ScheibenSchluessel, s5.Info As Hoehe, b.Splitting,CASE WHEN #AGPmapping# is null THEN s11.Info ELSE (12 - s11.Info) END as AGPFluegel, CASE WHEN  #RPMFaktor# is not null THEN ROUND (#RPMFaktor#* s2.Info/10)*10 ELSE s2.Info END as RPM, CASE WHEN (#AGPmapping# is null OR AGPGrenz=1497) THEN s12.Info ELSE (12 - s12.Info) END as AGPGrenz, s14.Info as FluegelGrenz, CASE WHEN (#RPMFaktor# is not null AND s3.Schluessel is not 33) THEN ROUND(#RPMFaktor#* s3.Info/10)*10 ELSE s3.Info END as RPMGrenz, CASE WHEN #RPMFaktor# is not null THEN ROUND(#RPMFaktor#* s7.Info/10)*10 ELSE s7.Info END as RPMGrenzAbsenk, CASE WHEN (#AGPmapping# is null OR AGPRand=1497) THEN s15.Info ELSE (12 - s15.Info) END as AGPRand, s16.Info as FluegelRand, CASE WHEN (#RPMFaktor# is not null AND s4.Schluessel is not 33) THEN ROUND(#RPMFaktor#* s4.Info/10)*10 ELSE s4.Info END as RPMRand, CASE WHEN #RPMFaktor# is not null THEN ROUND(#RPMFaktor#* s8.Info/10)*10 ELSE s8.Info END as RPMRandAbsenk, s13.Info as GRScheiben, b.WWK, s17.Info as T1Grenz, s18.Info as T25Grenz, s19.Info as GSEAGP, s20.Info as T1Rand, s21.Info as T25Rand, s22.Info as GSESchieber, CASE WHEN #Oeffmapping# is null THEN s91.Info ELSE s92.Info end as OeffVon, CASE WHEN #Oeffmapping# is null THEN s101.Info ELSE s102.Info end as OeffBis FROM Streubreite b JOIN Scheibenbasis s1 ON (CASE WHEN s1.Mapping is null THEN s1.Schluessel = b.Scheibe ELSE s1.Mapping = b. Scheibe END) JOIN rpmbasis s2 ON s2.Schluessel = b.RPM LEFT JOIN rpmbasis s3 ON s3.Schluessel = b.RPMGrenz LEFT JOIN rpmbasis s4 ON s4.Schluessel = b.RPMRand LEFT JOIN rpmbasis s7 ON s7.Schluessel = b.RPMGrenzAbsenk LEFT JOIN rpmbasis s8 ON s8.Schluessel = b.RPMRandAbsenk LEFT JOIN einstellungbasis s11 ON s11.Schluessel = b.AGPFluegel LEFT JOIN einstellungbasis s12 ON s12.Schluessel = b.AGPGrenz LEFT JOIN einstellungbasis s13 ON s13.Schluessel = b.GRScheiben LEFT JOIN einstellungbasis s14 ON s14.Schluessel = b.FluegelGrenz LEFT JOIN einstellungbasis s15 ON s15.Schluessel = b.AGPRand LEFT JOIN einstellungbasis s16 ON s16.Schluessel = b.FluegelRand LEFT JOIN einstellungbasis s17 ON s17.Schluessel = b.T1Grenz LEFT JOIN einstellungbasis s18 ON s18.Schluessel = b.T25Grenz LEFT JOIN einstellungbasis s19 ON s19.Schluessel = b.GSEAGP LEFT JOIN einstellungbasis s20 ON s20.Schluessel = b.T1Rand LEFT JOIN einstellungbasis s21 ON s21.Schluessel = b.T25Rand LEFT JOIN einstellungbasis s22 ON s22.Schluessel = b.GSESchieber JOIN hoehebasis s5 ON s5.Schluessel = b.Hoehe JOIN streuerscheiben s6 ON s1.Schluessel = s6.Scheiben LEFT JOIN oeffbasis s91 ON s91.Schluessel = b.OeffVon LEFT JOIN oeffmapping s92 ON s92.Streuer=#Oeffmapping# AND s92.Schluessel = b.OeffVon LEFT JOIN oeffbasis s101 ON s101.Schluessel = b.OeffBis LEFT JOIN oeffmapping s102 ON s102.Streuer=#Oeffmapping# AND s102.Schluessel = b.OeffBis WHERE s6.Streuer = #streuerSchluessel# AND b.Streutabelle = #WerteAus# AND b.Breite=#arbeitsbreite# ORDER BY s1.Schluessel"
            .replace("#Oeffmapping#", oeffMapping.toString())
            .replace("#AGPmapping#", agpMapping.toString())
            .replace("#WerteAus#", if (werteAus == null) null.toString() else werteAus.toString())
            .replace("#RPMFaktor#", rpmFaktor.toString())
            .replace("#streuerSchluessel#", streuer.schluessel.toString())
            .replace("#arbeitsbreite#", arbeitsbreite!!.toString())

        val cursor = dataBase?.rawQuery(queryMachineSettings, null)
        val machineDataArray = ArrayList<MachineData>()

        if (cursor != null) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {

                val machineData = MachineData()

                machineData.AGPFluegel = cursor.getString(cursor.getColumnIndex("AGPFluegel"))
                machineData.GSESchieber = cursor.getString(cursor.getColumnIndex("GSESchieber"))
                machineData.AGPGrenz = cursor.getString(cursor.getColumnIndex("AGPGrenz"))
                machineData.AGPRand = cursor.getString(cursor.getColumnIndex("AGPRand"))
                machineData.FluegelGrenz = cursor.getString(cursor.getColumnIndex("FluegelGrenz"))
                machineData.FluegelRand = cursor.getString(cursor.getColumnIndex("FluegelRand"))

                val gRScheibenIndex = cursor.getColumnIndex("GRScheiben")
                machineData.GRScheiben = cursor.getString(gRScheibenIndex)
                machineData.GSERand = cursor.getString(gRScheibenIndex)

                machineData.Hoehe = cursor.getString(cursor.getColumnIndex("Hoehe"))
                machineData.GSEAGP = cursor.getString(cursor.getColumnIndex("GSEAGP"))
                machineData.RPM = cursor.getString(cursor.getColumnIndex("RPM"))
                machineData.RPMRand = cursor.getString(cursor.getColumnIndex("RPMRand"))
                machineData.RPMGrenz = cursor.getString(cursor.getColumnIndex("RPMGrenz"))
                machineData.RPMGrenzAbsenk = cursor.getString(cursor.getColumnIndex("RPMGrenzAbsenk"))
                machineData.RPMRandAbsenk = cursor.getString(cursor.getColumnIndex("RPMRandAbsenk"))
                machineData.Scheibe = cursor.getString(cursor.getColumnIndex("Scheibe"))
                machineData.scheibenSchluessel = cursor.getInt(cursor.getColumnIndex("ScheibenSchluessel"))
                machineData.T1Grenz = cursor.getString(cursor.getColumnIndex("T1Grenz"))
                machineData.T1Rand = cursor.getString(cursor.getColumnIndex("T1Rand"))
                machineData.T25Grenz = cursor.getString(cursor.getColumnIndex("T25Grenz"))
                machineData.T25Rand = cursor.getString(cursor.getColumnIndex("T25Rand"))

                val wwkIndex = cursor.getColumnIndex("WWK")
                // WWK, OeffBis and OeffVon keep NULL as null; the columns read with getString also
                // give null for NULL.
                machineData.WWK = if (cursor.isNull(wwkIndex)) null else cursor.getInt(wwkIndex)
                machineData.Splitting = cursor.getInt(cursor.getColumnIndex("Splitting"))

                val bisIndex = cursor.getColumnIndex("OeffBis")
                machineData.OeffBis = if (cursor.isNull(bisIndex)) null else cursor.getDouble(bisIndex)
                val oeffVonIndex = cursor.getColumnIndex("OeffVon")
                machineData.OeffVon = if (cursor.isNull(oeffVonIndex)) null else cursor.getDouble(oeffVonIndex)

                machineDataArray.add(machineData)
                cursor.moveToNext()
            }
            cursor.close()
        }
        dataBase?.close()
        return machineDataArray
    }

    /**
     * get symbol anzeigen
     *
     * @param streuerSchluessel
     * @return symbolAnzeigen
     */
    fun getSymbolAnzeigen(streuerSchluessel: Int): SymbolAnzeigen {

        dataBase = readableDatabase
        // Each flag is true only when its column holds 1; if several rows exist for the spreader
        // the last one wins, and with none the defaults of SymbolAnzeigen remain.
        val queryGetSymbolAnzeige = "SELECT * from symbolanzeige WHERE Streuer=#streuerSchluessel#".replace("#streuerSchluessel#", streuerSchluessel.toString())

        val cursor = dataBase?.rawQuery(queryGetSymbolAnzeige, null)

        val symbolanzeigen = SymbolAnzeigen()

        if (cursor != null) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                symbolanzeigen.streuer = cursor.getInt(cursor.getColumnIndex("Streuer"))
                symbolanzeigen.AGP = cursor.getInt(cursor.getColumnIndex("AGP")) == 1
                symbolanzeigen.AGPGrenz = cursor.getInt(cursor.getColumnIndex("AGPGrenz")) == 1
                symbolanzeigen.AGPRand = cursor.getInt(cursor.getColumnIndex("AGPRand")) == 1
                symbolanzeigen.Ausbringmenge = cursor.getInt(cursor.getColumnIndex("AusbringMenge")) == 1
                symbolanzeigen.DurchfluessMenge = cursor.getInt(cursor.getColumnIndex("DurchflussMenge")) == 1

                val eSteuerungIndex = cursor.getColumnIndex("ESteuerung")
                // ESteuerung is kept as a nullable number instead of a flag, so NULL stays
                // distinguishable from 0.
                symbolanzeigen.ESteuerung = if (cursor.isNull(eSteuerungIndex)) null else cursor.getInt(eSteuerungIndex)

                symbolanzeigen.Fluegel = cursor.getInt(cursor.getColumnIndex("Fluegel")) == 1
                symbolanzeigen.FluegelGrenz = cursor.getInt(cursor.getColumnIndex("FluegelGrenz")) == 1
                symbolanzeigen.FluegelRand = cursor.getInt(cursor.getColumnIndex("FluegelRand")) == 1
                symbolanzeigen.GRScheiben = cursor.getInt(cursor.getColumnIndex("GRScheiben")) == 1
                symbolanzeigen.Hoehe = cursor.getInt(cursor.getColumnIndex("Hoehe")) == 1
                symbolanzeigen.KMH = cursor.getInt(cursor.getColumnIndex("KMH")) == 1
                symbolanzeigen.Oeff = cursor.getInt(cursor.getColumnIndex("Oeff")) == 1
                symbolanzeigen.TeliGrenz = cursor.getInt(cursor.getColumnIndex("TeliGrenz")) == 1
                symbolanzeigen.TeliRand = cursor.getInt(cursor.getColumnIndex("TeliRand")) == 1
                symbolanzeigen.Kurve = cursor.getInt(cursor.getColumnIndex("Kurve")) == 1
                symbolanzeigen.RPMScheiben = cursor.getInt(cursor.getColumnIndex("RPMScheiben")) == 1
                symbolanzeigen.RPMScheibenGrenz = cursor.getInt(cursor.getColumnIndex("RPMScheibenGrenz")) == 1
                symbolanzeigen.RPMScheibenRand = cursor.getInt(cursor.getColumnIndex("RPMScheibenRand")) == 1
                symbolanzeigen.RPMZapf = cursor.getInt(cursor.getColumnIndex("RPMZapf")) == 1
                symbolanzeigen.RPMZapfGrenz = cursor.getInt(cursor.getColumnIndex("RPMZapfGrenz")) == 1
                symbolanzeigen.RPMZapfRand = cursor.getInt(cursor.getColumnIndex("RPMZapfRand")) == 1
                symbolanzeigen.Hoehe = cursor.getInt(cursor.getColumnIndex("Hoehe")) == 1
                symbolanzeigen.WWK = cursor.getInt(cursor.getColumnIndex("WWK")) == 1
                cursor.moveToNext()
            }
            cursor.close()
        }
        dataBase?.close()
        return symbolanzeigen
    }

    /**
     * get stellung anzeigen
     *
     * @param streuerSchluessel
     * @return stellungAnzeigen
     */
    fun getStellungAnzeigen(streuerSchluessel: Int): StellungAnzeigen {
        dataBase = readableDatabase
        // Same pattern as getSymbolAnzeigen: each position flag is its column equal to 1, the last
        // row wins, and the defaults remain when no row exists.
        val queryGetStellungAnzeigen = "SELECT * from stellunganzeige WHERE Streuer=#streuerSchluessel#"
            .replace("#streuerSchluessel#", streuerSchluessel.toString())

        val cursor = dataBase?.rawQuery(queryGetStellungAnzeigen, null)
        val stellungAnzeigen = StellungAnzeigen()

        if (cursor != null) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                stellungAnzeigen.streuer = cursor.getInt(cursor.getColumnIndex("Streuer"))
                stellungAnzeigen.AGPFluegel = cursor.getInt(cursor.getColumnIndex("AGPFluegel")) == 1
                stellungAnzeigen.FluegelGrenz = cursor.getInt(cursor.getColumnIndex("FluegelGrenz")) == 1
                stellungAnzeigen.AGPGrenz = cursor.getInt(cursor.getColumnIndex("AGPGrenz")) == 1
                stellungAnzeigen.AGPRand = cursor.getInt(cursor.getColumnIndex("AGPRand")) == 1
                stellungAnzeigen.FluegelRand = cursor.getInt(cursor.getColumnIndex("FluegelRand")) == 1
                stellungAnzeigen.GRScheiben = cursor.getInt(cursor.getColumnIndex("GRScheiben")) == 1
                stellungAnzeigen.GSEGrenz = cursor.getInt(cursor.getColumnIndex("GSEGrenz")) == 1
                stellungAnzeigen.GSERand = cursor.getInt(cursor.getColumnIndex("GSERand")) == 1
                stellungAnzeigen.RPM = cursor.getInt(cursor.getColumnIndex("RPM")) == 1
                stellungAnzeigen.RPMGrenz = cursor.getInt(cursor.getColumnIndex("RPMGrenz")) == 1
                stellungAnzeigen.RPMGrenzAbsenk = cursor.getInt(cursor.getColumnIndex("RPMGrenzAbsenk")) == 1
                stellungAnzeigen.RPMRand = cursor.getInt(cursor.getColumnIndex("RPMRand")) == 1
                stellungAnzeigen.RPMRandAbsenk = cursor.getInt(cursor.getColumnIndex("RPMRandAbsenk")) == 1
                stellungAnzeigen.T1Grenz = cursor.getInt(cursor.getColumnIndex("T1Grenz")) == 1
                stellungAnzeigen.T25Grenz = cursor.getInt(cursor.getColumnIndex("T25Grenz")) == 1
                stellungAnzeigen.T1Rand = cursor.getInt(cursor.getColumnIndex("T1Rand")) == 1
                stellungAnzeigen.T25Rand = cursor.getInt(cursor.getColumnIndex("T25Rand")) == 1
                cursor.moveToNext()
            }
            cursor.close()
        }
        dataBase?.close()
        return stellungAnzeigen
    }

    /**
     * get hinweistext for specific spreadtable & breite
     *
     * @param werteAus
     * @param arbeitsbreite
     * @return hinweisText
     */
    fun getHinweisText(werteAus: Int, arbeitsbreite: Int): String {
        // No context is passed in, so the application context from the app singleton supplies the
        // country code.
        val context = RauchApp.getInstance().applicationContext

        dataBase = readableDatabase

        val currentCountryCode = CountryCodeMapper.GetCountryCode(context).toString()
        var hinweis = ""

        // the comma separated Hinweis ids are split into single Sub values
        val hinweisSQL = "SELECT Info FROM textbasis WHERE Land=#countryCode# AND ID=5 AND Sub in (WITH split(sub, str) AS (SELECT '', Hinweis||',' FROM (SELECT DISTINCT Hinweis FROM streubreite WHERE Streutabelle=#werteAus# AND Breite=#breite#) UNION ALL SELECT substr(str, 0, instr(str, ',')), substr(str, instr(str, ',')+1) FROM split WHERE str!='') SELECT sub FROM split WHERE sub!='' order by sub)"
            .replace("#countryCode#", currentCountryCode)
            .replace("#werteAus#", werteAus.toString())
            .replace("#breite#", arbeitsbreite.toString())

        try {
            var cursor: Cursor? = null

            cursor = dataBase?.rawQuery(hinweisSQL, null)

            if (cursor != null) {
                cursor.moveToFirst()

                while (!cursor.isAfterLast) {
                    val infoIndex = cursor.getColumnIndex("Info")

                    // Texts are separated by a blank line; an Info that is NULL or the text "null"
                    // is not appended.
                    if (hinweis.isNotEmpty()) {
                        hinweis += "\n\n"
                    }
                    val hinweisText = cursor.getString(infoIndex)
                    if (hinweisText != null && hinweisText != "null") {
                        hinweis += hinweisText
                    }

                    cursor.moveToNext()
                }
                cursor.close()
                dataBase?.close()
            }
        } catch (error: Exception) {
            // Errors are only logged; the text gathered so far, possibly empty, is returned.
            Log.d(RauchApp.TAG, "Exception: ${error.localizedMessage}", error)
        }
        return hinweis
    }

    /**
     *
     * @param duengerSchluessel
     * @return name of the duengergruppe of the passed duenger
     */
    fun fetchDuengergruppeName(duengerSchluessel: Int): String {
        val context = RauchApp.getInstance().applicationContext

        dataBase = readableDatabase

        val countryCode = CountryCodeMapper.GetCountryCode(context).toString()
        var duengergruppe = ""

        // The product's Gruppe is matched to duengergruppebasis.Name, whose Sortierposition
        // selects the Id 6 text for the country, the same link fetchDuengerGruppen uses.
        val duengergruppeSQL = "SELECT textbasis.Info from textbasis JOIN duengerbasis ON duengerbasis.Gruppe=duengergruppebasis.Name JOIN  duengergruppebasis ON duengergruppebasis.Sortierposition=textbasis.sub WHERE duengerbasis.Schluessel=#duengerSchluessel# AND textbasis.Id=6 AND textbasis.Land=#countryCode#"
            .replace("#duengerSchluessel#", duengerSchluessel.toString())
            .replace("#countryCode#", countryCode)

        try {
            var cursor: Cursor? = null

            cursor = dataBase?.rawQuery(duengergruppeSQL, null)

            if (cursor != null) {
                cursor.moveToFirst()

                // Only the first row counts; no row, a NULL, the text "null" or an exception all
                // leave the empty string.
                if (!cursor.isAfterLast) {
                    val infoIndex = cursor.getColumnIndex("Info")

                    val duengerGruppenText = cursor.getString(infoIndex)
                    if(duengerGruppenText != null && duengerGruppenText != "null") {
                        duengergruppe = duengerGruppenText
                    }
                }
                cursor.close()
                dataBase?.close()
            }
        } catch (error: Exception) {
            Log.d(RauchApp.TAG, "Exception: ${error.localizedMessage}", error)
        }
        return duengergruppe
    }

    /**
     * DATABASE_VERSION goes both to SQLiteAssetHelper and to setForcedUpgradeVersion; the two
     * names are the bundled file and the alternative file used when Settings reports a newer
     * database.
     */
    companion object {

        const val DATABASE_VERSION = 116
        const val DATABASE_NAME_DOWNLOADED = "RauchDB_DL.sqlite"
        const val DATABASE_NAME = "RauchDB.sqlite"

        /**
         * Get correct database name (regular or downloaded version)
         * based on whether a certain setting (see [Settings]) is true.
         */
        fun getDatabase(context: Context): String {
            val settings = Settings(context)
            // The flag is read from Settings each time a helper is constructed, so a new helper is
            // needed to switch files.
            return if (settings.newDBAvailable()) DATABASE_NAME_DOWNLOADED else DATABASE_NAME
        }
    }
}
