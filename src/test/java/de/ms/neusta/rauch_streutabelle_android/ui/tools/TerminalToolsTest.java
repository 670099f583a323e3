/*
 * Robolectric tests that run two tool screens against a local TerminalServer: the residual weight
 * screen and the AP drive screen. Each test creates a server and an activity controller, and
 * stopAll tears both down afterwards. The server pushes updates on its own threads, and the
 * screens apply them through the main looper. So pause and await poll in real time and idle the
 * main looper between polls, letting posted UI work run. release ends a touch and then checks that
 * the drive's opening stays where it stopped.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tools;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.network.TerminalServer;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;

import static de.ms.neusta.rauch_streutabelle_android.ui.base.StartScreenActivityTest.startedByHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TerminalToolsTest {

    /**
     * Holds the server of the running test; a test may replace it partway through, so stopAll
     * stops the latest one.
     */
    private TerminalServer terminal;
    private ActivityController<?> controller;

    /**
     * Every test must assign both fields before anything can fail, otherwise stopAll throws a
     * NullPointerException and hides the real failure.
     */
    @After
    public void stopAll() throws IOException {
        terminal.stop();
        controller.pause().stop().destroy();
        TerminalServer.releasePorts();
    }

    @Test
    public void residualWeightFollowsTheUnitAndReconnects() throws Exception {
        // The test expects 12 900 to be shown as "12 kg", so whole kilograms are cut off rather
        // than rounded up to 13.
        terminal = new TerminalServer(12_900f);
        Intent intent = startedByHub("startKGRestTool");
        controller = Robolectric.buildActivity(KG_LBS_Rest_Activity.class, intent).setup();
        KG_LBS_Rest_Activity scale = (KG_LBS_Rest_Activity) controller.get();
        TextView weight = scale.findViewById(R.id.tv_weight), label = scale.findViewById(R.id.tv_weight_label);
        ImageView icon = scale.findViewById(R.id.iv_weight);
        View noConnection = scale.findViewById(R.id.ll_no_connection);
        await(() -> weight.getText().toString().equals("12 kg"));
        assertEquals(scale.getString(R.string.connected_kg), label.getText().toString());
        assertEquals(R.drawable.ic_libre, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The unit setting changes while the screen is connected, and the next reading uses it: 20
        // 000 is 20 kg × about 2.2046 = 44.09, which is shown as "44 lbs".
        new Settings(scale).setUseImperialUnits(true);
        terminal.setWeight(20_000f);
        await(() -> weight.getText().toString().equals("44 lbs"));

        // Stopping the server drops the connection, which shows the no-connection panel and the
        // grey icon.
        terminal.stop();
        await(() -> noConnection.getVisibility() == View.VISIBLE);
        assertEquals(scale.getString(R.string.no_connection), label.getText().toString());
        assertEquals(R.drawable.ic_libre_grey, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A fresh server must be running before reconnect is clicked; 30 kg is about 66.1 lbs, and
        // the imperial setting still holds.
        terminal = new TerminalServer(30_000f);
        scale.findViewById(R.id.btn_weight_reconnect).performClick();
        await(() -> weight.getText().toString().equals("66 lbs") && noConnection.getVisibility() == View.GONE);
    }

    @Test
    public void apDriveMovesWhileAButtonIsHeldAndShowsErrors() throws Exception {
        terminal = new TerminalServer(0);
        Intent intent = startedByHub("startApDriveTool");
        // The hub's intent must target APDriveActivity and log the tool event before the activity
        // is even built.
        assertEquals(APDriveActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("event CalledToolAPDrive ")));
        controller = Robolectric.buildActivity(APDriveActivity.class, intent).setup();
        APDriveActivity drive = (APDriveActivity) controller.get();
        TextView value = drive.findViewById(R.id.ap_drive_value_text), error = drive.findViewById(R.id.errorText);
        View open = drive.findViewById(R.id.open_btn), close = drive.findViewById(R.id.close_btn);
        View reconnect = drive.findViewById(R.id.btn_reconnect);
        // A server that starts at opening 0 shows "fully closed", with only the open button
        // enabled.
        await(() -> value.getText().toString().equals(drive.getString(R.string.ap_drive_fully_closed)));
        assertTrue(open.isEnabled() && !close.isEnabled());

        // The drive keeps moving only while the button is held, so the test waits until it reaches
        // at least 30 before letting go.
        touch(open, MotionEvent.ACTION_DOWN);
        await(() -> terminal.getOpening() >= 30);
        // An opening below 100 proves the drive stopped at the release and did not run to fully
        // open; the text shows it as "<n> % " plus the label.
        int opening = release(open, MotionEvent.ACTION_UP);
        assertTrue(opening < 100);
        assertEquals(opening + " % " + drive.getString(R.string.ap_drive_percent_open), value.getText().toString());
        // a parent that takes the touch cancels it, which stops the drive as well
        touch(open, MotionEvent.ACTION_DOWN);
        await(() -> terminal.getOpening() > opening);
        assertTrue(release(open, MotionEvent.ACTION_CANCEL) < 100);

        // Close is held without a release until the screen reports fully closed, after which only
        // open is enabled again.
        touch(close, MotionEvent.ACTION_DOWN);
        await(() -> value.getText().toString().equals(drive.getString(R.string.ap_drive_fully_closed)));
        assertTrue(open.isEnabled() && !close.isEnabled());

        // A drive error from the terminal replaces the open button with the error text, and
        // reconnect brings the normal controls back.
        terminal.apDriveError("Drive blocked");
        await(() -> error.getText().toString().equals("Drive blocked") && error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, open.getVisibility());
        reconnect.performClick();
        await(() -> open.getVisibility() == View.VISIBLE && error.getVisibility() == View.INVISIBLE
                && value.getText().toString().equals(drive.getString(R.string.ap_drive_fully_closed)));

        // Losing the server shows the reconnect button and the no-connection text in the error
        // field.
        terminal.stop();
        await(() -> reconnect.getVisibility() == View.VISIBLE
                && error.getText().toString().equals(drive.getString(R.string.no_connection_text)));
    }

    @Test
    public void apDriveReconnectTappedWhileConnectingLeavesOneConnection() throws Exception {
        terminal = new TerminalServer(0);
        controller = Robolectric.buildActivity(APDriveActivity.class).setup();
        APDriveActivity drive = (APDriveActivity) controller.get();
        View open = drive.findViewById(R.id.open_btn);
        // The click comes straight after setup, while the first connection may still be in
        // progress.
        drive.findViewById(R.id.btn_reconnect).performClick();
        await(() -> open.getVisibility() == View.VISIBLE);
        // once the screen is stopped, no connection is left to report the terminal's error
        controller.pause().stop();
        terminal.apDriveError("Drive blocked");
        // Half a second gives any connection left over from the double connect time to deliver the
        // error; if none does, the open button stays visible.
        pause(500);
        assertEquals(View.VISIBLE, open.getVisibility());
    }

    private static void touch(View button, int action) {
        // The event has down time, event time, x, y and meta state all 0, so it lands at the
        // button's top-left corner.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** Ends the touch on the button with this action and returns the opening at which the drive then stays. */
    private int release(View button, int action) throws InterruptedException {
        touch(button, action);
        // The first wait lets the stop take effect; the second check, 400 ms later, proves the
        // drive has stopped rather than just slowed down.
        pause(500);
        int opening = terminal.getOpening();
        pause(400);
        assertEquals(opening, terminal.getOpening());
        return opening;
    }


    /** Idles the main looper for this long. */
    private static void pause(long millis) throws InterruptedException {
        // The loop sleeps in 50 ms steps against the wall clock and idles the main looper after
        // each step; a duration of 0 or less idles nothing.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 seconds, before the final assert fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            pause(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
