/*
 * Robolectric tests of the favourites list screen, opened from the tile screen with helpers shared
 * from FavoritesActivityTest. A drag is simulated with raw touch events, the order saved in
 * storage is checked, ticked rows are deleted through the confirmation dialog, and the tile screen
 * is opened on a tapped row. The tall screen qualifier keeps every row laid out, so a drag moves
 * rows instead of scrolling the list.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.favorites;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;

import static android.os.Looper.getMainLooper;
import static de.ms.neusta.rauch_streutabelle_android.ui.favorites.FavoritesActivityTest.menuItem;
import static de.ms.neusta.rauch_streutabelle_android.ui.favorites.FavoritesActivityTest.open;
import static de.ms.neusta.rauch_streutabelle_android.ui.favorites.FavoritesActivityTest.openFromDrawer;
import static de.ms.neusta.rauch_streutabelle_android.ui.favorites.FavoritesActivityTest.saveFavourite;
import static de.ms.neusta.rauch_streutabelle_android.ui.favorites.FavoritesActivityTest.tapMenu;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // all rows on screen, so a drag does not scroll the list
public class FavouritesListActivityTest {

    /**
     * Returns the stored favourite ids in the order FavouriteComparator sorts them, the order a
     * reorder is expected to have saved.
     */
    private static List<String> saved(FavouritesListActivity list) {
        ArrayList<Favorite> favourites = ProfileDataPersistenceHelper.getFavourites(list);
        Collections.sort(favourites, Favorite.FavouriteComparator);
        List<String> ids = new ArrayList<>();
        for (Favorite favourite : favourites) {
            ids.add(favourite.getFavouriteId());
        }
        return ids;
    }

    /**
     * Sends one event at the row's centre, moved down by dy; passing the same downTime to every
     * call ties the events into one gesture, and waitMillis of looper time then lets timed
     * handlers such as long-press detection run.
     */
    private static void touch(RecyclerView rows, int action, long downTime, View row, float dy, int waitMillis) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f + dy, 0);
        rows.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(waitMillis));
    }

    /**
     * Ends delete mode through the menu and answers the confirmation dialog with the given button;
     * a second of looper time lets the deletion and the list update finish.
     */
    private static void finishDeleteWith(FavouritesListActivity list, DialogAction button) {
        tapMenu(list, R.id.finish_delete_action);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(button).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void listReordersDeletesAndOpensTheTilesAtATappedFavourite() {
        String a = saveFavourite(20, 1, 18, "A", 1001).getFavouriteId();
        String b = saveFavourite(22, 3, 30, "B", 1003).getFavouriteId();
        String c = saveFavourite(20, 2, 24, "A", 1002).getFavouriteId();
        FavoritesActivity tiles = openFromDrawer();
        tapMenu(tiles, R.id.favorites_show_as_list);
        // The tile screen finishes when it opens the list, so the two never sit on top of each
        // other.
        assertTrue(tiles.isFinishing());
        FavouritesListActivity list = (FavouritesListActivity) open(shadowOf(tiles).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());

        // Dragging the first row onto the second swaps them, saved at once.
        long down = SystemClock.uptimeMillis();
        View first = rows.getChildAt(0);
        // The press is held for 700 ms of looper time before any move, long enough for a long
        // press to fire first.
        touch(rows, MotionEvent.ACTION_DOWN, down, first, 0, 700);
        touch(rows, MotionEvent.ACTION_MOVE, down, first, 10, 20);
        // A move of 1.2 row heights carries the first row past the second row's centre, which is
        // what makes them swap.
        touch(rows, MotionEvent.ACTION_MOVE, down, first, first.getHeight() * 1.2f, 20);
        touch(rows, MotionEvent.ACTION_UP, down, first, first.getHeight() * 1.2f, 500);
        // The swap is in storage right after the finger lifts, with no save action needed.
        assertEquals(asList(b, a, c), saved(list));

        // Delete mode: ticks replace the drag handles; cancel leaves the mode, OK deletes the ticked rows.
        tapMenu(list, R.id.favourites_del_button);
        CheckBox tick = rows.getChildAt(0).findViewById(R.id.delete_checkbox);
        assertEquals(View.VISIBLE, tick.getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.list_mover).getVisibility());
        tick.setChecked(true);
        // Cancelling keeps the ticked row: the ticks disappear, the delete button returns and the
        // stored order is unchanged.
        finishDeleteWith(list, DialogAction.NEGATIVE);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.delete_checkbox).getVisibility());
        assertTrue(menuItem(list, R.id.favourites_del_button).isVisible());
        assertEquals(asList(b, a, c), saved(list));
        tapMenu(list, R.id.favourites_del_button);
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.delete_checkbox)).setChecked(true);
        // With the order b, a, c, the ticked first row is b, so confirming leaves a and c in
        // storage and in the adapter.
        finishDeleteWith(list, DialogAction.POSITIVE);
        assertEquals(asList(a, c), saved(list));
        assertEquals(2, rows.getAdapter().getItemCount());

        // A row tap opens the tiles at that favourite.
        rows.getChildAt(1).findViewById(R.id.clickView).performClick();
        // Row 1 is c, so the tile screen must open on page 1 with c there and show c's disc S2.
        FavoritesActivity shown = (FavoritesActivity) open(shadowOf(list).getNextStartedActivity());
        assertEquals(1, ((ViewPager) shown.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(c, shown.favourites.get(1).getFavouriteId());
        assertEquals("S2", ((TextView) shown.findViewById(R.id.txt_spreader_disc)).getText().toString());
    }
}
