/*
 * Tests how ProfileDataPersistenceHelper stores favourites in the Robolectric app's storage.
 * addFavourite saves a profile, a product and the split settings, and getFavourites reads them
 * back. saveFavourites stores changed sorting indexes, saveOrUpdate rewrites the favourites of an
 * edited profile, and deleteFavourite removes one. profile builds a Profil from spreader, disc
 * key, disc name and working width. sortedIds reads the favourites and sorts them with
 * Favorite.FavouriteComparator.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Scheibe;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ProfileDataPersistenceHelperFavouritesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static Profil profile(int spreader, int disc, String discName, int width) {
        Profil profile = new Profil();
        profile.setStreuer(new Streuer(spreader));
        Scheibe scheibe = new Scheibe();
        scheibe.setScheibenSchluessel(disc);
        scheibe.setScheibenName(discName);
        profile.setScheibe(scheibe);
        profile.setArbeitsbreite(width);
        return profile;
    }

    private ArrayList<String> sortedIds() {
        ArrayList<Favorite> favourites = ProfileDataPersistenceHelper.getFavourites(app);
        Collections.sort(favourites, Favorite.FavouriteComparator);
        ArrayList<String> ids = new ArrayList<>();
        for (Favorite favourite : favourites) {
            ids.add(favourite.getFavouriteId());
        }
        return ids;
    }

    @Test
    public void addedFavouritesKeepTheirSettingsAndSortInTheOrderAdded() {
        Profil profile = profile(20, 1, "S1", 18);
        Streugut product = new Streugut();
        product.setSchluessel(1001);
        // The arguments 1, 2, "A", 40 come back as split disc key, normal/late basis, fertiliser
        // group and scroll position.
        String first = ProfileDataPersistenceHelper.addFavourite(app, profile, product, 1, 2, "A", 40).getFavouriteId();
        String second = ProfileDataPersistenceHelper.addFavourite(app, profile, new Streugut(), 2, 1, "S", 0).getFavouriteId();
        String third = ProfileDataPersistenceHelper.addFavourite(app, profile, new Streugut(), 1, 1, "X", 0).getFavouriteId();

        Favorite saved = ProfileDataPersistenceHelper.getFavourites(app).get(0);
        assertEquals(profile.getProfileId(), saved.getProfile().getProfileId());
        assertEquals(1001, saved.getProdukt().getSchluessel());
        // The group is also written onto the stored product.
        assertEquals("A", saved.getProdukt().getGruppe());
        assertEquals("A", saved.getDuengerGruppe());
        assertEquals(1, saved.getSplitScheibenSchluessel());
        assertEquals(2, saved.getNormalSpaetBasis());
        assertEquals(40, saved.getSplitSccrollX());
        // The first favourite gets index 0, and later ones sort after it in the order added.
        assertEquals(0, saved.getSortingIndex());
        assertEquals(asList(first, second, third), sortedIds());

        // A saved sorting index moves a favourite, as the list's reordering does.
        ArrayList<Favorite> favourites = ProfileDataPersistenceHelper.getFavourites(app);
        // An index of 7 is larger than the others, so the first favourite moves to the end.
        favourites.get(0).setSortingIndex(7);
        ProfileDataPersistenceHelper.saveFavourites(favourites, app);
        assertEquals(asList(second, third, first), sortedIds());
    }

    @Test
    public void editingAProfileRewritesItsFavouritesAndDeletingRemovesOneFavourite() {
        Profil edited = profile(20, 1, "S1", 18);
        Profil other = profile(22, 3, "T3", 30);
        // Both profiles are saved first so that the later saveOrUpdate with the same id counts as
        // an edit.
        ProfileDataPersistenceHelper.saveOrUpdate(edited, app);
        ProfileDataPersistenceHelper.saveOrUpdate(other, app);
        ProfileDataPersistenceHelper.addFavourite(app, edited, new Streugut(), 1, 1, "A", 0);
        ProfileDataPersistenceHelper.addFavourite(app, other, new Streugut(), 3, 1, "A", 0);
        // A favourite without a profile is stored with a null profile, and editing other profiles
        // leaves it alone.
        ProfileDataPersistenceHelper.addFavourite(app, null, new Streugut(), 1, 1, "A", 0);
        Favorite c = ProfileDataPersistenceHelper.addFavourite(app, edited, new Streugut(), 1, 1, "B", 0);

        Profil changed = profile(20, 2, "S2", 24);
        // Sharing the edited id makes this an update. Favourites 0 and 3 take width 24, disc "S2"
        // and split disc key 2, while the other profile's favourite keeps 30 and 3.
        changed.setProfileId(edited.getProfileId());
        ProfileDataPersistenceHelper.saveOrUpdate(changed, app);
        ArrayList<Favorite> favourites = ProfileDataPersistenceHelper.getFavourites(app);
        assertEquals(4, favourites.size());
        for (int i : new int[]{0, 3}) {
            assertEquals(24, favourites.get(i).getProfile().getArbeitsbreite());
            assertEquals("S2", favourites.get(i).getProfile().getScheibe().getScheibenName());
            assertEquals(2, favourites.get(i).getSplitScheibenSchluessel());
        }
        assertEquals(30, favourites.get(1).getProfile().getArbeitsbreite());
        assertEquals(3, favourites.get(1).getSplitScheibenSchluessel());
        assertNull(favourites.get(2).getProfile());

        ProfileDataPersistenceHelper.deleteFavourite(app, c);
        // Deleting null removes nothing, so exactly 3 favourites remain.
        ProfileDataPersistenceHelper.deleteFavourite(app, null);
        assertEquals(3, sortedIds().size());
        assertFalse(sortedIds().contains(c.getFavouriteId()));
    }
}
