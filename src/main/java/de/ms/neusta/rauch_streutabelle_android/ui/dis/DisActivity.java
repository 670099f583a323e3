/*
 * Hosts the fertilizer-group screens. It reads the profile from its launch intent and puts
 * DisChooseGroupFragment into the container. Its fragments then swap content through showFragment
 * and reach the profile through getProfile.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.dis;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityBaseLayoutBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseActivity;

public class DisActivity extends BaseActivity {

    private static final String ARGS_PROFILE = "profile";

    private Profil profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityBaseLayoutBinding binding = ActivityBaseLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbar;
        toolbar.setTitle(R.string.menu_dis);
        profile = getIntent().getParcelableExtra(ARGS_PROFILE);
        // After recreation the fragment manager restores the tagged fragment, so the list is added
        // only on a first start to avoid a second copy.
        if (getSupportFragmentManager().findFragmentByTag("groupFragment") == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DisChooseGroupFragment(),
                    "groupFragment").commit();
        }
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment);
        if (addToBackStack) {
            // With the back stack entry, back or the home button undoes the replace and shows the
            // previous fragment again.
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes through onBackPressed, so it pops a pushed fragment first and only
                // leaves the activity when nothing is left to pop.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Profil getProfile() {
        return profile;
    }
}
