/*
 * Hosts the settings screen in the drawer-based base activity. It inflates the shared base layout,
 * sets the toolbar title and hands the toolbar to the parent class. It then puts one tagged
 * SettingsFragment into the container.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.settings;

import android.os.Bundle;

import androidx.annotation.DrawableRes;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityBaseLayoutBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.DrawerActivity;

/**
 * Activity for the settings. This Activity includes the MainMenu.
 */

public class SettingsActivity extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityBaseLayoutBinding binding = ActivityBaseLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(R.string.menu_settings);
        // Kept in the inherited field so that the base activity works with this screen's toolbar.
        this.toolbar = binding.toolbar;

        //if FragmentManager has not yet a Fragment with this tag add it, else does not
        if (getSupportFragmentManager().findFragmentByTag("SettingsFragment") == null) {
            // After the activity is recreated, the fragment manager restores the old fragment
            // under this tag, so the lookup stops a second copy from being added.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment(), "SettingsFragment").commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so the drawer highlights the settings entry again
        // after another screen has checked a different one.
        setItemChecked(R.id.menu_settings);
    }

    /**
     * Both setters need an action bar to exist, which is set up from the toolbar stored above.
     */
    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void setActionBarIcon(@DrawableRes int resId) {
        getSupportActionBar().setHomeAsUpIndicator(resId);
    }

}
