/*
 * Wraps a private preferences file named settings. It holds the imperial-units choice and the
 * database update state: the remote database's update stamp, a flag for an available external
 * database, the last installed local version and the time of the last check. saveNewRemoteDBInfos
 * stores the stamp and sets the flag. saveNewLocalDBVersion records the version and clears the
 * flag through disableNewDB, so the flag marks the span between learning of a newer database and
 * installing it.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import android.content.Context;
import android.content.SharedPreferences;

import de.ms.neusta.rauch_streutabelle_android.data.rest.DatabaseDto;
import de.ms.neusta.rauch_streutabelle_android.data.rest.DatabaseInfoDto;

public class Settings
{
    public static final String PREFS_FILE = "settings";

    @SuppressWarnings("unused")
    public static final String LAST_LOCAL_DATABASE_VERSION_KEY = "LAST_LOCAL_DATABASE_VERSION_KEY";

    public static final Integer LAST_LOCAL_DATABASE_VERSION = null;

    private static final String USE_IMPERIAL_UNITS = "useImperialUnits";
    private static final String DB_UPDATED         = "DB_UPDATED";
    private static final String EXTERNAL_DB_AVAILABLE         = "EXTERNAL_DB_AVAILABLE";
    private static final String LAST_DB_CHECK         = "LAST_DB_CHECK";

    private final SharedPreferences prefs;

    /**
     * The preferences handle is fetched once here and reused by every getter and setter.
     */
    public Settings(final Context context)
    {
        prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public boolean useImperialUnits()
    {
        return prefs.getBoolean(USE_IMPERIAL_UNITS, false);
    }

    public void setUseImperialUnits(final boolean useImperialUnits)
    {
        prefs.edit().putBoolean(USE_IMPERIAL_UNITS, useImperialUnits).apply();
    }

    public void saveNewRemoteDBInfos(final DatabaseDto databaseDto)
    {
        // Two separate edits are applied, one for the stamp and one for the availability flag.
        prefs.edit().putString(DB_UPDATED, databaseDto.getUpdated()).apply();
        prefs.edit().putBoolean(EXTERNAL_DB_AVAILABLE, true).apply();
    }

    public DatabaseDto getDBInfos()
    {
        // Builds a DTO that carries only the stored update stamp, with an empty string when none
        // is saved.
        return new DatabaseDto.Builder()
                .withDatabase(new DatabaseInfoDto.Builder()
                        .withUpdated(prefs.getString(DB_UPDATED, ""))
                        .build())
                .build();
    }

    public void disableNewDB()
    {
        // commit() writes synchronously, unlike the apply() calls in the other setters.
        prefs.edit().putBoolean(EXTERNAL_DB_AVAILABLE, false).commit();
    }

    public void saveNewLocalDBVersion(final int newVersion)
    {
        prefs.edit().putInt(LAST_LOCAL_DATABASE_VERSION_KEY, newVersion).apply();
        disableNewDB();
    }

    public int getLastLocalDBVersion()
    {
        // Returns -1 when no local version has been saved.
        return prefs.getInt(LAST_LOCAL_DATABASE_VERSION_KEY, -1);
    }

    public boolean newDBAvailable()
    {
        return prefs.getBoolean(EXTERNAL_DB_AVAILABLE, false);
    }

    public void setLastDbCheckInMillis(final long checkTimeInMillis)
    {
        prefs.edit().putLong(LAST_DB_CHECK, checkTimeInMillis).apply();
    }

    public long getLastDBCheckTimeInMillis()
    {
        // Returns 0 when no check time has been stored.
        return prefs.getLong(LAST_DB_CHECK, 0l);
    }
}
