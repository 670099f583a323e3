/*
 * Opens each drawer item from a settings screen and checks which screen's intent is started and
 * whether the drawer screen finishes. The choose helper is shared with other tests. The last case
 * follows the start-screen intent into a built activity and checks that it runs on the app's
 * cached Flutter engine.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.base;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.ui.favorites.FavoritesActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.profiles.ProfilesActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.settings.SettingsActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.TableSelectionActivity;
import io.flutter.embedding.engine.FlutterEngineCache;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    /** Taps a drawer item and lets the drawer's launch delay pass. */
    static void choose(Activity activity, int item) {
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // performIdentifierAction returns false when nothing handles the id, which fails the test
        // here.
        assertTrue(navigation.getMenu().performIdentifierAction(item, 0));
        // Advances the main looper's clock by 300 ms so the delayed start is run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static Intent open(int item) {
        SettingsActivity drawer = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        choose(drawer, item);
        Intent next = shadowOf(drawer).getNextStartedActivity();
        // Every item except menu_myrauch finishes the drawer screen after starting the next one.
        assertEquals(item != R.id.menu_myrauch, drawer.isFinishing());
        return next;
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        assertEquals(TableSelectionActivity.class.getName(), open(R.id.menu_tables).getComponent().getClassName());
        assertEquals(ProfilesActivity.class.getName(), open(R.id.menu_profiles).getComponent().getClassName());
        assertEquals(FavoritesActivity.class.getName(), open(R.id.menu_favorites).getComponent().getClassName());
        // Even the settings item starts a new settings screen from the settings screen.
        assertEquals(SettingsActivity.class.getName(), open(R.id.menu_settings).getComponent().getClassName());

        // The start screen, on the app's cached engine.
        Intent start = open(R.id.menu_myrauch);
        assertEquals(StartScreenActivity.class.getName(), start.getComponent().getClassName());
        // Builds the start screen from the started intent itself, so any extras it carries reach
        // it.
        StartScreenActivity hub = Robolectric.buildActivity(StartScreenActivity.class, start).setup().get();
        assertSame(FlutterEngineCache.getInstance().get(RauchApp.flutterEngineId), hub.getFlutterEngine());
        assertFalse(hub.isFinishing());
    }
}
