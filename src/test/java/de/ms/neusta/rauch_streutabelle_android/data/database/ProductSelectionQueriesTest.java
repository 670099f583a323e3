/*
 * Checks what the helper's product, group and spread-type queries return, comparing each result as
 * a list of key/spread-type pairs so that order and content are checked together. Both tests read
 * through one helper made on the Robolectric application. The second test runs under German
 * resources, where the group and class lists come back empty while the products still come back.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;

import static org.junit.Assert.assertEquals;

/** The group, spread-type and product queries behind the table selection, on the rows of RauchDB.sql. */
@RunWith(RobolectricTestRunner.class)
public class ProductSelectionQueriesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final RauchDataBaseHelper db = new RauchDataBaseHelper(app);

    @Test
    public void productsFollowTheSeriesTheTypeAndTheSearchWords() {
        assertEquals("[1005/1, 1001/1, 1002/1]", keys(db.fetchProducts(app, 1, "A", 1, null)));
        assertEquals("[1001/2, 1002/2]", keys(db.fetchProducts(app, 2, "A", 2, null)));
        // With null in the fourth place each product appears once: 1005 with type 1, while 1001
        // and 1002 come with type 2 rather than 1.
        assertEquals("[1005/1, 1001/2, 1002/2]", keys(db.fetchProducts(app, 1, "A", null, null)));
        assertEquals("[]", keys(db.fetchProducts(app, 3, "A", 1, null)));
        assertEquals("[1005/1]", keys(db.fetchProducts(app, 1, "A", 1, "n-21")));
        assertEquals("[3001/1, 3002/1]", keys(db.fetchProducts(app, 2, "S", 1, "seed")));

        assertEquals("[1003/2, 1004/2]", keys(db.searchDuengerBeforeGruppeSelection(app, "npk;fertilizer", 1)));
        assertEquals("[]", keys(db.searchDuengerBeforeGruppeSelection(app, "seed", 1)));
        assertEquals("[]", keys(db.searchDuengerBeforeGruppeSelection(app, "reference", 1)));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void textsFollowTheLanguageWhileProductsOfOtherRegionsStay() {
        // Under de-rDE both lists are expected empty, yet the seed products below still come back,
        // with the Kennzeichen GB.
        assertEquals(0, db.fetchDuengerGruppen(app).size());
        assertEquals(0, db.fetchStreugutKlassen(app, 20).size());
        List<Streugut> seeds = db.fetchProducts(app, 1, "S", 1, null);
        assertEquals("[3001/1, 3002/1]", keys(seeds));
        assertEquals("GB", seeds.get(0).getKennzeichen());
    }

    /**
     * Joins each product as key/spread type, e.g. 1005/1, and prints the list as "[a, b]", so an
     * empty result gives "[]".
     */
    private static String keys(List<Streugut> products) {
        List<String> keys = new ArrayList<>();
        for (Streugut product : products) {
            keys.add(product.getSchluessel() + "/" + product.getStreuArt());
        }
        return keys.toString();
    }
}
