/*
 * Checks that after the first profile is created and the activity receives RESULT_OK, later
 * resumes keep the profile the user moved to. Two profiles are stored through
 * FindTableTest.storeProfile. The second is selected with the pager's forward control, and the
 * activity is paused and resumed around each step. Tapping the table area then starts an activity
 * whose "profile" extra must be the second profile.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.ui.profiles.CreateProfileActivity;

import static de.ms.neusta.rauch_streutabelle_android.ui.tables.select.FindTableTest.idle;
import static de.ms.neusta.rauch_streutabelle_android.ui.tables.select.FindTableTest.storeProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TableSelectionActivityTest {

    @Test
    public void afterTheFirstProfileIsCreatedLaterResumesKeepTheChosenProfile() {
        ActivityController<TableSelectionActivity> controller = Robolectric.buildActivity(TableSelectionActivity.class).setup();
        TableSelectionActivity tables = controller.get();
        idle();
        // performClick returns true only when a click listener ran, so the assertion also proves
        // the button is wired.
        assertTrue(tables.findViewById(R.id.button_add_profile).performClick());
        Intent create = shadowOf(tables).getNextStartedActivity();
        assertEquals(CreateProfileActivity.class.getName(), create.getComponent().getClassName());
        // Both profiles are saved before the result arrives, as if profile creation had stored
        // them.
        storeProfile(20, 12);
        Profil second = storeProfile(22, 24);
        // The result comes back with no data, so the activity has to find the new profiles itself
        // on the following resume.
        shadowOf(tables).receiveResult(create, Activity.RESULT_OK, null);
        // Pause and resume reload the profiles, and idle lets the pager rebuild its pages.
        controller.pause().resume();
        idle();
        // The third control child moves forward from the first profile to the second.
        assertTrue(((ViewGroup) tables.findViewById(R.id.pager_controls)).getChildAt(2).performClick());
        // A second pause and resume must keep the chosen profile rather than jump back to the
        // first.
        controller.pause().resume();
        idle();
        assertTrue(tables.findViewById(R.id.layout_dis).performClick());
        // The next started activity carries the profile it was opened for as a Parcelable extra.
        Profil chosen = shadowOf(tables).getNextStartedActivity().getParcelableExtra("profile");
        assertEquals(second.getProfileId(), chosen.getProfileId());
    }
}
