/*
 * Common base of the app's screens. Subclasses assign toolbar before or after super.onCreate, so
 * initToolbar runs in onPostCreate, when the content view is set; a layout without an
 * R.id.toolbar gets no action bar. The dialog field holds the screen's current MaterialDialog,
 * which is dismissed when the screen pauses. loadDisclaimerFragment reads the disclaimer through
 * a headless LoadDisclaimerFragment and shows it in a dialog.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.data.rest.ApiService;

public class BaseActivity extends AppCompatActivity implements LoadDisclaimerFragment.OnDisclaimerLoadingFinished {

    protected Toolbar toolbar;
    public MaterialDialog dialog;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initToolbar();
    }

    /**
     * Uses the toolbar a subclass assigned, or else the layout's R.id.toolbar, as action bar with
     * an up arrow.
     */
    public void initToolbar() {
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
        }
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    public ApiService getApiService() {
        return RauchApp.getInstance().getApiService();
    }

    public void loadDisclaimerFragment() {
        LoadDisclaimerFragment loadDisclaimerFragment = (LoadDisclaimerFragment) getSupportFragmentManager().findFragmentByTag(LoadDisclaimerFragment.TAG);
        if (loadDisclaimerFragment == null) {
            loadDisclaimerFragment = LoadDisclaimerFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(loadDisclaimerFragment, LoadDisclaimerFragment.TAG).commit();
        }

        loadDisclaimerFragment.startNewAsyncTask(getApplicationContext());
    }

    @Override
    public void onDisclaimerLoadingFinished(String disclaimerText) {
        dialog = new MaterialDialog.Builder(this)
                .content(disclaimerText)
                .positiveText(R.string.ok)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onPause();
    }
}
