/*
 * Robolectric tests of UiUtils' conversion of metric values into imperial display strings, and of
 * how a product's display name is put together from chemistry, density and supplier when the
 * product has no name.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import android.content.Context;

import org.junit.Test;

import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {

    @Test
    public void metricValuesAreShownInImperialUnits() {
        Context context = RuntimeEnvironment.getApplication();
        // 18 m × 3.28084 = 59.06 ft, shown rounded to a whole number with its unit.
        assertEquals("59 ft", UiUtils.convertToImperialUnit(context, 18, ImperialUnits.METER_TO_FT));
        // 24 m × 3.28084 = 78.74 ft; with these extra arguments the result has one decimal and no
        // unit.
        assertEquals("78.7", UiUtils.convertToImperialUnit(context, 24, ImperialUnits.METER_TO_FT, false, 1));
        // 300 kg/ha × 0.892 = 267.6, which rounds to 268 lbs/ac.
        assertEquals("268 lbs/ac", UiUtils.convertToImperialUnit(context, 300, ImperialUnits.KG_HA_TO_LBS_AC));
        // Both heights are converted from cm to inches: 50 / 2.54 = 19.7 gives 20, and 80 / 2.54 =
        // 31.5 gives 31 followed by the half sign.
        assertEquals("20 / 31 \u00BD", UiUtils.getImperialAnbauHoeheString(context, "50 / 80"));
        // A single value without the " / " separator yields an empty string.
        assertEquals("", UiUtils.getImperialAnbauHoeheString(context, "80"));
        // kg to lbs drops the last digit; a label stays as it is
        assertEquals("220", UiUtils.getStringOrMultpliedFloat("100", UiUtils.KG_TO_LBS_FACTOR));
        assertEquals("n/a", UiUtils.getStringOrMultpliedFloat("n/a", UiUtils.KG_TO_LBS_FACTOR));
    }

    @Test
    public void aProductWithoutANameStillSeparatesItsParts() {
        Streugut product = new Streugut();
        product.setChemisch("27 N");
        product.setDichte("1.05");
        product.setHerstellername("Supplier A");
        // The parts are joined with ", ", and the density gets " kg / l" appended.
        assertEquals("27 N, 1.05 kg / l, Supplier A", UiUtils.getProductDisplayName(product));
    }
}
