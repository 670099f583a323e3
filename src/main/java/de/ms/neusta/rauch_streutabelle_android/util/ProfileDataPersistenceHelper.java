/*
 * Stores the user's spreader profiles and favourites as JSON lists in the default shared
 * preferences under two fixed keys, and migrates both once from an older stored shape. Every read
 * deserializes the whole list with Gson, and every write serializes and replaces the whole list,
 * so each change is a read-modify-write of one key. Favourites embed a full copy of their profile.
 * Because of that, saveOrUpdate pushes an edited profile into the matching favourites, and
 * deleteProfile removes the favourites tied to a profile. checkForMigration rebuilds profiles
 * through SpreaderDataMapper and the spreader database, then relinks favourites to the rebuilt
 * profiles by profile id.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favourite;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.util.analytics.AnalyticsTracker;

import java.util.ArrayList;

/**
 * Declared abstract and holding only static members, so it acts as a holder of functions rather
 * than something to instantiate.
 */
public abstract class ProfileDataPersistenceHelper
{
    /**
     * When true, saveOrUpdate skips its duplicate-settings check; validateOrCleanProfiles sets it
     * back to false at the end of each run.
     */
    public static boolean DEBUG_CLEAN_PROFILE_MODE = false;

    /**
     * Preference key holding the JSON array of all Profil objects.
     */
    private static final String PROFILES = "de.ms.neusta.rauch_streutabelle_android.util.PROFILES";
    /**
     * Preference key holding the JSON array of favourites, read as Favorite normally and as the
     * older Favourite shape during migration.
     */
    private static final String FAVOURITES = "de.ms.neusta.rauch_streutabelle_android.util.FAVOURITES";

    /**
     * Converts stored profiles and favourites to the current shape. The flag is written before any
     * work starts, so later calls return immediately whatever this run's outcome.
     */
    public static void checkForMigration()
    {
        Context context = RauchApp.getInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing flag reads as true, so an install that has never stored it runs the migration.
        if(!prefs.getBoolean("needsProfileMigration_05.11.00", true))
        {
            return;
        }

        prefs.edit().putBoolean("needsProfileMigration_05.11.00", false).apply();

        // The stored JSON is read as the current Profil type; the old spreader data is reached
        // through getStreuerBasis.
        ArrayList<Profil> profiles = getProfiles(context);
        ArrayList<Profil> newProfiles = new ArrayList<>();
        for (Profil oldProfile : profiles)
        {
            try
            {
                Profil newProfile = new Profil();

                // Only profiles that carry an old main spreader key are rebuilt; the others are
                // skipped.
                if(oldProfile.getStreuerBasis() != null && oldProfile.getStreuerBasis().getStreuerhauptschluessel() != null)
                {
                    newProfile.appBuildNumber = 1054;
                }
                else
                {
                    continue;
                }

                // The old key is a string and is parsed as an int; a non-numeric key throws, and
                // the catch below drops that profile. Example: old key 12 maps to newDBKey 11, and
                // key 9 maps to 8. Key 6 has no newDBKey and stays 6.
                int migrationStreuerKey = Integer.parseInt(oldProfile.getStreuerBasis().getStreuerhauptschluessel());
                SpreaderDataMapper mapper = new SpreaderDataMapper();
                SpreaderDataMapper.SpreaderMatrixData spreaderMetaData = mapper.getSpreaderMetaData(migrationStreuerKey);
                if(spreaderMetaData.newDBKey != null)
                {
                    migrationStreuerKey = spreaderMetaData.newDBKey;
                }

                // A fresh database helper is created for each profile to look up the spreader by
                // its possibly remapped key.
                RauchDataBaseHelper databaseHelper = new RauchDataBaseHelper(context);
                Streuer streuer = databaseHelper.fetchStreuer(migrationStreuerKey);
                // A key without an active spreader gives an empty Streuer; that profile is dropped
                // like one without a key.
                if(streuer.name == null)
                {
                    continue;
                }

                newProfile.setStreuer(streuer);
                newProfile.setScheibe(oldProfile.getScheibe());
                newProfile.setElectronicControl(oldProfile.isElectronicControlActive());
                newProfile.setPositionInFavouriteList(oldProfile.getPositionInFavouriteList());
                newProfile.setArbeitsbreite(oldProfile.getArbeitsbreite());

                // Keeping the old profile id lets the favourite loop below find the rebuilt
                // profile.
                newProfile.setProfileId(oldProfile.getProfileId());
                newProfile.setStreuer(streuer);

                newProfiles.add(newProfile);
            }
            catch (Exception e)
            {
                Log.d(RauchApp.TAG, "Exception: " + e.getLocalizedMessage(), e);
            }
        }

        // Saving replaces the whole stored list, so skipped profiles disappear from storage. When
        // nothing was rebuilt, the old data stays as it was.
        if(!newProfiles.isEmpty())
        {
            saveProfiles(newProfiles, context);
        }


        // Old favourites are read from the same FAVOURITES key, as the old Favourite type.
        ArrayList<Favourite> favourites = getOldFavourites(context);
        ArrayList<Favorite> migratedFavourites = new ArrayList<>();
        for (Favourite favourite : favourites)
        {
            try
            {
                Favorite newFavourite = new Favorite();
                newFavourite.setFavouriteId(favourite.getFavouriteId());
                newFavourite.setDuengerGruppe(favourite.getDuengerGruppe());
                newFavourite.setSortingIndex(favourite.getSortingIndex());
                newFavourite.setNormalSpaetBasis(favourite.getNormalSpaetBasis());
                newFavourite.setSortingIndex(favourite.getSortingIndex());
                newFavourite.setSplitSccrollX(favourite.getSplitSccrollX());
                newFavourite.setSplitScheibenSchluessel(favourite.getSplitScheibenSchluessel());

                // A favourite is relinked only to a rebuilt profile with the same id. One whose
                // profile was dropped keeps a null profile and is discarded by the check below. A
                // favourite with no profile throws here and is dropped by the catch.
                for (Profil newProfile : newProfiles)
                {
                    if(newProfile.getProfileId().equals(favourite.getProfile().getProfileId()))
                    {
                        newFavourite.setProfil(newProfile);
                        break;
                    }
                }

                if(newFavourite.getProfile() != null)
                {
                    // The product is rebuilt field by field as a Streugut from the old product's
                    // getters.
                    Streugut streugut = new Streugut();
                    streugut.setName(favourite.getProdukt().getDuengerName());
                    streugut.setSchluessel(favourite.getProdukt().getDuengerSchluessel());
                    streugut.setChemisch(favourite.getProdukt().getChemisch());
                    streugut.setGruppe(favourite.getProdukt().getDuengerGruppe());
                    streugut.setHerstellername(favourite.getProdukt().getHerstellerName());
                    streugut.setStreuArt(favourite.getProdukt().getNormalSpaetBasis());
                    streugut.setKennzeichen(favourite.getProdukt().getIntKennzeichen());
                    newFavourite.setProdukt(streugut);

                    migratedFavourites.add(newFavourite);
                }
            }
            catch (Exception e)
            {
                Log.d(RauchApp.TAG, "Exception: " + e.getLocalizedMessage(), e);
            }
        }

        // The favourites key is overwritten only when at least one favourite migrated; otherwise
        // the old-shape JSON stays under it.
        if(!migratedFavourites.isEmpty())
        {
            saveFavourites(migratedFavourites, context);
        }
    }

    /**
     * Deletes each stored profile that lacks an id, a spreader, a spreader name, a disc or a disc
     * name, together with its favourites, and sends one analytics event per deletion. The local
     * list is loaded once and never changed; deleteProfile reloads and rewrites storage on every
     * call.
     */
    public static void validateOrCleanProfiles(Context context)
    {
        ArrayList<Profil> profiles = getProfiles(context);

        for (Profil profile : profiles)
        {
            if((profile.getProfileId() == null ||
                profile.getStreuer() == null ||
                profile.getStreuer().name == null ||
                profile.getScheibe() == null ||
                profile.getScheibe().getScheibenName() == null))
            {
                deleteProfile(profile, context);
                AnalyticsTracker.Companion.sendProfileRemovedByValidation();
            }
        }

        DEBUG_CLEAN_PROFILE_MODE = false;
    }

    /**
     * Overwrites the stored profile list with the given one. apply() writes to disk
     * asynchronously, but later reads in this process already see the new value.
     */
    public static void saveProfiles(ArrayList<Profil> profiles, Context context)
    {
        Gson gson = new GsonBuilder().create();
        String profileString = gson.toJson(profiles);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROFILES, profileString);
        editor.apply();
    }

    public static void saveFavourites(ArrayList<Favorite> favourites, Context context)
    {
        Gson gson = new GsonBuilder().create();
        String favStrings = gson.toJson(favourites);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(FAVOURITES, favStrings);
        editor.apply();
    }

    /**
     * Removes every stored favourite whose id equals the given one. A copy is edited so the loop
     * over the original list is not disturbed. A null argument leaves storage unchanged.
     */
    @SuppressWarnings("unused")
    public static void deleteFavourite(Context context, Favorite toDelete)
    {
        ArrayList<Favorite> favourites = getFavourites(context);

        if(toDelete == null)
        {
            return;
        }

        ArrayList<Favorite> arrayListCopy = new ArrayList<>(favourites);
        for (Favorite fav : favourites)
        {
            if(fav.getFavouriteId().equals(toDelete.getFavouriteId()))
            {
                arrayListCopy.remove(fav);
            }
        }

        saveFavourites(arrayListCopy, context);
    }

    /**
     * Returns an empty list when nothing is stored. The anonymous TypeToken subclass keeps the
     * generic type, so Gson builds Profil elements rather than generic maps.
     */
    public static ArrayList<Profil> getProfiles(Context context)
    {
        ArrayList<Profil> profiles = new ArrayList<>();

        Gson gson = new GsonBuilder().create();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String profileString = prefs.getString(PROFILES, null);

        if (profileString != null)
        {
            profiles = gson.fromJson(profileString, new TypeToken<ArrayList<Profil>>()
            {
            }.getType());
        }
        return profiles;
    }

    public static ArrayList<Favorite> getFavourites(Context context)
    {
        ArrayList<Favorite> favourites = new ArrayList<>();

        Gson gson = new GsonBuilder().create();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String favsString = prefs.getString(FAVOURITES, null);

        if (favsString != null)
        {
            favourites = gson.fromJson(favsString, new TypeToken<ArrayList<Favorite>>()
            {
            }.getType());
        }
        return favourites;
    }

    /**
     * Reads the favourites key in the old Favourite shape; checkForMigration uses this before it
     * rewrites the key in the new shape.
     */
    public static ArrayList<Favourite> getOldFavourites(Context context)
    {
        ArrayList<Favourite> favourites = new ArrayList<>();

        Gson gson = new GsonBuilder().create();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String favsString = prefs.getString(FAVOURITES, null);

        if (favsString != null)
        {
            favourites = gson.fromJson(favsString, new TypeToken<ArrayList<Favourite>>()
            {
            }.getType());
        }
        return favourites;
    }

    /**
     * Ignores null, and appends the profile only when contains, using Profil's equals, finds no
     * equal entry.
     */
    public static void addProfile(Profil profile, Context applicationContext)
    {
        if (profile == null)
        {
            return;
        }

        ArrayList<Profil> profiles = getProfiles(applicationContext);
        if (!profiles.contains(profile))
        {
            profiles.add(profile);
            saveProfiles(profiles, applicationContext);
        }
    }

    /**
     * Builds a favourite from the current selection, appends it to storage and returns it with the
     * sorting index that saveFavourite assigned. The product passed in is changed in place: its
     * group is set to fertilizerGroup.
     */
    public static Favorite addFavourite(Context applicationContext, Profil profile, Streugut product,
                                        int spreadingDisk, int fieldOrBorderMode, String fertilizerGroup, int splitScrollX)
    {
        Favorite newFavorite;
        newFavorite = new Favorite();
        newFavorite.setSplitScheibenSchluessel(spreadingDisk);
        newFavorite.setDuengerGruppe(fertilizerGroup);
        newFavorite.setNormalSpaetBasis(fieldOrBorderMode);
        product.setGruppe(fertilizerGroup);
        newFavorite.setProdukt(product);
        newFavorite.setSplitSccrollX(splitScrollX);
        newFavorite.setProfil(profile);
        saveFavourite(applicationContext, newFavorite);
        return newFavorite;
    }

    /**
     * Appends one favourite to the stored list and rewrites the whole list. Example: with three
     * favourites stored, the new one gets sorting index 3.
     */
    private static void saveFavourite(Context applicationContext, Favorite fav)
    {
        Gson gson = new GsonBuilder().create();

        ArrayList<Favorite> favourites = getFavourites(applicationContext);
        // The new favourite goes last: its index is the position it takes in the list.
        fav.setSortingIndex(favourites.size());
        favourites.add(fav);

        String favStrings = gson.toJson(favourites);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(FAVOURITES, favStrings);
        editor.apply();
    }

    /**
     * @param profile             das Profil das gespeichert werden soll.
     * @param applicationContext, der Context
     * @return true, wenn profil ge/überschrieben wurde (hinzufügen oder ändern)
     */
    public static boolean saveOrUpdate(Profil profile, Context applicationContext)
    {
        // A null profile returns false and leaves storage untouched.
        if (profile == null)
        {
            return false;
        }

        // Every stored profile is checked. A different profile with the same spreader key, disc
        // key, working width, electronic control and Telimat flag rejects the save with a toast
        // and returns false, even after an id match was already found. Example: A (id 1) and B (id
        // 2) are stored, and A is edited to match B's settings; the result is a toast and nothing
        // is saved.
        ArrayList<Profil> profiles = getProfiles(applicationContext);
        boolean replace = false;
        for (int i = 0; i < profiles.size(); i++)
        {
            //same Profile, no need to store it again! (ignore on Debug build!)
            if (!DEBUG_CLEAN_PROFILE_MODE && (profiles.get(i).getStreuer().schluessel == profile.getStreuer().schluessel &&
                    profiles.get(i).getScheibe().getScheibenSchluessel() == profile.getScheibe().getScheibenSchluessel() &&
                    profiles.get(i).getArbeitsbreite() == profile.getArbeitsbreite() &&
                    profiles.get(i).isElectronicControl() == profile.isElectronicControl() &&
                    profiles.get(i).isHasTelimat() == profile.isHasTelimat()) &&
                    !profiles.get(i).getProfileId().equals(profile.getProfileId()))
            {
                Toast.makeText(applicationContext, R.string.profile_already_exists, Toast.LENGTH_SHORT).show();
                return false;
            }

            // Same id means an edit: the profile and every favourite pointing to it are updated
            // once the profiles after it are compared too.
            if (profile.getProfileId().equals(profiles.get(i).getProfileId()))
            {
                profiles.set(i, profile);
                replace = true;
            }
        }

        // With no id match the profile is appended through addProfile, which reloads the list.
        // Otherwise the favourites are updated first and then the edited list is saved.
        if (!replace)
        {
            addProfile(profile, applicationContext);
        }
        else
        {
            findAndReplaceFavourite(applicationContext, profile);
            saveProfiles(profiles, applicationContext);
        }

        return true;
    }

    /**
     * Removes the profile and the favourites linked to its id. It also removes favourites with no
     * profile or no profile id, so a deletion clears those out as well. Both lists are written
     * back in every case, even when nothing matched.
     */
    public static void deleteProfile(Profil profile, Context applicationContext)
    {
        ArrayList<Profil> profiles = getProfiles(applicationContext);
        ArrayList<Favorite> favs = getFavourites(applicationContext);

        ArrayList<Favorite> favouritesRemove = new ArrayList<>();
        // With a null profile or null id, only remove on the loaded list is tried, and the
        // favourites are saved back unchanged.
        if(profile == null || profile.getProfileId() == null)
        {
            profiles.remove(profile);
        }
        else
        {
            for (Favorite fav : favs)
            {
                if((fav.getProfile() == null) || (fav.getProfile() != null && fav.getProfile().getProfileId() == null) || (fav.getProfile().getProfileId().equals(profile.getProfileId())))
                {
                    favouritesRemove.add(fav);
                }
            }

            for (Profil prof : profiles)
            {
                // Only the first matching entry is removed; break avoids iterating after modifying
                // the list. Null or id-less entries are passed over.
                if(prof != null && profile.getProfileId().equals(prof.getProfileId()))
                {
                    profiles.remove(prof);
                    break;
                }
            }
        }

        favs.removeAll(favouritesRemove);
        saveFavourites(favs, applicationContext);
        saveProfiles(profiles, applicationContext);
    }

    /**
     * suche profil in favs und ersetze es mit dem gegebenen profil
     *
     * @param profile neues / geupdateten profil
     */
    private static void findAndReplaceFavourite(Context applicationContext, Profil profile)
    {
        // Rewrites every favourite whose embedded profile has the given id, then saves the whole
        // list. It returns without writing when the profile or its id is null.
        ArrayList<Favorite> favs = getFavourites(applicationContext);
        if (profile == null || profile.getProfileId() == null || favs == null)
        {
            return;
        }

        int position = 0;
        for (Favorite favourite : favs)
        {
            if (favourite.getProfile() != null && favourite.getProfile().getProfileId() != null && profile.getProfileId().equals(favourite.getProfile().getProfileId()))
            {
                // The favourite's split disc key is copied from the profile's disc, so a disc
                // changed in the edit reaches the favourite as well.
                favourite.setSplitScheibenSchluessel(profile.getScheibe().getScheibenSchluessel());
                favourite.setProfil(profile);
                favs.set(position, favourite);
            }
            position++;
        }

        saveFavourites(favs, applicationContext);
    }

    /**
     * Linear search of the stored profiles using the application instance as context; returns the
     * first profile with the given id, or null when none matches.
     */
    public static Profil getProfileByID(String id) {
        ArrayList<Profil> profiles = getProfiles(RauchApp.getInstance());
        for (Profil p : profiles) {
            if (p.getProfileId().equals(id)) {
                return p;
            }
        }

        return null;
    }
}
