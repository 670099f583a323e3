/*
 * Shows the detail table for one spreader profile and one product. It reads the profile, product
 * and related values from the launching intent, then either restores earlier data from saved state
 * or loads machine settings from the database on a single background executor. After that it
 * builds a TableDetailAdapter on the UI thread. The adapter reports slider moves, profile edits
 * and the chosen column (splitIndex) back through callbacks. splitIndex then decides the favourite
 * menu state and which MachineData row is exported. An export panel slides open with a
 * ValueAnimator, and its icon sends ExportData through ExportTcpClient, whose onSuccess/onError
 * results are shown as dialogs on the UI thread.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.data.database.DBConstants;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Kurventyp;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.MachineData;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Scheibe;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.StellungAnzeigen;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streutabelle;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.SymbolAnzeigen;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.BreiteUndScheibeItem;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.data.export.ExportData;
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityTablesDetailBinding;
import de.ms.neusta.rauch_streutabelle_android.network.ExportTcpClient;
import de.ms.neusta.rauch_streutabelle_android.ui.base.AbdrehProbenRechnerActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.LoadingFragment;
import de.ms.neusta.rauch_streutabelle_android.util.ImperialUnits;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;
import de.ms.neusta.rauch_streutabelle_android.util.SpreaderDataMapper;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;
import de.ms.neusta.rauch_streutabelle_android.util.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Activity shows all Information of the selected Table.
 */
public class TableDetailActivity extends BaseActivity implements
        TableDetailAdapter.AdapterDidChange,
        OnAdapterItemClicked,
        ExportTcpClient.Callback,
        TableDetailAdapter.AbdrehprobeDialogRequest {

    /**
     * View references copied out of the binding in onCreate; every method that touches them relies
     * on onCreate having run first.
     */
    AppBarLayout appBarLayout;

    ProgressBar exportTcpProgressBar;

    ImageView spreaderImage;

    ImageView ivExportTcp;

    TextView txt_spreader_breadth, txt_spreader_disc;

    TextView topTitle;

    View topBanner;

    RecyclerView recyclerView;

    View indicator;

    View loading_view;

    FrameLayout flExport;

    private ActivityTablesDetailBinding binding;

    private TableDetailAdapter adapter;

    /**
     * Stays null until loaded from the database or restored from saved state; each entry is one
     * MachineData row, and its position in the list is what splitIndex points at.
     */
    private ArrayList<MachineData> machineSettings = null;

    /**
     * Display flags that collectExportData checks to decide which MachineData fields go into the
     * export.
     */
    private StellungAnzeigen stellungAnzeigen;

    private SymbolAnzeigen symbolAnzeigen;

    private Streutabelle streutabelle;

    private Kurventyp kurventyp;

    private String hinweisText;

    private Streugut produkt;

    private Integer normalSpaetBasis;

    private String duengerGruppe;

    /**
     * Replaced by the profile passed to onAdapterChange and by onAlternativeBreiteSelected, so
     * later reloads use the edited values.
     */
    private Profil profile;
    /**
     * -1 means no column chosen yet; fillRecyclerView then copies initialSplitIndex into it, and
     * onAdapterItemClicked overwrites it.
     */
    private int splitIndex = -1;
    /**
     * Slot i holds i once the favourite was set while column i was selected, otherwise -1;
     * onPrepareOptionsMenu compares the slot against splitIndex.
     */
    private int[] favouriteSplitIndexArray;
    /**
     * Position of the profile's own Scheibe within machineSettings, found by name in
     * fillRecyclerView.
     */
    private int initialSplitIndex;


    /**
     * Single-threaded, so tasks from loadMachineSettings and fillRecyclerView run one at a time,
     * in the order they were submitted.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();

    RauchDataBaseHelper dataBaseHelper;

    /**
     * Slider positions and horizontal scroll reported by the adapter; they are handed to each new
     * adapter and saved across recreation, so a rebuilt table keeps its position.
     */
    private int sliderOneIndex;

    private int sliderTwoIndex;

    private int scrollX;

    /**
     * Kept so toggleExportView can ignore taps while an animation is still running.
     */
    private ValueAnimator animator;

    int exportViewHeight;

    /**
     * Flips only when an animation reaches its end value, so during an animation it still
     * describes the starting state.
     */
    private boolean isExportViewOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityTablesDetailBinding binding = ActivityTablesDetailBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // toolbar from base Activity
        toolbar = binding.toolbar;
        toolbar.setTitle(R.string.toolbar_title_table);
        appBarLayout = binding.appbarLayout;
        exportTcpProgressBar = binding.exportTcpProgressBar;
        spreaderImage = binding.spreaderImage;
        txt_spreader_breadth = binding.txtSpreaderBreadth;
        txt_spreader_disc = binding.txtSpreaderDisc;
        topTitle = binding.topTitle;
        topBanner = binding.topBanner;
        recyclerView = binding.recyclerView;
        indicator = binding.indicator;
        // The loading view stays visible until fillRecyclerView has installed the adapter.
        loading_view = binding.loadingView.getRoot();

        flExport = binding.flExport;
        ivExportTcp = binding.ivExportTcp;
        // Sends the currently selected column to the spreader. Before the adapter is installed
        // (settings still loading, or none for this width, so no column is selected), a Scheibe
        // name with no key, or incomplete export data, it ends in onError with missing_data, which
        // also hides the progress bar again.
        ivExportTcp.setOnClickListener(v -> {
            exportTcpProgressBar.setVisibility(View.VISIBLE);
            RauchDataBaseHelper dataBaseHelper = new RauchDataBaseHelper(getApplicationContext());
            Integer scheibenSchluessel = adapter == null ? null
                    : dataBaseHelper.fetchScheibenSchluesselByName(machineSettings.get(splitIndex).Scheibe);
            if (scheibenSchluessel != null) {
                ExportData exportData = collectExportData(machineSettings, splitIndex, profile, produkt, normalSpaetBasis,
                        streutabelle, adapter.isGSEActive, scheibenSchluessel, stellungAnzeigen, symbolAnzeigen);
                if (exportData != null) {
                    new ExportTcpClient(this, exportData.getData()).start();
                } else {
                    onError(R.string.missing_data);
                }
            } else {
                onError(R.string.missing_data);
            }
        });

        indicator.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        final Bundle extras = getIntent().getExtras();
        profile = extras.getParcelable("profile");
        produkt = extras.getParcelable("produkt");
        // Falls back to DBConstants.DEFAULT_NORMAL_SPAET_BASIS when the intent carries no value.
        normalSpaetBasis = extras.getInt("normalSpaetBasis", DBConstants.DEFAULT_NORMAL_SPAET_BASIS);
        duengerGruppe = extras.getString("duengerGruppe");

        // Pixel height of the fully opened export panel; it is the animation end value and the
        // divisor for the icon scale.
        exportViewHeight = (int) getResources().getDimension(R.dimen.export_view_height);

        dataBaseHelper = new RauchDataBaseHelper(getApplicationContext());

        // Restoring happens only when the machineSettings key is present. In that case the
        // database load is skipped, and the Abdrehprobe result is put back into RauchApp's shared
        // field.
        if (null != savedInstanceState && savedInstanceState.get("machineSettings") != null) {
            machineSettings = savedInstanceState.getParcelableArrayList("machineSettings");
            kurventyp = savedInstanceState.getParcelable("kurventyp");
            streutabelle = savedInstanceState.getParcelable("streutabelle");
            symbolAnzeigen = savedInstanceState.getParcelable("symbolAnzeigen");
            stellungAnzeigen = savedInstanceState.getParcelable("stellungAnzeigen");
            profile = savedInstanceState.getParcelable("profile");
            hinweisText = savedInstanceState.getString("hinweisText");

            favouriteSplitIndexArray = savedInstanceState.getIntArray("favouriteSplitIndexArray");
            initialSplitIndex = savedInstanceState.getInt("initialSplitIndex");
            splitIndex = savedInstanceState.getInt("splitIndex");
            scrollX = savedInstanceState.getInt("scrollX");

            sliderOneIndex = savedInstanceState.getInt("sliderOneIndex");
            sliderTwoIndex = savedInstanceState.getInt("sliderTwoIndex");

            RauchApp.getInstance().newDosierschieberFromAbdrehprobe =
                    savedInstanceState.getString("newDosierschieberFromAbdrehprobe");
        }

        // Read before the produkt check; without a produkt, onCreate returns here, so no data is
        // loaded and no spreader image, header text or title is set.
        int spreaderSchluessel = profile.getStreuer().schluessel;
        if (produkt == null) {
            return;
        }

        // Restored data goes straight to the table; otherwise the loading fragment is added and
        // the load runs asynchronously.
        if (machineSettings != null) {
            // Scheiben data is already loaded -> simply fill the recyclerview
            fillRecyclerView();
        } else {
            // Loading data
            initLoadingFragment();
            loadMachineSettings();
        }

        this.binding = binding;

        // The spreader key picks both the header image and whether the ECU export icon is shown.
        SpreaderDataMapper spreaderDataMapper = new SpreaderDataMapper();
        int drawableId = spreaderDataMapper.getSpreaderMetaData(spreaderSchluessel).imageResId;
        spreaderImage.setImageDrawable(ContextCompat.getDrawable(this, drawableId));

        setupProfileValues();
        topTitle.setText(profile.getStreuer().name);

        ivExportTcp.setVisibility(spreaderDataMapper.getSpreaderMetaData(spreaderSchluessel).hasEcuExport ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the shared Abdrehprobe result; showAbdrehprobeDialog treats an empty value as the
        // first run.
        RauchApp.getInstance().newDosierschieberFromAbdrehprobe = "";
        // Queued behind any load, so a load still running can queue its follow-up tasks before
        // the thread is released.
        executorService.execute(executorService::shutdown);
    }

    /**
     * Passes the calculator's input to AbdrehProbenRechnerActivity through the string
     * RauchApp.abdrehprobeJson rather than intent extras. It includes the Streuer's
     * OeffVon/OeffBis range and the unit setting. isNotFirstRun is true once
     * newDosierschieberFromAbdrehprobe holds a non-empty value. On a JSONException it only logs,
     * and the calculator is not started.
     */
    @Override
    public void showAbdrehprobeDialog(double initialDosierschieber, double initialMass) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("minOeff", profile.getStreuer().OeffVon);
            jsonObject.put("maxOeff", profile.getStreuer().OeffBis);
            jsonObject.put("initialDosierschieber", initialDosierschieber);
            jsonObject.put("initialMass", initialMass);
            jsonObject.put("imperialUnits", new Settings(this).useImperialUnits());

            jsonObject.put("isNotFirstRun",
                    !RauchApp.getInstance().newDosierschieberFromAbdrehprobe.isEmpty());
        } catch (JSONException e) {
            Log.d(RauchApp.TAG, "Exception " + e.getLocalizedMessage(),e);
            return;
        }

        RauchApp.getInstance().abdrehprobeJson = jsonObject.toString();

        startActivity(new Intent(this, AbdrehProbenRechnerActivity.class));
    }

    /**
     * Fills the header with the working width and Scheibe name. With imperial units the meter
     * value is converted with METER_TO_FT; otherwise it goes through format_meter.
     */
    private void setupProfileValues() {
        Settings settings = new Settings(this);
        String workingBreadth = settings.useImperialUnits()
                ? UiUtils.convertToImperialUnit(this, profile.getArbeitsbreite(), ImperialUnits.METER_TO_FT)
                : String.format(getString(R.string.format_meter), profile.getArbeitsbreite());

        txt_spreader_breadth.setText(workingBreadth);
        txt_spreader_disc.setText(profile.getScheibe().getScheibenName());
    }

    /**
     * Runs on the executor. It fetches the Streuer again and stores it in the profile, so the
     * following lookups use its Baureihe and schluessel. Next come the Streutabelle, the display
     * flags and the machine settings for the Kurventyp key taken from streutabelle.WerteAus (null
     * when absent). The hint text lookup uses 0 in place of a null key.
     * supportInvalidateOptionsMenu lets the favourite item react to the loaded settings.
     */
    private void loadMachineSettings() {
        executorService.execute(() -> {
                    final Streuer streuer = dataBaseHelper.fetchStreuer(profile.getStreuer().schluessel);
                    profile.setStreuer(streuer);

                    streutabelle = dataBaseHelper.fetchStreutabelle(
                            profile.getStreuer().Baureihe, produkt.getSchluessel(), normalSpaetBasis);

                    stellungAnzeigen = dataBaseHelper.getStellungAnzeigen(profile.getStreuer().schluessel);
                    symbolAnzeigen = dataBaseHelper.getSymbolAnzeigen(profile.getStreuer().schluessel);

                    Integer kurventypSchluessel = null;
                    if (streutabelle.WerteAus != null) {
                        kurventypSchluessel = streutabelle.WerteAus;
                    }
                    machineSettings = dataBaseHelper.fetchMachineSettings(
                            profile.getStreuer(), kurventypSchluessel,
                            profile.getArbeitsbreite());

                    hinweisText = dataBaseHelper.getHinweisText(kurventypSchluessel != null ? kurventypSchluessel : 0,
                            profile.getArbeitsbreite());
                    // No settings for this width: the alternative widths dialog is offered
                    // instead. A choice there comes back through onAlternativeBreiteSelected,
                    // which reloads.
                    if (machineSettings.size() == 0) {
                        final Integer finalKurventypSchluessel = kurventypSchluessel;
                        executorService.execute(() -> {
                            final ArrayList<BreiteUndScheibeItem> alternativeArbeitsbreiten = dataBaseHelper
                                    .getAlternativeArbeitsbreitenBreitenUndScheibenListe(
                                            streuer.schluessel, finalKurventypSchluessel);
                            runOnUiThread(() -> {
                                DetailDialogHelper.Companion.showAlternativeBreitenDialog(getSupportFragmentManager(), alternativeArbeitsbreiten,
                                        streutabelle.Schluessel, streutabelle.WerteAus, profile.getStreuer());
                                supportInvalidateOptionsMenu();
                            });
                        });
                    } else {
                        fillRecyclerView();
                        runOnUiThread(this::supportInvalidateOptionsMenu);
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // send view of detail screen to analytics
        AnalyticsTracker.Companion.sendDetailTableView(profile, produkt, duengerGruppe, normalSpaetBasis, false);
    }



    /**
     * Builds the adapter from the loaded data. The favourite array is created only once, with
     * every slot -1, and is kept when restored. It then looks for the profile's Scheibe by name:
     * for row names [A, B, C] and profile Scheibe B, initialSplitIndex becomes 1 and showImage
     * becomes true. Without a match, initialSplitIndex keeps its earlier value (0 in a fresh
     * instance) and showImage stays false.
     */
    public void fillRecyclerView() {
        if (favouriteSplitIndexArray == null) {
            favouriteSplitIndexArray = new int[machineSettings.size()];
            for (int i = 0; i < machineSettings.size(); i++) {
                favouriteSplitIndexArray[i] = -1;
            }
        }
        // only true when the profile's disc is found in the machine settings
        boolean showImage = false;
        try {
            int index = 0;
            for (MachineData machineData : machineSettings) {
                if (profile.getScheibe() != null && profile.getScheibe().getScheibenName() != null
                        && machineData.Scheibe != null
                        && machineData.Scheibe.equals(profile.getScheibe().getScheibenName())) {
                    initialSplitIndex = index;
                    showImage = true;
                    break;
                } else {
                    index++;
                }
            }

        } catch (Exception e) {
            Log.e("TableDetailAdapter", "", e);
            showImage = false;
        }
        // Only an unset index is replaced, so a column chosen before recreation or reload
        // survives.
        if (this.splitIndex == -1) {
            this.splitIndex = initialSplitIndex;
        }
        final boolean finalShowImage = showImage;
        // Queued on the same executor, so it runs after any task already queued, then posted to
        // the view's UI thread, where the adapter is created and views change; the Duengergruppe
        // name lookup also runs inside that posted block.
        executorService.execute(
                () -> recyclerView.post(
                        () -> {

                            produkt.setDuengerGruppeName(dataBaseHelper.fetchDuengergruppeName(produkt.getSchluessel()));

                            // The current split, slider and scroll values go into the new adapter,
                            // so rebuilding it restores what the user had selected.
                            adapter = new TableDetailAdapter(this, this, hinweisText,
                                    produkt, profile,
                                    symbolAnzeigen, stellungAnzeigen, streutabelle, machineSettings, duengerGruppe,
                                    normalSpaetBasis, splitIndex, initialSplitIndex, sliderOneIndex, sliderTwoIndex, finalShowImage,
                                    scrollX);
                            recyclerView.setAdapter(adapter);

                            // The banner appears and the loading view disappears only once the
                            // adapter is installed.
                            topBanner.setVisibility(View.VISIBLE);
                            loading_view.setVisibility(View.GONE);
                        }
                )
        );
    }

    /**
     * Saves the loaded data so onCreate can skip the database; the machineSettings key is the one
     * onCreate checks to choose restore over reload.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putIntArray("favouriteSplitIndexArray", favouriteSplitIndexArray);
        outState.putParcelableArrayList("machineSettings", machineSettings);
        outState.putParcelable("kurventyp", kurventyp);
        outState.putParcelable("streutabelle", streutabelle);
        outState.putParcelable("symbolAnzeigen", symbolAnzeigen);
        outState.putParcelable("stellungAnzeigen", stellungAnzeigen);
        outState.putParcelable("profile", profile);
        outState.putString("hinweisText", hinweisText);
        outState.putParcelable("streutabelle", streutabelle);
        outState.putInt("sliderOneIndex", sliderOneIndex);
        outState.putInt("sliderTwoIndex", sliderTwoIndex);
        outState.putInt("scrollX", scrollX);
        outState.putInt("splitIndex", splitIndex);
        outState.putInt("initialSplitIndex", initialSplitIndex);
        outState.putString("newDosierschieberFromAbdrehprobe", RauchApp.getInstance().newDosierschieberFromAbdrehprobe);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.table, menu);
        return true;
    }

    /**
     * The export item follows the spreader's hasExport flag. The favourite item cannot be checked
     * when there are no settings. Otherwise it is checked when the current column was saved as
     * favourite: with splitIndex 2 and array [-1, -1, 2] the item is checked and gets the selected
     * icon.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItemExport = menu.findItem(R.id.action_export);
        if (menuItemExport != null) {
            boolean hasExport = new SpreaderDataMapper().getSpreaderMetaData(profile.getStreuer().schluessel).hasExport();
            menuItemExport.setVisible(hasExport);
        }

        MenuItem menuItemFavourite = menu.findItem(R.id.action_set_favorite);

        if (machineSettings == null || machineSettings.size() == 0) {
            menuItemFavourite.setChecked(false);
            menuItemFavourite.setCheckable(false);
        } else {
            int icon = R.drawable.ic_action_favorite_unselected;
            menuItemFavourite.setCheckable(true);
            if (splitIndex != -1) {
                if (favouriteSplitIndexArray[splitIndex] == splitIndex) {
                    menuItemFavourite.setChecked(true);
                    icon = R.drawable.ic_action_favorite_selected;

                } else {
                    menuItemFavourite.setChecked(false);
                }
            }
            menuItemFavourite.setIcon(ContextCompat.getDrawable(this, icon));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * A favourite can only be set, never cleared: a checked item or missing settings make the tap
     * a no-op. Setting one marks the array slot for the current column, saves a Favorite and sends
     * analytics.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_set_favorite) {
            if (machineSettings == null
                    || machineSettings.isEmpty()
                    || item.isChecked()
            ) {
                // do not allow to change the user input, when the favorite is set
                // or no machine settings are available
                return true;
            } else {
                // toggle start Image
                item.setChecked(true);
                // The item was checked on the line above, so this always picks the selected icon.
                final int drawableStart = item.isChecked()
                        ? R.drawable.ic_action_favorite_selected
                        : R.drawable.ic_action_favorite_unselected;
                item.setIcon(ContextCompat.getDrawable(this, drawableStart));

                if (favouriteSplitIndexArray != null
                        && splitIndex > -1
                        && favouriteSplitIndexArray.length > splitIndex) {
                    favouriteSplitIndexArray[splitIndex] = splitIndex;
                }
                if (produkt != null && profile != null) {
                    if (machineSettings != null
                            && machineSettings.size() > splitIndex
                            && splitIndex != -1) {
                        // The value passed on as splitScheibenSchluessel is the selected row's
                        // scheibenSchluessel, with 0 used when it is null.
                        Integer splitScheibenSchluessel = machineSettings.get(splitIndex).scheibenSchluessel;
                        splitScheibenSchluessel = splitScheibenSchluessel != null ? splitScheibenSchluessel : 0;

                        Favorite favorite = ProfileDataPersistenceHelper.addFavourite(getBaseContext(), profile, produkt,
                                splitScheibenSchluessel, normalSpaetBasis, duengerGruppe, scrollX);
                        AnalyticsTracker.Companion.sendFavoriteAndCount(favorite);
                        AnalyticsTracker.Companion.sendDetailTableView(profile, produkt, duengerGruppe, normalSpaetBasis,
                                true);
                    }
                }
                return true;
            }

        } else if (id == R.id.action_export) {
            // The menu action only opens or closes the panel; the actual send starts from
            // ivExportTcp inside it.
            toggleExportView();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Animates the export panel's height between 0 and exportViewHeight. Taps are ignored while an
     * animation runs. Opening first scrolls the list to the top and expands the app bar, so the
     * panel is visible.
     */
    private void toggleExportView() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        int start;
        int end;

        if (isExportViewOpened) {
            start = exportViewHeight;
            end = 0;
        } else {
            start = 0;
            end = exportViewHeight;
            recyclerView.scrollToPosition(0);
            appBarLayout.setExpanded(true);
        }

        animator = ValueAnimator.ofInt(start, end);
        animator.start();
        int endValue = end;

        animator.addUpdateListener(valueAnimator -> {
            int value = (Integer) valueAnimator.getAnimatedValue();
            RelativeLayout.LayoutParams flLayoutParams = (RelativeLayout.LayoutParams) flExport.getLayoutParams();
            flLayoutParams.height = value;
            flExport.setLayoutParams(flLayoutParams);

            // The icon grows with the panel: with exportViewHeight 200 and value 50 the scale is
            // 0.25.
            float scale = value / (float) exportViewHeight;
            ivExportTcp.setScaleX(scale);
            ivExportTcp.setScaleY(scale);

            // The open flag changes only when the animation reaches its end value, never at
            // intermediate values.
            if (endValue == 0) {
                if (value == 0) {
                    isExportViewOpened = false;
                }
            } else {
                if (value == exportViewHeight) {
                    isExportViewOpened = true;
                }
            }
        });
    }

    /**
     * Returns null when settings, a selected column or the display flags are missing; the caller
     * turns that into missing_data. Static so the favourites pages build their export the same
     * way.
     */
    public static ExportData collectExportData(ArrayList<MachineData> machineSettings, int splitIndex, Profil profile,
                                               Streugut produkt, Integer normalSpaetBasis, Streutabelle streutabelle,
                                               boolean isGSEActive, Integer scheibenSchluessel,
                                               StellungAnzeigen stellungAnzeigen, SymbolAnzeigen symbolAnzeigen) {
        if (machineSettings == null
                || splitIndex == -1
                || stellungAnzeigen == null
                || symbolAnzeigen == null) {
            return null;
        }

        MachineData machineData = machineSettings.get(splitIndex);

        ExportData data = new ExportData();
        data.setMaschinenTyp(profile.getStreuer().Baureihe);

        // Each flight setting takes the first type whose display flag is set and whose value is
        // non-null, checked in the order T1, T25, Fluegel, AGP, and otherwise stays "". Example:
        // T1Rand off, and T25Rand on with value "5", gives "5".
        String flugrand = "";
        if (stellungAnzeigen.T1Rand && machineData.T1Rand != null) {
            flugrand = machineData.T1Rand;
        } else if (stellungAnzeigen.T25Rand && machineData.T25Rand != null) {
            flugrand = machineData.T25Rand;
        } else if (stellungAnzeigen.FluegelRand && machineData.FluegelRand != null) {
            flugrand = machineData.FluegelRand;
        } else if (stellungAnzeigen.AGPRand && machineData.AGPRand != null) {
            flugrand = machineData.AGPRand;
        }

        String flugstellungGrenze = "";
        if (stellungAnzeigen.T1Grenz && machineData.T1Grenz != null) {
            flugstellungGrenze = machineData.T1Grenz;
        } else if (stellungAnzeigen.T25Grenz && machineData.T25Grenz != null) {
            flugstellungGrenze = machineData.T25Grenz;
        } else if (stellungAnzeigen.FluegelGrenz && machineData.FluegelGrenz != null) {
            flugstellungGrenze = machineData.FluegelGrenz;
        } else if (stellungAnzeigen.AGPGrenz && machineData.AGPGrenz != null) {
            flugstellungGrenze = machineData.AGPGrenz;
        }

        // Rotation speeds prefer the plain value over the Absenk value, under the same
        // flag-and-non-null rule.
        String drehzahlFlugrand = "";
        if (stellungAnzeigen.RPMRand && machineData.RPMRand != null) {
            drehzahlFlugrand = machineData.RPMRand;
        } else if (stellungAnzeigen.RPMRandAbsenk && machineData.RPMRandAbsenk != null) {
            drehzahlFlugrand = machineData.RPMRandAbsenk;
        }

        String drehzahlFlugriffgrenze = "";
        if (stellungAnzeigen.RPMGrenz && machineData.RPMGrenz != null) {
            drehzahlFlugriffgrenze = machineData.RPMGrenz;
        } else if (stellungAnzeigen.RPMGrenzAbsenk && machineData.RPMGrenzAbsenk != null) {
            drehzahlFlugriffgrenze = machineData.RPMGrenzAbsenk;
        }

        // When symbolAnzeigen.Fluegel is set, AGPFluegel goes to FluegelEinstellung and agp is
        // empty; otherwise it is the other way round.
        data.setAgp(symbolAnzeigen.Fluegel ? "" : machineData.AGPFluegel);
        data.setAgpRand(machineData.AGPRand);
        // Uses the adapter's GSE state; if the chosen value is null, AgpGrenze is left unset.
        if (isGSEActive && machineData.GSEAGP != null) {
            data.setAgpGrenze(machineData.GSEAGP);
        } else if (!isGSEActive && machineData.AGPGrenz != null) {
            data.setAgpGrenze(machineData.AGPGrenz);
        }
        data.setAnbauhoehe(machineData.Hoehe);
        data.setArbeitsbreite(profile.getArbeitsbreite());
        data.setChemischeZusammensetzung(produkt.getChemisch());
        data.setDrehzahlNormal(machineData.RPM);
        data.setDrehzahlRand("" + drehzahlFlugrand);
        data.setDrehzahlGrenze(drehzahlFlugriffgrenze);
        data.setDuengerHersteller(produkt.getHerstellername());
        data.setDuengerName(produkt.getName());
        data.setDuengungsArt(normalSpaetBasis + "");
        // A missing Streutabelle or Ff value is exported as 0.0.
        data.setFliessfaktor(streutabelle != null && streutabelle.Ff != null ? streutabelle.Ff.doubleValue() : 0.0);
        data.setFluegelEinstellung(symbolAnzeigen.Fluegel ? machineData.AGPFluegel : "");
        if (machineData.WWK != null) {
            data.setOptiWWK(machineData.WWK + "");
        }
        data.setFlugeinstellungsRand(flugrand);
        data.setFlugeinstellungsGrenze(flugstellungGrenze);
        data.setWurfscheibe(scheibenSchluessel);
        // Split bounds are truncated to int, so 12.7 becomes 12; a null bound becomes 0.
        data.setMinSplit((int) (machineData.OeffVon != null ? machineData.OeffVon.doubleValue() : 0.0));
        data.setMaxSplit((int) (machineData.OeffBis != null ? machineData.OeffBis.doubleValue() : 0.0));
        return data;
    }

    /**
     * Work is posted with runOnUiThread because it touches views. The panel closes only when it is
     * open and no animation is running.
     */
    @Override
    public void onSuccess() {
        // isFinishing() will return true if activity is being terminated by the user.
        if (!isFinishing()) {
            runOnUiThread(() -> {
                if (animator != null && !animator.isRunning() && isExportViewOpened) {
                    toggleExportView();
                }
                exportTcpProgressBar.setVisibility(View.GONE);
                showInfoDialog(R.string.export_successful);
            });
        }
    }

    /**
     * Also called directly from the export click listener on the UI thread, where runOnUiThread
     * runs the block at once.
     */
    @Override
    public void onError(final int msgRes) {
        // Isfinishing() will return true if activity is being terminated by the user.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exportTcpProgressBar.setVisibility(View.GONE);
                    showInfoDialog(msgRes);
                }
            });
        }
    }

    private void showInfoDialog(int msgRes) {
        new AlertDialog.Builder(this)
                .setMessage(msgRes)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.cancel())
                .show();
    }

    private LoadingFragment loadingFragment;

    /**
     * Keeps the edited profile and persists it, then redraws on the next frame through post.
     */
    @Override
    public void onAdapterChange(Profil profil) {
        this.profile = profil;
        ProfileDataPersistenceHelper.saveOrUpdate(profil, getApplicationContext());

        recyclerView.post(() -> adapter.notifyDataSetChanged());
    }

    /**
     * Stores the two slider positions handed to later adapters; vpIndex is not kept.
     */
    @Override
    public void onAdapterChange(int sliderOneIndex, int sliderTwoIndex, int vpIndex) {
        this.sliderOneIndex = sliderOneIndex;
        this.sliderTwoIndex = sliderTwoIndex;
        recyclerView.post(() -> adapter.notifyDataSetChanged());
    }

    /**
     * Records the new column and scroll offset. It refreshes the favourite menu state for that
     * column, then updates the adapter on the next frame.
     */
    @Override
    public void onAdapterItemClicked(int splitIndex, int viewPagerIndex, int scrollX) {
        this.splitIndex = splitIndex;
        supportInvalidateOptionsMenu();
        this.scrollX = scrollX;
        recyclerView.post(() -> {
            adapter.setSplitIndex(splitIndex, scrollX);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Applies a width and Scheibe picked from the alternative widths dialog to the profile. It
     * refreshes the header and reloads, so fillRecyclerView then matches against the new Scheibe
     * name.
     */
    public void onAlternativeBreiteSelected(BreiteUndScheibeItem item, int breite) {
        Scheibe scheibe = new Scheibe();
        scheibe.setScheibenSchluessel(item.getScheibenSchluessel());
        scheibe.setScheibenName(item.getName());
        profile.setArbeitsbreite(breite);
        profile.setScheibe(scheibe);
        setupProfileValues();
        loadMachineSettings();
    }

    @Override
    protected void onPause() {
        if (adapter != null) {
            // Dismisses any dialog the adapter is showing before the activity pauses.
            adapter.dismissDialog();
        }
        super.onPause();
        // Looks up the loading fragment by the same tag that initLoadingFragment uses.
        loadingFragment = (LoadingFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
        if (loadingFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(loadingFragment).commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Reuses a fragment already registered under the tag, so a recreated activity does not add a
     * second one.
     */
    private void initLoadingFragment() {
        loadingFragment = (LoadingFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(loadingFragment, "LoadingFragment").commit();
        }
    }
}
