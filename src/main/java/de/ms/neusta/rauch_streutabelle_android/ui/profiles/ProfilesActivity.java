/*
 * Hosts the profiles screen and chooses between NoProfileFragment and ProfilesFragment from the
 * persisted profiles. It rebuilds that choice whenever profile creation returns RESULT_OK or
 * ProfilesFragment reports that its last profile was deleted.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.profiles;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityBaseLayoutBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BackgroundHandler;
import de.ms.neusta.rauch_streutabelle_android.ui.base.DrawerActivity;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;

import java.util.ArrayList;

public class ProfilesActivity extends DrawerActivity implements ProfilesFragment.OnProfileListIsEmpty {

    private ActivityBaseLayoutBinding binding;

    /**
     * Request code shared by both fragments when they start CreateProfileActivity through this
     * activity.
     */
    public static final int REQUEST_CODE_CREATE_PROFILE_ACTIVITY = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the superclass runs with this layout
        // already in place.
        binding = ActivityBaseLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        super.onCreate(savedInstanceState);
        binding.toolbar.setTitle(R.string.menu_profiles);
        BackgroundHandler.getInstance().checkForStreuer(getApplicationContext());

        // On recreation the fragment manager restores the fragment that was shown, so the choice
        // is made only on a fresh start.
        if (savedInstanceState == null) {
            setupFragments();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        setItemChecked(R.id.menu_profiles);
    }

    private void setupFragments() {
        final ArrayList<Profil> profiles = ProfileDataPersistenceHelper.getProfiles(getApplicationContext());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // A null list and an empty list both lead to the empty screen.
        if (profiles == null || profiles.isEmpty()) {
            ft.replace(R.id.container, NoProfileFragment.newInstance());
        } else {
            ft.replace(R.id.container, ProfilesFragment.newInstance(profiles));
        }

        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful create or edit rebuilds the screen; any other result leaves it as it
        // is.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_CREATE_PROFILE_ACTIVITY) {
            setupFragments();
        }
    }

    @Override
    public void onProfileListIsEmpty() {
        setupFragments();
    }
}
