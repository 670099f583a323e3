/*
 * Runs the table start screen: a pager of saved profiles in profile_container, a class-list
 * fragment in streugutklassen_container, and tiles that open product screens for the chosen
 * profile. onCreate cleans and loads the profiles, restores the last selection from a stored
 * profile ID and builds both fragments. Child-fragment callbacks then update the selection or
 * rebuild the fragments. Every handler shares the selected index and profile. onPause writes the
 * selected ID back to default SharedPreferences, and a return from profile creation reloads the
 * list once the activity has fully resumed.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.DBConstants;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.nms.StreugutKlassenResult;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityTablesBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.DrawerActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.dis.DisActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.profiles.ProfilesFragment;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.DuengerGruppenActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.OnLoadingFinishedInterfaces;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.ProductSelectionActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.StreugutKlassenFragment;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;

import java.util.ArrayList;

public class TableSelectionActivity extends DrawerActivity
        implements ProfilesFragment.OnProfileListIsEmpty,
        TableProfileFragment.DelegateProfileSelection,
        OnLoadingFinishedInterfaces.StreugutKlasseLoadingCallback,
        TableProfileItemFragment.OnProfileItemClicked {

    /**
     * Request code that onActivityResult checks to schedule a reload of the profile list.
     */
    public static int INTENT_REQUEST_CODE_CREATE_PROFILE = 99;

    private ArrayList<Profil> profiles;

    /**
     * True from onPause until onPostResume; while it is set, showStreugutKlassenFragment commits
     * nothing.
     */
    private boolean isPaused;

    /**
     * Set by onActivityResult and consumed in onPostResume, so the rebuild runs only once fragment
     * transactions can be committed again.
     */
    private boolean needsToBeReInitialized = false;

    private Profil selectedProfile;

    /**
     * Position of selectedProfile in profiles; the two are always set together.
     */
    private int selectedProfileIndex = 0;

    protected void onCreate(Bundle savedInstanceState) {
        ActivityTablesBinding binding = ActivityTablesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // onCreate(Bundle) of DrawerActivity will need this toolbar
        toolbar = binding.toolbar;

        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The ID is written by onPause; the empty-string default means no earlier selection, which
        // skips the search below.
        String selectedProfileId = prefs.getString("selectedProfileId", "");

        // Cleaning runs before loading, so the list read next is already cleaned.
        ProfileDataPersistenceHelper.validateOrCleanProfiles(getApplicationContext());
        profiles = ProfileDataPersistenceHelper.getProfiles(this);

        // The index is still 0 here, so the first branch matches only an empty list; otherwise the
        // stored ID is searched, and an ID that is no longer present leaves the first profile
        // selected.
        if (profiles != null &&
                selectedProfileIndex >= profiles.size()) {
            selectedProfileIndex = 0;
        } else if (profiles != null && !selectedProfileId.equals("")) {
            for (int i = 0; i < profiles.size(); i++) {
                if (selectedProfileId.equals(profiles.get(i).getProfileId())) {
                    selectedProfileIndex = i;
                    break;
                }
            }
        }
        // The size check keeps an empty list from selecting anything, which leaves selectedProfile
        // null.
        if (profiles != null && profiles.size() > selectedProfileIndex) {
            selectedProfile = profiles.get(selectedProfileIndex);
        }

        initProfileFragment();
    }

    /**
     * Only records the request; any result code, including a cancel, triggers the reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_REQUEST_CODE_CREATE_PROFILE) {
            needsToBeReInitialized = true;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        isPaused = false;

        // After a profile is created, selection falls back to the first profile.
        if (needsToBeReInitialized) {
            needsToBeReInitialized = false;
            // Selection falls back to index 0 rather than the stored ID, and an empty list leaves
            // the old fragments in place.
            profiles = ProfileDataPersistenceHelper.getProfiles(this);
            if (profiles.size() > 0) {
                selectedProfileIndex = 0;
                selectedProfile = profiles.get(0);

                initProfileFragment();
            }
        }
    }

    /**
     * Each tile passes selectedProfile on to the activity it opens; without any profiles the click
     * is ignored.
     */
    public void onMaterialClick(View view) {
        if (profiles == null || profiles.size() == 0) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_duengemittel:
                intent = new Intent(this, DuengerGruppenActivity.class);
                intent.putExtra("profile", selectedProfile);
                intent.putExtra("title", getString(R.string.duengemittel));
                startActivity(intent);
                break;
            case R.id.layout_saemereien:
                intent = new Intent(this, ProductSelectionActivity.class);
                intent.putExtra("profile", selectedProfile);
                // The seed and slug-pellet branches open the same activity and differ only in the
                // group code and title extras.
                intent.putExtra("duengerGruppe", "S");
                intent.putExtra("normalSpaetBasis", DBConstants.DEFAULT_NORMAL_SPAET_BASIS);
                intent.putExtra("title", getString(R.string.saemereien));
                startActivity(intent);
                break;
            case R.id.layout_schneckenkorn:
                intent = new Intent(this, ProductSelectionActivity.class);
                intent.putExtra("profile", selectedProfile);
                intent.putExtra("duengerGruppe", "X");
                intent.putExtra("normalSpaetBasis", DBConstants.DEFAULT_NORMAL_SPAET_BASIS);
                intent.putExtra("title", getString(R.string.schneckenkorn));
                startActivity(intent);
                break;
            case R.id.layout_dis:
                intent = new Intent(this, DisActivity.class);
                intent.putExtra("profile", selectedProfile);
                startActivity(intent);
                break;
        }
    }

    /**
     * Replace rather than add, so repeated calls keep a single fragment under the
     * "StreugutKlassenFragment" tag; FragmentTransaction.commit() throws once the activity state
     * has been saved, which is what the isPaused check avoids.
     */
    private void showStreugutKlassenFragment() {
        if (!isPaused) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            StreugutKlassenFragment streugutKlassenFragment = StreugutKlassenFragment.newInstance();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            fragmentTransaction.replace(R.id.streugutklassen_container, streugutKlassenFragment, "StreugutKlassenFragment");
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onPause() {
        // The ID is saved with the synchronous commit(), so it is on disk before the activity can
        // be stopped; a profile without an ID leaves the previous value stored.
        if (selectedProfile != null && selectedProfile.getProfileId() != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("selectedProfileId", selectedProfile.getProfileId());
            editor.commit();
        }

        // Set before the loading fragment is removed, so no class-list transaction starts during
        // this teardown.
        isPaused = true;

        Fragment loadingFragment = getSupportFragmentManager().findFragmentByTag(
                "LoadingFragment");
        if (loadingFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(loadingFragment);
            fragmentTransaction.commit();

            // Runs the removal now instead of queuing it, so it completes before super.onPause().
            getSupportFragmentManager().executePendingTransactions();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setItemChecked(R.id.menu_tables);
    }

    /**
     * Only the non-empty case tags the fragment "TableProfileFragment", so the page-click handlers
     * find nothing while the no-profiles view is shown.
     */
    private void initProfileFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (profiles != null && !profiles.isEmpty()) {
            // The list and index go to the fragment so its pager opens on the current selection.
            Fragment tableProfileFragment = TableProfileFragment.newInstance(profiles, selectedProfileIndex);
            fragmentTransaction.replace(R.id.profile_container, tableProfileFragment, "TableProfileFragment");
            // This commits its own transaction, separate from the profile transaction committed
            // below.
            showStreugutKlassenFragment();
        } else {
            Fragment noProfilesFragment = TableProfileFragment.newInstance();
            fragmentTransaction.replace(R.id.profile_container, noProfilesFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * position must be a valid index into profiles; the pair set here is what onPause saves and
     * what onMaterialClick passes on.
     */
    public void onProfileSelected(int position) {
        selectedProfileIndex = position;
        selectedProfile = profiles.get(position);
    }

    /**
     * Rebuilds from the current profiles field, whose emptiness decides which fragment variant is
     * shown.
     */
    @Override
    public void onProfileListIsEmpty() {
        initProfileFragment();
    }

    /**
     * The result is not read; a finished load just replaces the class-list fragment with a new
     * instance.
     */
    @Override
    public void onFinishStreugutKlassen(StreugutKlassenResult streugutKlassenResult) {
        showStreugutKlassenFragment();
    }

    /**
     * Steps the pager back by one with animation, only when it is past the first page; for
     * example, current item 2 of 5 moves to 1, and item 0 does nothing.
     */
    public void leftPageClick(View view) {
        TableProfileFragment fragment = (TableProfileFragment) getSupportFragmentManager().findFragmentByTag("TableProfileFragment");
        if (fragment != null &&
                fragment.viewPager != null &&
                fragment.viewPager.getAdapter() != null &&
                fragment.viewPager.getCurrentItem() > 0 &&
                fragment.viewPager.getAdapter().getCount() > (fragment.viewPager.getCurrentItem() - 1)) {
            fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() - 1, true);
        }
    }

    public void middlePageClick(View view) {
    }

    /**
     * Steps forward by one while a later page exists; for example, with 5 pages, item 3 moves to
     * 4, and item 4 does nothing.
     */
    public void rightPageClick(View view) {
        TableProfileFragment fragment = (TableProfileFragment) getSupportFragmentManager().findFragmentByTag("TableProfileFragment");
        if (fragment != null &&
                fragment.viewPager != null &&
                fragment.viewPager.getCurrentItem() < fragment.viewPager.getAdapter().getCount() - 1) {
            fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * Moves the pager to the tapped profile; selection state is updated later through
     * onProfileSelected.
     */
    @Override
    public void onProfileItemClicked(int position) {
        TableProfileFragment fragment = (TableProfileFragment) getSupportFragmentManager().findFragmentByTag("TableProfileFragment");
        if (fragment != null &&
                fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(position);
        }
    }
}
