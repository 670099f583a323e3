/*
 * Robolectric tests of the profile list and the profile editor: creating, editing, deleting,
 * recycling rows, and recreating the editor. choose taps a selector row and then the dialog item
 * with the given text, retrying while the dialog's items are still loading, and waitFor and idle
 * pace the looper and the background work. Profiles and favourites are stored through
 * ProfileDataPersistenceHelper, and stored() summarises the ids that remain so one string compare
 * can check both lists. profile() and list() are public so other tests can build in-memory
 * profiles.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.profiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Scheibe;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void createsProfilesFromTheNoProfileScreenAndTheList() {
        // With no stored profiles, the list shows its no-profile view, whose add button starts the
        // editor.
        ProfilesActivity list = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
        idle();
        list.findViewById(R.id.button_add_profile).performClick();
        // The editor is started for a result; Robolectric does not deliver results by itself, so
        // the result is fed back to the list later.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        CreateProfileActivity create = start(started.intent);

        create.findViewById(R.id.disctype_layout).performClick();
        // Before a spreader is chosen, tapping the disc row opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        choose(create, R.id.select_spreader, "Spreader M20");
        waitFor(() -> visible(create, R.id.disctype_layout));
        // For spreader M20 the Telimat option is shown and electronic control is not.
        assertFalse(visible(create, R.id.electronic_control_layout));
        assertTrue(visible(create, R.id.telimat_layout));
        choose(create, R.id.disctype_layout, "S1");
        waitFor(() -> visible(create, R.id.select_working_breadth));
        // The save item only appears once spreader, disc and width are all chosen; choosing
        // another disc clears the width, hides the item again and resets the width label.
        assertFalse(saveItemShown(create));
        choose(create, R.id.select_working_breadth, "15 m");
        assertTrue(saveItemShown(create));
        choose(create, R.id.disctype_layout, "S2");
        assertFalse(saveItemShown(create));
        assertEquals("Working width", text(create, R.id.spreader_breadth));
        waitFor(() -> visible(create, R.id.select_working_breadth));
        choose(create, R.id.select_working_breadth, "18 m");
        // Saving a new profile asks for confirmation, answered with the positive button.
        shadowOf(create).clickMenuItem(R.id.profiles_create_profile);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(create.isFinishing());
        // The editor returns RESULT_OK with the created profile as the "profile" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        Profil created = shadowOf(create).getResultIntent().getParcelableExtra("profile");
        Profil stored = ProfileDataPersistenceHelper.getProfiles(app).get(0);
        // One string compare checks id, spreader key, disc name and width together, e.g. the
        // profile id followed by "20S218" on both sides.
        assertEquals(created.getProfileId() + 20 + "S2" + 18, stored.getProfileId() + stored.getStreuer().schluessel
                + stored.getScheibe().getScheibenName() + stored.getArbeitsbreite());
        // Hands the editor's result to the list by hand, then idles so the list can show the new
        // profile.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        idle();

        // The list's button: electronic control forced for spreader 22, optional for 24; the same profile again
        // is refused.
        list.findViewById(R.id.btn_fab).performClick();
        // The second profile is started from the list's own button rather than from the no-profile
        // view.
        CreateProfileActivity again = start(shadowOf(list).getNextStartedActivityForResult().intent);
        choose(again, R.id.select_spreader, "Spreader E30");
        waitFor(() -> visible(again, R.id.electronic_control_layout));
        CheckBox ec = again.findViewById(R.id.checkbox_electronic_control);
        // For spreader 22 (E30), electronic control is ticked and locked; for E24 it is unticked
        // and left free.
        assertTrue(ec.isChecked() && !ec.isEnabled());
        assertFalse(visible(again, R.id.telimat_layout));
        choose(again, R.id.select_spreader, "Spreader E24");
        waitFor(() -> visible(again, R.id.electronic_control_layout) && ec.isEnabled());
        assertFalse(ec.isChecked());
        choose(again, R.id.select_spreader, "Spreader M20");
        waitFor(() -> visible(again, R.id.disctype_layout));
        assertFalse(visible(again, R.id.electronic_control_layout));
        // After switching spreaders three times, exactly one loading fragment must exist, so
        // fragments do not pile up.
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CreateProfileLoadingFragment).count());
        choose(again, R.id.disctype_layout, "S2");
        waitFor(() -> visible(again, R.id.select_working_breadth));
        choose(again, R.id.select_working_breadth, "18 m");
        shadowOf(again).clickMenuItem(R.id.profiles_create_profile);
        // Values equal to a stored profile are refused with a toast, the editor stays open and the
        // store keeps one profile.
        assertEquals(app.getString(R.string.profile_already_exists), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(1, ProfileDataPersistenceHelper.getProfiles(app).size());
    }

    @Test
    public void editsAProfileFromTheListAndRewritesItsFavourites() {
        // Two stored profiles with Telimat; the favourite belongs to the first, whose editing must
        // carry over to the favourite.
        Profil profile = profile(20, "Spreader M20", 1, "S1", 15);
        profile.setHasTelimat(true);
        Profil next = profile(20, "Spreader M20", 2, "S2", 21);
        next.setHasTelimat(true);
        ProfileDataPersistenceHelper.saveProfiles(list(profile, next), app);
        Favorite favourite = ProfileDataPersistenceHelper.addFavourite(app, profile, new Streugut(), 1, 1, "A", 0);

        ProfilesActivity list = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
        idle();
        row(list, 0).findViewById(R.id.clickView).performClick();
        CreateProfileActivity edit = start(shadowOf(list).getNextStartedActivityForResult().intent);
        waitFor(() -> visible(edit, R.id.telimat_layout));
        assertEquals("Spreader M20", text(edit, R.id.spreader_name));
        assertEquals("S1", text(edit, R.id.spreader_disc));
        assertEquals("15 m", text(edit, R.id.spreader_breadth));
        assertTrue(((CheckBox) edit.findViewById(R.id.telimat_checkbox)).isChecked());

        choose(edit, R.id.disctype_layout, "S2");
        waitFor(() -> visible(edit, R.id.select_working_breadth));
        choose(edit, R.id.select_working_breadth, "21 m");
        // the values of the profile stored after it are refused
        shadowOf(edit).clickMenuItem(R.id.profiles_create_profile);
        assertEquals(app.getString(R.string.profile_already_exists), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        choose(edit, R.id.select_working_breadth, "24 m");
        shadowOf(edit).clickMenuItem(R.id.profiles_create_profile);

        assertTrue(edit.isFinishing());
        ArrayList<Profil> profiles = ProfileDataPersistenceHelper.getProfiles(app);
        assertEquals(2, profiles.size());
        // The edited profile keeps its id and its place at the front of the store.
        assertEquals(profile.getProfileId(), profiles.get(0).getProfileId());
        assertEquals(24, profiles.get(0).getArbeitsbreite());
        Favorite rewritten = ProfileDataPersistenceHelper.getFavourites(app).get(0);
        assertEquals(favourite.getFavouriteId(), rewritten.getFavouriteId());
        // The favourite keeps its id but now carries the new disc, key 2 and name S2.
        assertEquals(2, rewritten.getSplitScheibenSchluessel());
        assertEquals("S2", rewritten.getProfile().getScheibe().getScheibenName());
    }

    @Test
    public void deletesTickedProfilesWithTheirFavourites() {
        Profil first = profile(20, "Spreader M20", 1, "S1", 15);
        Profil second = profile(22, "Spreader E30", 3, "T3", 24);
        ProfileDataPersistenceHelper.saveProfiles(list(first, second), app);
        ProfileDataPersistenceHelper.addFavourite(app, first, new Streugut(), 1, 1, "A", 0);
        ProfileDataPersistenceHelper.addFavourite(app, second, new Streugut(), 3, 1, "A", 0);
        ActivityController<ProfilesActivity> controller = Robolectric.buildActivity(ProfilesActivity.class).setup();
        ProfilesActivity list = controller.get();
        idle();

        // Delete mode shows each row's delete area, and finishing with nothing ticked leaves the
        // mode without asking.
        shadowOf(list).clickMenuItem(R.id.del_button);
        idle();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.delete_layout).getVisibility());
        shadowOf(list).clickMenuItem(R.id.finish_delete_action);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.delete_layout).getVisibility());

        // Matches List.toString of the two ids, which is how stored() prints each list.
        String both = "[" + first.getProfileId() + ", " + second.getProfileId() + "]";
        deleteFirstRow(list, DialogAction.NEGATIVE);
        // Cancelling keeps both profiles and both favourites; confirming removes the first profile
        // together with its favourite.
        assertEquals(both + both, stored());
        deleteFirstRow(list, DialogAction.POSITIVE);
        assertEquals("[" + second.getProfileId() + "][" + second.getProfileId() + "]", stored());
        // recreated, the screen lists what is left
        list = controller.recreate().get();
        // After the activity is recreated the list is rebuilt from storage and shows only the
        // remaining profile.
        idle();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        deleteFirstRow(list, DialogAction.POSITIVE);
        assertEquals("[][]", stored());
        // Deleting the last profile puts NoProfileFragment in the container, and its add button is
        // visible after three seconds of looper time.
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NoProfileFragment);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(visible(list, R.id.button_add_profile));
    }

    @Test
    public void aLongListKeepsTicksAndRowsApartWhenRowsAreRecycled() {
        ArrayList<Profil> profiles = new ArrayList<>();
        // Twelve profiles with widths 12, 14, … 34 m; the last one gets no disc.
        for (int width = 12; width < 36; width += 2) profiles.add(profile(20, "Spreader M20", 1, "S1", width));
        profiles.get(11).setScheibe(null);
        ProfileDataPersistenceHelper.saveProfiles(profiles, app);
        ProfilesActivity list = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Records where a removal starts; it stays -1 until the adapter reports one.
        int[] removed = {-1};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] = positionStart;
            }
        });

        // row 0 ticked, then scrolled out of sight down to the last row, which lacks a disc
        shadowOf(list).clickMenuItem(R.id.del_button);
        idle();
        row(list, 0).findViewById(R.id.delete_checkbox).performClick();
        // Scrolling 12 × 200 px pushes row 0 off screen, so its view is recycled while the tick
        // must stay with profile 0.
        for (int i = 0; i < 12; i++) {
            rows.scrollBy(0, 200);
            idle();
        }
        // The row whose profile has no disc is laid out but hidden.
        assertEquals(View.GONE, row(list, 11).getVisibility());
        shadowOf(list).clickMenuItem(R.id.finish_delete_action);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // Only the ticked profile 0 is removed, at adapter position 0, and 11 profiles remain in
        // storage.
        assertEquals(0, removed[0]);
        assertEquals(11, ProfileDataPersistenceHelper.getProfiles(app).size());
        assertFalse(stored().contains(profiles.get(0).getProfileId()));
    }

    @Test
    public void aRecreatedEditorKeepsItsProfileAndShowsItsForm() {
        // a new profile, once its spreader is chosen
        ActivityController<CreateProfileActivity> created = Robolectric.buildActivity(CreateProfileActivity.class).setup();
        idle();
        choose(created.get(), R.id.select_spreader, "Spreader M20");
        waitFor(() -> visible(created.get(), R.id.disctype_layout));
        // Recreating right after a spreader is chosen must keep that spreader in the new editor.
        CreateProfileActivity create = created.recreate().get();
        idle();
        assertEquals("Spreader M20", text(create, R.id.spreader_name));
        choose(create, R.id.disctype_layout, "S2");
        choose(create, R.id.select_working_breadth, "18 m");
        shadowOf(create).clickMenuItem(R.id.profiles_create_profile);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Profil stored = ProfileDataPersistenceHelper.getProfiles(app).get(0);
        assertEquals(20 + "S2" + 18, stored.getStreuer().schluessel + stored.getScheibe().getScheibenName() + stored.getArbeitsbreite());

        // an edited profile, once its discs are loaded
        ActivityController<CreateProfileActivity> edited = Robolectric.buildActivity(CreateProfileActivity.class,
                new Intent(app, CreateProfileActivity.class).putExtra("profile", profile(20, "Spreader M20", 1, "S1", 15))).setup();
        // Editing starts once the discs are loaded and the loading view is hidden; the recreated
        // editor must load and hide it again.
        waitFor(() -> !visible(edited.get(), R.id.loading_View));
        CreateProfileActivity edit = edited.recreate().get();
        waitFor(() -> !visible(edit, R.id.loading_View));
        choose(edit, R.id.select_working_breadth, "12 m");
        assertEquals("12 m", text(edit, R.id.spreader_breadth));
    }

    /** The ids of the stored profiles, then the profile ids of the stored favourites. */
    private String stored() {
        // The empty string between the two lists makes the + a string concatenation of their
        // toString forms.
        return ProfileDataPersistenceHelper.getProfiles(app).stream().map(Profil::getProfileId).collect(Collectors.toList()) + ""
                + ProfileDataPersistenceHelper.getFavourites(app).stream().map(f -> f.getProfile().getProfileId()).collect(Collectors.toList());
    }

    /**
     * Deleting goes through the full flow: enter delete mode, tick row 0, finish, and answer the
     * dialog with the given button.
     */
    private void deleteFirstRow(ProfilesActivity list, DialogAction button) {
        shadowOf(list).clickMenuItem(R.id.del_button);
        idle();
        row(list, 0).findViewById(R.id.delete_checkbox).performClick();
        shadowOf(list).clickMenuItem(R.id.finish_delete_action);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(button).performClick();
        idle();
    }

    /**
     * Builds a profile in memory only; callers store it themselves when a test needs it saved.
     */
    public static Profil profile(int spreader, String name, int disc, String discName, int width) {
        Profil profile = new Profil();
        Streuer streuer = new Streuer(spreader);
        streuer.name = name;
        Scheibe scheibe = new Scheibe();
        scheibe.setScheibenSchluessel(disc);
        scheibe.setScheibenName(discName);
        profile.setStreuer(streuer);
        profile.setScheibe(scheibe);
        profile.setArbeitsbreite(width);
        return profile;
    }

    public static ArrayList<Profil> list(Profil... profiles) {
        ArrayList<Profil> list = new ArrayList<>();
        for (Profil p : profiles) list.add(p);
        return list;
    }

    /**
     * Only rows that are currently laid out have a view holder at their adapter position.
     */
    private static View row(FragmentActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.recyclerview);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static CreateProfileActivity start(Intent intent) {
        CreateProfileActivity activity = Robolectric.buildActivity(CreateProfileActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the row that opens a selection dialog and taps the item with this text, waiting for the list to load. */
    private static void choose(Activity activity, int row, String item) {
        // Each attempt taps the row and reads the newest dialog; a missing, closed or
        // still-loading dialog without the item is dismissed and the attempt repeated, otherwise
        // the item's row is tapped.
        waitFor(() -> {
            activity.findViewById(row).performClick();
            idle();
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing() || !dialog.getItems().contains(item)) {
                if (dialog != null) dialog.dismiss();
                return false;
            }
            dialog.getRecyclerView().findViewHolderForAdapterPosition(dialog.getItems().indexOf(item)).itemView.performClick();
            idle();
            return true;
        });
    }

    private static boolean saveItemShown(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.profiles_create_profile).isVisible();
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * 50 ms of looper time, enough for the posted UI work these tests wait on between steps.
     */
    public static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier condition) {
        boolean met = false;
        // Up to 200 tries, each sleeping 20 ms of real time for background threads and idling the
        // looper; the assignment keeps the last result for the final assert.
        for (int i = 0; i < 200 && !(met = condition.getAsBoolean()); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(met);
    }
}
