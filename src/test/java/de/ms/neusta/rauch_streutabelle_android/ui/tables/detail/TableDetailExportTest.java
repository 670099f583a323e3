/*
 * Robolectric tests that export the settings shown by TableDetailActivity over TCP to a
 * TerminalServer created in each test, then check both the dialog message and the record the
 * terminal received. The first test opens spreader 20 at 18 m with product 1001 and reads the
 * record's fields. It then stops the terminal and expects the no-connection message. The second
 * test uses 13 m, where no column is selected, and expects the missing-data message. The static
 * helpers poll by sleeping and idling the main looper: await waits for any condition, and
 * awaitDialog returns a dialog's message.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.network.TerminalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TableDetailExportTest {

    /**
     * Created anew in each test, so that a server is listening before the export button is
     * clicked.
     */
    private TerminalServer terminal;

    /**
     * Runs after each test; releasePorts is called even though the first test already stopped the
     * server once.
     */
    @After
    public void stopTerminal() throws IOException {
        terminal.stop();
        TerminalServer.releasePorts();
    }

    @Test
    public void exportSendsTheShownSettingsAndReportsAMissingTerminal() throws Exception {
        // The server is started before the activity is built so that the first export click finds
        // it listening.
        terminal = new TerminalServer(0);
        Application app = RuntimeEnvironment.getApplication();
        TableDetailActivity table = Robolectric.buildActivity(TableDetailActivity.class, intent(18)).setup().get();
        // The table is filled asynchronously; clicking export before the adapter is set would not
        // send the shown column.
        await(() -> table.recyclerView.getAdapter() != null);

        shadowOf(table).clickMenuItem(R.id.action_export);
        table.findViewById(R.id.iv_export_tcp).performClick();
        // awaitDialog dismisses this dialog, so the next awaitDialog waits for a newly shown one
        // instead of returning this message again.
        assertEquals(app.getString(R.string.export_successful), awaitDialog());
        Map<String, Object> record = terminal.takeRecord(5000);
        assertEquals("Fertilizer N-27", record.get("name"));
        assertEquals("Supplier A", record.get("maker"));
        assertEquals(1, record.get("machineType"));
        // The width travels multiplied by 1000: 18 m becomes 18000.
        assertEquals(18000, record.get("widthX1000"));
        assertEquals(1, record.get("disc"));
        assertEquals(1, record.get("fertilizingType"));

        // With the listener gone, the same export click must fail and show the no-connection
        // message.
        terminal.stop();
        table.findViewById(R.id.iv_export_tcp).performClick();
        assertEquals(app.getString(R.string.no_connection_text), awaitDialog());
    }

    @Test
    public void exportBeforeAColumnIsShownReportsMissingData() throws Exception {
        terminal = new TerminalServer(0);
        Application app = RuntimeEnvironment.getApplication();
        // no settings for 13 m: the alternative widths are offered and no column is selected
        TableDetailActivity table = Robolectric.buildActivity(TableDetailActivity.class, intent(13)).setup().get();
        // The alternative-widths dialog shows that loading has finished and no column is selected
        // yet.
        await(() -> table.getSupportFragmentManager().findFragmentByTag("AlternativeArbeitsbreitenDialog") != null);

        shadowOf(table).clickMenuItem(R.id.action_export);
        table.findViewById(R.id.iv_export_tcp).performClick();
        assertEquals(app.getString(R.string.missing_data), awaitDialog());
    }

    /** The table for spreader 20 at this width and product 1001, as ProductSelectionActivity starts it. */
    private static Intent intent(int width) {
        return new Intent(RuntimeEnvironment.getApplication(), TableDetailActivity.class).putExtra("profile", profile(20, width))
                .putExtra("produkt", product1001(1)).putExtra("duengerGruppe", "A").putExtra("normalSpaetBasis", 1);
    }

    /** A profile of this spreader with its first disc and this width. */
    public static Profil profile(int spreader, int width) {
        RauchDataBaseHelper db = new RauchDataBaseHelper(RuntimeEnvironment.getApplication());
        Profil profile = new Profil();
        profile.setStreuer(db.fetchStreuer(spreader));
        profile.setScheibe(db.fetchDiscs(spreader).get(0));
        profile.setArbeitsbreite(width);
        return profile;
    }

    /** Product 1001 of group A as the product list of this series gives it. */
    public static Streugut product1001(int series) {
        Application app = RuntimeEnvironment.getApplication();
        Streugut product = null;
        // Keeps the last product with key 1001, or null if the list has none.
        for (Streugut candidate : new RauchDataBaseHelper(app).fetchProducts(app, series, "A", null, null)) {
            product = candidate.getSchluessel() == 1001 ? candidate : product;
        }
        return product;
    }

    /** The message of the next dialog shown, which is then closed. */
    public static String awaitDialog() throws InterruptedException {
        // Dismissed dialogs no longer report isShowing, so this waits for a dialog that is still
        // open.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s. The sleep gives background threads time, and
        // idle runs the work they posted to the main thread.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more so a timeout fails the test instead of returning silently.
        assertTrue(condition.getAsBoolean());
    }
}
