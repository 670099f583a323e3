/*
 * Inflates a layout with three group sections and makes all three visible, with no arguments, data
 * or callbacks of its own.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.ms.neusta.rauch_streutabelle_android.databinding.FragmentStreugutklassenLayoutBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseFragment;

public class StreugutKlassenFragment extends BaseFragment {

    @NonNull
    public static StreugutKlassenFragment newInstance() {
        StreugutKlassenFragment fragment = new StreugutKlassenFragment();
        // The bundle carries no entries; it only gives the fragment a non-null arguments object.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentStreugutklassenLayoutBinding binding = FragmentStreugutklassenLayoutBinding.inflate(inflater, container, false);
        // All three sections are shown unconditionally, whatever their visibility in the layout.
        binding.layoutDuengemittel.setVisibility(View.VISIBLE);
        binding.layoutSaemereien.setVisibility(View.VISIBLE);
        binding.layoutSchneckenkorn.setVisibility(View.VISIBLE);

        return binding.getRoot();
    }
}
