/*
 * Robolectric tests of how ProfileDataPersistenceHelper keeps spreader profiles and fertiliser
 * favourites in the app's default SharedPreferences. The first test seeds JSON under the old
 * preference keys, runs RauchApp.onCreate and reads back what the migration kept. The other two
 * tests build profiles through the ProfilesTest helpers and write them with saveOrUpdate,
 * saveProfiles and addFavourite. They then check the duplicate rule, replacement by id, and how
 * deleting or validating a profile also removes its favourites.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;

import static de.ms.neusta.rauch_streutabelle_android.ui.profiles.ProfilesTest.list;
import static de.ms.neusta.rauch_streutabelle_android.ui.profiles.ProfilesTest.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileDataPersistenceHelperTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void appStartMigratesOldProfilesAndFavourites() {
        // The seeded data has three old profiles and two favourites. p1 is complete, p2 has only
        // spreader key 40, and p3 has no spreader at all. f1 points to p1 and f2 points to p3 with
        // an empty product. The assertions below expect only p1 and f1 to survive the migration.
        prefs.edit().putBoolean("needsProfileMigration_05.11.00", true)
                .putString("de.ms.neusta.rauch_streutabelle_android.util.PROFILES", "["
                        + "{'profileId':'p1','workingBreadth':18,'electronicControl':true,"
                        + "'scheibe':{'scheibenName':'S2','scheibenSchluessel':2},'streuerBasis':{'streuerhauptschluessel':'20'}},"
                        + "{'profileId':'p2','streuerBasis':{'streuerhauptschluessel':'40'}},{'profileId':'p3'}]")
                .putString("de.ms.neusta.rauch_streutabelle_android.util.FAVOURITES", "["
                        + "{'favouriteId':'f1','normalSpaetBasis':'2','sortingIndex':4,'profile':{'profileId':'p1'},"
                        + "'produkt':{'duengerSchluessel':7,'duengerName':'NPK 1','normalSpaetBasis':2}},"
                        + "{'favouriteId':'f2','profile':{'profileId':'p3'},'produkt':{}}]")
                .commit();

        ((RauchApp) app).onCreate();

        ArrayList<Profil> profiles = ProfileDataPersistenceHelper.getProfiles(app);
        assertEquals(1, profiles.size());
        assertEquals("p1", profiles.get(0).getProfileId());
        // The stored JSON holds only the key '20' for the spreader, so the assertion expects the
        // migration to resolve that key to the spreader's name.
        assertEquals("Spreader M20", profiles.get(0).getStreuer().name);
        assertEquals("S2", profiles.get(0).getScheibe().getScheibenName());
        assertEquals(18, profiles.get(0).getArbeitsbreite());
        assertTrue(profiles.get(0).isElectronicControl());
        ArrayList<Favorite> favourites = ProfileDataPersistenceHelper.getFavourites(app);
        assertEquals(1, favourites.size());
        assertEquals("f1", favourites.get(0).getFavouriteId());
        // The stored favourite named only profileId p1, so the expected key 20 has to come from
        // the migrated profile data rather than from the favourite's own JSON.
        assertEquals(20, favourites.get(0).getProfile().getStreuer().schluessel);
        // The favourite stored normalSpaetBasis as the string '2' and its product as the number 2;
        // either way the migrated favourite must report the int 2.
        assertEquals(2, favourites.get(0).getNormalSpaetBasis());
        assertEquals(4, favourites.get(0).getSortingIndex());
        assertEquals("NPK 1", favourites.get(0).getProdukt().getName());
        assertEquals(7, favourites.get(0).getProdukt().getSchluessel());
        // The default passed here is true, so the check passes only if the migration wrote the
        // flag back as false; simply removing the key would not pass.
        assertFalse(prefs.getBoolean("needsProfileMigration_05.11.00", true));
    }

    @Test
    public void saveOrUpdateRefusesOnlyAnotherProfileWithTheSameSettingsAndReplacesById() {
        Profil first = profile(20, "Spreader M20", 1, "S1", 15);
        Profil other = profile(22, "Spreader E30", 3, "T3", 30);
        assertTrue(ProfileDataPersistenceHelper.saveOrUpdate(first, app));
        assertTrue(ProfileDataPersistenceHelper.saveOrUpdate(other, app));
        Profil same = profile(20, "Spreader M20", 1, "S1", 15);
        // This is a new object with the same settings as first, so the save is refused.
        assertFalse(ProfileDataPersistenceHelper.saveOrUpdate(same, app));
        same.setHasTelimat(true);
        // Adding Telimat makes its settings differ from every stored profile, so the same object
        // is now accepted.
        assertTrue(ProfileDataPersistenceHelper.saveOrUpdate(same, app));

        // Saving first again is accepted: a profile is only compared against the other stored
        // profiles, not against its own entry.
        assertTrue(ProfileDataPersistenceHelper.saveOrUpdate(first, app));
        first.setArbeitsbreite(18);
        assertTrue(ProfileDataPersistenceHelper.saveOrUpdate(first, app));
        ArrayList<Profil> profiles = ProfileDataPersistenceHelper.getProfiles(app);
        // The stored profiles are first, other and same. Updating first replaced its entry in
        // place, so the count stays 3, first is still at index 0 and its width is now 18.
        assertEquals(3, profiles.size());
        assertEquals(first.getProfileId(), profiles.get(0).getProfileId());
        assertEquals(18, profiles.get(0).getArbeitsbreite());
    }

    @Test
    public void deletingAndValidatingDropProfilesWithTheirFavourites() {
        Profil kept = profile(20, "Spreader M20", 1, "S1", 15);
        Profil deleted = profile(20, "Spreader M20", 2, "S2", 24);
        Profil noDisc = profile(22, "Spreader E30", 3, "T3", 30);
        // noDisc loses its disc and noName is built with a null spreader name. The validation
        // below expects both to be dropped.
        noDisc.setScheibe(null);
        Profil noName = profile(22, null, 3, "T3", 30);
        ProfileDataPersistenceHelper.saveProfiles(list(kept, deleted, noDisc, noName), app);
        // One favourite each is added for kept, deleted and noDisc, plus one with a null profile;
        // noName gets none.
        for (Profil p : list(kept, deleted, noDisc, null)) {
            ProfileDataPersistenceHelper.addFavourite(app, p, new Streugut(), 1, 1, "A", 0);
        }

        ProfileDataPersistenceHelper.deleteProfile(deleted, app);
        assertEquals(3, ProfileDataPersistenceHelper.getProfiles(app).size());
        ArrayList<Favorite> favourites = ProfileDataPersistenceHelper.getFavourites(app);
        // Of the four favourites added, two remain after the delete, and the first one belongs to
        // kept.
        assertEquals(2, favourites.size());
        assertEquals(kept.getProfileId(), favourites.get(0).getProfile().getProfileId());

        ProfileDataPersistenceHelper.validateOrCleanProfiles(app);
        ArrayList<Profil> profiles = ProfileDataPersistenceHelper.getProfiles(app);
        assertEquals(1, profiles.size());
        assertEquals(kept.getProfileId(), profiles.get(0).getProfileId());
        // Validation leaves only kept, and of the favourites only the one belonging to kept
        // remains.
        assertEquals(1, ProfileDataPersistenceHelper.getFavourites(app).size());

        // a null entry ahead of the deleted profile stays
        ProfileDataPersistenceHelper.saveProfiles(list(null, kept), app);
        ProfileDataPersistenceHelper.deleteProfile(kept, app);
        // Deleting kept must neither fail on the null entry nor remove it, so index 0 still reads
        // null.
        assertNull(ProfileDataPersistenceHelper.getProfiles(app).get(0));
    }
}
