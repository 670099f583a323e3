/*
 * Shows the fertilizer groups for the profile's spreader and lets the user either open a group or
 * search fertilizers directly. Groups are loaded once through a headless LoadingFragment, kept
 * across recreation in the saved state, and turned into a list of strings whose positions map back
 * to duengerGruppen. Typing in the search view runs queries on a single background thread and
 * swaps the list for a product fragment in the container; emptying the field brings the list back.
 * Picking a product opens the table detail either at once or after a spreading type is loaded and
 * chosen, with produkt holding the pick between those steps.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.select;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.DuengerGruppe;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuart;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityDuengemittelBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.OnLoadingFinishedInterfaces.DuengerGruppeCallback;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.OnLoadingFinishedInterfaces.SearchProductCallback;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.OnLoadingFinishedInterfaces.StreutypCallback;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.ProductOrDuengerGruppeSelectionFragment.ProduktSelected;
import de.ms.neusta.rauch_streutabelle_android.ui.view.DividerItemDecoration;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DuengerGruppenActivity extends BaseActivity implements ProductOrDuengerGruppeSelectionAdapter.OnItemClicked, SearchProductCallback, DuengerGruppeCallback, SearchView.OnQueryTextListener, ProduktSelected, StreutypCallback, StreuTypSelectionFragment.OnSpreadingTypeSelected {
    private ActivityDuengemittelBinding binding;
    private Profil profile;
    private String title;
    /**
     * Groups in display order; index i here is row i of the list, so onItemClicked can look a
     * group up by position. Null until loaded or restored.
     */
    private ArrayList<DuengerGruppe> duengerGruppen;
    private ProductOrDuengerGruppeSelectionAdapter productOrDuengerGruppeSelectionAdapter;
    /**
     * Gate for item and product clicks; set back to true each time the screen resumes.
     */
    private boolean allowClick = true;
    private ArrayList<Streuart> streuartenListe;
    /**
     * True between onPause and onPostResume; fragment commits that would fail after the state is
     * saved are skipped while it is set.
     */
    private boolean isPaused;
    /**
     * The product chosen in onProduktSelected, read again in onSpreadingTypeSelected once a
     * spreading type has been picked.
     */
    private Streugut produkt;
    /**
     * Latest search result, written on the executor thread and read on the main thread in the
     * posted block and by getProdukte.
     */
    private ArrayList<Streugut> produkte;
    /**
     * A single thread, so searches run one after another in the order they were typed; shut down
     * in onDestroy.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Counts the changes of the search text, so a search result shows only while no later change
     * (a new search or an emptied field) has come after it.
     */
    private int searchCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDuengemittelBinding.inflate(getLayoutInflater());
        toolbar = binding.toolbar;
        setContentView(binding.getRoot());
        // The screen needs a "profile" extra, since profile.getStreuer() is read below without a
        // null check.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            profile = extra.getParcelable("profile");
            title = extra.getString("title");
        }
        if (savedInstanceState != null) {
            duengerGruppen = savedInstanceState.getParcelableArrayList("duengerGruppen");
        }
        // Only a fresh start loads from the database; after recreation the saved groups are shown
        // directly. The loading fragment is looked up by its tag first so an existing one is
        // reused instead of adding a second.
        if (duengerGruppen == null) {
            LoadingFragment loadingFragment = (LoadingFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
            if (loadingFragment == null) {
                loadingFragment = new LoadingFragment();
                getSupportFragmentManager().beginTransaction().add(loadingFragment, "LoadingFragment").commit();
            }
            // The spreader key becomes a string by concatenation, e.g. key 12 is passed as "12".
            // The loaded groups come back in onFinishDungerGruppenTask.
            loadingFragment.startNewDuengergruppenTask(getApplicationContext(), profile.getStreuer().schluessel + "");
        } else {
            fillRecyclerViewWithGruppen();
        }
        binding.toolbar.setTitle(title);
        binding.titleText.setText(getString(R.string.title_fertilizer_group_list));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The action view of the search item; this activity receives every text change and submit.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);

        searchView.setQueryHint(getString(R.string.search_fertilizer));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Shows the field expanded instead of as an icon only.
        searchView.setIconifiedByDefault(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving the groups lets onCreate skip the database load after a rotation or process
        // restore.
        outState.putParcelableArrayList("duengerGruppen", duengerGruppen);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Clicks are accepted again once the screen is back in front.
        allowClick = true;
        isPaused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets a search already queued run to its end but takes no new one; such a search
        // still posts its result to the container view.
        executor.shutdown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before the removal so callbacks arriving meanwhile skip their fragment commits.
        isPaused = true;
        LoadingFragment loadingFragment = (LoadingFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
        if (loadingFragment != null) {
            // The helper fragment is dropped on pause so the next load adds a fresh one;
            // executePendingTransactions applies the removal now rather than later in the main
            // loop.
            getSupportFragmentManager().beginTransaction().remove(loadingFragment).commit();
            getSupportFragmentManager().executePendingTransactions();

        }
    }

    /**
     * Rebuilds the adapter from duengerGruppen on each call; a null list gives an empty list on
     * screen.
     */
    public void fillRecyclerViewWithGruppen() {
        binding.recyclerViewProduct.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerViewProduct.setLayoutManager(layoutManager);
        ArrayList<String> gruppenInfos = new ArrayList<>();
        if (duengerGruppen != null) {
            for (DuengerGruppe gruppe : duengerGruppen) {
                // Strings are added in the same order as the groups, keeping positions aligned for
                // onItemClicked.
                gruppenInfos.add(gruppe.getDuengerGruppeInfo());
            }
        }
        // The activity serves as both the click listener and the context.
        productOrDuengerGruppeSelectionAdapter = new ProductOrDuengerGruppeSelectionAdapter(this, gruppenInfos, this);
        binding.recyclerViewProduct.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerViewProduct.setAdapter(productOrDuengerGruppeSelectionAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the screen; the item still goes on to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClicked(int position) {
        // position indexes duengerGruppen directly, relying on the adapter's strings having been
        // built in the same order; the next screen gets the group by name.
        if (!allowClick) return;
        Intent intent = new Intent(this, ProductSelectionActivity.class);
        intent.putExtra("profile", profile);
        intent.putExtra("title", title);
        intent.putExtra("isFertilizer", true);
        intent.putExtra("duengerGruppe", duengerGruppen.get(position).getName());
        startActivity(intent);
    }

    @Override
    public void onProduktSelected(Streugut produkt) {
        // Stored first because the spreading-type path finishes later, in onSpreadingTypeSelected,
        // and needs the product then.
        if (!allowClick) return;
        this.produkt = produkt;
        // A spreading type of 1 opens the table at once with that value; any other value, e.g. 2,
        // first loads the spreader's spreading types, which arrive in onFinishStreutypCallback and
        // show StreuTypSelectionFragment, and the user's pick then reaches
        // onSpreadingTypeSelected.
        if (produkt.getStreuArt() == 1) {
            Intent intent = new Intent(this, TableDetailActivity.class);
            intent.putExtra("profile", profile);
            intent.putExtra("produkt", produkt);
            intent.putExtra("duengerGruppe", produkt.getGruppe());
            intent.putExtra("normalSpaetBasis", produkt.getStreuArt());
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            LoadingFragment loadingFragment = (LoadingFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
            if (loadingFragment == null) {
                loadingFragment = new LoadingFragment();
                getSupportFragmentManager().beginTransaction().add(loadingFragment, "LoadingFragment").commit();
            }
            // The task takes the spreader key as an int here, unlike the string key used for the
            // group load.
            loadingFragment.startNewLoadSpreadingTypeTask(getApplicationContext(), profile.getStreuer().schluessel);
        }

    }

    @Override
    public ArrayList<Streugut> getProdukte() {
        // The list of the most recent finished search, or null before any has run.
        return produkte;
    }

    @Override
    public void onFinishDungerGruppenTask(ArrayList<DuengerGruppe> result) {
        duengerGruppen = result;
        fillRecyclerViewWithGruppen();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchProduct(query);
        // Both query handlers return false so the SearchView also runs its own default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchProduct(newText);
        return false;
    }

    private void searchProduct(String query) {
        // Every call bumps the counter, also for an empty query. Example: "ka" runs as search 1,
        // "kal" as search 2; if search 1's result is posted after that, 1 != 2 and it is dropped.
        // Emptying the field then makes the count 3, so a late result of search 2 is dropped as
        // well.
        int search = ++searchCount;
        if (!query.isEmpty()) {
            // The checked query, not the raw text, is what goes to the database.
            query = UiUtils.checkedQuery(query);
            // Until the result arrives, the title changes and the loading view shows.
            binding.titleText.setText(getString(R.string.table_choose_material));
            binding.loadingView.setVisibility(View.VISIBLE);
            LoadingFragment loadingFragment = (LoadingFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
            if (loadingFragment == null) {
                loadingFragment = new LoadingFragment();
                getSupportFragmentManager().beginTransaction().add(loadingFragment, "LoadingFragment").commit();
            }
            String finalQuery = query;
            // The single-thread executor runs searches in call order; each opens its own database
            // helper and searches within the spreader's Baureihe.
            executor.execute(() -> {
                RauchDataBaseHelper helper = new RauchDataBaseHelper(getApplicationContext());
                produkte = helper.searchDuengerBeforeGruppeSelection(getApplicationContext(), finalQuery, profile.getStreuer().Baureihe);
                // Fragment and view changes must happen on the main thread, so they are posted to
                // it. The result may come after the screen was left and its state saved; it is
                // committed anyway, so it shows on return.
                binding.container.post(() -> {
                    if (search != searchCount) return;
                    ProductOrDuengerGruppeSelectionFragment productSelectionFragment = ProductOrDuengerGruppeSelectionFragment.newInstance(produkte);
                    // replace leaves one fragment in the container, so a new result takes the
                    // place of the previous one.
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, productSelectionFragment).commitAllowingStateLoss();
                    binding.container.setVisibility(View.VISIBLE);
                    // The group list is hidden while search results show.
                    binding.recyclerViewProduct.setVisibility(View.GONE);
                    binding.loadingView.setVisibility(View.GONE);
                });

            });
        } else {
            // An empty field undoes the search state and shows the group list again without
            // reloading it.
            binding.titleText.setText(getString(R.string.title_fertilizer_group_list));
            binding.loadingView.setVisibility(View.GONE);
            binding.container.setVisibility(View.GONE);
            binding.recyclerViewProduct.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinishSearchProdcut(ArrayList<Streugut> items) {
        // A commit after the state is saved throws, so the result fragment is only shown while not
        // paused; the group list is hidden in both cases.
        if (!isPaused) {
            binding.loadingView.setVisibility(View.GONE);
            ProductOrDuengerGruppeSelectionFragment productSelectionFragment = ProductOrDuengerGruppeSelectionFragment.newInstance(items);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, productSelectionFragment).commit();
            binding.container.setVisibility(View.VISIBLE);
        }
        binding.recyclerViewProduct.setVisibility(View.GONE);
    }

    @Override
    public void onSpreadingTypeSelected(Integer NormalSpaetBasis) {
        // Relies on produkt from the preceding onProduktSelected; the chosen spreading type is
        // passed instead of the product's own value.
        Intent intent = new Intent(this, TableDetailActivity.class);
        intent.putExtra("profile", profile);
        intent.putExtra("produkt", produkt);
        intent.putExtra("duengerGruppe", produkt.getGruppe());
        intent.putExtra("normalSpaetBasis", NormalSpaetBasis);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onFinishStreutypCallback(ArrayList<Streuart> streuartenListe) {
        // Kept in a field so showStreutypFragment can build the fragment from it.
        this.streuartenListe = streuartenListe;
        showStreutypFragment(false);
    }

    public void showStreutypFragment(boolean animated) {
        // Skipped while paused, since commit() after the state is saved throws
        // IllegalStateException.
        if (!isPaused) {
            StreuTypSelectionFragment streuTypSelectionFragment = StreuTypSelectionFragment.newInstance(profile.getStreuer(), streuartenListe);
            FragmentTransaction streuartFragTrans = getSupportFragmentManager().beginTransaction();
            // With animation, the custom enter and exit animations are set on the transaction
            // before the replace.
            if (animated)
                streuartFragTrans.setCustomAnimations(
                        R.anim.pop_out_streuart,
                        R.anim.fade_out_streuart);
            streuartFragTrans.replace(R.id.container, streuTypSelectionFragment).commit();
        }
    }
}
