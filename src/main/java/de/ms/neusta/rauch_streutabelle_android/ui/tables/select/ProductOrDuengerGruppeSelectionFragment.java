/*
 * Shows the products the host activity currently holds as a tappable list of display names and
 * reports the tapped product back to the host. The host must implement ProduktSelected. onAttach
 * casts the context and pulls the product list from it, so the list is in place before
 * onViewCreated builds the adapter from it. A click flag lets only one tap through until the
 * fragment resumes again.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.select;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.databinding.FragmentProdukteBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseFragment;
import de.ms.neusta.rauch_streutabelle_android.ui.view.DividerItemDecoration;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;

import java.util.ArrayList;

/**
 * Zeigt eine Auswahl für die passenden Produkte nach vorher gewählter Streuart an (Siehe
 * {@link StreuTypSelectionFragment}) Über Callback werden ausgewählte
 * Produkte gebracht
 */
public class ProductOrDuengerGruppeSelectionFragment extends BaseFragment
        implements ProductOrDuengerGruppeSelectionAdapter.OnItemClicked {

    /**
     * Assigned in onCreateView and read in onViewCreated, so the view must exist before any
     * binding access.
     */
    FragmentProdukteBinding binding;
    /**
     * The host context cast in onAttach; a host that does not implement ProduktSelected makes that
     * cast throw ClassCastException.
     */
    private ProduktSelected produktSelectedCallback;

    /**
     * The same list object the host returns from getProdukte, read once at attach time.
     */
    private ArrayList<Streugut> produkte;
    private ProductOrDuengerGruppeSelectionAdapter adapter;
    /**
     * Cleared by the first accepted click and set again in onResume, so a second tap before
     * returning to this screen is ignored.
     */
    private boolean allowClick = true;

    /**
     * Contract the host activity implements: getProdukte supplies the list to display and
     * onProduktSelected receives the tapped entry.
     */
    public interface ProduktSelected {
        void onProduktSelected(Streugut selectedProdukt);
        ArrayList<Streugut> getProdukte();
    }

    public ProductOrDuengerGruppeSelectionFragment() {
        // Empty constructor is required for Fragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }


    /**
     * The argument bundle carries no entries; the products reach the fragment through the host's
     * getProdukte in onAttach, not through the arguments.
     */
    public static ProductOrDuengerGruppeSelectionFragment newInstance(ArrayList<Streugut> produkte) {
        ProductOrDuengerGruppeSelectionFragment fragment = new ProductOrDuengerGruppeSelectionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentProdukteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleText.setText(getString(R.string.title_select_product_list));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        ArrayList<String> listPoduktNames = new ArrayList<>();
        // A null or empty list yields one placeholder row with the no-entries text; onItemClicked
        // checks the same condition, so tapping that row does nothing.
        if (produkte != null && !produkte.isEmpty()) {
            for (Streugut s : produkte) {
                listPoduktNames.add(UiUtils.getProductDisplayName(s));
            }
        } else {
            listPoduktNames.add(getString(R.string.no_search_entries_found));
        }


        // The adapter only sees name strings built in list order, so a click position is a valid
        // index into produkte.
        adapter = new ProductOrDuengerGruppeSelectionAdapter(this ,listPoduktNames, getContext());
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        allowClick = true;
    }

    @Override
    public void onItemClicked(int position) {
        if (!allowClick) {
            return;
        }

        if (produkte != null && !produkte.isEmpty()) {
            allowClick = false;
            // Position maps straight to produkte because the names were added in the same order;
            // the flag above is cleared before the callback so re-entrant taps are dropped.
            Streugut selectedProduct = produkte.get(position);
            produktSelectedCallback.onProduktSelected(selectedProduct);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        produktSelectedCallback = (ProduktSelected) context;
        produkte = produktSelectedCallback.getProdukte();
    }
}
