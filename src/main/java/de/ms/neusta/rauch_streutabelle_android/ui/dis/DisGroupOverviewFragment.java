/*
 * Shows the entries of one DisFertilizer as a vertical list and opens DisDetailActivity for the
 * tapped entry. newInstance stores the fertilizer in the argument bundle, and onViewCreated reads
 * it back to build a DisGroupOverviewAdapter with a click handler.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.dis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import de.ms.neusta.rauch_streutabelle_android.databinding.FragmentDisChooseGroupBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseFragment;

public class DisGroupOverviewFragment extends BaseFragment {

    private static final String ARGS_DIS_FERTILIZER = "disFertilizer";
    private FragmentDisChooseGroupBinding binding;

    public static DisGroupOverviewFragment newInstance(DisFertilizer group) {

        DisGroupOverviewFragment fragment = new DisGroupOverviewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_DIS_FERTILIZER, group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentDisChooseGroupBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Relies on the arguments set by newInstance; a fragment created any other way has no
        // bundle here.
        DisFertilizer disFertilizer = (DisFertilizer) getArguments().getSerializable(ARGS_DIS_FERTILIZER);
        DisGroupOverviewAdapter adapter = new DisGroupOverviewAdapter(getResources(), disFertilizer);
        // The host activity must be a DisActivity, because the detail screen is given its profile
        // along with the tapped fertilizer and position.
        adapter.setOnItemClickListener((fertilizer, position) ->
                getActivity().startActivity(DisDetailActivity.newIntent(fertilizer, position, ((DisActivity)getActivity()).getProfile())));
        binding.recyclerview.setAdapter(adapter);
    }
}
