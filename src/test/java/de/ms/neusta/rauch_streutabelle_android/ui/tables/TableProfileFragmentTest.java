/*
 * Checks how TableSelectionActivity picks the active profile. With no profiles stored, the add
 * button starts profile creation marked as the first profile. Three profiles are then saved and
 * the third is preselected through the selectedProfileId preference. The test moves the ViewPager
 * with the arrow controls, with a tap on a neighbouring page, and with a fake swipe. Pausing the
 * activity must write the page left showing back to that preference. The ProfilesTest helpers
 * idle, list and profile supply the looper draining and the fixtures.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.ui.profiles.CreateProfileActivity;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;

import static de.ms.neusta.rauch_streutabelle_android.ui.profiles.ProfilesTest.idle;
import static de.ms.neusta.rauch_streutabelle_android.ui.profiles.ProfilesTest.list;
import static de.ms.neusta.rauch_streutabelle_android.ui.profiles.ProfilesTest.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TableProfileFragmentTest {

    @Test
    public void choosesTheActiveProfileByArrowNeighbourAndSwipe() {
        Context app = RuntimeEnvironment.getApplication();
        // Nothing is saved yet, so this screen shows only the add button path.
        TableSelectionActivity empty = Robolectric.buildActivity(TableSelectionActivity.class).setup().get();
        idle();
        empty.findViewById(R.id.button_add_profile).performClick();
        ShadowActivity.IntentForResult create = shadowOf(empty).getNextStartedActivityForResult();
        assertEquals(CreateProfileActivity.class.getName(), create.intent.getComponent().getClassName());
        // The flag defaults to false here, so the assertion proves the activity set it.
        assertTrue(create.intent.getBooleanExtra("firstProfile", false));

        Profil first = profile(20, "Spreader M20", 1, "S1", 15);
        Profil second = profile(20, "Spreader M20", 2, "S2", 24);
        Profil third = profile(22, "Spreader E30", 3, "T3", 30);
        ProfileDataPersistenceHelper.saveProfiles(list(first, second, third), app);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit writes synchronously, so the preference is in place before the next activity
        // reads it in setup.
        prefs.edit().putString("selectedProfileId", third.getProfileId()).commit();
        ActivityController<TableSelectionActivity> controller = Robolectric.buildActivity(TableSelectionActivity.class).setup();
        TableSelectionActivity tables = controller.get();
        idle();
        ViewPager pager = tables.findViewById(R.id.viewpager);
        // The third saved profile sits at index 2, so the pager opens on the preselected profile.
        assertEquals(2, pager.getCurrentItem());

        ViewGroup arrows = tables.findViewById(R.id.pager_controls);
        // From page 2, two taps on the first control reach page 0. The third tap shows that
        // stepping back stops at the first page.
        for (int i = 0; i < 3; i++) {
            arrows.getChildAt(0).performClick();
            idle();
        }
        assertEquals(0, pager.getCurrentItem());
        // The third control child steps forward, so page 0 becomes page 1.
        arrows.getChildAt(2).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());

        // Tapping the neighbouring page's view selects it, which moves the pager from 1 to 2.
        page(tables, 2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());

        // Ten drags of a fortieth of the width each move the content right by a quarter of the
        // width in total. When released, this ends on the previous page, 1.
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(pager.getWidth() / 40f);
            idle();
        }
        pager.endFakeDrag();
        idle();
        assertEquals(1, pager.getCurrentItem());
        // The selection is checked only after pause, so the preference must be written by then.
        controller.pause();
        assertEquals(second.getProfileId(), prefs.getString("selectedProfileId", ""));
    }

    /**
     * Finds the pager's child fragment whose "position" argument matches, because view order need
     * not follow page order.
     */
    private static View page(TableSelectionActivity tables, int position) {
        Fragment pager = tables.getSupportFragmentManager().findFragmentByTag("TableProfileFragment");
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == position) return f.getView();
        }
        // No page at that position fails the test with the position in the message.
        throw new AssertionError("no page " + position);
    }
}
