/*
 * Opens the bundled database through a helper built on the running RauchApp and checks the fetches
 * in the order the user's choices feed them: a spreader, its discs and widths, products, a
 * spreading table, and the machine settings read from that table's WerteAus and a width. A second
 * test checks which rows the queries leave out. A third passes a spreader and a settings row
 * through a Parcel to see that their fields survive.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.MachineData;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Scheibe;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streutabelle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bundled database as the app creates it (RauchApp.onCreate), read through the helper's fetches. */
@RunWith(RobolectricTestRunner.class)
public class RauchDataBaseHelperTest {

    /**
     * The cast relies on Robolectric creating the manifest's application class, RauchApp.
     */
    private final RauchApp app = (RauchApp) RuntimeEnvironment.getApplication();
    private final RauchDataBaseHelper db = new RauchDataBaseHelper(app);

    @Test
    public void fetchesReturnTheBundledRows() {
        Streuer spreader = db.fetchStreuer(20);
        assertEquals(1, spreader.Baureihe);
        List<Integer> discs = new ArrayList<>();
        for (Scheibe disc : db.fetchDiscs(20)) {
            discs.add(disc.getScheibenSchluessel());
        }
        assertEquals(Arrays.asList(1, 2), discs);
        assertEquals(Arrays.asList(18, 21, 24, 28), db.getArbeitsbreiten(20, 2));
        List<String> products = new ArrayList<>();
        for (Streugut product : db.fetchProducts(app, 1, "A", 1, null)) {
            products.add(product.getName());
        }
        assertTrue(products.size() >= 2);
        // The table for 1, 1001, 1 gives WerteAus, which is passed on with width 24 to read the
        // settings for spreader 20.
        Streutabelle table = db.fetchStreutabelle(1, 1001, 1);
        assertNotNull(table.WerteAus);
        List<MachineData> settings = db.fetchMachineSettings(spreader, table.WerteAus, 24);
        assertFalse(settings.isEmpty());
        assertNotNull(settings.get(0).RPM);
        assertNotNull(db.fetchDisclaimer(app));
    }

    @Test
    public void queriesLeaveOutInactiveSpreadersSpecialDiscsOtherRegionsAndNonMatches() {
        // Spreader 40 is expected absent from the list, while fetchStreuer(40) still returns an
        // object, one whose name is null.
        for (Streuer spreader : db.fetchSpreaders()) {
            assertTrue(spreader.schluessel != 40);
        }
        assertNull(db.fetchStreuer(40).name);
        for (Scheibe disc : db.fetchDiscs(22)) {
            assertTrue(disc.getScheibenSchluessel() != 9);
        }
        for (Streugut product : db.fetchProducts(app, 2, "A", null, null)) {
            assertTrue(!"DiS".equals(product.getKennzeichen()));
        }
        // "N-34" is expected to match exactly one product, and an unknown phrase none.
        assertEquals(1, db.searchDuengerBeforeGruppeSelection(app, "N-34", 1).size());
        assertTrue(db.searchDuengerBeforeGruppeSelection(app, "no such product", 1).isEmpty());
    }

    @Test
    public void fetchedRowsKeepTheirValuesThroughAParcel() {
        Streuer spreader = parcelled(db.fetchStreuer(22), Streuer.CREATOR);
        assertEquals(8, spreader.SpeedMin);
        assertEquals(30, spreader.SpeedMax);
        // 210 is passed straight as the WerteAus value for spreader 22 at width 24, and the first
        // row's fields are then compared with its copy.
        MachineData settings = db.fetchMachineSettings(spreader, 210, 24).get(0);
        MachineData copy = parcelled(settings, MachineData.CREATOR);
        assertNotNull(settings.GSESchieber);
        assertEquals(settings.GSESchieber, copy.GSESchieber);
        assertEquals(settings.GSEAGP, copy.GSEAGP);
        assertEquals(settings.scheibenSchluessel, copy.scheibenSchluessel);
    }

    /**
     * Rewinds to position 0 before reading, since createFromParcel reads from the current
     * position, which after writing sits at the end.
     */
    private static <T extends Parcelable> T parcelled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }
}
