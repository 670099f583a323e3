package de.ms.neusta.rauch_streutabelle_android.ui.favorites;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.MachineData;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streutabelle;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.data.export.ExportData;
import de.ms.neusta.rauch_streutabelle_android.databinding.LayoutRecyclerViewBinding;
import de.ms.neusta.rauch_streutabelle_android.network.ExportTcpClient;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BackgroundHandler;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailAdapter;
import de.ms.neusta.rauch_streutabelle_android.util.SpreaderDataMapper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One page of {@link FavoritesActivity}: the detail table of one favourite, loaded the way
 * TableDetailActivity loads it. The pager rebuilds every page after each change, so the table
 * data is kept in BackgroundHandler's maps under the favourite id and loaded only once; tryExport
 * reads it from there as well.
 */
public class FavoritesPagerItemFragment extends Fragment implements TableDetailAdapter.AdapterDidChange {

    private static final String FAVOURITE = "favourite";
    private static final String INDEX_SPLIT = "indexSplit";
    private static final String INDEX_SLIDER = "indexSlider";
    private static final String INDEX_SLIDER_TWO = "indexSliderTwo";
    private static final String SCROLL_POSITION = "scrollPosition";
    private static final String PAGER_POSITION = "pagerPosition";

    /**
     * One thread for all pages, so loads and exports run one at a time on the shared maps.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public Favorite favourite;

    private LayoutRecyclerViewBinding binding;

    public static FavoritesPagerItemFragment newInstance(Favorite favourite, int indexSplit, int indexSlider,
                                                         int indexSliderTwo, int scrollPosition, int pagerPosition) {
        FavoritesPagerItemFragment fragment = new FavoritesPagerItemFragment();

        Bundle args = new Bundle();
        args.putParcelable(FAVOURITE, favourite);
        args.putInt(INDEX_SPLIT, indexSplit);
        args.putInt(INDEX_SLIDER, indexSlider);
        args.putInt(INDEX_SLIDER_TWO, indexSliderTwo);
        args.putInt(SCROLL_POSITION, scrollPosition);
        args.putInt(PAGER_POSITION, pagerPosition);
        fragment.setArguments(args);
        // The activity's own object, not a parcelled copy; the arguments serve a recreated page.
        fragment.favourite = favourite;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (favourite == null) {
            favourite = getArguments().getParcelable(FAVOURITE);
        }
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutRecyclerViewBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadTable(requireContext().getApplicationContext());
        return binding.getRoot();
    }

    /**
     * The Streuer is fetched again on every load, as in TableDetailActivity, because a parcelled
     * one lacks its speed range.
     */
    private void loadTable(Context applicationContext) {
        executorService.execute(() -> {
            RauchDataBaseHelper dataBaseHelper = new RauchDataBaseHelper(applicationContext);
            BackgroundHandler cache = BackgroundHandler.getInstance();
            String id = favourite.getFavouriteId();
            Profil profile = favourite.getProfile();

            profile.setStreuer(dataBaseHelper.fetchStreuer(profile.getStreuer().schluessel));
            if (cache.machineSettingsHashMap.get(id) == null) {
                Streutabelle streutabelle = dataBaseHelper.fetchStreutabelle(
                        profile.getStreuer().Baureihe, favourite.getProdukt().getSchluessel(), favourite.getNormalSpaetBasis());
                cache.streutabellenHashMap.put(id, streutabelle);
                cache.stellungAnzeigenHashMap.put(id, dataBaseHelper.getStellungAnzeigen(profile.getStreuer().schluessel));
                cache.symbolAnzeigenHashMap.put(id, dataBaseHelper.getSymbolAnzeigen(profile.getStreuer().schluessel));
                cache.machineSettingsHashMap.put(id, dataBaseHelper.fetchMachineSettings(
                        profile.getStreuer(), streutabelle.WerteAus, profile.getArbeitsbreite()));
            }
            Integer kurventypSchluessel = cache.streutabellenHashMap.get(id).WerteAus;
            String hinweisText = dataBaseHelper.getHinweisText(kurventypSchluessel != null ? kurventypSchluessel : 0,
                    profile.getArbeitsbreite());
            favourite.getProdukt().setDuengerGruppeName(
                    dataBaseHelper.fetchDuengergruppeName(favourite.getProdukt().getSchluessel()));

            binding.recyclerView.post(() -> showTable(hinweisText));
        });
    }

    private void showTable(String hinweisText) {
        // The pager may have dropped this page while it was loading.
        if (getActivity() == null) {
            return;
        }
        BackgroundHandler cache = BackgroundHandler.getInstance();
        String id = favourite.getFavouriteId();
        ArrayList<MachineData> machineSettings = cache.machineSettingsHashMap.get(id);
        int profileSplitIndex = findProfileSplitIndex(machineSettings);
        Bundle args = getArguments();

        // The activity is the adapter's context, so it receives the column clicks and the
        // Abdrehprobe requests.
        TableDetailAdapter adapter = new TableDetailAdapter(getActivity(), this, hinweisText,
                favourite.getProdukt(), favourite.getProfile(),
                cache.symbolAnzeigenHashMap.get(id), cache.stellungAnzeigenHashMap.get(id), cache.streutabellenHashMap.get(id),
                machineSettings, favourite.getDuengerGruppe(), favourite.getNormalSpaetBasis(),
                findStartSplitIndex(machineSettings), Math.max(profileSplitIndex, 0), args.getInt(INDEX_SLIDER),
                args.getInt(INDEX_SLIDER_TWO), profileSplitIndex != -1, args.getInt(SCROLL_POSITION));
        adapter.setParentViewpagerIndex(args.getInt(PAGER_POSITION));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerLoadingView.setVisibility(View.GONE);

        if (isMenuVisible()) {
            showExportState();
        }
    }

    /**
     * Position of the profile's Scheibe among the columns, matched by name as in
     * TableDetailActivity; -1 when it is not there.
     */
    private int findProfileSplitIndex(ArrayList<MachineData> machineSettings) {
        String scheibenName = favourite.getProfile().getScheibe() != null
                ? favourite.getProfile().getScheibe().getScheibenName() : null;
        for (int i = 0; i < machineSettings.size(); i++) {
            if (scheibenName != null && scheibenName.equals(machineSettings.get(i).Scheibe)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The column picked on this page; -1 means none was, so the column of the favourite's disc
     * key, or else the profile's Scheibe (or the first column).
     */
    private int findStartSplitIndex(ArrayList<MachineData> machineSettings) {
        if (getArguments().getInt(INDEX_SPLIT) != -1) {
            return getArguments().getInt(INDEX_SPLIT);
        }
        for (int i = 0; i < machineSettings.size(); i++) {
            Integer scheibenSchluessel = machineSettings.get(i).scheibenSchluessel;
            if (scheibenSchluessel != null && scheibenSchluessel == favourite.getSplitScheibenSchluessel()) {
                return i;
            }
        }
        return Math.max(findProfileSplitIndex(machineSettings), 0);
    }

    private SpreaderDataMapper.SpreaderMatrixData getSpreaderMetaData() {
        return new SpreaderDataMapper().getSpreaderMetaData(favourite.getProfile().getStreuer().schluessel);
    }

    /**
     * The pager shows the menu of its current page only, so this runs when the page becomes the
     * current one (once it is attached).
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && getActivity() != null) {
            showExportState();
        }
    }

    /**
     * Shows the ECU export icon for this favourite's spreader and closes the export view when the
     * spreader has no export.
     */
    private void showExportState() {
        FavoritesActivity activity = (FavoritesActivity) getActivity();
        SpreaderDataMapper.SpreaderMatrixData metaData = getSpreaderMetaData();
        if (!metaData.hasExport()) {
            activity.toggleExportView(true);
        }
        activity.enableEcuExport(metaData.hasEcuExport);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.favorites_page, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem menuItemExport = menu.findItem(R.id.action_export);
        if (menuItemExport != null) {
            menuItemExport.setVisible(getSpreaderMetaData().hasExport());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_export) {
            ((FavoritesActivity) getActivity()).toggleExportView(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the favourite's current column to the terminal, as TableDetailActivity does; the result
     * goes to the activity's onSuccess/onError. Runs in the background; all data comes from
     * BackgroundHandler.
     */
    public void tryExport(FavoritesActivity activity) {
        Context applicationContext = activity.getApplicationContext();
        executorService.execute(() -> {
            BackgroundHandler cache = BackgroundHandler.getInstance();
            String id = favourite.getFavouriteId();
            ArrayList<MachineData> machineSettings = cache.machineSettingsHashMap.get(id);
            ExportData exportData = null;
            if (machineSettings != null && !machineSettings.isEmpty()) {
                // The column the page shows.
                int splitIndex = findStartSplitIndex(machineSettings);
                Integer scheibenSchluessel = new RauchDataBaseHelper(applicationContext)
                        .fetchScheibenSchluesselByName(machineSettings.get(splitIndex).Scheibe);
                Boolean isGSEActive = cache.isGSEActiveForFavorite.get(id);
                if (scheibenSchluessel != null) {
                    exportData = TableDetailActivity.collectExportData(machineSettings, splitIndex,
                            favourite.getProfile(), favourite.getProdukt(), favourite.getNormalSpaetBasis(),
                            cache.streutabellenHashMap.get(id), isGSEActive != null && isGSEActive, scheibenSchluessel,
                            cache.stellungAnzeigenHashMap.get(id), cache.symbolAnzeigenHashMap.get(id));
                }
            }
            if (exportData != null) {
                new ExportTcpClient(activity, exportData.getData()).start();
            } else {
                activity.onError(R.string.missing_data);
            }
        });
    }

    @Override
    public void onAdapterChange(int sliderOneIndex, int sliderTwoIndex, int vpIndex) {
        ((FavoritesActivity) getActivity()).onAdapterChange(sliderOneIndex, sliderTwoIndex, vpIndex);
    }

    @Override
    public void onAdapterChange(Profil profil) {
        ((FavoritesActivity) getActivity()).onAdapterChange(profil);
    }
}
