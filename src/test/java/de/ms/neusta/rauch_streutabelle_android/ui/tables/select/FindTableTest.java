/*
 * Robolectric tests that walk from the material tiles of TableSelectionActivity through
 * DuengerGruppenActivity and ProductSelectionActivity to the intent that opens
 * TableDetailActivity. They cover list rows, search filtering, back and up navigation, recreation,
 * and search results that arrive late. Each step builds the next activity from the intent the
 * previous one started, using openTile and start. awaitRows polls the visible list's texts, tap
 * and search drive it, and assertTable polls for the table intent and checks its extras. Timing
 * rests on idle: it advances the main looper 20 ms and sleeps 5 ms so that executor threads can
 * post their results. A profile of spreader 20 at 12 m is stored before each test, and the table
 * intent must carry it.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.TableSelectionActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailActivity;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Finding a spreading table from the material tiles of TableSelectionActivity (sample rows of RauchDB.sql). */
@RunWith(RobolectricTestRunner.class)
public class FindTableTest {

    /**
     * The type rows in order; across these tests, tapping the second row leads to normalSpaetBasis
     * 2 and hits opened without a type step carry 1.
     */
    private static final String[] TYPES = {"Normal fertilising", "Late fertilising"};
    private Profil profile;

    @Before
    public void storeAProfile() {
        profile = storeProfile(20, 12);
    }

    @Test
    public void fertilizerGroupTypeAndProductOpenTheTable() {
        // A controller rather than a plain activity, so that the screen can be paused after the
        // group is tapped.
        ActivityController<DuengerGruppenActivity> groups =
                Robolectric.buildActivity(DuengerGruppenActivity.class, openTile(R.id.layout_duengemittel)).setup();
        awaitRows(groups.get(), "Nitrogen fertilizers", "Compound fertilizers");
        // The first group, Nitrogen fertilizers, is expected to start the products screen with
        // group "A".
        tap(groups.get(), 0);
        Intent next = shadowOf(groups.get()).getNextStartedActivity();
        assertEquals("A", next.getStringExtra("duengerGruppe"));
        groups.pause();
        // Leaving the screen must not leave a LoadingFragment behind.
        assertNull(groups.get().getSupportFragmentManager().findFragmentByTag("LoadingFragment"));

        Activity products = start(next);
        awaitRows(products, TYPES);
        // Emptying a search shows again what showed before it: the types, later the type's products.
        search(products, "34");
        awaitRows(products, "Fertilizer N-34");
        search(products, "");
        awaitRows(products, TYPES);
        // After the search is emptied, tapping the second type row, Late fertilising, lists that
        // type's products.
        tap(products, 1);
        awaitRows(products, "Fertilizer N-27", "Fertilizer N-34");
        search(products, "34");
        awaitRows(products, "Fertilizer N-34");
        search(products, "");
        awaitRows(products, "Fertilizer N-27", "Fertilizer N-34");
        // Row 1 is Fertilizer N-34, which is expected to open with product key 1002, group A and
        // type 2.
        tap(products, 1);
        Intent table = assertTable(products, 1002, "A", 2);
        assertEquals("Fertilizer", table.getStringExtra("title"));
        assertEquals(profile.getProfileId(), ((Profil) table.getParcelableExtra("profile")).getProfileId());
    }

    @Test
    public void searchBeforeTheGroupOpensTheTableOrTheHitsTypesFirst() {
        Activity groups = groups();
        // A search on the groups screen lists products across groups; the tap opens N-21 (key
        // 1005) directly with type 1.
        search(groups, "N-21");
        awaitRows(groups, "Fertilizer N-21");
        tap(groups, 0);
        assertTable(groups, 1005, "A", 1);

        search(groups, "zzz");
        awaitRows(groups, "No entries found");
        // The "No entries found" row starts nothing when tapped.
        tap(groups, 0);
        assertNull(shadowOf(groups).getNextStartedActivity());

        search(groups, "");
        awaitRows(groups, "Nitrogen", "Compound");
        // Lower case and a space still find "Fertilizer NPK-20", so matching ignores case and
        // splits the query into words.
        search(groups, "npk 20");
        awaitRows(groups, "Fertilizer NPK-20");
        // This hit shows the type rows first; choosing the second type then opens product 1004
        // with group B and type 2.
        tap(groups, 0);
        awaitRows(groups, TYPES);
        tap(groups, 1);
        assertTable(groups, 1004, "B", 2);
    }

    @Test
    public void seedsAndSlugPelletsSkipTheTypeStep() {
        // The seeds tile leads straight to products, with group "S" and title Seeds; slug pellets
        // below use group "X".
        Activity seeds = start(openTile(R.id.layout_saemereien));
        awaitRows(seeds, "Seed Mix A", "Seed Mix B");
        tap(seeds, 1);
        assertEquals("Seeds", assertTable(seeds, 3002, "S", 1).getStringExtra("title"));

        Activity pellets = start(openTile(R.id.layout_schneckenkorn));
        awaitRows(pellets, "Slug Pellets P-3", "Slug Pellets P-5");
        tap(pellets, 0);
        assertEquals("Slug pellets", assertTable(pellets, 4001, "X", 1).getStringExtra("title"));
    }

    @Test
    public void backAndUpGoFromTheProductsToTheTypesAndThenLeave() {
        Activity groups = groups();
        tap(groups, 1);
        Activity products = start(shadowOf(groups).getNextStartedActivity());
        awaitRows(products, TYPES);
        tap(products, 0);
        awaitRows(products, "Fertilizer NPK-15", "Fertilizer NPK-20");
        // Back from the product list returns to the types without finishing the activity; only an
        // up press on the types screen finishes it.
        products.onBackPressed();
        awaitRows(products, TYPES);
        assertFalse(products.isFinishing());
        tap(products, 0);
        awaitRows(products, "Fertilizer NPK-15", "Fertilizer NPK-20");
        shadowOf(products).clickMenuItem(android.R.id.home);
        awaitRows(products, TYPES);
        assertFalse(products.isFinishing());
        shadowOf(products).clickMenuItem(android.R.id.home);
        assertTrue(products.isFinishing());
    }

    @Test
    public void allSearchWordsMustMatchNameMakerChemistryOrKey() {
        Activity seeds = start(openTile(R.id.layout_saemereien));
        awaitRows(seeds, "Seed Mix A", "Seed Mix B");
        // Each word must be found in the product: both mixes match "mix" and "supplier", but only
        // Mix B matches "catch", and the key 3001 selects Mix A.
        search(seeds, "mix supplier");
        awaitRows(seeds, "Seed Mix A", "Seed Mix B");
        search(seeds, "SEED catch");
        awaitRows(seeds, "Seed Mix B");
        search(seeds, "3001");
        awaitRows(seeds, "Seed Mix A");
        // No product matches both words, so only the empty row shows.
        search(seeds, "seed slug");
        awaitRows(seeds, "No entries found");
        tap(seeds, 0);
        assertNull(shadowOf(seeds).getNextStartedActivity());
        search(seeds, "");
        awaitRows(seeds, "Seed Mix A", "Seed Mix B");
    }

    @Test
    public void aHitChosenBeforeItsTypeSurvivesRecreation() {
        Activity groups = groups();
        tap(groups, 0);
        ActivityController<ProductSelectionActivity> products = Robolectric.buildActivity(
                ProductSelectionActivity.class, shadowOf(groups).getNextStartedActivity()).setup();
        awaitRows(products.get(), TYPES);
        // Two words narrow the list to N-34; tapping that hit asks for the type instead of opening
        // the table.
        search(products.get(), "34 supplier");
        awaitRows(products.get(), "Fertilizer N-34");
        tap(products.get(), 0);
        awaitRows(products.get(), TYPES);
        ProductSelectionActivity before = products.get();
        products.pause();
        assertNull(before.getSupportFragmentManager().findFragmentByTag("LoadingFragment"));
        // Recreation must keep the chosen hit: after it, the late type still opens 1002 and not
        // the type's product list.
        products.recreate();
        // The old instance's executor has to be shut down once it is destroyed.
        assertTrue(before.executor.isShutdown());
        awaitRows(products.get(), TYPES);
        tap(products.get(), 1);
        assertTable(products.get(), 1002, "A", 2);
    }

    @Test
    public void aLateSearchResultShowsOnlyWhileItsTextIsStillThereEvenAfterTheScreenWasLeft() throws Exception {
        ActivityController<DuengerGruppenActivity> controller =
                Robolectric.buildActivity(DuengerGruppenActivity.class, openTile(R.id.layout_duengemittel)).setup();
        DuengerGruppenActivity groups = controller.get();
        awaitRows(groups, "Nitrogen fertilizers", "Compound fertilizers");
        // Two queries typed back to back: the result for "zzz" must not replace the list after the
        // text was emptied.
        search(groups, "zzz", "");
        settle(groups.executor);
        awaitRows(groups, "Nitrogen fertilizers", "Compound fertilizers");

        CountDownLatch slowDatabase = new CountDownLatch(1);
        // Keeps an executor thread waiting on the latch until the screen has been paused and
        // stopped, so the N-21 result arrives while it is not visible.
        groups.executor.execute(() -> {
            try {
                slowDatabase.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        search(groups, "N-21");
        controller.pause().stop();
        slowDatabase.countDown();
        settle(groups.executor);
        // The result reached the activity while it was stopped; it must show on return because
        // "N-21" is still in the search field.
        controller.restart().resume();
        awaitRows(groups, "Fertilizer N-21");
        controller.pause().stop().destroy();
        assertTrue(groups.executor.isShutdown());
    }

    @Test
    public void aFertilizerSearchEmptiedBeforeItsResultLeavesTheListAsItWas() throws Exception {
        Activity groups = groups();
        tap(groups, 0);
        ProductSelectionActivity products = (ProductSelectionActivity) start(shadowOf(groups).getNextStartedActivity());
        awaitRows(products, TYPES);
        // Emptied before the result arrives: the type rows stay, and the loading view must be
        // hidden again.
        search(products, "34", "");
        settle(products.executor);
        awaitRows(products, TYPES);
        assertEquals(View.GONE, products.findViewById(R.id.loading_View).getVisibility());
        tap(products, 1);
        awaitRows(products, "Fertilizer N-27", "Fertilizer N-34");
        // The same at product level: the late type's two products remain.
        search(products, "34", "");
        settle(products.executor);
        awaitRows(products, "Fertilizer N-27", "Fertilizer N-34");
    }

    /** Waits until the searches handed to the executor are done, then runs what they posted. */
    private static void settle(ExecutorService executor) throws Exception {
        // get() blocks until the no-op task has run; idle then delivers what the earlier tasks
        // posted to the main thread.
        executor.submit(() -> null).get();
        idle();
    }

    private static Activity groups() {
        Activity groups = start(openTile(R.id.layout_duengemittel));
        awaitRows(groups, "Nitrogen fertilizers", "Compound fertilizers");
        return groups;
    }

    /** Stores a profile as CreateProfileActivity does: spreader, its first disc, width. */
    public static Profil storeProfile(int spreader, int width) {
        Context app = RuntimeEnvironment.getApplication();
        RauchDataBaseHelper db = new RauchDataBaseHelper(app);
        Profil profile = new Profil();
        profile.setStreuer(db.fetchStreuer(spreader));
        profile.setScheibe(db.fetchDiscs(spreader).get(0));
        profile.setArbeitsbreite(width);
        assertTrue(ProfileDataPersistenceHelper.saveOrUpdate(profile, app));
        return profile;
    }

    /** Taps a material tile of the table selection; returns the intent it starts. */
    public static Intent openTile(int tile) {
        // A fresh TableSelectionActivity is built for each call; performClick returns true only if
        // the tile has a click listener.
        Activity tables = Robolectric.buildActivity(TableSelectionActivity.class).setup().get();
        idle();
        assertTrue(tables.findViewById(tile).performClick());
        return shadowOf(tables).getNextStartedActivity();
    }

    public static Activity start(Intent intent) {
        try {
            // The intent's component names the activity class, so this helper serves every screen
            // in the chain; an unknown class fails the test.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        // idleFor runs main-looper tasks due within the next 20 ms of looper time; the real sleep
        // lets executor threads progress between polls.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits (bounded) until the shown list has exactly these rows, each containing its part. */
    public static void awaitRows(Activity activity, String... parts) {
        List<String> rows = null;
        // At most 400 polls, each idling the looper 20 ms, before the test fails with the rows
        // last seen and the expected parts.
        for (int i = 0; i < 400; i++) {
            rows = new ArrayList<>();
            // The first visible RecyclerView in depth-first order; if there is none, the rows stay
            // empty and only an empty parts list matches.
            RecyclerView list = (RecyclerView) shown(activity.getWindow().getDecorView(), RecyclerView.class, null);
            for (int r = 0; list != null && list.getAdapter() != null && r < list.getAdapter().getItemCount(); r++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(r);
                // A row is all its visible texts joined with spaces, so the part "Nitrogen"
                // matches "Nitrogen fertilizers ". A row not yet laid out reads "?".
                rows.add(holder == null ? "?" : shown(holder.itemView, TextView.class, new StringBuilder()).toString());
            }
            // Both the count and the order must agree: parts "Seed Mix B" against rows for Mix A
            // and Mix B fails on the count.
            boolean same = rows.size() == parts.length;
            for (int r = 0; same && r < parts.length; r++) {
                same = rows.get(r).contains(parts[r]);
            }
            if (same) {
                return;
            }
            idle();
        }
        fail(rows + " instead of " + Arrays.toString(parts));
    }

    /** The first shown view of this type, or with texts: all its texts appended. */
    private static Object shown(View view, Class<?> type, StringBuilder texts) {
        // isShown is false if the view or any ancestor is hidden, so rows of a hidden list or
        // hidden labels are skipped.
        if (type.isInstance(view) && view.isShown()) {
            // Without a builder, the first match is returned; with one, every match is appended
            // and the search goes on.
            if (texts == null) {
                return view;
            }
            texts.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Object found = shown(((ViewGroup) view).getChildAt(i), type, texts);
            if (found != null && texts == null) {
                return found;
            }
        }
        // In find mode this is null when nothing matched below the view; in text mode it is the
        // builder.
        return texts;
    }

    /** Taps a row of the shown list like a finger: on its click view if it has one. */
    public static void tap(Activity activity, int position) {
        // Precondition: the shown list must have a laid-out holder at this position.
        View row = ((RecyclerView) shown(activity.getWindow().getDecorView(), RecyclerView.class, null))
                .findViewHolderForAdapterPosition(position).itemView;
        View clickView = row.findViewById(R.id.clickView);
        // performClick returns false when no listener is set, so tapping a row without a handler
        // fails here.
        assertTrue((clickView != null ? clickView : row).performClick());
        idle();
    }

    /** Types into the toolbar's search view; several texts follow one another at once. */
    private static void search(Activity activity, String... texts) {
        // Idling first runs pending main-thread work before the menu's search view is used.
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (String text : texts) {
            ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, false);
        }
        idle();
    }

    public static Intent assertTable(Activity from, int product, String group, int type) {
        Intent table = null;
        // The table may only be started after posted work runs, so the looper is idled between
        // polls, up to 400 times.
        for (int i = 0; i < 400 && table == null; i++) {
            table = shadowOf(from).getNextStartedActivity();
            idle();
        }
        assertNotNull("no table opened", table);
        assertEquals(TableDetailActivity.class.getName(), table.getComponent().getClassName());
        assertEquals(product, ((Streugut) table.getParcelableExtra("produkt")).getSchluessel());
        assertEquals(group, table.getStringExtra("duengerGruppe"));
        // A missing extra reads 0, which no expected type equals.
        assertEquals(type, table.getIntExtra("normalSpaetBasis", 0));
        return table;
    }
}
