/*
 * Exercises TableDetailActivity under Robolectric against the sample database, reading its
 * RecyclerView rows by adapter position. The open helpers save a profile, build the same extras
 * product selection sends, start the activity, and poll until a background load fills the adapter
 * or shows the width dialog. Tests then tap sliders, disc columns, switches and setting symbols,
 * and check texts, colours, dialogs, favourites and saved profiles. row lays the list out tall
 * enough that every position has a bound view. texts collects visible text in layout order for has
 * to match. The calibration test drives the Flutter calculator's channel through deliver and
 * records replies in Answers.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Parcel;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Scheibe;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streutabelle;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.ui.base.AbdrehProbenRechnerActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.TableSelectionActivity;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The table, started with ProductSelectionActivity's extras, on the sample database. Rows for spreader 20 / S2 / 18 m /
 * product 1001: name, discs, hint, normal, border, edge, spacer, sliders, result, back.
 */
@RunWith(RobolectricTestRunner.class)
public class TableDetailActivityTest {

    /**
     * Static so the static helpers can use it, and reassigned before each test because Robolectric
     * gives every test a new application.
     */
    private static Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void readsTheTableAndComputesTheDosingSlider() {
        // Spreader 20 with disc S2 at 18 m, spreading product 1001 from group A.
        TableDetailActivity table = open(20, "S2", 18, 1001, "A");
        // Ten rows, in the order the class comment lists them.
        assertEquals(10, table.recyclerView.getAdapter().getItemCount());
        has(row(table, 0), "(GB) Fertilizer N-27, 27 N, 1.02 kg / l, Supplier A\nNitrogen fertilizers");
        assertEquals("[S1, S2]", texts(row(table, 1)).toString());
        has(row(table, 2), "Dusty product: use the lower disc speed.");
        has(row(table, 3), "3.5", "540", "50 / 50");
        has(row(table, 4), "2", "450");
        has(row(table, 5), "3", "540");
        // The speed minus and plus buttons step by 0.1 km/h, so 6.0 becomes 6.1, and the last tap
        // restores 6.0 for the rate checks.
        click(table, 7, R.id.speed_image_min_value);
        assertEquals("6.0", text(table, 7, R.id.speed_slider_value));
        click(table, 7, R.id.speed_image_max_value);
        assertEquals("6.1", text(table, 7, R.id.speed_slider_value));
        click(table, 7, R.id.speed_image_min_value);

        // rate 400 + 5 kg/ha at 6 km/h: opening interpolated from messwerte 10011; flow 405 * 6 * 18 / 600 kg/min
        rate(table, 400000);
        // Progress is the rate times 1000, so 400000 shows 400, and the + tap adds 5 to make 405.
        // The flow is 405 × 6 × 18 / 600 = 72.9, shown as 72.
        assertEquals("405", text(table, 7, R.id.amount_slider_value));
        assertEquals("78", text(table, 8, R.id.dosier_text));
        assertEquals("72", text(table, 8, R.id.durchfluss_text));
        // a drag between steps shows the amount of the step it snaps to
        ((SeekBar) row(table, 7).findViewById(R.id.amount_slider)).setProgress(402000);
        // 402000 lies between the 400 and 405 steps and snaps down to 400.
        assertEquals("400", text(table, 7, R.id.amount_slider_value));
        click(table, 7, R.id.amount_image_max_value);
        // the slider's top (1500 kg/ha) ignores +; at 6.1 km/h it needs an opening above OeffBis 200
        rate(table, 1500000);
        assertEquals("1500", text(table, 7, R.id.amount_slider_value));
        // At 6.0 km/h the top rate keeps an opening of 78 within range, matching the interpolation
        // test's 1500 at 6.0 giving 200 rather than overflowing.
        assertEquals("78", text(table, 8, R.id.dosier_text));
        click(table, 7, R.id.speed_image_max_value);
        // The interpolation test computes 202 for 1500 kg/ha at 6.1 km/h, which is past OeffBis
        // 200, so the dosing row shows "--".
        assertEquals("--", text(table, 8, R.id.dosier_text));

        // Telimat on: border and edge show the deflector values, and the profile is saved
        click(table, 0, R.id.telimat_checkbox);
        has(row(table, 4), "2.5", "450");
        has(row(table, 5), "1", "540");
        // The checkbox writes through to the stored profile that extras saved, which is the only
        // one stored.
        assertTrue(ProfileDataPersistenceHelper.getProfiles(app).get(0).isHasTelimat());

        // The setting persists, so a newly opened table reads it in onCreate.
        new Settings(app).setUseImperialUnits(true);
        TableDetailActivity imperial = open(20, "S2", 18, 1001, "A");
        // 18 m divided by 0.3048 is about 59.06 ft, shown as 59 ft.
        assertEquals("59 ft", imperial.txt_spreader_breadth.getText().toString());
        assertEquals("4.0", text(imperial, 7, R.id.speed_slider_value));
        // The slider row's unit labels switch to imperial.
        has(row(imperial, 7), "mph", "lbs/ac");
        // the flow at the shown 4.0 mph is the same before and after the speed is stepped back to it
        rate(imperial, 400000);
        String flow = text(imperial, 8, R.id.durchfluss_text);
        click(imperial, 7, R.id.speed_image_max_value);
        click(imperial, 7, R.id.speed_image_min_value);
        assertEquals(flow, text(imperial, 8, R.id.durchfluss_text));
    }

    @Test
    public void dosingSliderOpeningIsInterpolatedAndSnapped() {
        // Calls the helper directly, so only the rate and the speed vary while the spreader,
        // width, table, disc speed "540" and the remaining arguments stay fixed.
        RauchDataBaseHelper db = new RauchDataBaseHelper(app);
        Streuer streuer = db.fetchStreuer(20);
        Streutabelle table = db.fetchStreutabelle(1, 1001, 1);
        // Rate 0 gives opening 0, and intermediate rates are interpolated and rounded to the shown
        // precision. 1500 gives 200 at 6 km/h and 202 at 6.1 km/h, which exceeds the range.
        String[] expected = {"0", "4.8", "26.5", "78", "200", "202"};
        float[][] rateAndSpeed = {{0, 6}, {20, 6}, {110, 6}, {405, 6}, {1500, 6}, {1500, 6.1f}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], db.getDosierSchieberValue(streuer, 18, rateAndSpeed[i][0], table, "540", 6,
                    rateAndSpeed[i][1], 1));
        }
    }

    @Test
    public void choosingASplitColumnShowsItsRangeAndMarksAnOpeningOutsideIt() {
        // Electronic control is set in the profile, and the product is looked up with
        // getDisDuenger rather than by its key.
        TableDetailActivity table = open(extras(22, "T3", 30, new RauchDataBaseHelper(app).getDisDuenger(2, "A", "N 1"), true));
        assertEquals("[T3, T3-1, T4]", texts(row(table, 1)).toString());
        // No split column is chosen yet, so the opening range is hidden.
        assertEquals(View.GONE, row(table, 8).findViewById(R.id.dosier_range_layout).getVisibility());
        assertEquals(" A", text(table, 8, R.id.kurventyp_text));

        // The chosen column turns accent coloured, and the assertion requires the underline flag
        // on T3.
        click(disc(table, "T3-1"));
        assertEquals(accent(), disc(table, "T3-1").getCurrentTextColor());
        assertNotEquals(0, disc(table, "T3").getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        rate(table, 400000);
        // The chosen column allows openings from 0 to 150, so an opening of 190 lies outside the
        // range and is shown in alert red.
        assertEquals("0-150", text(table, 8, R.id.dosier_min_max_text));
        assertEquals("190", text(table, 8, R.id.dosier_text));
        assertEquals(ContextCompat.getColor(app, R.color.alert_red),
                ((TextView) row(table, 8).findViewById(R.id.dosier_text)).getCurrentTextColor());

        // GSE on: the border row shows the GSE values, the edge row goes
        has(row(table, 4), "3", "750");
        click(table, 4, R.id.GSESwitch);
        has(row(table, 4), "2.5", "60");
        // Only the edge row is removed, so the ten rows become nine.
        assertEquals(9, table.recyclerView.getAdapter().getItemCount());
        // a missing GSE feed point is left out, not shown as "null"
        new RauchDataBaseHelper(app).getWritableDatabase().execSQL("UPDATE streubreite SET GSEAGP = NULL WHERE Streutabelle = 210");
        TableDetailActivity noFeedPoint = open(extras(22, "T3", 30, new RauchDataBaseHelper(app).getDisDuenger(2, "A", "N 1"), true));
        click(noFeedPoint, 4, R.id.GSESwitch);
        // With the feed point gone, only the remaining GSE value is shown.
        has(row(noFeedPoint, 4), "60");
        assertFalse(texts(row(noFeedPoint, 4)).contains("null"));

        // the profile's disc S1 has no 21 m settings: the first column (S2) is shown, with a hint
        TableDetailActivity other = open(20, "S1", 21, 1001, "A");
        assertEquals(accent(), disc(other, "S2").getCurrentTextColor());
        // The hint arrives as a dialog, read from its decor view.
        has(latestDialog(), app.getString(R.string.disc_not_found_in_machinesettings_message));
    }

    @Test
    public void aRecreatedTableKeepsItsHint() {
        Intent intent = intent(20, "S2", 18, 1001, "A");
        // The hint row must be rebuilt from the state the table saved, as well as the ten rows.
        TableDetailActivity table = recreate(open(intent), intent);
        assertEquals(10, table.recyclerView.getAdapter().getItemCount());
        has(row(table, 2), "Dusty product: use the lower disc speed.");
    }

    @Test
    public void tappingASettingSymbolExplainsIt() {
        // the provider that Picasso's AAR adds to a merged manifest
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        TableDetailActivity table = open(20, "S2", 18, 1001, "A");
        // Each symbol opens a dialog explaining that setting, and the latest dialog is inspected.
        click(table, 4, R.id.indicator_one);
        has(latestDialog(), "Deflector setting for border spreading.");
        click(table, 3, R.id.indicator_three);
        // The mounting height dialog shows the text, the value, an image caption and a visible
        // image.
        has(latestDialog(), "Mounting height A (front) / B (rear) above the ground (cm)", "50 / 50", "A\n(50 cm)");
        assertTrue(latestDialog().findViewById(R.id.anbauhoehe_dlg_img).isShown());

        Dialog before = ShadowDialog.getLatestDialog();
        click(open(20, "S2", 18, 4001, "X"), 3, R.id.indicator_three); // height "80"
        // An unchanged latest dialog proves the tap opened nothing.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutSettingsForTheWidthAnAlternativeDiscAndWidthArePicked() {
        // No stored settings exist for S1 at 12 m with product 1005, which triggers the
        // alternative width dialog.
        Intent intent = intent(20, "S1", 12, 1005, "A");
        // Opened with a parceled copy, so the original intent stays unchanged for the later
        // recreate.
        TableDetailActivity table = open(parceled(intent));
        View root = ((DialogFragment) table.getSupportFragmentManager()
                .findFragmentByTag("AlternativeArbeitsbreitenDialog")).requireView();
        View ok = root.findViewById(R.id.ok_button);
        // Each item shows a disc and its width range, so child 1 is the S2 item.
        assertEquals("[S1, 18-18 m, S2, 24-28 m]", texts(list(root)).toString());
        assertFalse(ok.isEnabled());
        // OK stays disabled until an item is chosen.
        click(list(root).getChildAt(1));
        assertTrue(ok.isEnabled());
        click(ok);
        // OK moves from the discs list to the chosen disc's widths.
        assertEquals("[24 m, 28 m]", texts(list(root)).toString());
        assertFalse(ok.isEnabled());
        // Cancel on the width step returns to the disc list instead of closing the dialog.
        click(root.findViewById(R.id.cancel_button));
        assertEquals("[S1, 18-18 m, S2, 24-28 m]", texts(list(root)).toString());
        click(list(root).getChildAt(1));
        click(ok);
        // Child 1 of the widths list is 28 m, and confirming it starts loading the table.
        click(list(root).getChildAt(1));
        click(ok);
        // The table loads in the background after the dialog closes.
        waitFor(() -> table.recyclerView.getAdapter() != null);
        assertEquals("28 m", table.txt_spreader_breadth.getText().toString());
        assertEquals("[S2]", texts(row(table, 1)).toString());
        assertFalse(table.isFinishing());
        // After recreation the table keeps the chosen width and disc, not the intent's 12 m and
        // S1.
        TableDetailActivity rotated = recreate(table, intent);
        assertEquals("28 m", rotated.txt_spreader_breadth.getText().toString());
        assertEquals("S2", rotated.txt_spreader_disc.getText().toString());

        TableDetailActivity cancelled = open(20, "S1", 12, 1005, "A");
        click(((DialogFragment) cancelled.getSupportFragmentManager().findFragmentByTag("AlternativeArbeitsbreitenDialog"))
                .requireView().findViewById(R.id.cancel_button));
        // Cancelling at the disc step leaves the table with nothing to show, so it finishes.
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void theShownColumnIsSavedAsFavouriteOnce() {
        TableDetailActivity table = open(20, "S2", 18, 1001, "A");
        click(disc(table, "S1"));
        Menu menu = ((Toolbar) table.findViewById(R.id.toolbar)).getMenu();
        // Two taps must not store a duplicate, and the item stays checked.
        assertTrue(menu.performIdentifierAction(R.id.action_set_favorite, 0));
        assertTrue(menu.performIdentifierAction(R.id.action_set_favorite, 0));
        assertEquals(1, ProfileDataPersistenceHelper.getFavourites(app).size());
        // The favourite stores the shown column's split disc key, which is 1 for S1 here.
        assertEquals(1, ProfileDataPersistenceHelper.getFavourites(app).get(0).getSplitScheibenSchluessel());
        assertTrue(menu.findItem(R.id.action_set_favorite).isChecked());
    }

    @Test
    public void theCalibrationTestGetsTheTableValuesAndReturnsTheNewStartValue() throws Exception {
        TableDetailActivity table = open(20, "S2", 18, 1001, "A");
        // The button starts the Flutter calculator with the table values rather than opening a
        // native dialog.
        click(table, 8, R.id.correction_tool_btn);
        Intent started = shadowOf(table).getNextStartedActivity();
        assertEquals(AbdrehProbenRechnerActivity.class.getName(), started.getComponent().getClassName());
        AbdrehProbenRechnerActivity calculator = Robolectric.buildActivity(AbdrehProbenRechnerActivity.class, started)
                .setup().get();
        Answers answers = new Answers();
        // The first reply is the JSON string the calculator starts from. maxOeff 200 equals the
        // spreader's top opening, and on a first run no start value is set.
        deliver(calculator, "requestAbdrehprobeData", null, answers);
        JSONObject json = new JSONObject((String) answers.get(0));
        assertEquals(200.0, json.getDouble("maxOeff"), 0);
        assertEquals(0.0, json.getDouble("initialDosierschieber"), 0);
        assertFalse(json.getBoolean("isNotFirstRun"));
        deliver(calculator, "newDosierschieber", 42.5, answers);
        // Both calls were answered, which means the second was handled and not reported as
        // notImplemented.
        assertEquals(2, answers.size());
        click(table, 8, R.id.correction_tool_btn);
        // Opening the tool again stores the JSON on the application object, now carrying the
        // returned 42.5 and the rerun flag.
        json = new JSONObject(RauchApp.getInstance().abdrehprobeJson);
        assertEquals(42.5, json.getDouble("initialDosierschieber"), 0);
        assertTrue(json.getBoolean("isNotFirstRun"));

        // the native tool: 10 kg in 30 s against 80 kg/min at opening 5 gives 10; 0.4 kg gives 250 > OeffBis 200
        DetailDialogHelper.Companion.showCorrectionToolDialog(table.getSupportFragmentManager(), 5.0, 80.0,
                new RauchDataBaseHelper(app).fetchStreuer(20));
        // Idling attaches the dialog fragment, so requireView succeeds.
        shadowOf(Looper.getMainLooper()).idle();
        View tool = ((DialogFragment) table.getSupportFragmentManager().findFragmentByTag("CorrectionToolDialog")).requireView();
        TextView amount = tool.findViewById(R.id.abdrehmenge_input_text);
        ((TextView) tool.findViewById(R.id.abdrehzeit_input_text)).setText("30");
        amount.setText("10");
        assertEquals("10", str(tool, R.id.dosier_schieber_value));
        assertEquals(View.GONE, tool.findViewById(R.id.dlg_correction_tool_error_label).getVisibility());
        amount.setText("0.4");
        assertEquals("250", str(tool, R.id.dosier_schieber_value));
        // An opening of 250 exceeds the spreader's range of 200, so the error label appears.
        assertEquals(View.VISIBLE, tool.findViewById(R.id.dlg_correction_tool_error_label).getVisibility());
        // a lone sign leaves the result; an emptied time is reset to 60 s when the field loses focus
        amount.setText("-");
        assertEquals("250", str(tool, R.id.dosier_schieber_value));
        TextView time = tool.findViewById(R.id.abdrehzeit_input_text);
        time.requestFocus();
        time.setText("");
        amount.requestFocus();
        // The reset happens only when focus leaves the time field, so focus is moved to the amount
        // field after it is cleared.
        assertEquals("60", time.getText().toString());
    }

    @Test
    public void jumpBackOpensTheTableSelectionInACleanTask() {
        TableDetailActivity table = open(20, "S2", 18, 1001, "A");
        // Row 9 is the back row.
        click(table, 9, R.id.btn_jumb_bac);
        Intent next = shadowOf(table).getNextStartedActivity();
        assertEquals(TableSelectionActivity.class.getName(), next.getComponent().getClassName());
        // The flags must match exactly, so no other flag may be added.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    private static TableDetailActivity open(int spreader, String disc, int width, int product, String group) {
        return open(intent(spreader, disc, width, product, group));
    }

    /** The table's intent for a saved profile and a product of the group's list (normal fertilising for group A). */
    private static Intent intent(int spreader, String disc, int width, int product, String group) {
        RauchDataBaseHelper db = new RauchDataBaseHelper(app);
        Streugut produkt = null;
        // The product list is fetched the way the product screen builds it. The loop keeps the
        // last entry with a matching key, and produkt stays null if none matches.
        for (Streugut s : db.fetchProducts(app, db.fetchStreuer(spreader).Baureihe, group, "A".equals(group) ? 1 : null, null)) {
            produkt = s.getSchluessel() == product ? s : produkt;
        }
        return extras(spreader, disc, width, produkt, false).putExtra("duengerGruppe", group);
    }

    /** The extras ProductSelectionActivity.gotoTableDetail puts. */
    private static Intent extras(int spreader, String disc, int width, Streugut produkt, boolean electronic) {
        RauchDataBaseHelper db = new RauchDataBaseHelper(app);
        Profil profile = new Profil();
        profile.setStreuer(db.fetchStreuer(spreader));
        for (Scheibe s : db.fetchDiscs(spreader)) {
            // The last disc with a matching name wins, and the profile's previous disc is kept if
            // no name matches.
            profile.setScheibe(s.getScheibenName().equals(disc) ? s : profile.getScheibe());
        }
        profile.setArbeitsbreite(width);
        profile.setElectronicControl(electronic);
        // The profile is stored as well as passed, because the activity and some checks read saved
        // profiles.
        ProfileDataPersistenceHelper.saveOrUpdate(profile, app);
        return new Intent(app, TableDetailActivity.class).putExtra("profile", profile).putExtra("produkt", produkt)
                .putExtra("duengerGruppe", "A").putExtra("normalSpaetBasis", 1).putExtra("title", "Fertilizer");
    }

    /** Starts the table and waits (bounded) for the background load: the adapter, or else the width dialog. */
    private static TableDetailActivity open(Intent intent) {
        TableDetailActivity table = Robolectric.buildActivity(TableDetailActivity.class, intent).setup().get();
        // Either outcome ends the wait, because the table loads its adapter only once the width
        // question is settled.
        waitFor(() -> table.recyclerView.getAdapter() != null
                || table.getSupportFragmentManager().findFragmentByTag("AlternativeArbeitsbreitenDialog") != null);
        // One more second of main looper time runs work that is posted with a delay after loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return table;
    }

    /** The table as the system recreates it, e.g. on rotation: its intent as first sent, and the state it saved. */
    private static TableDetailActivity recreate(TableDetailActivity table, Intent intent) {
        Bundle state = new Bundle();
        // Called directly, since there is no real configuration change, and setup(state) passes
        // the bundle to the new activity's onCreate.
        table.onSaveInstanceState(state);
        TableDetailActivity recreated = Robolectric.buildActivity(TableDetailActivity.class, parceled(intent)).setup(state).get();
        waitFor(() -> recreated.recyclerView.getAdapter() != null);
        return recreated;
    }

    /** A copy of the intent as the system delivers it, so an activity's changes to its extras stay its own. */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read position is rewound to the start before the copy is read back.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds of 10 ms looper time plus 10 ms real sleep. The sleep lets the loading
        // thread progress, and the final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Moves the rate slider (as a drag does), then taps its +. */
    private static void rate(TableDetailActivity table, int progress) {
        ((SeekBar) row(table, 7).findViewById(R.id.amount_slider)).setProgress(progress);
        // The + tap commits the rate, because progress set in code may not be applied on its own.
        click(table, 7, R.id.amount_image_max_value);
    }

    private static void click(TableDetailActivity table, int row, int id) {
        click(row(table, row).findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted before any assertion reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TableDetailActivity table, int row, int id) {
        return str(row(table, row), id);
    }

    private static String str(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at position, with the list laid out tall enough for every row. */
    private static View row(TableDetailActivity table, int position) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out,
        // which is why list measures the view first.
        return list(table.recyclerView).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(View listOrDialog) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = listOrDialog.findViewById(R.id.recyclerView);
        // 20000 px in height exceeds all rows, so none is recycled away.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    private static TextView disc(TableDetailActivity table, String name) {
        ViewGroup discs = row(table, 1).findViewById(R.id.linearLayout);
        for (int i = 0; i < discs.getChildCount(); i++) {
            TextView tv = discs.getChildAt(i).findViewById(R.id.scheiben_typ_textview);
            if (tv.getText().toString().equals(name)) {
                return tv;
            }
        }
        // The error names the disc that no column shows.
        throw new AssertionError(name);
    }

    private static int accent() {
        return ContextCompat.getColor(app, R.color.accent);
    }

    private static View latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets a posted show() run, so the newest dialog is returned.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void has(View view, String... expected) {
        List<String> texts = texts(view);
        // All expected texts must be present in any order, and a failure message lists what was
        // found.
        assertTrue(texts.toString(), texts.containsAll(List.of(expected)));
    }

    /** The texts of the visible text views under view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Invisible or gone views are skipped together with their subtrees, and empty texts are
        // left out.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Delivers a call on the calculator's channel as Dart would. */
    private static void deliver(AbdrehProbenRechnerActivity calculator, String method, Object argument, Answers answers) {
        calculator.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .invoke("AbdrehprobeChannel", new MethodCall(method, argument), answers);
    }

    /**
     * Records each success result, and "notImplemented" for an unknown method, in arrival order,
     * so tests read replies by index.
     */
    private static class Answers extends ArrayList<Object> implements MethodChannel.Result {
        @Override
        public void success(Object result) {
            add(result);
        }

        @Override
        public void notImplemented() {
            add("notImplemented");
        }
    }
}
