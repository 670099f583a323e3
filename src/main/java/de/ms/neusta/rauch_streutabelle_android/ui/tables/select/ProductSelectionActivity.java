/*
 * Guides the user through choosing a spreading type (Streuart) and a product (Streugut) for the
 * profile's spreader and the given group, then opens TableDetailActivity. onCreate reads the
 * intent extras, loads the spreading types on a background executor and posts back to the UI
 * thread to either show StreuTypSelectionFragment or skip straight to loading products.
 * applySpreadingTypeSelection loads the products in the background, keeps a full copy in
 * originalProdukte and swaps in the product fragment, which reads the list through getProdukte.
 * The shared fields normalSpaetBasis and selectedProduct decide whether each fragment callback
 * loads products, shows the type list or navigates to the detail screen. Search either re-queries
 * the database (fertilizer) or filters the copy in memory.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.select;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.DBConstants;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuart;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityTablesSelectProductBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailActivity;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;
import de.ms.neusta.rauch_streutabelle_android.util.analytics.AnalyticsTracker;
import de.ms.neusta.rauch_streutabelle_android.util.analytics.EventName;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProductSelectionActivity extends BaseActivity
        implements OnLoadingFinishedInterfaces.ProduktListLoadingCallback,
        StreuTypSelectionFragment.OnSpreadingTypeSelected,
        ProductOrDuengerGruppeSelectionFragment.ProduktSelected, SearchView.OnQueryTextListener, OnLoadingFinishedInterfaces.SearchProductCallback {

    /**
     * Live list handed to the product fragment through getProdukte; background loads replace it
     * and the in-memory search clears and refills it.
     */
    private ArrayList<Streugut> produkte = new ArrayList<>();
    private Profil profile;
    /**
     * Stays null until a spreading type is known; onProduktSelected treats null as no type chosen
     * yet and takes one from the product.
     */
    private Integer normalSpaetBasis;
    private LoadingFragment loadingFragment;
    private String duengerGruppe;
    private Streugut selectedProduct;
    /**
     * True while the product fragment fills the container; checkBackPress uses it to step back to
     * the type list instead of finishing.
     */
    private boolean isShowingProducts;
    private ArrayList<Streuart> streuartenListe = new ArrayList<>();
    /**
     * Unfiltered products from the last type load; the search filters from it and restores it on
     * an empty query.
     */
    private ArrayList<Streugut> originalProdukte;
    /**
     * True when the current search began on the type list, so emptying it steps back there;
     * choosing a type clears it.
     */
    private boolean searchBeganOnTypes;
    /**
     * Set in onPause and cleared in onPostResume; while true, showStreutypFragment and
     * showProduktFragment skip their fragment transactions.
     */
    private boolean isPaused;
    /**
     * Guards the navigation in onProduktSelected once a type is already known; reset on every
     * resume.
     */
    private boolean allowClick = true;
    /**
     * A single thread for the fertilizer searches, so they run in the order they were typed; shut
     * down in onDestroy.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Counts the changes of the search text, so a search result shows only while no later change
     * (a new search or an emptied field) has come after it.
     */
    private int searchCount;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        isPaused = false;
        allowClick = true;
        // Refresh profile
        Profil updatedProfil = ProfileDataPersistenceHelper.getProfileByID(this.profile.getProfileId());
        if (updatedProfil != null) {
            this.profile = updatedProfil;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys match those read back in onCreate.
        outState.putBoolean("isShowingProducts", isShowingProducts);
        outState.putParcelableArrayList("streuartenListe", streuartenListe);
        outState.putParcelable("selectedProduct", selectedProduct);
    }

    boolean isFertilizer;

    private ActivityTablesSelectProductBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTablesSelectProductBinding.inflate(getLayoutInflater());
        // Toolbar setzen.
        toolbar = binding.toolbar;
        setContentView(binding.getRoot());
        binding.loadingView.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();

        originalProdukte = new ArrayList<>();

        // Restored state is applied before the extras are read, so a restored selectedProduct
        // makes the type load below go straight to the detail screen.
        if (savedInstanceState != null) {
            isShowingProducts = savedInstanceState.getBoolean("isShowingProducts");
            selectedProduct = savedInstanceState.getParcelable("selectedProduct");
            streuartenListe = savedInstanceState.getParcelableArrayList("streuartenListe");
        }

        if (extras != null) {
            profile = extras.getParcelable("profile");
            duengerGruppe = extras.getString("duengerGruppe");
            isFertilizer = extras.getBoolean("isFertilizer", false);

            // The presence check tells an absent extra apart from a stored 0, since getInt would
            // return 0 in both cases.
            if (normalSpaetBasis == null && extras.get("normalSpaetBasis") != null) {
                normalSpaetBasis = extras.getInt("normalSpaetBasis");
            }

            // Reuses a LoadingFragment already registered under the tag, so recreation does not
            // add a second one.
            loadingFragment = (LoadingFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
            if (loadingFragment == null) {
                loadingFragment = new LoadingFragment();
                getSupportFragmentManager().beginTransaction().add(loadingFragment, "LoadingFragment").commit();
            }

            binding.loadingView.setVisibility(View.VISIBLE);

            // Database read off the main thread; the result is applied on the UI thread via post
            // on the loading view.
            ExecutorService loader = Executors.newSingleThreadExecutor();
            loader.execute(() -> {
                RauchDataBaseHelper dataBaseHelper = new RauchDataBaseHelper(getApplicationContext());
                streuartenListe = dataBaseHelper
                        .fetchStreugutKlassen(getApplicationContext(), profile.getStreuer().schluessel);

                binding.loadingView.post(() -> {

                    // Types present and a basis from the extras: the skip rule below applies.
                    // Types present but no basis: the type list is shown. An empty type list
                    // matches neither branch, so the loading view stays visible and no fragment is
                    // added.
                    if (!streuartenListe.isEmpty() && normalSpaetBasis != null) {
                        binding.loadingView.setVisibility(View.GONE);
                        // Schneckenkorn, Sämereien or a single spreading type: skip the type selection
                        if (duengerGruppe.equals("X") || duengerGruppe.equals("S") || streuartenListe.size() < 2) {
                            // The skip path overrides any basis passed in the extras with the
                            // default.
                            normalSpaetBasis = DBConstants.DEFAULT_NORMAL_SPAET_BASIS;
                            if (selectedProduct != null) {
                                gotoTableDetail();
                            } else {
                                applySpreadingTypeSelection(normalSpaetBasis);
                            }
                        } else {
                            showStreutypFragment(false);
                        }
                    } else if (!streuartenListe.isEmpty()) {
                        showStreutypFragment(false);
                    }


                });
            });
            loader.shutdown();

            String productsTitle = extras.getString("title");
            binding.toolbar.setTitle(productsTitle);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(this);

        // Query hint chosen by group, ignoring case; relies on duengerGruppe having been set from
        // the extras.
        if (duengerGruppe.equalsIgnoreCase("x")) {
            searchView.setQueryHint(getString(R.string.search_slugkiller));
        } else if (duengerGruppe.equalsIgnoreCase("s")) {
            searchView.setQueryHint(getString(R.string.search_seeds));
        } else {
            searchView.setQueryHint(getString(R.string.search_fertilizer));
        }

        // Hooks the view to the searchable configuration of this activity; not iconified means the
        // search field is shown expanded from the start.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up steps back like Back; BaseActivity's handler would finish the screen.
                checkBackPress();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Groups "x" and "s" never show a type step, so back always finishes; for other groups a
     * visible product list steps back to the type list after forgetting the chosen basis and
     * product.
     */
    private void checkBackPress() {
        if (duengerGruppe.equalsIgnoreCase("x") || duengerGruppe.equalsIgnoreCase("s")) {
            finish();
        } else {
            if (isShowingProducts) {
                normalSpaetBasis = null;
                selectedProduct = null;
                showStreutypFragment(false);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        checkBackPress();
    }

    /**
     * Replaces whatever fragment is in the container with a new type list built from
     * streuartenListe; while paused nothing happens and isShowingProducts keeps its old value.
     */
    public void showStreutypFragment(boolean animate) {
        if (!isPaused) {
            binding.loadingView.setVisibility(View.GONE);

            StreuTypSelectionFragment streuTypSelectionFragment = StreuTypSelectionFragment.newInstance(profile.getStreuer(), streuartenListe);

            // Fragmente setzen

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (animate) {
                transaction.setCustomAnimations(R.anim.pop_out_streuart, R.anim.fade_out_streuart);
            }

            transaction.replace(R.id.container, streuTypSelectionFragment)
                    .commit();

            isShowingProducts = false;
        }
    }

    public void showProduktFragment(boolean animate) {
        if (!isPaused) {
            binding.loadingView.setVisibility(View.GONE);

            // A fresh fragment is created on each call and reads produkte via getProdukte when it
            // attaches, so the list must be updated before this is called.
            ProductOrDuengerGruppeSelectionFragment produktListFragment = ProductOrDuengerGruppeSelectionFragment.newInstance(produkte);

            // Fragmente setzen
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (animate) {

                transaction.setCustomAnimations(R.anim.pop_in_streuart, R.anim.fade_out_streuart);
            }

            transaction.replace(R.id.container, produktListFragment)
                    .commit();

            isShowingProducts = true;
        }
    }



    /**
     * Same skip rule as in onCreate, without the group check: fewer than two types means the
     * default basis is used, e.g. one type leads to loading products (or to the detail screen if a
     * product is already set).
     */
    @Override
    public void onFinishStreuartenListeTask(ArrayList<Streuart> result) {
        streuartenListe = result;

        binding.loadingView.setVisibility(View.GONE);

        if (streuartenListe.size() < 2) {
            normalSpaetBasis = DBConstants.DEFAULT_NORMAL_SPAET_BASIS;
            if (selectedProduct != null) {
                gotoTableDetail();
            } else {
                applySpreadingTypeSelection(normalSpaetBasis);
            }
        } else {
            showStreutypFragment(false);
        }
    }

    /**
     * If a product was chosen first, the type completes the selection and opens the detail screen;
     * otherwise products for this type are loaded.
     */
    @Override
    public void onSpreadingTypeSelected(Integer typSelected) {
        normalSpaetBasis = typSelected;

        if (selectedProduct == null) {
            applySpreadingTypeSelection(typSelected);
        } else {
            gotoTableDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Blocks further fragment transactions from posted background results until onPostResume.
        isPaused = true;

        // Remove the loading fragment so its state does not get saved; onCreate adds it again
        LoadingFragment loadingFragment = (LoadingFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
        if (loadingFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(loadingFragment).commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onProduktSelected(Streugut selectedProdukt) {
        selectedProduct = selectedProdukt;

        binding.loadingView.setVisibility(View.GONE);

        // No type known yet: the product's own streuArt becomes the basis. A value of 1 opens the
        // detail screen directly; any other value shows the type list, and the later
        // onSpreadingTypeSelected then navigates because selectedProduct is set.
        if (normalSpaetBasis == null) {
            normalSpaetBasis = selectedProduct.getStreuArt();
            if (normalSpaetBasis == 1) {
                gotoTableDetail();
            } else {
                showStreutypFragment(false);
            }
        } else {

            // The click guard only applies on this branch, where a tap leads straight to
            // navigation.
            if (!allowClick)
                return;

            allowClick = false;
            gotoTableDetail();
        }
    }

    @Override
    public ArrayList<Streugut> getProdukte() {
        return produkte;
    }

    /**
     * Loads products for the spreader series, group and type with a null query, i.e. no text
     * filter, then shows them with animation.
     */
    public void applySpreadingTypeSelection(Integer typSelected) {
        normalSpaetBasis = typSelected;
        searchBeganOnTypes = false;
        binding.loadingView.setVisibility(View.VISIBLE);

        ExecutorService loader = Executors.newSingleThreadExecutor();
        loader.execute(() -> {
            RauchDataBaseHelper dataBaseHelper = new RauchDataBaseHelper(getApplicationContext());
            ArrayList<Streugut> loaded = dataBaseHelper
                    .fetchProducts(getApplicationContext(), profile.getStreuer().Baureihe, duengerGruppe, typSelected, null);

            // The lists are replaced on the UI thread, where the search reads and refills them.
            binding.loadingView.post(() -> {
                this.produkte = loaded;
                // A separate copy rather than the same list, so the in-memory search can clear
                // produkte without losing the full result.
                originalProdukte.clear();
                originalProdukte.addAll(this.produkte);

                showProduktFragment(true);
                binding.loadingView.setVisibility(View.GONE);
            });
        });
        loader.shutdown();
    }

    public void gotoTableDetail() {
        // Does nothing unless both a product and a group are set. The analytics event is sent only
        // for fertilizer or for groups "s" and "x"; isFertilizer is checked first, so it wins over
        // the group.
        if (selectedProduct != null && duengerGruppe != null) {
            if (isFertilizer) {
                AnalyticsTracker.Companion.sendProductCalled(EventName.CALLED_FERTILIZER.get(), UiUtils.getProductDisplayName(selectedProduct), normalSpaetBasis, duengerGruppe);
            } else if (duengerGruppe.equalsIgnoreCase("s")) {
                AnalyticsTracker.Companion.sendProductCalled(EventName.CALLED_SEEDS.get(), UiUtils.getProductDisplayName(selectedProduct), normalSpaetBasis, duengerGruppe);
            } else if (duengerGruppe.equalsIgnoreCase("x")) {
                AnalyticsTracker.Companion.sendProductCalled(EventName.CALLED_SLUGKILLER.get(), UiUtils.getProductDisplayName(selectedProduct), normalSpaetBasis, duengerGruppe);
            }

            Intent intent = new Intent(this, TableDetailActivity.class);
            intent.putExtra("profile", profile);
            intent.putExtra("produkt", selectedProduct);
            intent.putExtra("duengerGruppe", duengerGruppe);
            intent.putExtra("normalSpaetBasis", normalSpaetBasis);

            // The toolbar title is forwarded so the detail screen keeps the same heading.
            intent.putExtra("title", binding.toolbar.getTitle());
            this.startActivity(intent);
        }
    }


    /**
     * Both listeners run the search and return false, so every keystroke refilters and SearchView
     * keeps its default handling of the query.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        searchProduct(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchProduct(newText);
        return false;
    }

    private void searchProduct(String query) {
        int search = ++searchCount;

        // Fertilizer: a non-empty query clears the chosen product and re-queries the database with
        // the current basis and the checked query text. An empty query shows again what showed
        // before the search (the type list or the full product list), but only while the product
        // list is visible; on the type list it only takes down the loading view of a search begun
        // there, whose result is no longer shown.
        if (isFertilizer) {
            if (!query.isEmpty()) {

                if (!isShowingProducts) {
                    searchBeganOnTypes = true;
                }
                selectedProduct = null;

                String fixedQuery = UiUtils.checkedQuery(query);

                binding.loadingView.setVisibility(View.VISIBLE);

                executor.execute(() -> {
                    RauchDataBaseHelper dataBaseHelper = new RauchDataBaseHelper(getApplicationContext());
                    ArrayList<Streugut> found = dataBaseHelper
                            .fetchProducts(getApplicationContext(), profile.getStreuer().Baureihe, duengerGruppe, normalSpaetBasis, fixedQuery);

                    binding.loadingView.post(() -> {
                        if (search != searchCount)
                            return;
                        this.produkte = found;
                        showProduktFragment(false);
                    });
                });
            } else {
                if (!isShowingProducts) {
                    if (searchBeganOnTypes)
                        binding.loadingView.setVisibility(View.GONE);
                    return;
                }
                if (searchBeganOnTypes) {
                    checkBackPress();
                    return;
                }

                // Refills in place, because the product fragment reads this same list through
                // getProdukte.
                produkte.clear();
                produkte.addAll(originalProdukte);

                showProduktFragment(false);
                binding.loadingView.setVisibility(View.GONE);
                binding.container.setVisibility(View.VISIBLE);
            }
        } else {

            // Other groups filter originalProdukte in memory. A product is kept only if every
            // whitespace-separated term occurs in its name, manufacturer, chemical text or key
            // string, e.g. "urea 46" needs both "urea" and "46" found somewhere.
            if (produkte != null)
                produkte.clear();

            String lowerCaseSearchTxt = query.toLowerCase();

            // split at whitespace
            String[] queryTerms = lowerCaseSearchTxt.split("\\s+");

            // An empty query restores the full unfiltered list.
            if (!lowerCaseSearchTxt.isEmpty()) {
                for (Streugut s : originalProdukte) {
                    boolean matchesAllQueryTerms = true;           // assume all matches
                    for (String queryTerm : queryTerms) {

                        String herstellerName = s.getHerstellername() == null ? "" : s.getHerstellername();
                        String productName = s.getName() == null ? "" : s.getName();
                        String chemisch = s.getChemisch() == null ? "" : s.getChemisch();

                        if (!productName.toLowerCase().contains(queryTerm)
                                && !herstellerName.toLowerCase().contains(queryTerm)
                                && !chemisch.toLowerCase().contains(queryTerm)
                                &&  ! String.valueOf(s.getSchluessel()).toLowerCase().contains(queryTerm)) {
                            matchesAllQueryTerms = false;          // couldn't find match, skip this one
                        }
                    }

                    if (matchesAllQueryTerms) {
                        produkte.add(s);
                    }
                }
            } else {
                binding.loadingView.setVisibility(View.GONE);
                binding.container.setVisibility(View.VISIBLE);
                produkte.addAll(originalProdukte);
            }
            showProduktFragment(false);
        }
    }



    /**
     * Result callback for a product search; ignored while paused, so no fragment transaction is
     * attempted then.
     */
    @Override
    public void onFinishSearchProdcut(ArrayList<Streugut> result) {
        if (!isPaused) {
            produkte = result;
            binding.loadingView.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            showProduktFragment(false);
        }
    }
}
