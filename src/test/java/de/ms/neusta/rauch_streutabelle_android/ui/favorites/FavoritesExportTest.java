/*
 * Checks that a favourite's page sends its machine settings to a local TerminalServer and shows an
 * error dialog instead when its data is incomplete. The favourite is stored the way the table's
 * star stores it, and the activity is then built directly. The test waits for the settings that
 * BackgroundHandler keeps under the favourite's id, corrupts them in place, and exports again. The
 * await, awaitDialog, profile and product1001 helpers come from TableDetailExportTest.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.favorites;

import android.app.Application;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.network.TerminalServer;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BackgroundHandler;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;

import static de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailExportTest.await;
import static de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailExportTest.awaitDialog;
import static de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailExportTest.product1001;
import static de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailExportTest.profile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesExportTest {

    private TerminalServer terminal;

    /**
     * Stops the server after each test and calls releasePorts, so the next test can start its own
     * TerminalServer.
     */
    @After
    public void stopTerminal() throws IOException {
        terminal.stop();
        TerminalServer.releasePorts();
    }

    @Test
    public void favouritePageExportsItsSettingsOrReportsMissingData() throws Exception {
        terminal = new TerminalServer(0);
        Application app = RuntimeEnvironment.getApplication();
        // as the table's favourite star saves it
        Favorite favourite = ProfileDataPersistenceHelper.addFavourite(app, profile(22, 24), product1001(2), 0, 1, "A", 0);
        // BackgroundHandler keys its machine settings and its stellungAnzeigen entries by this
        // favourite id.
        String id = favourite.getFavouriteId();
        FavoritesActivity favourites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        View export = favourites.findViewById(R.id.iv_export_tcp);
        // The export can only run after the page's settings are loaded and the export icon is
        // shown, so both conditions are awaited together.
        await(() -> BackgroundHandler.getInstance().machineSettingsHashMap.get(id) != null
                && export.getVisibility() == View.VISIBLE);

        // The export panel is opened through the menu first, as a user would, before its terminal
        // icon is tapped.
        shadowOf(favourites).clickMenuItem(R.id.action_export);
        export.performClick();
        assertEquals(app.getString(R.string.export_successful), awaitDialog());
        // The record holds the fields the server received: the width of 24 m from profile(22, 24)
        // arrives as 24 × 1000 = 24000, while the flow factor arrives as 105 and the disc as 3.
        Map<String, Object> record = terminal.takeRecord(5000);
        assertEquals(24000, record.get("widthX1000"));
        assertEquals(105, record.get("flowFactorX100"));
        assertEquals(3, record.get("disc"));

        // Every column's Scheibe is set to "ZZ", which must make the export report missing data.
        BackgroundHandler.getInstance().machineSettingsHashMap.get(id).forEach(column -> column.Scheibe = "ZZ");
        export.performClick();
        assertEquals(app.getString(R.string.missing_data), awaitDialog());
        // The disc is restored to "T3" so that only the null stellungAnzeigen entry for this id
        // can cause the second missing-data dialog.
        BackgroundHandler.getInstance().machineSettingsHashMap.get(id).forEach(column -> column.Scheibe = "T3");
        BackgroundHandler.getInstance().stellungAnzeigenHashMap.put(id, null);
        export.performClick();
        assertEquals(app.getString(R.string.missing_data), awaitDialog());
    }
}
