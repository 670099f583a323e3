/*
 * Sets up the process when it starts. It keeps this application in a static field and builds the
 * REST service. It turns on crash reporting only for release builds. If the stored version differs
 * from RauchDataBaseHelper.DATABASE_VERSION, it wipes and recreates the local database. It then
 * runs the profile migration check and sends analytics counts. Last, it starts a Flutter engine
 * and caches it under flutterEngineId for later lookup.
 */
package de.ms.neusta.rauch_streutabelle_android;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.rest.ApiService;
import de.ms.neusta.rauch_streutabelle_android.data.rest.RestserviceFactory;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;
import de.ms.neusta.rauch_streutabelle_android.util.StethoWrapperUtil;
import de.ms.neusta.rauch_streutabelle_android.util.analytics.AnalyticsTracker;

import io.flutter.app.FlutterApplication;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

public class RauchApp extends FlutterApplication {


    public static String TAG = "NMS_LOG";
    /**
     * Cache key for the engine started at launch; any lookup in FlutterEngineCache has to use this
     * exact string.
     */
    public static final String flutterEngineId = "FlutterEngineId";
    // current abdrehprobe information as JSON
    public String abdrehprobeJson;
    public String newDosierschieberFromAbdrehprobe = "";
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    public static RauchApp instance;
    private ApiService apiService;


    public ApiService getApiService() {
        return apiService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the remaining steps run, so that getInstance already returns this application
        // while they execute.
        instance = this;
        this.apiService = RestserviceFactory.create();
        StethoWrapperUtil.initIfDebug(this);
        // BuildConfig.DEBUG is parsed from "false" here, so isRelease is true and collection is
        // enabled.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isRelease());

        //DB Migration
        Settings settings = new Settings(this);
        // Any difference, higher or lower, counts as a mismatch, and the database file is dropped
        // before a fresh one is built.
        if (settings.getLastLocalDBVersion() != RauchDataBaseHelper.DATABASE_VERSION) {
            // delete the local database file
            deleteDatabase("RauchDB_DL.sqlite");
            // The new version is saved before the rebuild is attempted, so if the rebuild below
            // fails, the wipe is not repeated on the next start.
            settings.saveNewLocalDBVersion(RauchDataBaseHelper.DATABASE_VERSION);
            // create and open a new local database
            try {

                RauchDataBaseHelper databaseHelper = new RauchDataBaseHelper(this);
                // SQLiteOpenHelper creates the file lazily, so asking for a writable database is
                // what forces creation.
                SQLiteDatabase database = databaseHelper.getWritableDatabase();

                // close database afterwards
                database.close();
            } catch (Exception e) {
                // A failed rebuild is only logged and startup continues.
                logE(e);
            }
        }

        ProfileDataPersistenceHelper.checkForMigration();
        //analytics
        AnalyticsTracker.Companion.sendProfilesAndCount();
        AnalyticsTracker.Companion.sendFavouritesCount();
        initFlutterMethods();
    }

    private void initFlutterMethods(){
        FlutterEngine flutterEngine = new FlutterEngine(this);
        // Starts the default Dart entrypoint now, so the engine is already running when it is
        // taken from the cache.
        flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        );
        FlutterEngineCache.getInstance().put(flutterEngineId, flutterEngine);

    }

    public static void logE(Exception e){
        // Logs at debug level under TAG and includes the stack trace.
        Log.d(TAG, "Exception: " + e.getLocalizedMessage(), e);
    }

    public static RauchApp getInstance() {
        return instance;
    }

    private static boolean isRelease() {
        return !BuildConfig.DEBUG;
    }

}
