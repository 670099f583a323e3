/*
 * Feeds a RecyclerView with the setting rows for one product, one Streutabelle and the machine
 * data of a profile's spreader, and keeps the speed and amount slider state behind those rows. The
 * constructor picks the selected disc, reads the speed range from the profile's spreader, asks
 * RauchDataBaseHelper for the amount range and the DosierSchieber value, and builds the indicator
 * arrays that the set rows display. fillRowTypes then decides which rows exist, and getItemCount
 * rebuilds that list on every call, so the rows follow the current GSE and Telimat state. Binding
 * reads the shared adapter fields. Disc clicks go to the context as OnAdapterItemClicked, Telimat
 * changes and slider releases go to the AdapterDidChange host, and the GSE switch refreshes the
 * list itself.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.MaterialDialog;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.AusbringmengeMinMax;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.MachineData;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.StellungAnzeigen;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streutabelle;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.SymbolAnzeigen;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.RowDetailGraySpaceBinding;
import de.ms.neusta.rauch_streutabelle_android.databinding.RowLayoutTwoSliderBinding;
import de.ms.neusta.rauch_streutabelle_android.databinding.RowScheibenSplitHorizontalScrollviewBinding;
import de.ms.neusta.rauch_streutabelle_android.databinding.RowTableDetailBottomBinding;
import de.ms.neusta.rauch_streutabelle_android.databinding.RowTableDetailHintBinding;
import de.ms.neusta.rauch_streutabelle_android.databinding.RowTableDetailNormalIndicatorsBinding;
import de.ms.neusta.rauch_streutabelle_android.databinding.RowTableJumpBackBinding;
import de.ms.neusta.rauch_streutabelle_android.databinding.RowTableNameRowBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BackgroundHandler;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.favorites.FavoritesPagerItemFragment;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.TableSelectionActivity;
import de.ms.neusta.rauch_streutabelle_android.util.ImperialUnits;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;
import de.ms.neusta.rauch_streutabelle_android.util.SpreaderDataMapper;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;

import java.util.ArrayList;

/**
 * One instance holds the whole row state. The selected disc index, the GSE flag, both slider
 * indices and the values derived from them are fields shared by every view holder, so a rebind
 * always shows their latest values.
 */
public class TableDetailAdapter extends RecyclerView.Adapter<TableDetailAdapter.TableDetailViewHolder> {

    /**
     * View type ids. getItemViewType returns them straight from rowTypes, and onCreateViewHolder
     * maps each to one binding; the normal, Grenz and Rand sets share one layout and one holder
     * class.
     */
    private static final int ROW_TYPE_NAME_ROW = 0;
    private static final int ROW_TYPE_NORMAL_SET = 1;
    private static final int ROW_TYPE_GRENZSTREU_SET = 2;
    private static final int ROW_TYPE_GRAY_SPACER = 3;
    private static final int ROW_TYPE_SLIDER = 5;
    private static final int ROW_TYPE_BOTTOM_RESULT = 6;
    private static final int ROW_TYPE_JUMP_BACK = 7;
    private static final int ROW_TYPE_RANDSTREU_SET = 9;
    private static final int ROW_TYPE_SPLIT_DISCS_PAGER = 10;
    private static final int ROW_TYPE_HINT_TEXT = 11;
    /**
     * Row order as shown on screen, built by fillRowTypes; an adapter position indexes this list
     * directly.
     */
    ArrayList<Integer> rowTypes;
    private final Context context;
    private final Streugut produkt;
    /**
     * Profile with its spreader. The name row's Telimat switch changes its Telimat flag in place,
     * and that flag steers which Grenz and Rand entries are built.
     */
    private final Profil profile;
    private final AdapterDidChange adapterDidChange;
    /**
     * Per-table display flags: stellungAnzeigen decides which machine values appear,
     * symbolAnzeigen picks icons and whether Kurve and WWK are shown.
     */
    private final SymbolAnzeigen symbolAnzeigen;
    private final StellungAnzeigen stellungAnzeigen;
    /**
     * Table whose Ff value decides whether the slider row and the flow line exist; the bottom row
     * and its holder read it without a null check.
     */
    private final Streutabelle streutabelle;
    /**
     * Disc index drawn underlined in the split row; forced to 0 when the profile's disc was not
     * found.
     */
    private final int initialSplitIndex;
    /**
     * Product group code. S and X get their own icon in the name row, and X starts with the 1
     * kg/ha amount step.
     */
    private final String duengerGruppe;
    private final boolean useImperialUnits;
    /**
     * When true, the Grenz set shows the GSE values and the Rand set stays empty, so its row is
     * dropped. For favourite pages it is read from and written to the per-favourite map in
     * BackgroundHandler.
     */
    public boolean isGSEActive;
    /**
     * Last dialog this adapter opened, kept so dismissDialog can close it; every indicator click
     * replaces it.
     */
    private MaterialDialog dialog;
    /**
     * Spreader flags looked up by spreader key; hasTelimat decides whether the Telimat switch is
     * shown and hasGSE whether the GSE switch is shown.
     */
    private final SpreaderDataMapper.SpreaderMatrixData spreaderMatrixData;
    /**
     * True only when ausbringTyp is 1. Database queries receive it as code 1, otherwise code 2,
     * and the name row shows it as the normal_duengung or spaet_duengung label.
     */
    private boolean isNormalType = false;
    /**
     * Cached on the first onCreateViewHolder call and reused by the split row to inflate one item
     * per disc.
     */
    private LayoutInflater inflater;
    /**
     * Speed slider bounds, in mph when imperial units are on and as SpeedMin and SpeedMax
     * otherwise; the slider spans (maxSpeed - minSpeed) * 1000 steps.
     */
    private Integer minSpeed;
    private Integer maxSpeed;
    /**
     * Amount range in kg/ha from the database. The amount slider counts thousandths above
     * minAusbringMenge, and both values stay 0 while no machine data is selected.
     */
    private float minAusbringMenge;
    private float maxAusbringMenge;
    /**
     * Speed slider progress in thousandths above minSpeed, kept on multiples of 100, that is 0.1
     * per step, by getSnapIndexSliderOne.
     */
    private int sliderOneIndex = 0;
    /**
     * Amount slider progress in thousandths above minAusbringMenge, kept on multiples of
     * amountSliderStepSize.
     */
    private int sliderTwoIndex;
    /**
     * Index into machineSettingsList of the selected disc; createMachineDisplayData reads the list
     * at this index, so it has to stay within the list.
     */
    private int splitIndex = 0;
    /**
     * DosierSchieber value from the database as text; while null the bottom row shows "--".
     */
    private String currentDosierSchieberString;
    private Double currentDosierSchieberDouble;
    /**
     * Flow in kg/min, derived from amount, speed and working width by
     * calculateCurrentDurchFlussMengeKgPerMin.
     */
    private float currentDurchFlussMengeKgPerMin;
    /**
     * Current speed in km/h, also while the slider displays mph.
     */
    private float currentSpeedValue;
    /**
     * Current amount in kg/ha, derived from sliderTwoIndex and minAusbringMenge.
     */
    private float currentDurchFlussMenge;
    /**
     * Position of this adapter in the host's pager, passed back unchanged in the slider and disc
     * click callbacks.
     */
    private int parentViewpagerIndex;
    float factor = 1.0f;
    /**
     * Amount step in thousandths: 5000 means 5 kg/ha per step, 1000 means 1 kg/ha per step.
     */
    private int amountSliderStepSize = 5000;
    /**
     * Set by fillRowTypes when no slider row is added; the bottom row then hides its top layout.
     */
    private boolean hideSliders = false;
    /**
     * A non-empty hint adds the collapsible hint row after the disc row.
     */
    private final String hinweisText;
    private boolean isSchneckenKorn = false;
    /**
     * Machine data of the selected disc, assigned by createMachineDisplayData; stays null while
     * the list is null or empty, and the amount and DosierSchieber queries read its RPM.
     */
    private MachineData settings;
    /**
     * Machine data with one entry per disc; each entry becomes one item in the split row, and
     * splitIndex selects the one shown in the sets.
     */
    private ArrayList<MachineData> machineSettingsList;
    /**
     * Indicator entries for the normal, Grenz and Rand sets, filled from index 0 without gaps. A
     * set's row exists only if its entry 0 is set, and binding shows at most the first four normal
     * and the first three Grenz or Rand entries.
     */
    private TableDetailAdapter.MachineDataDisplay[] normalStreuenSettings;
    private TableDetailAdapter.MachineDataDisplay[] grenzStreuenSettings;
    private TableDetailAdapter.MachineDataDisplay[] randStreuenSettings;
    /**
     * Created after the row list in the constructor, so it stays null when machineSettingsList is
     * null.
     */
    private RauchDataBaseHelper databaseHelper;
    /**
     * Adapter-wide: the first bind of the split row keeps the horizontal scroll bar, and every
     * later bind turns it off.
     */
    private boolean showScrollBar = true;
    /**
     * Horizontal offset of the disc row. Each bind restores it, the row's scroll listener updates
     * it, and disc clicks pass it to the host.
     */
    private int scrollXFromScrollView;


    /**
     * Order matters here. The first createMachineDisplayData fills the Grenz and Rand arrays that
     * fillRowTypes checks, and minSpeed and the selected disc must exist before the amount range
     * and the DosierSchieber value are queried. A TableDetailActivity with an empty list returns
     * before the speed and amount values are set.
     */
    public TableDetailAdapter(final Context context, final AdapterDidChange adapterDidChange, String hinweisText, Streugut produkt, Profil profile, SymbolAnzeigen symbolAnzeigen, StellungAnzeigen stellungAnzeigen, Streutabelle streutabelle, ArrayList<MachineData> machineSettingsList, String duengerGruppe, Integer ausbringTyp,
                              int startSplitIndex, int initialSplitIndex, int speedSliderIndex, int amountSliderIndex, boolean profileDiscFound, int viewpagerSplitScrollX) {
        this.stellungAnzeigen = stellungAnzeigen;
        this.symbolAnzeigen = symbolAnzeigen;
        this.hinweisText = hinweisText;
        this.streutabelle = streutabelle;
        // When the profile's disc was not found, the underline marker is fixed on the first disc.
        // startSplitIndex -1 means no saved selection, so the raw initialSplitIndex parameter is
        // used instead.
        if (! profileDiscFound) {
            this.initialSplitIndex = 0;
        } else {
            this.initialSplitIndex = initialSplitIndex;
        }
        if(startSplitIndex == -1) {
            this.splitIndex = initialSplitIndex;
        } else {
            this.splitIndex = startSplitIndex;
        }
        // Restores the disc row's scroll offset that the host saved.
        scrollXFromScrollView = viewpagerSplitScrollX;
        // Slider positions handed back by the host, in the units described at the fields.
        sliderOneIndex = speedSliderIndex;
        sliderTwoIndex = amountSliderIndex;
        this.adapterDidChange = adapterDidChange;
        this.context = context;
        // Read once; every unit choice in this adapter uses it except the Hoehe entry, which reads
        // Settings again.
        this.useImperialUnits = new Settings(context).useImperialUnits();
        this.duengerGruppe = duengerGruppe;
        this.produkt = produkt;
        this.profile = profile;

        // Only favourite pages restore a saved GSE state, keyed by the favourite id. A missing
        // entry counts as off, and every other host starts with GSE off.
        if (adapterDidChange instanceof FavoritesPagerItemFragment) {
            final FavoritesPagerItemFragment fragment = (FavoritesPagerItemFragment) adapterDidChange;
            final Boolean isGSEActive = BackgroundHandler.getInstance().isGSEActiveForFavorite.get(fragment.favourite.getFavouriteId());
            this.isGSEActive = isGSEActive == null ? false : isGSEActive;
        }

        final SpreaderDataMapper spreaderDataMapper = new SpreaderDataMapper();
        // Looked up once by spreader key; this adapter reads only its hasTelimat and hasGSE flags.
        spreaderMatrixData = spreaderDataMapper.getSpreaderMetaData(profile.getStreuer().schluessel);

        // A null ausbringTyp leaves isNormalType false, so queries use code 2.
        if(ausbringTyp != null) {
            isNormalType = ausbringTyp == 1;
        }

        this.machineSettingsList = new ArrayList<>();

        if(duengerGruppe != null && duengerGruppe.equals("X")) {
            amountSliderStepSize = 1000;
        }

        if(profile.getStreuer().schluessel == 29) {
            factor = 1.3889f;
        }

        this.machineSettingsList = machineSettingsList;

        // Builds the indicator arrays before fillRowTypes, which adds the Grenz and Rand rows only
        // if their first entry is set.
        createMachineDisplayData();

        // Without a list the constructor stops here. Only the name row remains, because
        // getItemCount rebuilds rowTypes and fillRowTypes stops after the name row, and the speed
        // and amount fields stay unset.
        if(machineSettingsList == null) {
            return;
        }

        fillRowTypes();

        databaseHelper = new RauchDataBaseHelper(context);

        // The disc-not-found hint is shown only on the detail screen and only when there is
        // machine data; the dialog is also registered with the BaseActivity.
        if(context instanceof TableDetailActivity) {
            if (machineSettingsList.size() == 0) {
                return;
            }
            if(! profileDiscFound) {
                dialog = new MaterialDialog.Builder(context)
                        .title(R.string.dialog_title_hint)
                        .content(R.string.disc_not_found_in_machinesettings_message)
                        .positiveText(R.string.ok)
                        .show();
                setDialog(dialog);
            }
        }

        // The slider bounds follow the display unit, so with imperial units both ends are
        // converted to mph here once.
        if(useImperialUnits) {
            minSpeed = Integer.valueOf(UiUtils.convertToImperialUnit(context, profile.getStreuer().SpeedMin, ImperialUnits.KMH_TO_MPH, false));
            maxSpeed = Integer.valueOf(UiUtils.convertToImperialUnit(context, profile.getStreuer().SpeedMax, ImperialUnits.KMH_TO_MPH, false));
        } else {
            minSpeed = profile.getStreuer().SpeedMin;
            maxSpeed = profile.getStreuer().SpeedMax;
            maxSpeed = profile.getStreuer().SpeedMax;
        }

        // Speed slider progress is stored in thousandths above the spreader's minimum speed, so
        // progress 2500 with SpeedMin 4 gives 6.5. With imperial units it is above the minimum in
        // mph, so it is converted to km/h and snapped to 0.1 as applySliderOneOnProgressChanged does.
        currentSpeedValue = useImperialUnits
                ? getSnapIndexSliderOne((int) ((float) ImperialUnits.MPH_TO_KMH.getFactor() * ((float) sliderOneIndex + minSpeed * 1000f))) / 1000f
                : (float) sliderOneIndex / 1000f + profile.getStreuer().SpeedMin;
        // Rebuilds the arrays for the same splitIndex; the amount range query below reads
        // settings.RPM, so settings must be set before it.
        createMachineDisplayData();
        initMinMaxAusbringMenge();
        // Sets the amount step from the maximum just read, which replaces the step chosen from the
        // group above.
        calculateMinMaxAusbringMenge();
        // Integer division drops a partial step: index 12000 with step 5000 gives 12000 / 5000 =
        // 2, times 5 = 10 kg/ha above the minimum.
        currentDurchFlussMenge = (sliderTwoIndex / amountSliderStepSize) * (amountSliderStepSize / 1000) + minAusbringMenge;
        calculateCurrentDurchFlussMengeKgPerMin();
        // Any exception from the lookup is dropped, leaving both DosierSchieber fields null so the
        // bottom row shows "--".
        try {
            getDosierSchieber();
        } catch (Exception ignored) {
        }
    }

    /**
     * Hands the dialog to a hosting BaseActivity through its dialog field; callers assign
     * this.dialog themselves before calling.
     */
    private void setDialog(MaterialDialog dialog) {
        if(context instanceof BaseActivity) {
            ((BaseActivity)context).dialog = dialog;
        }
    }

    /**
     * Closes the last opened dialog if there is one; an exception from dismiss is ignored.
     */
    public void dismissDialog() {
        if(dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Queries the kg/ha range for the selected disc's RPM together with the profile, its working
     * width, the table, minSpeed, the product key and group and the type code. Without settings it
     * returns and the range keeps its old values.
     */
    private void initMinMaxAusbringMenge() {
        if(settings == null) {
            return;
        }
        String rpm = settings.RPM;
        AusbringmengeMinMax ausbringmengeMinMax =  databaseHelper.getAusbringmengeMinMax(profile, profile.getArbeitsbreite(), streutabelle, rpm, minSpeed, produkt.getSchluessel(), produkt.getGruppe(), isNormalType ? 1 : 2);
        minAusbringMenge = (float) ausbringmengeMinMax.getMinKgha();
        maxAusbringMenge = (float) ausbringmengeMinMax.getMaxKgha();
    }

    /**
     * The value is echoed in the slider and disc click callbacks, so it should be set before those
     * can fire.
     */
    public void setParentViewpagerIndex(int parentViewpagerIndex) {
        this.parentViewpagerIndex = parentViewpagerIndex;
    }

    /**
     * Called with the disc the user picked and the row's scroll offset. It rebuilds the indicator
     * arrays but does not refresh the list or requery the amount range and DosierSchieber value;
     * refreshing is left to the caller.
     */
    public void setSplitIndex(int index, int scrollX) {
       splitIndex = index;
       scrollXFromScrollView = scrollX;
       createMachineDisplayData();
    }

    /**
     * Called from the constructor and on every getItemCount. Order: name, disc split row, optional
     * hint, normal set, Grenz and Rand sets when their first entry exists, spacer, slider row,
     * bottom result, and the back button on the detail screen.
     */
    private void fillRowTypes() {
        rowTypes = new ArrayList<>();
        rowTypes.add(ROW_TYPE_NAME_ROW);
        // With no machine data only the name row is listed.
        if(machineSettingsList == null || machineSettingsList.size() == 0) {
            return;
        }

        rowTypes.add(ROW_TYPE_SPLIT_DISCS_PAGER);
        if(hinweisText != null && !hinweisText.isEmpty()) {
            rowTypes.add(ROW_TYPE_HINT_TEXT);
        }

        rowTypes.add(ROW_TYPE_NORMAL_SET);

        if (grenzStreuenSettings != null && grenzStreuenSettings[0] != null) {
            rowTypes.add(ROW_TYPE_GRENZSTREU_SET);
        }

        if (randStreuenSettings != null && randStreuenSettings[0] != null) {
            rowTypes.add(ROW_TYPE_RANDSTREU_SET);
        }

        if (machineSettingsList.size() > 0) {
            rowTypes.add(ROW_TYPE_GRAY_SPACER);
        }

        // Sliders start hidden; they are shown for manual spreaders, and for electronic ones only
        // when the table has no Ff value.
        hideSliders = true;
        if (profile.isElectronicControl()) {
            // elektronische streuer
            if (streutabelle == null || streutabelle.Ff == null) {
                rowTypes.add(ROW_TYPE_SLIDER);
                hideSliders = false;
            }
        } else {
            // manuelle streuer
            hideSliders = false;
            rowTypes.add(ROW_TYPE_SLIDER);
        }

        rowTypes.add(ROW_TYPE_BOTTOM_RESULT);
        // The back button row exists only on TableDetailActivity.
        if(context instanceof TableDetailActivity) {
            rowTypes.add(ROW_TYPE_JUMP_BACK);
        }
    }

    /**
     * Rounds to the nearest multiple of 100, halves up: 2549 gives 2500, 2550 gives 2600.
     */
    private int getSnapIndexSliderOne(int i) {
        final int remainder = i % 100;
        if(remainder >= 50) {
            i += 100;
        }
        i -= remainder;
        return i;
    }

    public int getSrollXFromSplitScroll() {
        return scrollXFromScrollView;
    }


    /**
     * Rounds to the nearest multiple of amountSliderStepSize, halves up: with step 5000, 12499
     * gives 10000 and 12500 gives 15000.
     */
    private int getSnapIndexSliderTwo(int i) {
        final int remainder = i % amountSliderStepSize;
        if(remainder >= (amountSliderStepSize / 2)) {
            i += amountSliderStepSize;
        }
        i -= remainder;

        return i;
    }


    /**
     * True for any non-null list, also an empty one.
     */
    public boolean hasMachinenDaten() {
        return machineSettingsList != null;
    }

    /**
     * Chooses only the amount step from the current maximum: below 50 kg/ha it is 1000, otherwise
     * 5000. minAusbringMenge and maxAusbringMenge are left as they are.
     */
    private void calculateMinMaxAusbringMenge() {
        if (maxAusbringMenge < 50) {
            amountSliderStepSize = 1000;
        } else {
            amountSliderStepSize = 5000;
        }
    }

    /**
     * kg/ha times km/h times working width, divided by 600, gives kg/min: 200 kg/ha at 12 km/h
     * over a width of 24 gives 200 * 12 * 24 / 600 = 96.
     */
    private void calculateCurrentDurchFlussMengeKgPerMin() {
        currentDurchFlussMengeKgPerMin = ((currentDurchFlussMenge * currentSpeedValue) * profile.getArbeitsbreite()) / 600;
    }

    /**
     * A null or non-numeric result clears the double value, so the correction button stays
     * disabled. A non-numeric result keeps the string.
     */
    private void getDosierSchieber() {
        // Needs settings and databaseHelper; it passes the current amount and speed together with
        // the selected disc's RPM, minSpeed and the type code.
        String result = databaseHelper.getDosierSchieberValue(profile.getStreuer(), profile.getArbeitsbreite(), currentDurchFlussMenge, streutabelle, settings.RPM, minSpeed, currentSpeedValue, isNormalType ? 1 : 2);
        currentDosierSchieberString = result;
        if(result == null) {
            currentDosierSchieberDouble = null;
            return;
        }
        try {
            currentDosierSchieberDouble = Double.parseDouble(result);
        } catch (NumberFormatException e) {
            currentDosierSchieberDouble = null;
            Log.d(RauchApp.TAG, "Exception: "+e.getMessage(), e);
        }
    }


    /**
     * Does nothing without a context or machine data. Otherwise it takes the disc at splitIndex
     * and rebuilds the three arrays, using stellungAnzeigen to decide which values appear and
     * symbolAnzeigen to choose icons. Each entry keeps its drawable id, which a click passes to
     * DetailDialogHelper.
     */
    private void createMachineDisplayData(){
        if(context == null) {
            return;
        }
        if (machineSettingsList != null && machineSettingsList.size() > 0) {
            settings = machineSettingsList.get(splitIndex);

            // STREUEN SETTINGS LIST
            TableDetailAdapter.MachineDataDisplay normalStreuenIndicator = null;
            normalStreuenSettings = new TableDetailAdapter.MachineDataDisplay[4];

            // Flügelstellung AGP
            if (symbolAnzeigen.Fluegel && settings.AGPFluegel != null) {
                normalStreuenIndicator = new MachineDataDisplay();
                normalStreuenIndicator.displayValue = "" + settings.AGPFluegel;
                normalStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_aufgabepunkt_fluegelstellung);
                normalStreuenIndicator.drawableId = R.drawable.ic_detail_aufgabepunkt_fluegelstellung;
            } else if (stellungAnzeigen.FluegelRand && settings.FluegelRand != null) {
                // Fluegelrand Stellung
                normalStreuenIndicator = new MachineDataDisplay();
                normalStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_aufgabepunkt);
                normalStreuenIndicator.drawableId = R.drawable.ic_detail_aufgabepunkt;
                normalStreuenIndicator.displayValue = "" + settings.FluegelRand;
            }

            // AgpFluegel
            if (stellungAnzeigen.AGPFluegel && settings.AGPFluegel != null) {
                normalStreuenIndicator = new MachineDataDisplay();
                normalStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_aufgabepunkt);
                normalStreuenIndicator.drawableId = R.drawable.ic_detail_aufgabepunkt;
                normalStreuenIndicator.displayValue = "" + settings.AGPFluegel;
            }
            // Later entries start at 1 only if the first slot was filled, so the array has no
            // holes.
            int normal_indicator_index = 0;
            if(normalStreuenIndicator != null) {
                normalStreuenSettings[normal_indicator_index] = normalStreuenIndicator;
                normal_indicator_index = 1;
            }

            // Zapfwellendrehzahl
            if (stellungAnzeigen.RPM && settings.RPM != null) {
                normalStreuenIndicator = new MachineDataDisplay();
                normalStreuenIndicator.displayValue = settings.RPM;
                int rpmImageRes = R.drawable.ic_detail_drehzahl;
                // Uses the zapfwellendrehzahl icon when RPMZapf is set, else the drehzahl icon.
                if (symbolAnzeigen.RPMZapf) {
                    rpmImageRes = R.drawable.ic_detail_zapfwellendrehzahl;
                }
                normalStreuenIndicator.drawable = ContextCompat.getDrawable(context, rpmImageRes);
                normalStreuenIndicator.drawableId = rpmImageRes;
                // RPM takes the next free slot after the optional first entry.
                normalStreuenSettings[normal_indicator_index] = normalStreuenIndicator;
                normal_indicator_index++;
            }

            // Anbauhöhe
            if (settings.Hoehe != null) {
                Settings defaultSharedPrefs = new Settings(context);
                int hoeheImageRes = R.drawable.ic_detail_anbauhoehe;
                normalStreuenIndicator = new MachineDataDisplay();
                normalStreuenIndicator.displayValue = defaultSharedPrefs.useImperialUnits() ? UiUtils.getImperialAnbauHoeheString(context, settings.Hoehe) : settings.Hoehe;
                normalStreuenIndicator.drawable = ContextCompat.getDrawable(context, hoeheImageRes);
                normalStreuenIndicator.drawableId = hoeheImageRes;
                normalStreuenSettings[normal_indicator_index] = normalStreuenIndicator;

                normal_indicator_index++;
            }
            // Wurfweitenkennwert
            if (profile.getElectronicControl() && symbolAnzeigen.WWK && settings.WWK != null && settings.WWK != 0) {
                normalStreuenIndicator = new MachineDataDisplay();
                normalStreuenIndicator.displayValue = "" + settings.WWK;
                normalStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_wurfweitenkennwert);
                normalStreuenIndicator.drawableId = R.drawable.ic_detail_wurfweitenkennwert;
                normalStreuenSettings[normal_indicator_index] = normalStreuenIndicator;
            }

            // GRENZSTREU SETTINGS LIST
            TableDetailAdapter.MachineDataDisplay grenzStreuenIndicator = null;
            // At most six Grenz entries can be set, because T1Grenz needs Telimat and FluegelGrenz
            // needs its absence, and the two RPM entries exclude the GSESchieber entry.
            grenzStreuenSettings = new TableDetailAdapter.MachineDataDisplay[6];

            // GRENZ Agp
            if (stellungAnzeigen.AGPGrenz && (isGSEActive ? settings.GSEAGP : settings.AGPGrenz) != null) {
                grenzStreuenIndicator = new MachineDataDisplay();
                grenzStreuenIndicator.displayValue = ""+(isGSEActive ? settings.GSEAGP : settings.AGPGrenz);
                grenzStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_aufgabepunkt_grenzstreuen);
                grenzStreuenIndicator.drawableId =R.drawable.ic_detail_aufgabepunkt_grenzstreuen;
                // The AGP entry, when present, always takes slot 0.
                grenzStreuenSettings[0] = grenzStreuenIndicator;
            }

            // Grenz Falz TELIMAT
            int indicator_index = grenzStreuenIndicator != null ? 1:0;
            if (stellungAnzeigen.T1Grenz && settings.T1Grenz != null) {
                if(profile.isHasTelimat()) {
                    grenzStreuenIndicator = new MachineDataDisplay();
                    grenzStreuenIndicator.displayValue = "" + settings.T1Grenz;
                    grenzStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_grenz_telimat);
                    grenzStreuenIndicator.drawableId = R.drawable.ic_detail_grenz_telimat;
                    grenzStreuenSettings[indicator_index] = grenzStreuenIndicator;
                    indicator_index++;
                }
            }

            // 2,5 Fluegelstellung Grenzstreuen
            if (stellungAnzeigen.T25Grenz) {
                grenzStreuenIndicator = new MachineDataDisplay();
                final String t25Value = isGSEActive ? settings.GSEAGP : settings.T25Grenz;
                if (t25Value != null && !t25Value.equalsIgnoreCase("null")) {
                    int gseRes = R.drawable.ic_detail_grenz_telimat;
                    gseRes = isGSEActive ? R.drawable.ic_detail_aufgabepunkt_grenzstreuen : gseRes;
                    grenzStreuenIndicator.displayValue = "" + t25Value;
                    grenzStreuenIndicator.drawable = ContextCompat.getDrawable(context, gseRes);
                    grenzStreuenIndicator.drawableId = gseRes;
                    grenzStreuenSettings[indicator_index] = grenzStreuenIndicator;
                    indicator_index++;
                }
            }

            // Fluegel Grenz
            if (settings.FluegelGrenz != null) {
                if(! profile.isHasTelimat()) {
                    grenzStreuenIndicator = new MachineDataDisplay();
                    grenzStreuenIndicator.displayValue = "" + settings.FluegelGrenz;
                    int fluegelImageRes = R.drawable.ic_detail_grenz_telimat;
                    if (!symbolAnzeigen.TeliGrenz) {
                        fluegelImageRes = R.drawable.ic_detail_fluegelstellung_grenzstreu;
                    }
                    grenzStreuenIndicator.drawable = ContextCompat.getDrawable(context, fluegelImageRes);
                    grenzStreuenIndicator.drawableId = fluegelImageRes;
                    grenzStreuenSettings[indicator_index] = grenzStreuenIndicator;
                    indicator_index++;
                }
            }

            // Grenz RPM
            if (stellungAnzeigen.RPMGrenz && settings.RPMGrenz != null && ! isGSEActive) {
                grenzStreuenIndicator = new MachineDataDisplay();
                grenzStreuenIndicator.displayValue = "" + settings.RPMGrenz;
                int rpmImageRes = R.drawable.ic_detail_grenzdrehzahl;
                if (!symbolAnzeigen.RPMScheibenGrenz) {
                    rpmImageRes = R.drawable.ic_detail_zapfwellendrehzahl_grenz;
                }
                grenzStreuenIndicator.drawable = ContextCompat.getDrawable(context, rpmImageRes);
                grenzStreuenIndicator.drawableId = rpmImageRes;
                grenzStreuenSettings[indicator_index] = grenzStreuenIndicator;
                indicator_index++;
            }

            // Grenz RPMGrenzAbsenk
            if (stellungAnzeigen.RPMGrenzAbsenk && settings.RPMGrenzAbsenk != null && ! isGSEActive) {
                grenzStreuenIndicator = new MachineDataDisplay();
                grenzStreuenIndicator.displayValue = "" + settings.RPMGrenzAbsenk;
                int rpmImageRes = R.drawable.ic_detail_grenzdrehzahl;
                if (!symbolAnzeigen.RPMScheibenGrenz) {
                    rpmImageRes = R.drawable.ic_detail_zapfwellendrehzahl_grenz;
                }
                grenzStreuenIndicator.drawable = ContextCompat.getDrawable(context, rpmImageRes);
                grenzStreuenIndicator.drawableId = rpmImageRes;
                grenzStreuenSettings[indicator_index] = grenzStreuenIndicator;
                indicator_index++;
            }

            if (stellungAnzeigen.GRScheiben && settings.GRScheiben != null) {
                grenzStreuenIndicator = new MachineDataDisplay();
                grenzStreuenIndicator.displayValue = "" + settings.GRScheiben;
                grenzStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_grenzscheibentyp);
                grenzStreuenIndicator.drawableId = R.drawable.ic_detail_grenzscheibentyp;
                grenzStreuenSettings[indicator_index] = grenzStreuenIndicator;
                indicator_index++;
            }

            // The GSESchieber entry appears only with GSE on and comes last, so the index is not
            // advanced.
            if(isGSEActive && settings.GSESchieber != null && ! settings.GSESchieber.equalsIgnoreCase("null")) {
                grenzStreuenIndicator = new MachineDataDisplay();
                grenzStreuenIndicator.displayValue = ""+settings.GSESchieber;
                grenzStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_gse);
                grenzStreuenIndicator.drawableId = R.drawable.ic_gse;
                grenzStreuenSettings[indicator_index] = grenzStreuenIndicator;
            }


            // RANDSTREUEN SETTINGS LIST
            TableDetailAdapter.MachineDataDisplay randStreuenIndicator = null;
            randStreuenSettings = new TableDetailAdapter.MachineDataDisplay[6];
            // The Rand array is rebuilt before the GSE return, so it stays empty while GSE is on
            // and fillRowTypes drops the Rand row.
            indicator_index = 0;
            if (isGSEActive) {
                return;
            }
            // Rand AgP
            if (stellungAnzeigen.AGPRand && settings.AGPRand != null) {
                randStreuenIndicator = new MachineDataDisplay();
                randStreuenIndicator.displayValue = "" + settings.AGPRand;
                randStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_aufgabepunkt_randstreuen);
                randStreuenIndicator.drawableId = R.drawable.ic_detail_aufgabepunkt_randstreuen;
                randStreuenSettings[indicator_index] = randStreuenIndicator;
                indicator_index++;
            }

            // TELIMAT Rand Falz
            if (stellungAnzeigen.T1Rand && settings.T1Rand != null) {
                randStreuenIndicator = new MachineDataDisplay();
                if(profile.isHasTelimat()) {
                    randStreuenIndicator.displayValue = "" + settings.T1Rand;
                    randStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_rand_telimat);
                    randStreuenIndicator.drawableId = R.drawable.ic_detail_rand_telimat;
                    randStreuenSettings[indicator_index] = randStreuenIndicator;
                    indicator_index++;
                }
            }

            // 2,5 Fluegelstellung Randstreuen
            if (stellungAnzeigen.T25Rand && settings.T25Rand != null) {
                randStreuenIndicator = new MachineDataDisplay();
                randStreuenIndicator.displayValue = "" + settings.T25Rand;
                randStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_rand_telimat);
                randStreuenIndicator.drawableId = R.drawable.ic_detail_rand_telimat;
                randStreuenSettings[indicator_index] = randStreuenIndicator;
                indicator_index++;
            }

            // FluegelRand appears in the Rand set only without Telimat.
            if (stellungAnzeigen.FluegelRand && settings.FluegelRand != null) {
                if (!profile.isHasTelimat()) {
                    randStreuenIndicator = new MachineDataDisplay();
                    randStreuenIndicator.displayValue = "" + settings.FluegelRand;
                    randStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_fluegelstellung_randstreu);
                    randStreuenIndicator.drawableId = R.drawable.ic_detail_fluegelstellung_randstreu;
                    randStreuenSettings[indicator_index] = randStreuenIndicator;
                    indicator_index++;
                }
            }

            // Rand RPM
            if (stellungAnzeigen.RPMRand && settings.RPMRand != null) {
                randStreuenIndicator = new MachineDataDisplay();
                randStreuenIndicator.displayValue = "" + settings.RPMRand;
                int rpmImageRes = R.drawable.ic_detail_randdrehzahl;
                if (!symbolAnzeigen.RPMScheibenRand) {
                    rpmImageRes = R.drawable.ic_detail_zapfwellendrehzahl_rand;
                }
                randStreuenIndicator.drawable = ContextCompat.getDrawable(context, rpmImageRes);
                randStreuenIndicator.drawableId = rpmImageRes;
                randStreuenSettings[indicator_index] = randStreuenIndicator;
                indicator_index++;
            }

            // Rand RPMAbsenk
            if (stellungAnzeigen.RPMRandAbsenk && settings.RPMRandAbsenk != null && ! settings.RPMRandAbsenk.equals("0")) {
                randStreuenIndicator = new MachineDataDisplay();
                randStreuenIndicator.displayValue = "" + settings.RPMRandAbsenk;
                int rpmImageRes = R.drawable.ic_detail_randdrehzahl;
                if (!symbolAnzeigen.RPMScheibenRand) {
                    rpmImageRes = R.drawable.ic_detail_zapfwellendrehzahl_rand;
                }
                randStreuenIndicator.drawable = ContextCompat.getDrawable(context, rpmImageRes);
                randStreuenIndicator.drawableId = rpmImageRes;
                randStreuenSettings[indicator_index] = randStreuenIndicator;
                indicator_index++;
            }

            // GRScheiben shows in both the Grenz and the Rand set.
            if (stellungAnzeigen.GRScheiben && settings.GRScheiben != null) {
                randStreuenIndicator = new MachineDataDisplay();
                randStreuenIndicator.displayValue = "" + settings.GRScheiben;
                randStreuenIndicator.drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_grenzscheibentyp);
                randStreuenIndicator.drawableId =  R.drawable.ic_detail_grenzscheibentyp;
                randStreuenSettings[indicator_index] = randStreuenIndicator;
            }
        }
    }

    /**
     * Creates the inflater on first use from the parent's context. Each row type gets its own
     * binding, and an unknown type returns null.
     */
    @NonNull
    @Override
    public TableDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == ROW_TYPE_NAME_ROW) {
            RowTableNameRowBinding mBinding = RowTableNameRowBinding.inflate(inflater, parent, false);
            return new NameViewHolder(mBinding);
        }
        if (viewType == ROW_TYPE_SPLIT_DISCS_PAGER) {
            RowScheibenSplitHorizontalScrollviewBinding binding = RowScheibenSplitHorizontalScrollviewBinding.inflate(inflater, parent, false);
            return new ScheibenSplitHorizontalScrollViewHolder(binding);
        }
        if (viewType == ROW_TYPE_HINT_TEXT) {
            RowTableDetailHintBinding mBinding = RowTableDetailHintBinding.inflate(inflater, parent, false);
            return new RowHintViewHolder(mBinding);
        }
        if (viewType == ROW_TYPE_NORMAL_SET || viewType == ROW_TYPE_GRENZSTREU_SET || viewType == ROW_TYPE_RANDSTREU_SET) {
            RowTableDetailNormalIndicatorsBinding mBinding = RowTableDetailNormalIndicatorsBinding.inflate(inflater, parent, false);
            return new NormalSetViewHolder(mBinding);
        }
        if (viewType == ROW_TYPE_SLIDER) {
            RowLayoutTwoSliderBinding mBinding = RowLayoutTwoSliderBinding.inflate(inflater, parent, false);
            return new SliderViewHolder(mBinding);
        }

        if (viewType == ROW_TYPE_GRAY_SPACER) {
            RowDetailGraySpaceBinding mBinding = RowDetailGraySpaceBinding.inflate(inflater, parent, false);
            return new TableDetailAdapter.TableDetailViewHolder(mBinding);
        }
        if (viewType == ROW_TYPE_BOTTOM_RESULT) {
            RowTableDetailBottomBinding binding = RowTableDetailBottomBinding.inflate(inflater, parent, false);
            return new TableDetailAdapter.BottomResultViewHolder(binding);
        }

        if (viewType == ROW_TYPE_JUMP_BACK) {
            RowTableJumpBackBinding binding = RowTableJumpBackBinding.inflate(inflater, parent, false);
            return new JumpBackViewHolder(binding);
        }

        return null;
    }

    /**
     * Dispatches on the holder's view type and fills it from the adapter fields. The indicator
     * click handlers read the arrays when clicked, so they act on the arrays current at that
     * moment.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final TableDetailViewHolder holder, int position) {
        if (holder.getItemViewType() == ROW_TYPE_NAME_ROW) {
            final NameViewHolder mHolder = (NameViewHolder) holder;
            mHolder.fullName.setText(UiUtils.getProductDisplayName(produkt));

            // setChecked runs the switch listener from NameViewHolder only when the state changes,
            // and that listener rebuilds the arrays and tells the host.
            if (spreaderMatrixData.hasTelimat) {
                mHolder.telimatCheckbox.setChecked(profile.isHasTelimat());
            } else {
                mHolder.telimatCheckbox.setVisibility(View.GONE);
                mHolder.telimatTextView.setVisibility(View.GONE);
            }

            // duengerGruppe must be non-null here. S and X choose their own icon, and any other
            // group shows the fertilizer icon with the normal or late label.
            if(duengerGruppe.equals("S")) {
                mHolder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_material_seeds));
            } else if(duengerGruppe.equals("X")) {
                mHolder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_material_slug_killer));
            } else {
                mHolder.normalspaet.setVisibility(View.VISIBLE);
                mHolder.normalspaet.setText(isNormalType ? R.string.normal_duengung : R.string.spaet_duengung);
                mHolder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_material_fertilizer));
            }
        }

        // split scheibe viewpager
        else if (holder.getItemViewType() == ROW_TYPE_SPLIT_DISCS_PAGER) {
            ScheibenSplitHorizontalScrollViewHolder scheibenSplitHolder = (ScheibenSplitHorizontalScrollViewHolder) holder;
            scheibenSplitHolder.horizontal_scroll.setScrollBarFadeDuration(30);
            scheibenSplitHolder.horizontal_scroll.setScrollBarSize((int) context.getResources().getDimension(R.dimen.split_scrollbar_size));
            if(showScrollBar) {
                showScrollBar = false;
            } else {
                scheibenSplitHolder.horizontal_scroll.setHorizontalScrollBarEnabled(false);
            }
            // One text view per disc, tagged with its index; a rebind finds the existing view by
            // that tag and reuses it instead of inflating again.
            for (int i = 0; i < machineSettingsList.size(); i++) {

                MachineData singleMachineData = machineSettingsList.get(i);
                TextView tv;
                if(scheibenSplitHolder.linearLayout.findViewWithTag(i) == null) {
                    View view = inflater.inflate(R.layout.row_scheiben_split_item, scheibenSplitHolder.linearLayout, false);
                    tv = view.findViewById(R.id.scheiben_typ_textview);
                    scheibenSplitHolder.linearLayout.addView(view);
                } else {
                    tv = scheibenSplitHolder.linearLayout.findViewWithTag(i);
                }
                tv.setTag(i);

                final float sizeDisc = context.getResources().getDimension(R.dimen.split_disc_text_size);
                String discType = singleMachineData.Scheibe;
                // A split above 0 is appended, so disc A with Splitting 3 reads A-3.
                if(singleMachineData.Splitting > 0) {
                    discType = discType + "-" + singleMachineData.Splitting;
                }
                // setPaintFlags(0) clears the underline on every other disc of a reused row.
                if(i == initialSplitIndex) {
                    tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    tv.setPaintFlags(0);
                }
                // The selected disc is drawn in the accent colour, and the hint view below the row
                // is shown only while the selected label contains "*".
                if(i == splitIndex) {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.accent));
                    if(discType.contains("*")) {
                        scheibenSplitHolder.split_disc_hint_text.setText("");
                        scheibenSplitHolder.split_disc_hint_text.setVisibility(View.VISIBLE);
                    } else {
                        scheibenSplitHolder.split_disc_hint_text.setVisibility(View.GONE);
                    }
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.textcolor_secondary));
                }
                tv.setText(discType);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeDisc);
                // Restores the saved offset on each pass, so the row keeps its position across
                // rebinds.
                scheibenSplitHolder.horizontal_scroll.setScrollX(scrollXFromScrollView);
                // A row still invisible appears at once with fewer than four discs; with more it
                // fades in and is made visible when the animation ends.
                if(scheibenSplitHolder.horizontal_scroll.getVisibility() == View.INVISIBLE) {
                    if(machineSettingsList.size() < 4) {
                        scheibenSplitHolder.horizontal_scroll.setVisibility(View.VISIBLE);
                    } else {
                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in_split_scroll);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                scheibenSplitHolder.horizontal_scroll.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        scheibenSplitHolder.horizontal_scroll.setAnimation(anim);
                        anim.start();
                    }
                }
                // Each bind posts the row's one scroll listener onto the shared view tree observer,
                // removing it first so it is registered once; it writes the current scroll offset
                // into scrollXFromScrollView.
                scheibenSplitHolder.horizontal_scroll.post(() -> {
                    ViewTreeObserver observer = scheibenSplitHolder.horizontal_scroll.getViewTreeObserver();
                    observer.removeOnScrollChangedListener(scheibenSplitHolder.scrollListener);
                    observer.addOnScrollChangedListener(scheibenSplitHolder.scrollListener);
                });
                tv.invalidate();
                // A click stores the tapped index and hands it, with the pager index and scroll
                // offset, to the context, which must implement OnAdapterItemClicked. The arrays
                // are not rebuilt here.
                tv.setOnClickListener(v -> {
                    splitIndex = (int) v.getTag();
                    tv.setTextColor(ContextCompat.getColor(context, R.color.accent));
                    ((OnAdapterItemClicked)context).onAdapterItemClicked(splitIndex, parentViewpagerIndex, scrollXFromScrollView);
                });

            }
        }
        else if (holder.getItemViewType() == ROW_TYPE_HINT_TEXT) {
        }
        else if (holder.getItemViewType() == ROW_TYPE_NORMAL_SET) {
            // Shows up to four normal entries. Each visible slot opens its info dialog, slot three
            // through tryToShowAnbauhoeheInfo with isNormalType, and the returned dialog is kept
            // for dismissDialog and the activity.
            NormalSetViewHolder mHolder = (NormalSetViewHolder) holder;

            // NORMALE WERTE
            if (normalStreuenSettings != null && normalStreuenSettings[0] != null) {
                mHolder.title_one.setText(context.getString(R.string.table_detail_row_normalstreuen));
                mHolder.indicator_one.indicator_image.setImageDrawable(normalStreuenSettings[0].drawable);
                mHolder.indicator_one.setOnClickListener(v -> setDialog(this.dialog = DetailDialogHelper.tryToShowInfoByInfoDrawable(databaseHelper, normalStreuenSettings[0].drawableId, normalStreuenSettings[0].displayValue, context)));
                mHolder.indicator_one.text.setText(normalStreuenSettings[0].displayValue);
                mHolder.indicator_one.setVisibility(View.VISIBLE);
            } else {
                mHolder.indicator_one.setVisibility(View.GONE);
            }

            if (normalStreuenSettings != null && normalStreuenSettings[1] != null) {
                mHolder.indicator_two.indicator_image.setImageDrawable(normalStreuenSettings[1].drawable);
                mHolder.indicator_two.text.setText(normalStreuenSettings[1].displayValue);
                mHolder.indicator_two.setVisibility(View.VISIBLE);
                mHolder.indicator_two.setOnClickListener(v -> {
                    setDialog(this.dialog = DetailDialogHelper.tryToShowInfoByInfoDrawable(databaseHelper, normalStreuenSettings[1].drawableId, normalStreuenSettings[1].displayValue, context));
                });
            } else {
                mHolder.indicator_two.setVisibility(View.GONE);
            }

            if (normalStreuenSettings != null && normalStreuenSettings[2] != null) {
                mHolder.indicator_three.indicator_image.setImageDrawable(normalStreuenSettings[2].drawable);
                final String displayValue = normalStreuenSettings[2].displayValue;
                mHolder.indicator_three.text.setText(displayValue);
                mHolder.indicator_three.setVisibility(View.VISIBLE);
                mHolder.indicator_three.setOnClickListener(v -> setDialog(this.dialog = DetailDialogHelper.tryToShowAnbauhoeheInfo(databaseHelper, normalStreuenSettings[2].drawableId, displayValue, isNormalType, context)));
            } else {
                mHolder.indicator_three.setVisibility(View.GONE);
            }

            if (normalStreuenSettings != null && normalStreuenSettings[3] != null) {
                mHolder.indicator_four.indicator_image.setImageDrawable(normalStreuenSettings[3].drawable);
                mHolder.indicator_four.text.setText(normalStreuenSettings[3].displayValue);
                mHolder.indicator_four.setVisibility(View.VISIBLE);
                mHolder.indicator_four.setOnClickListener(v ->
                        setDialog(this.dialog = DetailDialogHelper.tryToShowInfoByInfoDrawable(databaseHelper, normalStreuenSettings[3].drawableId, normalStreuenSettings[3].displayValue, context)));
            } else {
                mHolder.indicator_four.setVisibility(View.GONE);
            }
        } else if (holder.getItemViewType() == ROW_TYPE_GRENZSTREU_SET) {
            // The GSE switch is visible only for spreaders with GSE. Toggling it stores the state
            // for favourites, rebuilds the arrays and refreshes the whole list, so the Rand row
            // leaves or returns.
            NormalSetViewHolder mHolder = (NormalSetViewHolder) holder;
            // GRENZ WERTE
            // gse activator für grenzstreuen
            if(spreaderMatrixData.hasGSE) {
                mHolder.GSELabel.setVisibility(View.VISIBLE);
                mHolder.GSESwitch.setVisibility(View.VISIBLE);

                mHolder.GSESwitch.setChecked(isGSEActive);
                // The lambda parameter has the same name as the field, hence the this. prefix on
                // the assignment.
                mHolder.GSESwitch.setOnCheckedChangeListener((buttonView, isGSEActive) -> {
                    this.isGSEActive = isGSEActive;

                    if (adapterDidChange instanceof FavoritesPagerItemFragment) {
                        final FavoritesPagerItemFragment fragment = (FavoritesPagerItemFragment) adapterDidChange;
                        BackgroundHandler.getInstance().isGSEActiveForFavorite.put(fragment.favourite.getFavouriteId(), this.isGSEActive);
                    }

                    createMachineDisplayData();
                    notifyDataSetChanged();
                });
            }
            // Only the first three Grenz entries are bound, though up to six can be built.
            if (grenzStreuenSettings != null && grenzStreuenSettings[0] != null) {
                mHolder.title_one.setText(context.getString(R.string.table_detail_row_grenzstreuen));
                mHolder.indicator_one.indicator_image.setImageDrawable(grenzStreuenSettings[0].drawable);
                mHolder.indicator_one.text.setText(grenzStreuenSettings[0].displayValue);
                mHolder.indicator_one.setVisibility(View.VISIBLE);
                mHolder.indicator_one.setOnClickListener(v -> {
                    setDialog(this.dialog = DetailDialogHelper.tryToShowInfoByInfoDrawable(databaseHelper, grenzStreuenSettings[0].drawableId, grenzStreuenSettings[0].displayValue, context));
                });
            } else {
                mHolder.indicator_one.setVisibility(View.GONE);
            }
            if (grenzStreuenSettings != null && grenzStreuenSettings[1] != null) {
                mHolder.indicator_two.indicator_image.setImageDrawable(grenzStreuenSettings[1].drawable);
                mHolder.indicator_two.text.setText(grenzStreuenSettings[1].displayValue);
                mHolder.indicator_two.setVisibility(View.VISIBLE);
                mHolder.indicator_two.setOnClickListener(v -> {
                    setDialog(this.dialog = DetailDialogHelper.tryToShowInfoByInfoDrawable(databaseHelper, grenzStreuenSettings[1].drawableId,grenzStreuenSettings[1].displayValue,context));
                });

            } else {
                mHolder.indicator_two.setVisibility(View.GONE);
            }

            if (grenzStreuenSettings != null && grenzStreuenSettings[2] != null) {
                mHolder.indicator_three.indicator_image.setImageDrawable(grenzStreuenSettings[2].drawable);
                mHolder.indicator_three.text.setText(grenzStreuenSettings[2].displayValue);
                mHolder.indicator_three.setVisibility(View.VISIBLE);
                mHolder.indicator_three.setOnClickListener(v -> setDialog(this.dialog = DetailDialogHelper.tryToShowInfoByInfoDrawable(databaseHelper, grenzStreuenSettings[2].drawableId,grenzStreuenSettings[2].displayValue,context)));
            } else {
                mHolder.indicator_three.setVisibility(View.GONE);
            }
        } else if (holder.getItemViewType() == ROW_TYPE_RANDSTREU_SET) {
            // Rand slots follow the same pattern as the other sets; the anonymous listeners assign
            // dialog before passing it on.
            NormalSetViewHolder mHolder = (NormalSetViewHolder) holder;
            // RAND WERTE
            if (randStreuenSettings != null && randStreuenSettings[0] != null) {
                mHolder.title_one.setText(context.getString(R.string.table_detail_row_randstreuen));
                mHolder.indicator_one.indicator_image.setImageDrawable(randStreuenSettings[0].drawable);
                mHolder.indicator_one.text.setText(randStreuenSettings[0].displayValue);
                mHolder.indicator_one.setVisibility(View.VISIBLE);
                mHolder.indicator_one.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog = DetailDialogHelper.tryToShowInfoByInfoDrawable(databaseHelper, randStreuenSettings[0].drawableId, randStreuenSettings[0].displayValue, context);
                        setDialog(dialog);
                    }
                });
            } else {
                mHolder.indicator_one.setVisibility(View.GONE);
            }

            if (randStreuenSettings != null && randStreuenSettings[1] != null) {
                mHolder.indicator_two.indicator_image.setImageDrawable(randStreuenSettings[1].drawable);
                mHolder.indicator_two.text.setText(String.format("%s", randStreuenSettings[1].displayValue));
                mHolder.indicator_two.setVisibility(View.VISIBLE);
                mHolder.indicator_two.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog = DetailDialogHelper.tryToShowInfoByInfoDrawable(databaseHelper, randStreuenSettings[1].drawableId,randStreuenSettings[1].displayValue,context);
                        setDialog(dialog);
                    }
                });
            } else {
                mHolder.indicator_two.setVisibility(View.GONE);
            }
            if (randStreuenSettings != null && randStreuenSettings[2] != null) {
                mHolder.indicator_three.indicator_image.setImageDrawable(randStreuenSettings[2].drawable);
                mHolder.indicator_three.text.setText(String.format("%s", randStreuenSettings[2].displayValue));
                mHolder.indicator_three.setVisibility(View.VISIBLE);
                mHolder.indicator_three.setOnClickListener(v -> {
                    setDialog(this.dialog = DetailDialogHelper.tryToShowInfoByInfoDrawable(databaseHelper, randStreuenSettings[2].drawableId, randStreuenSettings[2].displayValue, context));
                });
            } else {
                mHolder.indicator_three.setVisibility(View.GONE);
            }

        } else if (holder.getItemViewType() == ROW_TYPE_SLIDER) {
            SliderViewHolder viewHolder = (SliderViewHolder) holder;
            String sliderOneText;

            if(useImperialUnits) {
                sliderOneText = String.valueOf(((float) sliderOneIndex / 1000) + minSpeed);
            } else {
                sliderOneText = String.valueOf(currentSpeedValue);
            }

            viewHolder.speed_slider_value.setText(sliderOneText);
            viewHolder.speed_seekBar.setMax((maxSpeed - minSpeed) * 1000);

            viewHolder.speed_seekBar.setProgress(sliderOneIndex);
            viewHolder.speed_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Only user drags update the value live; releasing the thumb recomputes flow and
                // DosierSchieber value and informs the host.
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        applySliderOneOnProgressChanged(viewHolder.speed_slider_value, seekBar.getProgress());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    applySliderOneOnStopTracking();
                }
            });

            // The buttons move one 0.1 step from the bar's position, do nothing past 0 or the
            // maximum, and apply the result at once as if the thumb had been released.
            viewHolder.speedImageMinValue.setOnClickListener(v -> {
                    int value = viewHolder.speed_seekBar.getProgress() - 100;
                    if (value < 0) {
                        return;
                    }
                    applySliderOneOnProgressChanged(viewHolder.speed_slider_value, value);
                    applySliderOneOnStopTracking();
                });

            viewHolder.speedImageMaxValue.setOnClickListener(v -> {

                int value = viewHolder.speed_seekBar.getProgress() + 100;
                if (value > viewHolder.speed_seekBar.getMax()) {
                    return;
                }
                applySliderOneOnProgressChanged(viewHolder.speed_slider_value, value);
                applySliderOneOnStopTracking();
            });

            String sliderTwoText = useImperialUnits
                    ? UiUtils.convertToImperialUnit(context, currentDurchFlussMenge, ImperialUnits.KG_HA_TO_LBS_AC, false)
                    : String.valueOf((int)currentDurchFlussMenge);
            // Progress is set again after setMax below, because SeekBar clamps progress to the max
            // it has at that moment.
            viewHolder.amount_seekBar.setProgress(sliderTwoIndex);
            viewHolder.amount_slider_value.setText(sliderTwoText);

            // For group X a small maximum keeps the 1 kg/ha step.
            if (maxAusbringMenge < 50 && duengerGruppe.equals("X")) {
                amountSliderStepSize = 1000;
            }
            // max amount
            viewHolder.amount_seekBar.setMax((int) ((maxAusbringMenge - minAusbringMenge) * 1000));

            viewHolder.amount_seekBar.setProgress(sliderTwoIndex);
            viewHolder.amount_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Unlike the speed bar, every change is applied here, also changes made in
                    // code.
                    applySlideTwoOnProgressChanged(viewHolder.amount_slider_value, progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    applySliderTwoOnStopTracking();
                }
            });
            // The buttons move one step from the bar's position. applySlideTwoOnProgressChanged
            // snaps the value again and overwrites sliderTwoIndex, so its step-based snap decides
            // the stored index.
            viewHolder.amount_imageMinValue.setOnClickListener(v -> {

                int value = viewHolder.amount_seekBar.getProgress() - amountSliderStepSize;
                if (value < 0) {
                    return;
                }
                sliderTwoIndex = getSnapIndexSliderTwo(value);
                applySlideTwoOnProgressChanged(viewHolder.amount_slider_value, value);
                applySliderTwoOnStopTracking();
            });
            viewHolder.amount_imageMaxValue.setOnClickListener(v -> {

                int value = viewHolder.amount_seekBar.getProgress() + amountSliderStepSize;
                if (value > viewHolder.amount_seekBar.getMax()) {
                    return;
                }
                sliderTwoIndex = getSnapIndexSliderOne(value);
                applySlideTwoOnProgressChanged(viewHolder.amount_slider_value, value);
                applySliderTwoOnStopTracking();
            });
        } else if (holder.getItemViewType() == ROW_TYPE_BOTTOM_RESULT) {
            // With no slider row, the top layout is hidden.
            BottomResultViewHolder viewHolder = (BottomResultViewHolder) holder;

            if (hideSliders) {
                viewHolder.topLayout.setVisibility(View.GONE);
            }
            if(currentDosierSchieberString != null) {
                viewHolder.dosierText.setText(currentDosierSchieberString);
            }

            // The listener is attached once per holder and reads the fields when clicked. It
            // starts from the current DosierSchieber value and prefers the app-wide
            // newDosierschieberFromAbdrehprobe whenever that parses as a number.
            if (! viewHolder.correctionToolBtn.hasOnClickListeners()) {
                viewHolder.correctionToolBtn.setOnClickListener(v -> {
                    if (context instanceof AbdrehprobeDialogRequest) {
                        double dosierschieberWert = currentDosierSchieberDouble;
                        try {
                            dosierschieberWert = Double.parseDouble(RauchApp.getInstance().newDosierschieberFromAbdrehprobe);
                        } catch (Exception e) {
                            Log.d(RauchApp.TAG, "Exception " + e.getLocalizedMessage(), e);
                        }
                        ((AbdrehprobeDialogRequest) context).showAbdrehprobeDialog(dosierschieberWert, currentDurchFlussMengeKgPerMin);
                    }
                });
            }
            viewHolder.correctionToolBtn.setEnabled(currentDosierSchieberDouble != null);

            // Resets the colour a reused holder may carry from an earlier out-of-range value.
            viewHolder.dosierText.setTextColor(ContextCompat.getColor(context, R.color.textcolor_primary));

            // With splitting, the disc's own OeffVon to OeffBis range is shown rounded, a missing
            // bound counting as 0, and a value outside it turns red: 5.4 to 28.6 shows 5-29.
            // Without splitting, a value outside the spreader's range replaces the text with "--".
            if (currentDosierSchieberString != null) {

                if (this.machineSettingsList.get(this.splitIndex).Splitting > 0) {
                    viewHolder.dosier_min_maxLayout.setVisibility(View.VISIBLE);

                    Double oeffVon = this.machineSettingsList.get(this.splitIndex).OeffVon;
                    Double oeffBis = this.machineSettingsList.get(this.splitIndex).OeffBis;

                    Double dosierschieberOeffVon = (oeffVon != null) ? oeffVon : 0.0;
                    Double dosierschieberOeffBis = (oeffBis != null) ? oeffBis : 0.0;

                    int von = (int) (Math.round(dosierschieberOeffVon));
                    int bis = (int) (Math.round(dosierschieberOeffBis));

                    viewHolder.dosier_min_maxText.setText(von + "-" + bis);

                    if (currentDosierSchieberDouble != null && (currentDosierSchieberDouble < dosierschieberOeffVon || currentDosierSchieberDouble > dosierschieberOeffBis)) {
                        viewHolder.dosierText.setTextColor(ContextCompat.getColor(context, R.color.alert_red));
                    }
                } else {
                    viewHolder.dosier_min_maxLayout.setVisibility(View.GONE);
                    if(currentDosierSchieberDouble != null && (currentDosierSchieberDouble < profile.getStreuer().OeffVon || currentDosierSchieberDouble > profile.getStreuer().OeffBis)) {
                        viewHolder.dosierText.setText("--");
                    }
                }

            } else {
                viewHolder.dosierText.setText("--");
            }

            // Hidden first, then shown only if the Kurve or the Ff line ends up visible.
            viewHolder.bottomLayout.setVisibility(View.GONE);
            // Kurve shows only when symbolAnzeigen allows it and the table has one.
            if (symbolAnzeigen.Kurve && streutabelle.Kurve != null) {
                viewHolder.kurvenTypLayout.setVisibility(View.VISIBLE);
                viewHolder.kurvenTyp.setText(String.format(" %s", streutabelle.Kurve));
            } else {
                viewHolder.kurvenTypLayout.setVisibility(View.GONE);
            }

             // The Ff line shows only for electronic control.
             if (profile.getElectronicControl() && streutabelle.Ff != null) {
                viewHolder.fliessFaktorLayout.setVisibility(View.VISIBLE);
                viewHolder.fliessFaktor_text.setText(String.valueOf(streutabelle.Ff));
            } else {
                viewHolder.fliessFaktorLayout.setVisibility(View.GONE);
            }


            viewHolder.bottomLayout.setVisibility(viewHolder.kurvenTypLayout.getVisibility() == View.VISIBLE
                    || viewHolder.fliessFaktorLayout.getVisibility() == View.VISIBLE
                    ? View.VISIBLE : View.GONE);

            // The flow is cut to whole kg/min before any conversion.
            final String durchflussMengeText = useImperialUnits
                    ? UiUtils.convertToImperialUnit(context, (int)currentDurchFlussMengeKgPerMin, ImperialUnits.KG_MIN_LBS_MIN, false)
                    : String.valueOf((int)currentDurchFlussMengeKgPerMin);

            viewHolder.durchfluss_text.setText(durchflussMengeText);
        }
        else if (holder.getItemViewType() == ROW_TYPE_JUMP_BACK) {
             // Restarts TableSelectionActivity as a fresh task, clearing the back stack; the
             // context must be an Activity.
             JumpBackViewHolder viewHolder = (JumpBackViewHolder) holder;
             viewHolder.btn_jumb_bac.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     Activity activity = (Activity)context;
                     Intent myIntent = new Intent(context.getApplicationContext(),  TableSelectionActivity.class);
                     myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                              | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                     activity.startActivity(myIntent);
                     activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                 }
             });
        }
    }

    /**
     * Snaps to 0.1 and stores the index. Metric: speed is index / 1000 + SpeedMin, so 2500 with
     * SpeedMin 4 gives 6.5 km/h. Imperial: the shown mph is index / 1000 + minSpeed, converted to
     * km/h, and the middle term SpeedMax * 1000 / SpeedMax equals 1000, so the stored speed is
     * that km/h snapped to 0.1.
     */
    public void applySliderOneOnProgressChanged(TextView textView, int progress) {
        int snapIndex = getSnapIndexSliderOne(progress);
        sliderOneIndex = snapIndex;

        if(useImperialUnits) {
            final float imperialValue = ((float) sliderOneIndex / 1000) + minSpeed;
            final float speedValue = (float)ImperialUnits.MPH_TO_KMH.getFactor() * imperialValue;
            // Example: 8.045 km/h with SpeedMin 4 gives 4000 + 8045 = 12045, snapped to 12000, so
            // 12.0 - 4 = 8.0 km/h.
            final int value = getSnapIndexSliderOne((int)(((float)profile.getStreuer().SpeedMin * 1000f) + (profile.getStreuer().SpeedMax * 1000f / profile.getStreuer().SpeedMax) * speedValue));

            currentSpeedValue = ((float) value / 1000) - profile.getStreuer().SpeedMin;
            textView.setText(String.valueOf(imperialValue));
        } else {
            currentSpeedValue = ((float) sliderOneIndex / 1000) + profile.getStreuer().SpeedMin;
            textView.setText(String.valueOf(currentSpeedValue));
        }
    }

    public void applySlideTwoOnProgressChanged(TextView textView, int progress) {
        sliderTwoIndex = getSnapIndexSliderTwo(progress);
        // The amount follows the snapped index, so it matches the index reported to the host. For
        // example, progress 12000 with step 5000 gives minAusbringMenge + 10.
        currentDurchFlussMenge = (((float) sliderTwoIndex / amountSliderStepSize) * ((float) amountSliderStepSize / 1000)) + minAusbringMenge;

        textView.setText(useImperialUnits ? UiUtils.convertToImperialUnit(context, currentDurchFlussMenge, ImperialUnits.KG_HA_TO_LBS_AC, false) : String.valueOf((int)currentDurchFlussMenge));
    }

    /**
     * After a speed change it resets the amount step, moves the amount index by any change of the
     * minimum, recomputes amount, flow and DosierSchieber value, and reports both indices to the
     * host.
     */
    public void applySliderOneOnStopTracking() {
        float oldMinAusbringMenge = minAusbringMenge;
        calculateMinMaxAusbringMenge();
        // correct value of new minAusbringMenge
        sliderTwoIndex -= (minAusbringMenge - oldMinAusbringMenge) * 1000;
        // Same formula as in applySlideTwoOnProgressChanged, applied to the shifted index.
        currentDurchFlussMenge = (((float) sliderTwoIndex / amountSliderStepSize) * ((float) amountSliderStepSize / 1000)) + minAusbringMenge;
        calculateCurrentDurchFlussMengeKgPerMin();
        getDosierSchieber();
        adapterDidChange.onAdapterChange(sliderOneIndex, sliderTwoIndex, this.parentViewpagerIndex);
    }

    /**
     * After an amount change only the flow and the DosierSchieber value depend on it; then the new
     * indices go to the host.
     */
    public void applySliderTwoOnStopTracking() {
        calculateCurrentDurchFlussMengeKgPerMin();
        getDosierSchieber();
        adapterDidChange.onAdapterChange(sliderOneIndex, sliderTwoIndex, this.parentViewpagerIndex);
    }

    @Override
    public int getItemViewType(int position) {
        return rowTypes.get(position);
    }

    /**
     * Rebuilds rowTypes on each call, so the count reflects the current GSE and Telimat state
     * without a separate update.
     */
    @Override
    public int getItemCount() {
        fillRowTypes();
        return rowTypes.size();
    }

    /**
     * Base holder wrapping a binding's root; the spacer row uses it directly.
     */
    class TableDetailViewHolder extends RecyclerView.ViewHolder {
        public TableDetailViewHolder(@NonNull ViewBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * Collapsible hint row. It starts expanded, and each tap flips isEnlarged and animates height,
     * opacity and the icon's rotation over 300 ms.
     */
    class RowHintViewHolder extends TableDetailViewHolder {
        private final RowTableDetailHintBinding binding;
        boolean isEnlarged = true;

        @SuppressLint("ClickableViewAccessibility")
        public RowHintViewHolder(@NonNull final RowTableDetailHintBinding binding) {
            super(binding);
            this.binding = binding;
            // Height 0 first, then a zero-length animation sizes the text to its measured height.
            binding.hintText.getLayoutParams().height = 0;
            showHintView(0);

            binding.getRoot().setOnClickListener(view -> {
                isEnlarged = !isEnlarged;
                showHintView(300);
            });
        }

        private void showHintView(final Integer duration) {
            binding.hintText.setText(hinweisText);
            final int rotFrom = isEnlarged ? 0 : 180;
            final int rotTo = isEnlarged ? 180 : 0;
            // Height 1 marks the collapsed state: the update listener hides the text at exactly 1
            // and shows it otherwise.
            final int targetHeight = isEnlarged ? getHeight(binding.hintText) : 1;

            // Animates from the measured height down to 1 when collapsing, or from 1 up to it when
            // expanding.
            final ValueAnimator va = ValueAnimator.ofInt(!isEnlarged ? getHeight(binding.hintText) : 1, targetHeight);
            final ValueAnimator rot = ObjectAnimator.ofInt(rotFrom, rotTo);

            // The icon turns from 0 to 180 degrees when expanding and back when collapsing.
            rot.addUpdateListener(valueAnimator -> {
                int value = (Integer) valueAnimator.getAnimatedValue();
                binding.hintIcon.setRotation(value);
            });

            va.setInterpolator(new FastOutSlowInInterpolator());
            va.addUpdateListener(valueAnimator -> {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                binding.hintText.setVisibility(value == 1 ? View.GONE : View.VISIBLE);
                if (value > 0) { // value == 0 would divide by zero
                    // Opacity follows height: 50 px of a 200 px target gives 1 / (200 / 50) =
                    // 0.25.
                    binding.hintText.setAlpha((1f / ((float) targetHeight / value)));
                }

                ViewGroup.LayoutParams layoutParams = binding.hintText.getLayoutParams();

                layoutParams.height = value;
                binding.hintText.setLayoutParams(layoutParams);
                binding.hintText.requestLayout();
            });
            // Both animators run together with the same duration; with 0 they jump to their end
            // values.
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(duration);
            animSet.setInterpolator(new AccelerateInterpolator());
            animSet.play(rot);
            animSet.play(va);
            animSet.start();
        }
    }

    /**
     * Toggling the Telimat switch writes the choice into the profile, rebuilds the arrays and
     * passes the profile to the host; the list itself is not refreshed here.
     */
    class NameViewHolder extends TableDetailViewHolder {
        TextView fullName;
        TextView normalspaet;
        public SwitchCompat telimatCheckbox;
        public TextView telimatTextView;
        ImageView typeImage;

        public NameViewHolder(@NonNull RowTableNameRowBinding binding) {
            super(binding);
            this.fullName = binding.fullName;
            this.typeImage = binding.typeImage;
            this.normalspaet = binding.normalspaet;
            telimatCheckbox = binding.telimatCheckbox;
            telimatTextView = binding.telimatTextview;

            telimatCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                profile.setHasTelimat(isChecked);
                createMachineDisplayData();
                adapterDidChange.onAdapterChange(profile);
            });
        }
    }

    class ScheibenSplitHorizontalScrollViewHolder extends TableDetailViewHolder {
        LinearLayout linearLayout;
        HorizontalScrollView horizontal_scroll;
        TextView split_disc_hint_text;
        /**
         * One listener instance per holder, so the bind can remove and re-add the same object
         * without stacking duplicates.
         */
        final ViewTreeObserver.OnScrollChangedListener scrollListener = () -> scrollXFromScrollView = horizontal_scroll.getScrollX();
        public ScheibenSplitHorizontalScrollViewHolder(@NonNull RowScheibenSplitHorizontalScrollviewBinding binding) {
            super(binding);
            linearLayout = binding.linearLayout;
            horizontal_scroll = binding.horizontalScroll;
            split_disc_hint_text = binding.splitDiscHintText;
        }
    }

    /**
     * Shared by the normal, Grenz and Rand rows; the GSE controls start hidden, and only the Grenz
     * bind can show them.
     */
    class NormalSetViewHolder extends TableDetailViewHolder {
        TextView title_one;
        IndicatorLayout indicator_one;
        IndicatorLayout indicator_two;
        IndicatorLayout indicator_three;
        IndicatorLayout indicator_four;
        TextView GSELabel;
        SwitchCompat GSESwitch;

        public NormalSetViewHolder(@NonNull RowTableDetailNormalIndicatorsBinding binding) {
            super(binding);
            this.GSELabel = binding.GSELabel;
            this.GSESwitch = binding.GSESwitch;
            this.title_one = binding.titleOne;
            this.indicator_one = binding.indicatorOne.getRoot();
            this.indicator_two = binding.indicatorTwo.getRoot();
            this.indicator_three = binding.indicatorThree.getRoot();
            this.indicator_four = binding.indicatorFour.getRoot();

            GSELabel.setVisibility(View.GONE);
            GSESwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Unit labels are set once per holder, from the adapter's unit setting.
     */
    class SliderViewHolder extends TableDetailViewHolder {
        SeekBar speed_seekBar;
        TextView speed_slider_value;
        ImageView speedImageMinValue;
        ImageView speedImageMaxValue;
        TextView speedUnit;
        SeekBar amount_seekBar;
        TextView amount_slider_value;
        ImageView amount_imageMinValue;
        ImageView amount_imageMaxValue;
        TextView amountMeasureUnit;

        public SliderViewHolder(@NonNull RowLayoutTwoSliderBinding binding) {
            super(binding);
            this.speed_seekBar = binding.speedSlider;
            this.speed_slider_value = binding.speedSliderValue;
            this.speedImageMinValue = binding.speedImageMinValue;
            this.speedImageMaxValue = binding.speedImageMaxValue;
            this.speedUnit = binding.speedUnit;
            this.amount_seekBar = binding.amountSlider;
            this.amount_slider_value = binding.amountSliderValue;
            this.amount_imageMinValue = binding.amountImageMinValue;
            this.amount_imageMaxValue = binding.amountImageMaxValue;
            this.amountMeasureUnit = binding.amountMeasureUnit;

            if(useImperialUnits) {
                speedUnit.setText(context.getString(ImperialUnits.KMH_TO_MPH.getUnitResIdentifier()));
                amountMeasureUnit.setText(context.getString(ImperialUnits.KG_HA_TO_LBS_AC.getUnitResIdentifier()));
            } else {
                speedUnit.setText(R.string.km_h);
                amountMeasureUnit.setText(R.string.slider_amount_unit);
            }
        }
    }

    class BottomResultViewHolder extends TableDetailViewHolder {
        Button correctionToolBtn;
        TextView dosierText;
        View dosier_min_maxLayout;
        TextView dosier_min_maxText;
        View dosier_schieber_layout;
        View durchflussLayout;
        TextView durchflussUnit;
        TextView durchfluss_text;
        TextView fliessFaktor_text;
        View bottomLayout;
        View topLayout;
        TextView kurvenTyp;
        View kurvenTypLayout;
        View fliessFaktorLayout;

        public BottomResultViewHolder(@NonNull RowTableDetailBottomBinding binding) {
            super(binding);
            this.correctionToolBtn = binding.correctionToolBtn;
            this.dosierText = binding.dosierText;
            this.durchfluss_text = binding.durchflussText;
            this.durchflussLayout = binding.durchflussLayout;
            this.fliessFaktor_text = binding.fliessFaktorText;
            this.dosier_schieber_layout = binding.dosierSchieberLayout;
            this.dosier_min_maxLayout = binding.dosierRangeLayout;
            this.durchflussUnit = binding.durchflussUnit;
            this.dosier_min_maxText = binding.dosierMinMaxText;
            this.bottomLayout = binding.bottomLayout;
            this.topLayout = binding.topLayout;
            this.kurvenTyp = binding.kurventypText;
            this.kurvenTypLayout = binding.kurventypLayout;
            this.fliessFaktorLayout = binding.fliessFaktorLayout;

            // Without an Ff value the flow line is hidden and the DosierSchieber block is pinned
            // to the top layout's right edge; otherwise the flow label gets kg/min or its imperial
            // unit. streutabelle must be non-null here.
            if (streutabelle.Ff == null) {
                // durchfluss ausblenden
                durchflussLayout.setVisibility(View.GONE);
                // dosierschieber rechts am topLayout ausrichten
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) dosier_schieber_layout.getLayoutParams();
                constraintLayoutParams.rightToRight = topLayout.getId();
                dosier_schieber_layout.setLayoutParams(constraintLayoutParams);
            } else {
                if(useImperialUnits) {
                    durchflussUnit.setText(String.format(context.getString(R.string.durchflussMengeLabel), context.getString(ImperialUnits.KG_MIN_LBS_MIN.getUnitResIdentifier())));
                } else {
                    durchflussUnit.setText(String.format(context.getString(R.string.durchflussMengeLabel), context.getString(R.string.kg_min)));
                }
            }
        }
    }

    /**
     * One indicator: shown text, icon, and the icon's resource id, which clicks pass to
     * DetailDialogHelper.
     */
    private class MachineDataDisplay {
        public String displayValue;
        public Drawable drawable;
        public int drawableId;
    }

    /**
     * Host callbacks: the slider indices with the pager index after a slider is released or a step
     * button is used, and the profile after the Telimat switch changes.
     */
    public interface AdapterDidChange {
        void onAdapterChange(int sliderOneIndex, int sliderTwoIndex, int vpIndex);
        void onAdapterChange(Profil profil);
    }

    class JumpBackViewHolder extends TableDetailViewHolder {
        Button btn_jumb_bac;

        public JumpBackViewHolder(@NonNull RowTableJumpBackBinding binding) {
            super(binding);
            btn_jumb_bac = binding.btnJumbBac;
        }
    }

    /**
     * Measures the wrapped text height for a width of at most the screen width and no height
     * limit.
     */
    int getHeight(TextView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth(view.getContext()),
                View.MeasureSpec.AT_MOST) ,
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Width in pixels of the default display.
     */
    int screenWidth(Context mContext) {
        WindowManager wm = (WindowManager)
                mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();         return display.getWidth();
    }

    /**
     * Implemented by a context that opens the Abdrehprobe dialog from a DosierSchieber value and
     * the flow in kg/min.
     */
    public interface AbdrehprobeDialogRequest {
        void showAbdrehprobeDialog(final double dosierSchieberPosition, final double durchflussmenge);
    }
}
