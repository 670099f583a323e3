/*
 * Checks that SpreaderDataMapper.getSpreaderMetaData turns a spreader key into an image resource,
 * capability flags and, for some keys, a different key in the new database. Keys 20 and 22 differ
 * in Telimat, GSE and wing position. Keys 12 and 13 map to new keys 11 and 3, and key 12 has no
 * export.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import org.junit.Test;

import de.ms.neusta.rauch_streutabelle_android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SpreaderDataMapperTest {

    @Test
    public void spreaderKeysGiveImageKeyAndCapabilities() {
        SpreaderDataMapper mapper = new SpreaderDataMapper();
        SpreaderDataMapper.SpreaderMatrixData mds = mapper.getSpreaderMetaData(20);
        assertEquals(R.drawable.rauch_mds, mds.imageResId);
        assertTrue(mds.hasTelimat && mds.hasEcuExport && mds.hasExport() && mds.hatFluegelstellung && !mds.hasGSE);
        SpreaderDataMapper.SpreaderMatrixData axis = mapper.getSpreaderMetaData(22);
        assertTrue(axis.hasGSE && axis.hasExport() && !axis.hatFluegelstellung && !axis.hasTelimat);
        assertEquals(Integer.valueOf(11), mapper.getSpreaderMetaData(12).newDBKey);
        assertFalse(mapper.getSpreaderMetaData(12).hasExport());
        assertEquals(Integer.valueOf(3), mapper.getSpreaderMetaData(13).newDBKey);
        // A key the mapper does not know still yields an object rather than null: no_image, wing
        // position set, no export or Telimat, and a null newDBKey.
        SpreaderDataMapper.SpreaderMatrixData unknown = mapper.getSpreaderMetaData(999);
        assertEquals(R.drawable.no_image, unknown.imageResId);
        assertTrue(unknown.hatFluegelstellung && !unknown.hasExport() && !unknown.hasTelimat && unknown.newDBKey == null);
    }
}
