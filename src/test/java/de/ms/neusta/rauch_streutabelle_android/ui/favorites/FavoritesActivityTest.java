/*
 * Robolectric tests for the favourites tile screen, with helpers that the list test reuses.
 * saveFavourite stores a profile and a favourite through ProfileDataPersistenceHelper, and
 * FavoritesActivity reads them back once openFromDrawer launches it the way a user would. open,
 * tapMenu, menuItem and await advance the main looper by set amounts of simulated time so posted
 * and background work can finish before a check. shownTable and find locate the RecyclerView of
 * the page the pager currently shows. The tests also read state that the BackgroundHandler
 * singleton keeps per favourite id.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Scheibe;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BackgroundHandler;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.TableSelectionActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailAdapter;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    /** Saves a profile as the profile screen does and a favourite of its table as the table screen does. */
    static Favorite saveFavourite(int spreader, int disc, int width, String group, int product) {
        // The Robolectric application is both the database context and the storage that the
        // activities opened later read their profiles and favourites from.
        Context context = RuntimeEnvironment.getApplication();
        RauchDataBaseHelper db = new RauchDataBaseHelper(context);
        Profil profile = new Profil();
        profile.setStreuer(db.fetchStreuer(spreader));
        // The disc is picked by key among the spreader's discs; if no key matches, the profile
        // keeps no disc, and if several match, the last one wins.
        for (Scheibe scheibe : db.fetchDiscs(spreader)) {
            if (scheibe.getScheibenSchluessel() == disc) {
                profile.setScheibe(scheibe);
            }
        }
        profile.setArbeitsbreite(width);
        ProfileDataPersistenceHelper.saveOrUpdate(profile, context);
        Streugut produkt = null;
        // The product list is fetched for the spreader's Baureihe and the given group, and then
        // matched by key; with no match, produkt stays null and is passed on as null.
        for (Streugut streugut : db.fetchProducts(context, profile.getStreuer().Baureihe, group, 1, null)) {
            if (streugut.getSchluessel() == product) {
                produkt = streugut;
            }
        }
        // The favourite returned is the one the helper stored, so tests can compare its id with
        // what the screens later show.
        return ProfileDataPersistenceHelper.addFavourite(context, profile, produkt, disc, 1, group, 0);
    }

    /** Opens the favourites through the drawer of the first screen. */
    static FavoritesActivity openFromDrawer() {
        // setup() runs the activity through create, start and resume, so its navigation drawer and
        // menu exist before the item is triggered.
        TableSelectionActivity tables = Robolectric.buildActivity(TableSelectionActivity.class).setup().get();
        ((NavigationView) tables.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_favorites, 0);
        // A second of looper time lets the drawer action's posted work run, so the next started
        // activity has been recorded.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (FavoritesActivity) open(shadowOf(tables).getNextStartedActivity());
    }

    /**
     * Builds whatever activity the intent names, passing the intent on so its extras reach the
     * activity; a missing class becomes an AssertionError so callers need no throws clause.
     */
    static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // 100 ms of looper time lets the new screen's posted layout and loading work run
            // before callers inspect it.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a menu item and lets the screen redraw. */
    static void tapMenu(Activity activity, int id) {
        // clickMenuItem sends the item straight to the activity's options handler, whether or not
        // the item is currently shown.
        shadowOf(activity).clickMenuItem(id);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** An item of the toolbar's menu, as shown. */
    static MenuItem menuItem(Activity activity, int id) {
        // Idling first lets a pending menu invalidation rebuild the toolbar menu, so the
        // visibility read afterwards is current.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /**
     * Polls up to 500 times, idling 10 ms of looper time and sleeping 10 ms of real time on each
     * try so background threads can progress; the final assert fails the test if the condition
     * still does not hold after about five seconds.
     */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The page on screen, once its table is shown. */
    private static RecyclerView shownTable(FavoritesActivity activity) {
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        RecyclerView[] table = new RecyclerView[1];
        await(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // ViewPager gives only its current page a visible menu, so isMenuVisible separates
                // the shown page from the neighbours it keeps cached.
                if (fragment instanceof FavoritesPagerItemFragment && fragment.isMenuVisible() && fragment.getView() != null) {
                    table[0] = fragment.getView().findViewById(R.id.recyclerView);
                    // The lambda returns on the first current page even if its table has no
                    // adapter or rows yet, so await simply tries again.
                    return table[0].getAdapter() != null && table[0].getChildCount() > 0;
                }
            }
            return false;
        });
        return table[0];
    }

    /** A shown view of the page on screen, scrolled into its rows. */
    private static <T extends View> T find(FavoritesActivity activity, int id) {
        // Walks every adapter position, scrolling it into view and searching the attached rows,
        // because views in rows that are off screen do not exist yet; the first visible match
        // wins.
        shadowOf(getMainLooper()).idle();
        RecyclerView page = shownTable(activity);
        for (int i = 0; i < page.getAdapter().getItemCount(); i++) {
            page.scrollToPosition(i);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int row = 0; row < page.getChildCount(); row++) {
                T view = page.getChildAt(row).findViewById(id);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    return view;
                }
            }
        }
        throw new AssertionError("not shown: " + id);
    }

    /**
     * Collects text depth first in layout order; a hidden view is skipped together with all of its
     * children, so only what a user sees is compared.
     */
    private static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Reads the first count attached child views, not adapter positions, so both tables must be
     * scrolled to the same point for a comparison to be fair.
     */
    private static List<String> rows(RecyclerView table, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            texts(table.getChildAt(i), rows);
        }
        return rows;
    }

    /**
     * Three favourites are saved; the third is later stripped of its profile, and the first gets a
     * sorting index and a split disc key, so the screen must drop one, reorder the others and
     * restore the per-page state.
     */
    @Test
    public void tilesShowEachFavouriteTableLikeTheTableScreenAndKeepEachPagesState() {
        Favorite first = saveFavourite(20, 1, 18, "A", 1001);
        Favorite second = saveFavourite(22, 3, 30, "B", 1003);
        Favorite orphan = saveFavourite(20, 2, 24, "A", 1002);
        ArrayList<Favorite> saved = ProfileDataPersistenceHelper.getFavourites(RuntimeEnvironment.getApplication());
        // Sorting index 5 on the first entry moves it behind the second favourite, which is why
        // the screen's first page shows the second favourite.
        saved.get(0).setSortingIndex(5);
        saved.get(0).setSplitScheibenSchluessel(2);
        // A favourite without a profile is the orphan that the screen leaves out and deletes from
        // storage.
        saved.get(2).setProfil(null);
        ProfileDataPersistenceHelper.saveFavourites(saved, RuntimeEnvironment.getApplication());

        FavoritesActivity activity = openFromDrawer();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Two pages for three stored favourites: the orphan is dropped, and the next check shows
        // the drop is also written back.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(second.getFavouriteId(), activity.favourites.get(0).getFavouriteId());
        assertEquals(first.getFavouriteId(), activity.favourites.get(1).getFavouriteId());
        assertEquals(2, ProfileDataPersistenceHelper.getFavourites(activity).size());
        assertFalse(ProfileDataPersistenceHelper.getFavourites(activity).contains(orphan));
        assertEquals("Spreader E30", ((TextView) activity.findViewById(R.id.topTitle)).getText().toString());

        // The page shows the rows the table screen shows for the same profile and product.
        RecyclerView page = shownTable(activity);
        assertTrue(page.getAdapter() instanceof TableDetailAdapter);
        // The table screen is opened with the same profile, product, group and 1 as the favourite,
        // so both should compute the same rows.
        Intent tableIntent = new Intent(activity, TableDetailActivity.class)
                .putExtra("profile", second.getProfile()).putExtra("produkt", second.getProdukt())
                .putExtra("duengerGruppe", "B").putExtra("normalSpaetBasis", 1);
        TableDetailActivity tableScreen = Robolectric.buildActivity(TableDetailActivity.class, tableIntent).setup().get();
        RecyclerView table = tableScreen.findViewById(R.id.recyclerView);
        await(() -> table.getAdapter() != null && table.getChildCount() > 0);
        // Only the table screen ends with its jump-back row.
        assertEquals(table.getAdapter().getItemCount() - 1, page.getAdapter().getItemCount());
        int shown = Math.min(table.getChildCount(), page.getChildCount());
        assertEquals(rows(table, shown), rows(page, shown));

        // A column, the speed slider and GSE on this page survive the pager rebuilding its pages.
        page.findViewWithTag(1).performClick();
        SeekBar speed = find(activity, R.id.speed_slider);
        // The slider's own listener is driven by hand as a drag: start, a change flagged as coming
        // from the user, then stop, so any save that runs on release is triggered.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(speed).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(speed);
        speed.setProgress(3000);
        drag.onProgressChanged(speed, 3000, true);
        drag.onStopTrackingTouch(speed);
        ((SwitchCompat) find(activity, R.id.GSESwitch)).setChecked(true);
        // The first favourite's page starts at its saved column S2, not at the profile's S1.
        pager.setCurrentItem(1);
        // Page 1 is the first favourite, whose split disc key was set to 2 above; its column
        // tagged 1 is expected in the accent colour even though that page was never touched.
        assertEquals(activity.getColor(R.color.accent), ((TextView) shownTable(activity).findViewWithTag(1)).getCurrentTextColor());
        pager.setCurrentItem(0);
        // notifyDataSetChanged makes the pager rebuild its pages, so the column, GSE and speed
        // checked next must come from kept state and not from the old views.
        pager.getAdapter().notifyDataSetChanged();
        page = shownTable(activity);
        assertTrue(((TableDetailAdapter) page.getAdapter()).isGSEActive);
        assertEquals(activity.getColor(R.color.accent), ((TextView) page.findViewWithTag(1)).getCurrentTextColor());
        assertEquals(3000, ((SeekBar) find(activity, R.id.speed_slider)).getProgress());
        // The first favourite's entry in BackgroundHandler's splitIndices must read -1 at this
        // point.
        assertEquals(-1, (int) BackgroundHandler.getInstance().splitIndices.get(first.getFavouriteId()));

        // The export panel opens from the page's menu, with the terminal export of this spreader.
        assertTrue(menuItem(activity, R.id.action_export).isVisible());
        tapMenu(activity, R.id.action_export);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The export panel counts as open once its height equals the export_view_height dimension,
        // within one pixel.
        assertEquals(activity.getResources().getDimension(R.dimen.export_view_height),
                activity.findViewById(R.id.fl_export).getLayoutParams().height, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_export_tcp).getVisibility());
    }

    /**
     * Nothing is saved in this test, so the screen opens with an empty favourites list.
     */
    @Test
    public void withoutFavouritesTheNoFavouritesViewShowsAndTheListOffersNoDelete() {
        FavoritesActivity activity = openFromDrawer();
        assertEquals(0, activity.favourites.size());
        View none = activity.findViewById(R.id.no_favourites_found);
        assertNotNull(none);
        assertEquals(View.VISIBLE, none.getVisibility());
        // With no favourites, the top banner is hidden as well as the pager content.
        assertEquals(View.GONE, activity.findViewById(R.id.topBanner).getVisibility());
        // The list of none offers no delete.
        tapMenu(activity, R.id.favorites_show_as_list);
        // The list screen is started by the tiles' menu item and built from that intent.
        FavouritesListActivity list = (FavouritesListActivity) open(shadowOf(activity).getNextStartedActivity());
        assertFalse(menuItem(list, R.id.favourites_del_button).isVisible());
    }
}
