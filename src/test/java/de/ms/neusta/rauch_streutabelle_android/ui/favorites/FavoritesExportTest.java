package de.ms.neusta.rauch_streutabelle_android.ui.favorites;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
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
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.network.TerminalServer;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BackgroundHandler;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesExportTest {

    private TerminalServer terminal;

    @After
    public void stopTerminal() throws IOException {
        terminal.stop();
        TerminalServer.releasePorts();
    }

    @Test
    public void favouritePageExportsItsSettingsOrReportsMissingData() throws Exception {
        terminal = new TerminalServer(0);
        Application app = RuntimeEnvironment.getApplication();
        RauchDataBaseHelper db = new RauchDataBaseHelper(app);
        Profil profile = new Profil();
        profile.setStreuer(db.fetchStreuer(22));
        profile.setScheibe(db.fetchDiscs(22).get(0));
        profile.setArbeitsbreite(24);
        Streugut product = null;
        for (Streugut candidate : db.fetchProducts(app, 2, "A", null, null)) {
            product = candidate.getSchluessel() == 1001 ? candidate : product;
        }
        // as the table's favourite star saves it
        Favorite favourite = ProfileDataPersistenceHelper.addFavourite(app, profile, product, 0, 1, "A", 0);
        String id = favourite.getFavouriteId();
        FavoritesActivity favourites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        View export = favourites.findViewById(R.id.iv_export_tcp);
        await(() -> BackgroundHandler.getInstance().machineSettingsHashMap.get(id) != null
                && export.getVisibility() == View.VISIBLE);

        shadowOf(favourites).clickMenuItem(R.id.action_export);
        export.performClick();
        assertEquals(app.getString(R.string.export_successful), awaitDialog());
        Map<String, Object> record = terminal.takeRecord(5000);
        assertEquals(24000, record.get("widthX1000"));
        assertEquals(105, record.get("flowFactorX100"));
        assertEquals(3, record.get("disc"));

        BackgroundHandler.getInstance().machineSettingsHashMap.get(id).forEach(column -> column.Scheibe = "ZZ");
        export.performClick();
        assertEquals(app.getString(R.string.missing_data), awaitDialog());
        BackgroundHandler.getInstance().machineSettingsHashMap.get(id).forEach(column -> column.Scheibe = "T3");
        BackgroundHandler.getInstance().stellungAnzeigenHashMap.put(id, null);
        export.performClick();
        assertEquals(app.getString(R.string.missing_data), awaitDialog());
    }

    /** The message of the next dialog shown, which is then closed. */
    private static String awaitDialog() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
