/*
 * Downloads a zipped database through the app's API service into a zip file beside the app's
 * databases, extracts it there into a sqlite file, and records the new remote database info in
 * settings. downloadNewDB reports through the callbacks and hands back the DatabaseDto in
 * downloadFinished, and unpackZip reads the zip that the download wrote and ends with
 * unzipFinished, updateCanceled or onFailure. The updateCanceled and updateFailed flags are shared
 * by the network callback, the background extraction and the progress dialog's cancel button. The
 * remaining helpers build the dialogs and compare remote and local timestamps.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.data.rest.DatabaseDto;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DBUpdateUtil {

    /**
     * 1000 * 60 * 60 * 36 is 129,600,000 ms, which is 36 hours; the int product fits in int before
     * it is widened to long.
     */
    public static final long UPDATE_CHECK_INTERVALL = 1000 * 60 * 60 * 36;  //1.5 Tage
    /**
     * These per-instance fields call RauchApp.getInstance() during construction, so the app
     * instance has to exist before a DBUpdateUtil is created; the zip and the extracted file both
     * land in the parent folder of the database path.
     */
    private final String DB_DOWNLOAD_PATH = RauchApp.getInstance().getDatabasePath("rauchDB.zip").getParent();
    private final String DB_DOWNLOAD_FILE = DB_DOWNLOAD_PATH + File.separator + "rauchDB.zip";
    private final String DB_UNZIP_PATH = DB_DOWNLOAD_PATH;
    /**
     * Accepts timestamps with milliseconds and a numeric zone offset such as +0100;
     * dbMustBeUpdated parses both the remote and the local value with it.
     */
    public static final DateFormat DB_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private static final String DB_UPDATED = "DB_UPDATED";
    /**
     * The download scales its progress to at most 99, and onPostExecute reports the final 100 once
     * extraction has ended.
     */
    private static final int DOWNLOAD_MAX_PROGRESS = 99;
    private static final int UNZIP_MAX_PROGRESS = 1;

    private DBUpdateUtilCallbacks dbUpdateUtilCallbacks;
    /**
     * Set by the dialog's cancel button and checked by both copy loops; onPostExecute turns it
     * into the updateCanceled callback.
     */
    private boolean updateCanceled;
    /**
     * Set when the download or the extraction throws; onPostExecute then reports onFailure instead
     * of unzipFinished, and failure wins over cancel.
     */
    private boolean updateFailed;

    /**
     * downloadFinished and onFailure come from the network callback, updateProgress comes from the
     * download loop and from onPostExecute, and unzipFinished, updateCanceled and onFailure come
     * from onPostExecute.
     */
    public interface DBUpdateUtilCallbacks {
        void downloadFinished(DatabaseDto databaseDto);
        void unzipFinished();
        void updateCanceled();
        void updateProgress(int progress);
        void onFailure();
    }

    public DBUpdateUtil(DBUpdateUtilCallbacks dbUpdateUtilCallbacks) {
        this.dbUpdateUtilCallbacks = dbUpdateUtilCallbacks;
    }

    /**
     * Runs the request asynchronously and reports through the callbacks: downloadFinished on
     * success, onFailure on an HTTP error status, an exception or a network failure.
     */
    public void downloadNewDB (final DatabaseDto databaseDto) {
        Call<ResponseBody> newDBCall = RauchApp.getInstance().getApiService().downloadDB();
        newDBCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // An HTTP error status leaves the body null: that is reported as a failure.
                    if (response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Both streams are closed by try-with-resources even on an exception, and any
                    // earlier zip at the same path is overwritten.
                    try (InputStream inputStream = new BufferedInputStream(response.body().byteStream());
                         OutputStream outputStream = new FileOutputStream(DB_DOWNLOAD_FILE)) {
                        long dbDownloadSize = response.body().contentLength();
                        byte[] bytesBuffer = new byte[1024];
                        long sumDlBytes = 0;
                        int previousProgress = 0;
                        int bytesRead;
                        // A cancel ends this loop without an exception, so downloadFinished still
                        // fires; the cancel only surfaces later when onPostExecute sees
                        // updateCanceled.
                        while ((bytesRead = inputStream.read(bytesBuffer)) != -1 && !updateCanceled) {
                            sumDlBytes += bytesRead;
                            // The percentage is computed first and then scaled to 99: 512 of 1024
                            // bytes gives 51200 / 1024 = 50, and 50 * 99 / 100 = 49. An unknown
                            // length of -1 makes the value negative so no update is sent, and a
                            // length of 0 throws ArithmeticException, which the catch reports as
                            // onFailure.
                            int progress = (int) ((sumDlBytes * 100 / dbDownloadSize) * DOWNLOAD_MAX_PROGRESS / 100L);
                            // Only strictly rising values are reported, so each percentage reaches
                            // the callback at most once.
                            if (progress > previousProgress) {
                                dbUpdateUtilCallbacks.updateProgress(progress);
                                previousProgress = progress;
                            }
                            outputStream.write(bytesBuffer, 0, bytesRead);
                        }
                        outputStream.flush();
                    }

                } catch (Exception e) {
                    updateFailed = true;
                    Log.e("Error: ", e.getMessage());
                    dbUpdateUtilCallbacks.onFailure();
                    return;
                }
                // Reached only when copying finished without an exception.
                dbUpdateUtilCallbacks.downloadFinished(databaseDto);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dbUpdateUtilCallbacks.onFailure();
            }
        });
        // enqueue does not block, so this clears a cancel left from an earlier run while the
        // request is still pending.
        updateCanceled = false;
    }

    public void unpackZip(final DatabaseDto databaseDto, final Context context) {
        final Settings settings = new Settings(context);
        // Runs before the background work starts, whatever the outcome of the extraction.
        settings.disableNewDB();
        // doInBackground runs on a worker thread and onPostExecute on the UI thread, so the
        // callbacks after extraction are delivered on the UI thread.
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... params) {
                try (InputStream is = new FileInputStream(DB_DOWNLOAD_FILE);
                     ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is))) {
                    String filename;
                    ZipEntry ze;
                    byte[] buffer = new byte[1024];
                    int count;

                    // Every entry is written under the same file name, so with several entries
                    // each one overwrites the last and only the final entry remains.
                    while ((ze = zis.getNextEntry()) != null) {
                        // zapis do souboru
                        filename = "RauchDB_DL.sqlite";

                        File unzipDestination = new File(DB_UNZIP_PATH);
                        if (!unzipDestination.exists()) {
                            unzipDestination.mkdirs();
                        }
                        try (FileOutputStream fout = new FileOutputStream(unzipDestination.getAbsoluteFile() + File.separator + filename)) {

                            // A cancel stops copying the current entry, but the outer loop still
                            // moves on to the next entry.
                            while ((count = zis.read(buffer)) != -1 && !updateCanceled) {
                                fout.write(buffer, 0, count);
                            }
                        }
                        zis.closeEntry();
                    }
                } catch (IOException e) {
                    // Only an IOException is caught here; the flag makes onPostExecute report
                    // onFailure.
                    updateFailed = true;
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                if (dbUpdateUtilCallbacks != null) {
                    // 100 is sent on every outcome, including cancel and failure, before the
                    // result callback is chosen.
                    dbUpdateUtilCallbacks.updateProgress(100);
                }
                if (dbUpdateUtilCallbacks != null) {
                    if (!updateCanceled && !updateFailed) {
                        // On success the remote info is saved and its updated timestamp is stored
                        // in the default SharedPreferences under DB_UPDATED before unzipFinished
                        // is called.
                        settings.saveNewRemoteDBInfos(databaseDto);
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(DB_UPDATED, databaseDto.getUpdated()).apply();
                        dbUpdateUtilCallbacks.unzipFinished();
                    } else {
                        if(updateFailed){
                            dbUpdateUtilCallbacks.onFailure();
                        } else {
                            dbUpdateUtilCallbacks.updateCanceled();
                        }
                    }
                }
            }

            @Override
            protected void onProgressUpdate(String... values) {
            }
        }.execute();
    }

    /**
     * A determinate bar with a maximum of 100 that back or an outside tap cannot close; with
     * autoDismiss off, only the negative button's own handler closes it, and that handler also
     * sets the cancel flag that the copy loops check.
     */
    public MaterialDialog getDownloadProgressDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .autoDismiss(false)
                .content(context.getString(R.string.progress_title))
                .progress(false, 100)
                .cancelable(false)
                .progressNumberFormat("")
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        updateCanceled = true;
                    }
                }).build();
    }

    /**
     * Hides the cancel button and drops its listener, so the dialog can no longer set
     * updateCanceled during extraction.
     */
    public void changeDialogToUnzip(MaterialDialog dialog) {
        dialog.getActionButton(DialogAction.NEGATIVE).setVisibility(View.INVISIBLE);
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(null);
    }

    /**
     * Shows the finished state and turns the negative button back into a visible OK button; the
     * listener cleared in changeDialogToUnzip is not restored here.
     */
    public void changeDialogToUnzipFinished(MaterialDialog dialog) {
        dialog.getProgressBar().setIndeterminate(false);
        dialog.getProgressBar().setProgress(100);
        dialog.setContent(R.string.progress_title_finished);
        dialog.getActionButton(DialogAction.NEGATIVE).setVisibility(View.VISIBLE);
        dialog.getActionButton(DialogAction.NEGATIVE).setText(R.string.ok);
    }

    /**
     * Returns the builder rather than a dialog, so the caller can add to it before building.
     */
    public MaterialDialog.Builder getDBUpToDateDialog(Context context) {
        return new MaterialDialog.Builder(context).title(context.getString(R.string.dialog_title_hint))
                .content(context.getString(R.string.dialog_db_up_to_date_message))
                .positiveText(context.getString(R.string.ok));
    }

    public MaterialDialog.Builder getUpdateFailedDialog(Context context){
        return new MaterialDialog.Builder(context).title(context.getString(R.string.dialog_title_hint))
                .content(context.getString(R.string.dialog_dbupdate_failed_message))
                .positiveText(context.getString(R.string.ok));
    }

    /**
     * Returns false for an empty remote value, true when either date fails to parse, and otherwise
     * true only when the remote date is strictly later than the local one.
     */
    public static boolean dbMustBeUpdated(Context context, String remoteUpdated) {

        Settings settings = new Settings(context);
        DatabaseDto localDbInfos = settings.getDBInfos();
        if (TextUtils.isEmpty(remoteUpdated)) {
            return false;
        }

        Date remoteDate = null;
        Date localDate = null;

        try {
            remoteDate = DB_DATE_FORMAT.parse(remoteUpdated);
            localDate = DB_DATE_FORMAT.parse(localDbInfos.getUpdated());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // an unparsable date forces an update
        if (remoteDate != null && localDate != null) {
            // Equal timestamps give false, so an identical remote database does not trigger an
            // update.
            return remoteDate.after(localDate);
        }
        return true;
    }

}
