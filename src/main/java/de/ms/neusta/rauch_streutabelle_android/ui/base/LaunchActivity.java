/*
 * Start-up screen that can refresh the local database, then makes sure the disclaimer is accepted
 * and finally opens table selection. On each onPostResume it asks the server for the database
 * version when more than 36 hours have passed since the last check, and offers a download when
 * DBUpdateUtil reports the local copy as outdated. Every branch of that flow, whether success,
 * refusal, error or finished unzip, ends in loadDisclaimer. A retained LoadDisclaimerFragment
 * reads the disclaimer text in the background and reports back through
 * onDisclaimerLoadingFinished, and the isPaused flag keeps callbacks from showing dialogs while
 * the screen is not in front.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.ms.neusta.rauch_streutabelle_android.BuildConfig;
import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.rest.DatabaseDto;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.TableSelectionActivity;
import de.ms.neusta.rauch_streutabelle_android.util.DBUpdateUtil;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaunchActivity
        extends BaseActivity
        implements LoadDisclaimerFragment.OnDisclaimerLoadingFinished, DBUpdateUtil.DBUpdateUtilCallbacks {

    private final String fragmentTag = "LoadDisclaimerFragment";
    /**
     * Highest progress value shown so far; it is reset to 0 before each download so updateProgress
     * never moves the bar backwards.
     */
    private int lastProgress = 0;

    private DBUpdateUtil dbUpdateUtil;
    private MaterialDialog dialog;
    private MaterialDialog progressDialog;

    private String pushLinkUrl = null;

    /**
     * Set in onPause and cleared in onResume, so callbacks arriving in between return early and
     * touch no dialogs or fragments.
     */
    private boolean isPaused;

    /**
     * Set while the update dialog, download or unzip is under way, so a resume leaves the
     * disclaimer to the end of the update; loadDisclaimer, or an update ending while paused,
     * clears it.
     */
    private boolean isUpdating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_view);

    }


    @Override
    protected void onPause() {
        isPaused = true;
        // Removing the retained fragment on pause means the next loadDisclaimer after resuming
        // adds a fresh one and starts a new load.
        LoadDisclaimerFragment loadDisclaimerFragment = (LoadDisclaimerFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);

        if (loadDisclaimerFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(loadDisclaimerFragment).commit();
            loadDisclaimerFragment = null;
        }

        super.onPause();
    }

    private void loadDisclaimer() {
        isUpdating = false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean isDisclaimerAccepted = prefs.getBoolean("disclaimer_accepted", false);

        // An accepted disclaimer skips reading its text and goes straight to table selection, even
        // while paused.
        if (isDisclaimerAccepted) {
            launchTableSelection();
            return;
        }

        if (isPaused) {
            return;
        }

        LoadDisclaimerFragment loadDisclaimerFragment = (LoadDisclaimerFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (loadDisclaimerFragment == null) {
            loadDisclaimerFragment = LoadDisclaimerFragment.newInstance();
            // Added without a container, so the fragment has no view and only hosts the background
            // load.
            getSupportFragmentManager().beginTransaction().add(loadDisclaimerFragment, fragmentTag).commit();
        }

        loadDisclaimerFragment.startNewAsyncTask(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }


    @Override
    protected void onPostResume() {
        // The server check runs only without a pushLinkUrl and when shouldCheckForUpdate reports
        // one is due; otherwise start-up goes on to the disclaimer step, unless an update is
        // under way.
        if ((pushLinkUrl == null) && (shouldCheckForUpdate())) {
            checkForUpdate();
        } else if (!isUpdating) {
            loadDisclaimer();
        }
        super.onPostResume();
    }

    private void checkForUpdate() {
        Call<DatabaseDto> call = getApiService().checkDBVersion(BuildConfig.DB_UPDATE_PATH);
        call.enqueue(new Callback<DatabaseDto>() {
            @Override
            public void onResponse(Call<DatabaseDto> call, Response<DatabaseDto> response) {
                if (response.isSuccessful()) {
                    DatabaseDto dto = response.body();
                    // DBUpdateUtil.dbMustBeUpdated decides from the server's getUpdated value; an
                    // outdated result shows the dialog, and anything else continues with the
                    // disclaimer.
                    boolean mustBeUpdated = DBUpdateUtil.dbMustBeUpdated(LaunchActivity.this, dto.getUpdated());

                    if (mustBeUpdated) {
                        showUpdateDialog(dto);
                    } else {
                        loadDisclaimer();
                    }
                } else {
                    // A non-success HTTP status, like the network failure below, continues
                    // start-up on the existing data.
                    loadDisclaimer();
                }
            }

            @Override
            public void onFailure(Call<DatabaseDto> call, Throwable t) {
                loadDisclaimer();
            }
        });
    }

    private void showUpdateDialog(final DatabaseDto databaseDto) {
        isUpdating = true;
        // Not cancelable, so the user must choose: the positive button downloads, and the negative
        // button continues with the disclaimer on the current data.
        dialog = new MaterialDialog.Builder(LaunchActivity.this)
                .title(R.string.dialog_title_hint)
                .content(R.string.dialog_dbupdate_message)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        lastProgress = 0;

                        downloadNewDB(databaseDto);
                    }
                })
                .positiveText(R.string.dialog_dbupdate_ok)
                .onNegative((materialDialog, dialogAction) -> loadDisclaimer())
                .negativeText(R.string.dialog_dbupdate_no)
                .show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * DBUpdateUtil supplies the progress dialog, which is shown right after the download starts;
     * the DBUpdateUtilCallbacks methods below then drive its later stages.
     */
    public void downloadNewDB(DatabaseDto databaseDto) {
        dbUpdateUtil = new DBUpdateUtil(this);
        progressDialog = dbUpdateUtil.getDownloadProgressDialog(this);

        dbUpdateUtil.downloadNewDB(databaseDto);

        progressDialog.show();
    }

    private void launchTableSelection() {

        // finish takes this screen off the back stack, so back from table selection does not
        // return to the launch screen.
        startActivity(new Intent(LaunchActivity.this, TableSelectionActivity.class));
        finish();

    }

    @Override
    public void onDisclaimerLoadingFinished(final String disclaimerContent) {
        // A result that arrives while paused is dropped, because onPause removed the fragment and
        // the next resume starts the load again.
        if (isPaused) {
            return;
        }

        dialog = new MaterialDialog.Builder(LaunchActivity.this)
                .content(disclaimerContent)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LaunchActivity.this);
                        SharedPreferences.Editor editor = prefs.edit();
                        // Leaving stores false and closes this screen, so the disclaimer is shown
                        // again on the next start.
                        editor.putBoolean("disclaimer_accepted", false);
                        editor.apply();
                        finish();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LaunchActivity.this);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("disclaimer_accepted", true);
                        editor.apply();

                        dialog.dismiss();
                        launchTableSelection();
                        finish();
                    }

                })
                .negativeText(R.string.dialog_action_disclaimer_leave_app)
                .positiveText(R.string.ok)
                .show();
    }


    /**
     * 36 × 3,600,000 ms = 129,600,000 ms, a product that stays inside int range before it is
     * widened to long.
     */
    private static final long THIRTY_SIX_HOURS = 3600000 * 36;

    /**
     * Records the current time as soon as a check is due, so a failed or refused check is not
     * tried again for 36 hours. Example: a last check at 0 gives true at 129,600,001 and false at
     * 129,600,000.
     */
    public boolean shouldCheckForUpdate() {
        Settings settings = new Settings(this);
        long dbLastCheck = settings.getLastDBCheckTimeInMillis();
        long currentTime = System.currentTimeMillis();
        boolean shouldCheckDBVersion = false;

        if (currentTime - THIRTY_SIX_HOURS > dbLastCheck) {
            shouldCheckDBVersion = true;
            settings.setLastDbCheckInMillis(currentTime);
        }

        return shouldCheckDBVersion;
    }

    @Override
    public void updateProgress(int progress) {
        // Values not above lastProgress are ignored; for example, 40 arriving after 45 leaves the
        // bar at 45.
        if (progressDialog != null && progress > lastProgress) {
            progressDialog.setProgress(progress);
            lastProgress = progress;
        }
    }

    @Override
    public void downloadFinished(DatabaseDto databaseDto) {
        // Unpacking starts even while paused; only the change to the dialog is skipped.
        dbUpdateUtil.unpackZip(databaseDto, this);

        if (isPaused) {
            return;
        }

        dbUpdateUtil.changeDialogToUnzip(progressDialog);
    }

    @Override
    public void unzipFinished() {
        if (isPaused) {
            isUpdating = false;
            return;
        }

        dbUpdateUtil.changeDialogToUnzipFinished(progressDialog);
        // Rewires the finished dialog's negative button to close it and continue with the
        // disclaimer, so start-up resumes after a successful update.
        progressDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
                loadDisclaimer();
            }
        });

    }

    @Override
    public void updateCanceled() {
        // A cancelled download continues start-up on the existing data.
        loadDisclaimer();
    }

    @Override
    public void onFailure() {
        if (isPaused) {
            isUpdating = false;
            return;
        }

        // Closes a still visible progress dialog before showing the failure dialog, whose positive
        // button continues with the disclaimer.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        dialog = dbUpdateUtil.getUpdateFailedDialog(this)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    loadDisclaimer();
                })
                .show();
    }
}
