/*
 * Checks that UiUtils.checkedQuery doubles single quotes and removes upper-case SQL words, keeping
 * their spaces and leaving lower-case words as they are.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CheckedQueryTest {

    @Test
    public void quotesAreDoubledAndUpperCaseSqlWordsDropped() {
        assertEquals("N''34", UiUtils.checkedQuery("N'34"));
        assertEquals(" urea   x", UiUtils.checkedQuery("SELECT urea FROM DROP TABLE x"));
        assertEquals("select urea from x", UiUtils.checkedQuery("select urea from x"));
    }
}
