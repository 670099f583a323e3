/*
 * Base screen that wires the side navigation drawer, the toolbar with its menu button and the
 * version label, and routes drawer choices to the main screens. setupDrawerLayout and initToolbar
 * run on every onResume, which also subscribes the screen to the default EventBus, and onPause
 * unsubscribes, so VersionNameLoaded events reach it only in the foreground. A drawer choice first
 * closes the drawer and then, after a short delay, opens the target screen and finishes this one,
 * which keeps a single drawer screen on the back stack. Subclass layouts supply the toolbar,
 * navigation_view, versionTextView and drawer_layout ids.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.base;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.ui.favorites.FavoritesActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.profiles.Events;
import de.ms.neusta.rauch_streutabelle_android.ui.profiles.ProfilesActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.settings.SettingsActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.TableSelectionActivity;

public class DrawerActivity extends BaseActivity {

    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;
    protected Toolbar toolbar;
    protected TextView versionTextView;
    /**
     * Carried across recreation under the key "pushLink", written in onSaveInstanceState and read
     * back in onPostCreate.
     */
    private String pushLink;

    /**
     * Milliseconds to wait after closing the drawer before leaving the screen, giving the close
     * animation time to run.
     */
    private static final int NAVDRAWER_LAUNCH_DELAY = 250;

    @Override
    protected void onResume() {
        super.onResume();

        setupDrawerLayout();
        initToolbar();
        // The isRegistered guard matters because onPostCreate and onPostResume register too, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        PackageManager manager = getPackageManager();
        PackageInfo info;
        try {
            // Flag 0 requests only basic package info, whose versionName is formatted into the
            // navigation_drawer_version_prefix string.
            info = manager.getPackageInfo(getPackageName(), 0);
            versionTextView.setText(String.format(getString(R.string.navigation_drawer_version_prefix), info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            // Shows the drawer icon in place of the up arrow; a tap on it arrives as
            // android.R.id.home in onOptionsItemSelected, which opens the drawer.
            ab.setHomeAsUpIndicator(R.drawable.ic_menu_drawer);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        if (savedInstanceState != null) {
            pushLink = savedInstanceState.getString("pushLink");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("pushLink", pushLink);
        super.onSaveInstanceState(outState);
    }

    @Subscribe
    public void onEventMainThread(final Events.VersionNameLoaded event) {
        // Posting to the view's message queue runs the text change on the UI thread.
        versionTextView.post(new Runnable() {
            @Override
            public void run() {
                versionTextView.setText(event.versionString);
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registrations in the create and resume path, so a paused screen gets no
        // events.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only when the drawer is closed does the activity
        // handle back itself.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    /**
     * Checks the first menu entry whose id equals itemId and stops there; an unknown id leaves the
     * menu unchanged.
     */
    protected void setItemChecked(int itemId) {
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            if (navigationView.getMenu().getItem(i).getItemId() == itemId) {
                navigationView.getMenu().getItem(i).setChecked(true);
                break;
            }
        }
    }

    public void setupDrawerLayout() {
        toolbar = findViewById(R.id.toolbar);
        // Layouts without a toolbar skip all drawer wiring, so navigationView, versionTextView and
        // drawerLayout keep their previous values.
        if (toolbar == null) {
            return;
        }

        navigationView = findViewById(R.id.navigation_view);
        versionTextView = findViewById(R.id.versionTextView);
        drawerLayout = findViewById(R.id.drawer_layout);

        // The same color state list drives both icons and labels, so checked and unchecked entries
        // change color together.
        navigationView.setItemIconTintList(getResources().getColorStateList(R.color.selectable_drawer_textcolor));
        navigationView.setItemTextColor(getResources().getColorStateList(R.color.selectable_drawer_textcolor));

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                return
                        chooseMenuItem(item);
            }
        });

    }

    private boolean chooseMenuItem(final MenuItem item) {
        // Returning true marks the choice as handled, so the entry shows as selected while the
        // drawer closes before the delayed navigation.
        drawerLayout.closeDrawer(GravityCompat.START);
        navigationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToNavViewItem(item);
            }
        }, NAVDRAWER_LAUNCH_DELAY);
        return true;
    }

    /**
     * The four main screens open through startClearActivity, which finishes this screen; the
     * disclaimer entry calls loadDisclaimerFragment, and the menu_myrauch entry starts an activity
     * without finishing this one.
     */
    private void goToNavViewItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_tables:
                startClearActivity(TableSelectionActivity.class, null);
                return;
            case R.id.menu_profiles:
                startClearActivity(ProfilesActivity.class, null);
                return;
            case R.id.menu_favorites:
                startClearActivity(FavoritesActivity.class, null);
                return;
            case R.id.menu_settings:
                startClearActivity(SettingsActivity.class, null);
                return;
            case R.id.menu_advice_disclaimer:
                loadDisclaimerFragment();
                return;
            case R.id.menu_myrauch:
                startActivity(new StartScreenActivity.CachedEngineIntentBuilder(StartScreenActivity.class, "FlutterEngineId").build(getApplicationContext()));
                return;
            default:
                // Unknown ids reset the title to the tables text and leave the entry's checked
                // state as it was.
                toolbar.setTitle(getString(R.string.menu_tables));
                item.setChecked(item.isChecked());
        }
    }


    /**
     * Copies an optional bundle into the extras, replaces the default transition with fade
     * animations and finishes this screen so back does not return to it.
     */
    protected void startClearActivity(Class c, Bundle bundle) {
        Intent intent = new Intent(this, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }

        // Other items are not consumed here; false leaves them to the framework or to subclasses.
        return false;
    }

}
