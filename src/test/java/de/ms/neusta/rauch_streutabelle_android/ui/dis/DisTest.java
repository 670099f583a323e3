/*
 * Walks the DIS screens from the tile through a group and its children to the detail pager, then
 * checks either the table that is found or the no-product toast. It reuses FindTableTest's helpers
 * for starting, tapping and waiting. The other tests check the DisFertilizer enum's names and
 * resource lookups for every child, and how RulerView places its labels and ticks at a set density
 * in metric and imperial units.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.dis;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;

import static de.ms.neusta.rauch_streutabelle_android.ui.tables.select.FindTableTest.assertTable;
import static de.ms.neusta.rauch_streutabelle_android.ui.tables.select.FindTableTest.awaitRows;
import static de.ms.neusta.rauch_streutabelle_android.ui.tables.select.FindTableTest.idle;
import static de.ms.neusta.rauch_streutabelle_android.ui.tables.select.FindTableTest.openTile;
import static de.ms.neusta.rauch_streutabelle_android.ui.tables.select.FindTableTest.start;
import static de.ms.neusta.rauch_streutabelle_android.ui.tables.select.FindTableTest.storeProfile;
import static de.ms.neusta.rauch_streutabelle_android.ui.tables.select.FindTableTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identifying a fertilizer by its granule image (DIS), on the DIS rows of RauchDB.sql. */
@RunWith(RobolectricTestRunner.class)
public class DisTest {

    @Test
    @Config(qualifiers = "h2000dp")
    public void aGranuleImageLeadsToItsTableOrToNoProductFound() {
        // A profile is stored first through FindTableTest's helper, before the DIS tile is opened.
        storeProfile(20, 12);
        DisActivity groups = (DisActivity) start(openTile(R.id.layout_dis));
        awaitRows(groups, "N ", "NPK ", "PK ", "P ", "K ", "U ", "SSA ", "O ");
        tap(groups, 0);
        awaitRows(groups, "N 1", "N 2", "N 3", "N 4", "N 5", "N 6");
        tap(groups, 2);
        // Tapping the third child opens the pager on index 2, with one indicator per child and the
        // toolbar titled after that child.
        DisDetailActivity detail = (DisDetailActivity) start(shadowOf(groups).getNextStartedActivity());
        ViewPager pager = detail.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(6, ((ViewGroup) detail.findViewById(R.id.indicator)).getChildCount());
        assertEquals("N 3", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
        // xdpmm is xdpi / 25.4, pixels per millimetre; the image is 73 mm wide, so at 254 xdpi it
        // would be (int)(73 × 10) = 730 px.
        assertEquals(detail.getResources().getDisplayMetrics().xdpi / 25.4f, detail.getXdpmm(), 0.001f);
        assertEquals((int) (73 * detail.getXdpmm()), detail.findViewById(R.id.image_fertilizer).getLayoutParams().width);

        assertTrue(shadowOf(detail).clickMenuItem(R.id.finish));
        // paging on before the answer arrives keeps the looked-up product's name
        pager.setCurrentItem(1);
        assertEquals("N 3", ((Streugut) assertTable(detail, 2002, "A", 1).getParcelableExtra("produkt")).getName());

        // Asked from page 1 (N 2), no product is found, so a toast appears and no screen starts.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.finish));
        // Idles up to 400 times until a toast appears, since the answer arrives asynchronously.
        for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
        }
        assertEquals(detail.getString(R.string.dis_no_product_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void eachGroupNamesItsChildrenAndFindsTheirImagesByName() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("A", DisFertilizer.N.getFertilizerGroup());
        assertEquals(DisFertilizer.PK, DisFertilizer.getByOrdinal(2));
        assertEquals(DisFertilizer.N, DisFertilizer.getByOrdinal(99));
        assertEquals("PK 4", DisFertilizer.PK.getChildName(2));
        assertEquals("U 1+INH", DisFertilizer.U.getChildName(1));
        assertEquals(R.drawable.preview_image_pk4, DisFertilizer.PK.getPreviewResId(2, res));
        // Previews need not follow the child index: U child 5 uses preview_image_u4.
        assertEquals(R.drawable.preview_image_u4, DisFertilizer.U.getPreviewResId(5, res));
        assertEquals(R.drawable.image_u1, DisFertilizer.U.getDisImageResId(1, res));
        // Every child of every group must resolve to both a preview and a DIS image; a failure
        // names the child.
        for (DisFertilizer group : DisFertilizer.values()) {
            for (int child = 0; child < group.getCount(); child++) {
                assertTrue(group.getChildName(child), group.getPreviewResId(child, res) != 0);
                assertTrue(group.getChildName(child), group.getDisImageResId(child, res) != 0);
            }
        }
    }

    @Test
    public void theRulerCountsCentimetresOrInchesByTheUnitSetting() {
        RulerView ruler = new RulerView(RuntimeEnvironment.getApplication(), null);
        // At 10 px per mm on 2000 px, the cm label "1" is centred at 100 (10 mm × 10 px) and the
        // last tick at 2000; in inches "1" is at 254 (25.4 mm × 10 px) and the last tick at 1984,
        // short of the width.
        ruler.setdpxmm(10);
        ruler.layout(0, 0, 2000, 40);
        assertEquals("cm@100 ticks to 2000", label(ruler));
        new Settings(RuntimeEnvironment.getApplication()).setUseImperialUnits(true);
        assertEquals("inch@254 ticks to 1984", label(ruler));
    }

    /** Draws the ruler and returns its unit label, where the label "1" is centred and where the last tick is. */
    private static String label(RulerView ruler) {
        // The first text drawn is taken to be "1" and the last the unit label; the result reads
        // unit@centre ticks to x.
        List<String> texts = new ArrayList<>();
        // An array holds the tick because the anonymous canvas cannot assign a local; each
        // drawLine overwrites it, so only the last start x remains.
        float[] lastTick = new float[1];
        ruler.draw(new Canvas(Bitmap.createBitmap(2000, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                Rect bounds = new Rect();
                paint.getTextBounds(text, 0, text.length(), bounds);
                texts.add(text + "@" + Math.round(x + bounds.width() / 2));
            }

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lastTick[0] = startX;
            }
        });
        String one = texts.get(0).substring(texts.get(0).indexOf('@'));
        return texts.get(texts.size() - 1).split("@")[0] + one + " ticks to " + (int) lastTick[0];
    }
}
