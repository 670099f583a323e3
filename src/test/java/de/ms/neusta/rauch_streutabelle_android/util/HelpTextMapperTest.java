/*
 * Checks that HelpTextMapper maps a symbol drawable to its {Id, Sub} pair, or to null when the
 * drawable has no mapping. Also checks that CountryCodeMapper derives the text land and the region
 * code from the locale qualifiers.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.ms.neusta.rauch_streutabelle_android.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A symbol's help text is the textbasis row (Id, Sub) of HelpTextMapper in the Land of CountryCodeMapper. */
@RunWith(RobolectricTestRunner.class)
public class HelpTextMapperTest {

    @Test
    public void symbolsMapToTextbasisIdAndSub() {
        assertArrayEquals(new int[]{2, 5}, HelpTextMapper.GetTextAndSubTextIDs(R.drawable.ic_detail_anbauhoehe));
        assertArrayEquals(new int[]{2, 33}, HelpTextMapper.GetTextAndSubTextIDs(R.drawable.ic_detail_grenz_telimat));
        assertArrayEquals(new int[]{1, 22}, HelpTextMapper.GetTextAndSubTextIDs(R.drawable.ic_detail_geschwindigkeit));
        assertNull(HelpTextMapper.GetTextAndSubTextIDs(R.drawable.no_image));
    }

    @Test
    public void theLanguageGivesTheTextLandAndTheRegionTheProductCountry() {
        Context context = RuntimeEnvironment.getApplication();
        // The test expects Robolectric's default locale to give 44 and "GB".
        assertEquals(44, CountryCodeMapper.GetCountryCode(context));
        assertEquals("GB", CountryCodeMapper.GetRegionCode(context));
        // In "de-rAT", German gives 49 while Austria gives "A", so the number follows the language
        // and the code follows the region.
        RuntimeEnvironment.setQualifiers("de-rAT");
        assertEquals(49, CountryCodeMapper.GetCountryCode(context));
        assertEquals("A", CountryCodeMapper.GetRegionCode(context));
        RuntimeEnvironment.setQualifiers("fi-rFI");
        // Finnish gives 358.
        assertEquals(358, CountryCodeMapper.GetCountryCode(context));
    }
}
