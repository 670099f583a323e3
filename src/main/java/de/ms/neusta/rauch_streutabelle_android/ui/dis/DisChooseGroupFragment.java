/*
 * Shows the fertilizer-group list. onCreateView inflates the view binding, and onViewCreated
 * attaches a vertical list backed by DisChooseGroupAdapter. A tapped group is routed to
 * DisGroupOverviewFragment.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.dis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import de.ms.neusta.rauch_streutabelle_android.databinding.FragmentDisChooseGroupBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseFragment;

public class DisChooseGroupFragment extends BaseFragment {

    private FragmentDisChooseGroupBinding binding;
    private DisChooseGroupAdapter adapter;

    public static DisChooseGroupFragment newInstance() {
        DisChooseGroupFragment fragment = new DisChooseGroupFragment();
        // The bundle is empty and nothing is read back from it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDisChooseGroupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DisChooseGroupAdapter(getResources());
        adapter.setOnItemClickListener(
                fertilizer -> ((DisActivity) getActivity()).showFragment(DisGroupOverviewFragment.newInstance(fertilizer)
                                , true));
        binding.recyclerview.setAdapter(adapter);
    }
}
