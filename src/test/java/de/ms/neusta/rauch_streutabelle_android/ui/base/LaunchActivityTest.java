/*
 * Drives the launch screen through its update check, download and disclaimer against a local
 * database server, checking the dialogs it shows and the screen it starts. The download and the
 * loads run off the main thread and post back, so dialogs are waited for by idling the main looper
 * and reading Robolectric's latest dialog. Settings persist across activities within a test, so
 * each step builds on the one before.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.rest.DatabaseServer;
import de.ms.neusta.rauch_streutabelle_android.ui.settings.SettingsActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.TableSelectionActivity;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Stopped after each test, even a failed one; a test that stops it itself sets it to null.
     */
    private DatabaseServer server;

    /** The stand-in on the port of surefire's server.base.url, serving a marked copy of the database. */
    public static DatabaseServer startServer() throws Exception {
        // The path is resolved against the working directory of the test run.
        return new DatabaseServer(18080, new File("../src/main/db/RauchDB.sql"));
    }

    /** Idles the main looper until done holds (at most about 10 s), for the network and AsyncTask threads. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 passes of 10 ms; each idles the main looper so results posted by other
        // threads run before done is checked again.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for a shown dialog whose text is the given string resource and returns it. */
    public static MaterialDialog waitForDialog(int text) throws InterruptedException {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        // Matches on the content text, so an earlier dialog still showing with another text does
        // not count.
        waitUntil(() -> latest() != null && latest().isShowing() && expected.equals(String.valueOf(latest().getContentView().getText())));
        return latest();
    }

    static MaterialDialog latest() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when the latest dialog is missing or not a MaterialDialog, so callers check
        // for null first.
        return dialog instanceof MaterialDialog ? (MaterialDialog) dialog : null;
    }

    /** Waits for the disclaimer (the dialog with "leave app") and returns its text. */
    static String waitForDisclaimer() throws InterruptedException {
        String leave = RuntimeEnvironment.getApplication().getString(R.string.dialog_action_disclaimer_leave_app);
        // The disclaimer is recognised by its negative button, since its content varies with the
        // database in use.
        waitUntil(() -> latest() != null && latest().isShowing()
                && leave.contentEquals(latest().getActionButton(DialogAction.NEGATIVE).getText()));
        return String.valueOf(latest().getContentView().getText());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void acceptedUpdateIsDownloadedUnzippedAndReadFromThen() throws Exception {
        server = startServer();
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity launch = controller.get();
        MaterialDialog offer = waitForDialog(R.string.dialog_dbupdate_message);
        // Leaving and coming back while the update is offered or running leaves the disclaimer until it is done.
        controller.pause().resume();
        // Accepting starts the download; the second pause and resume falls while it runs.
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        controller.pause().resume();

        // Progress reaches 100, the helper now names the downloaded file as the database, and that
        // file exists.
        MaterialDialog progress = waitForDialog(R.string.progress_title_finished);
        assertEquals(100, progress.getCurrentProgress());
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("RauchDB_DL.sqlite", RauchDataBaseHelper.Companion.getDatabase(context));
        assertTrue(context.getDatabasePath("RauchDB_DL.sqlite").exists());
        progress.getActionButton(DialogAction.NEGATIVE).performClick();

        // The disclaimer that follows is read from the downloaded copy.
        assertTrue(waitForDisclaimer().endsWith(DatabaseServer.MARK));
        latest().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(TableSelectionActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        // Accepting the disclaimer starts the table selection and finishes the launch screen.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void refusedUpdateAndServerDownGoOnToTheDisclaimer() throws Exception {
        server = startServer();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Refusing clears the new-database flag and keeps the bundled disclaimer, without the
        // mark.
        waitForDialog(R.string.dialog_dbupdate_message).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(waitForDisclaimer().contains(DatabaseServer.MARK));
        assertFalse(new Settings(RuntimeEnvironment.getApplication()).newDBAvailable());

        // Within 36 hours the server is not asked again, though it still offers the update.
        latest().dismiss();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        waitForDisclaimer();
        latest().dismiss();

        server.stop();
        server = null;
        // A last check at 0 lies long past, so the next launch asks again, now with no server, and
        // still shows a disclaimer.
        new Settings(RuntimeEnvironment.getApplication()).setLastDbCheckInMillis(0);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertFalse(waitForDisclaimer().isEmpty());
    }

    @Test
    public void disclaimerLeftAcceptedAndShownAgainFromTheDrawer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Setting the check time to now means no update is offered, so the launch goes straight to
        // the disclaimer.
        new Settings(context).setLastDbCheckInMillis(System.currentTimeMillis());
        // Paused and resumed before the text is read (the loads wait behind hold): the load started on resume alone shows it.
        CountDownLatch hold = new CountDownLatch(1);
        // The blocking task waits at most 10 s, so it cannot stall the run if countDown is never
        // reached.
        AsyncTask.SERIAL_EXECUTOR.execute(new FutureTask<>(() -> hold.await(10, TimeUnit.SECONDS)));
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().pause().resume().get();
        hold.countDown();
        String text = waitForDisclaimer();
        assertFalse(text.isEmpty());
        // A task queued after the loads finishes only once every earlier task on the serial
        // executor has; the idle then delivers their results, so the count below sees every dialog
        // they show.
        FutureTask<Boolean> loadsDone = new FutureTask<>(() -> true);
        AsyncTask.SERIAL_EXECUTOR.execute(loadsDone);
        waitUntil(loadsDone::isDone);
        shadowOf(getMainLooper()).idle();
        // Exactly one dialog may be showing, even though the screen was paused and resumed before
        // the text was read.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        // Leaving the app finishes the screen without starting another, and nothing is accepted,
        // so the next launch shows the text again.
        latest().getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        LaunchActivity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(text, waitForDisclaimer());
        latest().getActionButton(DialogAction.POSITIVE).performClick();
        // Accepting stores disclaimer_accepted in the default preferences before the table
        // selection starts.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("disclaimer_accepted", false));
        assertEquals(TableSelectionActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        // Once accepted the start goes straight on; the drawer shows the text again.
        LaunchActivity third = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(TableSelectionActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        SettingsActivity drawer = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        DrawerActivityTest.choose(drawer, R.id.menu_advice_disclaimer);
        // The drawer item shows the same text as the launch screen did.
        waitUntil(() -> latest() != null && latest().isShowing() && text.contentEquals(latest().getContentView().getText()));
    }
}
