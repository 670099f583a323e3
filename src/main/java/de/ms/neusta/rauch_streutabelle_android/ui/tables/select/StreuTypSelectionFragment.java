/*
 * Lists the spreading types that fit the selected spreader and reports the tapped type's
 * normalSpaetBasis value to the host activity. The types normally arrive in the arguments. If they
 * are missing, they are read from the database on a background thread and shown once posted back
 * to the UI thread. The host must implement OnSpreadingTypeSelected. A click flag lets one
 * selection through until the fragment resumes, and each resume logs a screen view.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuart;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer;
import de.ms.neusta.rauch_streutabelle_android.databinding.FragmentStreutypBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseFragment;
import de.ms.neusta.rauch_streutabelle_android.ui.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Zeigt die für den ausgewählten Streuer passenden Streuarten in einer Liste zur Auswahl an.
 * Fehlen sie in den Argumenten, werden sie aus der Datenbank gelesen. Über Callback wird die
 * Auswahl zurück an die Activity gebracht.
 */
public class StreuTypSelectionFragment extends BaseFragment implements ProductOrDuengerGruppeSelectionAdapter.OnItemClicked {

    private ArrayList<Streuart> streuartenListe;
    /**
     * The host context cast in onAttach; a host without the interface makes the cast throw
     * ClassCastException.
     */
    private OnSpreadingTypeSelected spreadingTypeSelected;

    private ProductOrDuengerGruppeSelectionAdapter adapter;
    private Streuer streuer;
    FragmentStreutypBinding binding;

    public StreuTypSelectionFragment() {
        // Empty constructor is required for Fragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }

    /**
     * Both values go into the arguments, so they are available again when the fragment is
     * recreated.
     */
    public static StreuTypSelectionFragment newInstance(Streuer streuer, ArrayList<Streuart> streuarts) {
        StreuTypSelectionFragment fragment = new StreuTypSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("streuartenListe", streuarts);
        args.putParcelable("streuer", streuer);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStreutypBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            streuartenListe = getArguments().getParcelableArrayList("streuartenListe");
            streuer = getArguments().getParcelable("streuer");
        }

        binding.titleText.setText(getString(R.string.title_streuart_list));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        // Database fallback for when the arguments held no list; it needs the spreader from the
        // arguments for its key. The context is taken before the thread starts, since the fragment
        // may be detached by the time the thread runs.
        if (streuartenListe == null) {
            Context context = getContext().getApplicationContext();
            ExecutorService loader = Executors.newSingleThreadExecutor();
            loader.execute(() -> {
                RauchDataBaseHelper dataBaseHelper = new RauchDataBaseHelper(context);
                        streuartenListe = dataBaseHelper.fetchStreugutKlassen(context, streuer.schluessel);
                        // post returns to the UI thread before the adapter is built from the
                        // loaded list.
                        binding.recyclerView.post(this::showStreuArten);
            });
            loader.shutdown();
        } else {
            showStreuArten();
        }
    }

    private void showStreuArten() {
        ArrayList<String> names = new ArrayList<>();

        // Names are added in list order, so a click position indexes streuartenListe directly.
        for (Streuart streuart: streuartenListe) {
            names.add(streuart.getBezeichnung());
        }


        adapter = new ProductOrDuengerGruppeSelectionAdapter(this, names, getContext());
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Cleared by the first accepted click and set again in onResume, so quick repeated taps report
     * only one type.
     */
    private boolean allowClick = true;

    @Override
    public void onResume() {
        super.onResume();
        allowClick = true;
        Bundle bundle = new Bundle();
        // Logs a Firebase Analytics screen_view event with a fixed screen name and class on every
        // resume.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Streuart Activity");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Streuart Activity");
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    public void onItemClicked(int position) {
        if (!allowClick)
            return;

        allowClick = false;

        // Reports the type's basis value, not the Streuart object; the host stores it as its
        // current normalSpaetBasis.
        Integer typSelected = streuartenListe.get(position).getNormalSpaetBasis();
        spreadingTypeSelected.onSpreadingTypeSelected(typSelected);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        spreadingTypeSelected = (OnSpreadingTypeSelected) context;
    }

    public interface OnSpreadingTypeSelected {
        void onSpreadingTypeSelected(Integer selectedType);
    }
}
