/*
 * Checks two settings screen features under Robolectric: the imperial units switch, and the manual
 * database update. The units test flips the switch on fresh SettingsActivity instances, then reads
 * the stored Settings value and the scale tool's title to see both follow the switch. The update
 * test starts a DatabaseServer through LaunchActivityTest helpers and taps the update button three
 * times. The first tap installs the database, the second finds it up to date, and the third
 * installs it again after the server file's timestamp is moved forward. An @After hook stops any
 * server a test started.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.settings;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.rest.DatabaseServer;
import de.ms.neusta.rauch_streutabelle_android.ui.tools.KG_LBS_Rest_Activity;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;

import static de.ms.neusta.rauch_streutabelle_android.ui.base.LaunchActivityTest.startServer;
import static de.ms.neusta.rauch_streutabelle_android.ui.base.LaunchActivityTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private DatabaseServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** The unit the scale tool shows in its title. */
    private static String scaleTitle() {
        // Each call builds and creates a new scale activity, so the title reflects whatever unit
        // setting is stored at that moment.
        TextView title = Robolectric.buildActivity(KG_LBS_Rest_Activity.class).create().get().findViewById(R.id.title);
        return title.getText().toString();
    }

    @Test
    public void unitSwitchIsStoredAndTheUnitsShownFollowIt() {
        Context context = RuntimeEnvironment.getApplication();
        String kg = context.getString(R.string.connected_kg);
        String lbs = context.getString(R.string.connected_lbs);
        // Before the switch is touched, the default unit is kilograms.
        assertTrue(scaleTitle().contains(kg));

        // setup() runs the activity through create, start and resume, so the switch already shows
        // the stored setting.
        SwitchCompat units = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.switch_imperial_units);
        assertFalse(units.isChecked());
        // performClick toggles the switch as a tap would, and the setting is expected to be
        // written at once.
        units.performClick();
        assertTrue(new Settings(context).useImperialUnits());
        assertTrue(scaleTitle().contains(lbs));

        // A second, new settings screen must read the stored value back, so the switch starts
        // checked.
        units = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.switch_imperial_units);
        assertTrue(units.isChecked());
        units.performClick();
        assertFalse(new Settings(context).useImperialUnits());
        assertTrue(scaleTitle().contains(kg));
    }

    @Test
    public void manualUpdateInstallsThenIsUpToDateThenInstallsANewerFile() throws Exception {
        // The server must be running before any settings screen is built, because tapping update
        // contacts it.
        server = startServer();
        // A screen left before the server answers offers nothing.
        ActivityController<SettingsActivity> left = Robolectric.buildActivity(SettingsActivity.class).setup();
        left.get().findViewById(R.id.settings_update_db_button).performClick();
        // Destroying the screen runs its whole lifecycle. The next screen's first tap still
        // expects the finished dialog, not the up-to-date one, which shows that this tap installed
        // nothing.
        left.pause().stop().destroy();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView info = settings.findViewById(R.id.settings_db_update_info);
        // The expected text uses this pattern in the default time zone, applied to the file
        // modification time of the database that the server serves.
        String installed = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(server.getDatabase().lastModified()));

        settings.findViewById(R.id.settings_update_db_button).performClick();
        // The negative button closes the finished dialog, so the next tap can open a new one.
        waitForDialog(R.string.progress_title_finished).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(settings.getString(R.string.update_info, installed), info.getText().toString());
        // After a download, the helper reports the downloaded database file rather than a bundled
        // one.
        assertEquals("RauchDB_DL.sqlite", RauchDataBaseHelper.Companion.getDatabase(settings));

        settings.findViewById(R.id.settings_update_db_button).performClick();
        // The installed file's time equals the server's time, so no download happens.
        waitForDialog(R.string.dialog_db_up_to_date_message).getActionButton(DialogAction.POSITIVE).performClick();

        // 86,400,000 ms is one day, so the served file becomes exactly one day newer than the
        // installed copy.
        long newer = server.getDatabase().lastModified() + 86_400_000L;
        // setLastModified returns false if the file system refused, and without the change the
        // next tap would report up to date again.
        assertTrue(server.getDatabase().setLastModified(newer));
        settings.findViewById(R.id.settings_update_db_button).performClick();
        // This dialog is only waited for, not dismissed, because the test ends by reading the info
        // text.
        waitForDialog(R.string.progress_title_finished);
        String date = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(newer));
        assertEquals(settings.getString(R.string.update_info, date), info.getText().toString());
    }
}
