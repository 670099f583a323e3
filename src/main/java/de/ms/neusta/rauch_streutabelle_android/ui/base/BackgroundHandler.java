/*
 * Keeps one process-wide holder of lookup results and shared screen state, and loads the Streuer
 * list and the Arbeitsbreite list from the database on background threads. A screen calls
 * checkForStreuer or checkForArbeitsbreiten. When nothing is ready, a single worker thread starts,
 * fills the matching result field, clears its thread field and posts a StreuerLoaded or
 * ArbeitsbreitenLoaded event on the default EventBus, so the screen receives the data as an event
 * rather than a return value. The two thread fields together act as one busy flag, so the check
 * methods never start a second load while either one runs. The public maps are plain caches keyed
 * by strings that callers read and write directly.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.base;

import android.content.Context;

import de.greenrobot.event.EventBus;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Kurventyp;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.MachineData;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.StellungAnzeigen;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streutabelle;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.SymbolAnzeigen;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.nms.StreugutKlassenResult;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.ui.profiles.Events;
import de.ms.neusta.rauch_streutabelle_android.util.ImperialUnits;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BackgroundHandler {
    /**
     * Act as singleton.
     */
    private static final class InstanceHolder {
        /**
         * Built by the JVM the first time getInstance touches InstanceHolder, and class
         * initialization is thread-safe, so creating the singleton needs no locking.
         */
        static final BackgroundHandler INSTANCE = new BackgroundHandler();
    }
    private BackgroundHandler(){

    }

    public static BackgroundHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String versionString;
    private Thread versionStringThread;

    /**
     * Spreaders will get parsed once and saved.
     * How this is used:
     * 1. Not null -> return it
     * 2. Either Streuer or Arbeitsbreite is being parsed -> do nothing
     * 3. Both are null and not being parsed -> start parsing
     */
    private StreuerResult streuerResult;
    /**
     * Non-null exactly while a spreader load thread runs, because the worker sets it back to null
     * right after storing streuerResult.
     */
    private Thread spreaderThread;

    private ArbeitsBreiteResult arbeitsBreiteResult;
    /**
     * Busy marker for the width load; both check methods treat either this or spreaderThread
     * as a load in progress.
     */
    private Thread arbeitsbreitenThread;

    /**
     * These HashMaps are filled and read only by callers and are never cleared in this class, so
     * entries live as long as the process.
     */
    public HashMap<String, Boolean> isGSEActiveForFavorite = new HashMap<>();
    public HashMap<String, ArrayList<MachineData>> machineSettingsHashMap = new HashMap<>();
    public HashMap<String, Kurventyp> kurventypHashMap = new HashMap<>();
    public HashMap<String, Streutabelle> streutabellenHashMap = new HashMap<>();
    public HashMap<String, SymbolAnzeigen> symbolAnzeigenHashMap = new HashMap<>();
    public HashMap<String, StellungAnzeigen> stellungAnzeigenHashMap = new HashMap<>();
    public HashMap<String, Integer> splitIndices = new HashMap<>();
    public HashMap<String, Integer> horizontalScrollPositions = new HashMap<>();
    public HashMap<String, Integer> sliderTwoIndices = new HashMap<>();
    public HashMap<String, Integer> sliderOneIndices = new HashMap<>();
    public ArrayList<StreugutKlassenResult> streugutKlassenResult = new ArrayList<>();

    /**
     * Returns the cached spreaders or starts loading them; the result is posted via EventBus.
     */
    public StreuerResult checkForStreuer(final Context applicationContext){
        // already parsed
        if(streuerResult != null)
            return streuerResult;
        // currently parsing
        if(spreaderThread != null || arbeitsbreitenThread != null)
            return null;
        // start parsing
        fetchStreuer(applicationContext);

        // Null here means a StreuerLoaded event will follow, but the same null comes back while
        // another load runs, so callers cannot tell those two cases apart.
        return null;
    }

    /**
     * Starts loading the working widths unless a load is running; the result is posted via EventBus.
     */
    public ArbeitsBreiteResult checkForArbeitsbreiten(final Context applicationContext, final Profil profile){
        // currently parsing
        if(arbeitsbreitenThread != null || spreaderThread != null)
            return null;
        // start parsing
         fetchArbeitsbreiten(applicationContext, profile);

        // Always null, even after a finished load, because the widths depend on the profile's
        // Streuer and Scheibe, so each call queries again and the list arrives only through
        // ArbeitsbreitenLoaded.
        return null;
    }

    private static void clearFavourites() {

    }


    /**
     * Starts a thread that queries the widths for the profile's Streuer schluessel and Scheibe
     * key, formats each one as text and publishes the pair; unlike checkForArbeitsbreiten it does
     * not look at the busy markers.
     */
    public void fetchArbeitsbreiten(final Context applicationContext, final Profil profile) {
        getInstance().arbeitsbreitenThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Integer> arbeitsBreiteList = new RauchDataBaseHelper(applicationContext).getArbeitsbreiten(profile.getStreuer().schluessel, profile.getScheibe().getScheibenSchluessel());
                String[] arbeitsBreitenStrings = new String[arbeitsBreiteList.size()];

                int i = 0;
                for (int arbeitsBreite : arbeitsBreiteList) {
                    boolean useImperial = new Settings(applicationContext).useImperialUnits();

                    // Each width is converted by UiUtils with METER_TO_FT or shown as whole
                    // meters, for example 24 becomes "24 m", and the string array keeps the index
                    // order of the integer list.
                    if (useImperial) {
                        arbeitsBreitenStrings[i] = UiUtils.convertToImperialUnit(applicationContext, arbeitsBreite, ImperialUnits.METER_TO_FT);
                    } else {
                        arbeitsBreitenStrings[i] = arbeitsBreite + " m";
                    }
                    i++;
                }

                // The event below carries the same object that is stored here on the singleton.
                getInstance().arbeitsBreiteResult = new ArbeitsBreiteResult(arbeitsBreitenStrings, arbeitsBreiteList);
                getInstance().arbeitsbreitenThread = null;

                EventBus.getDefault().post(new Events().new ArbeitsbreitenLoaded(arbeitsBreiteResult));
            }

        });

        getInstance().arbeitsbreitenThread.start();
    }


    /**
     * Reads all spreaders on a new thread and builds a parallel array of their names; the outcome
     * arrives as a StreuerLoaded event, and after that checkForStreuer returns the stored result.
     */
    public void fetchStreuer(final Context applicationContext) {
        getInstance().spreaderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Streuer> streuerBasisList = new RauchDataBaseHelper(applicationContext).fetchSpreaders();

                String[] streuerStringArray = new String[streuerBasisList.size()];
                int i = 0;
                for (Streuer streuer : streuerBasisList) {
                    streuerStringArray[i] = streuer.name;
                    i++;
                }

                // From here on checkForStreuer returns this object and never starts another
                // spreader load in this process.
                getInstance().streuerResult = new StreuerResult(streuerStringArray, streuerBasisList);
                getInstance().spreaderThread = null;

                EventBus.getDefault().post(new Events().new StreuerLoaded(streuerResult));
            }

        });

        getInstance().spreaderThread.start();
    }


    /**
     * There are strings as well as objects, to allow us to efficiently use them in GUI.
     */
    public class ArbeitsBreiteResult {
        /**
         * Index i of the strings holds the display text for index i of arbeitsBreiteList.
         */
        public String[] arbeitsBreitenStrings;
        public ArrayList<Integer> arbeitsBreiteList;

        public ArbeitsBreiteResult(String[] strings, ArrayList<Integer> list) {
            this.arbeitsBreitenStrings = strings;
            this.arbeitsBreiteList = list;
        }
    }

    /**
     * Pairs the spreader names with their Streuer objects at matching indices, so a position
     * picked in a name list maps straight to its object.
     */
    public class StreuerResult {
        public String[] spreaderStrings;
        public ArrayList<Streuer> streuerBasisList;

        public StreuerResult(String[] strings, ArrayList<Streuer> list) {
            this.spreaderStrings = strings;
            this.streuerBasisList = list;
        }
    }
}
