/*
 * Shows the user's saved profiles as a swipeable carousel, or an add-profile screen when there are
 * none. The profile list and the selected index travel in the arguments bundle and are read again
 * when the view is created. Each page is a TableProfileItemFragment made by the inner state
 * adapter. Pages shrink and fade as they move off centre. Every page change updates the dot
 * indicator and is passed to the host activity through DelegateProfileSelection, so the host must
 * implement that interface before this fragment attaches.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.FragmentTableProfilesBinding;
import de.ms.neusta.rauch_streutabelle_android.databinding.FragmentTablesNoProfilesBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BackgroundHandler;
import de.ms.neusta.rauch_streutabelle_android.ui.profiles.CreateProfileActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.view.CircleIndicator;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;

import java.util.ArrayList;

/**
 * Fragment to show available profiles of the user
 */
public class TableProfileFragment extends Fragment {

    /**
     * Read from the arguments; null or empty selects the no-profiles layout instead of the pager.
     */
    private ArrayList<Profil> profiles;
    ViewPager viewPager;
    CircleIndicator indicator;
    /**
     * Pager position of the current profile: taken from the arguments at start and updated on
     * every swipe.
     */
    private int selectedProfileIndex;

    private ImageButton createButton;

    /**
     * The host activity, cast in onAttach, which receives each newly selected position.
     */
    private DelegateProfileSelection callback;

    /**
     * The index is used directly as the pager's start item, so it should lie between 0 and
     * profiles.size() - 1.
     */
    public static TableProfileFragment newInstance(ArrayList<Profil> profiles, int currentProfile) {
        TableProfileFragment f = new TableProfileFragment();
        Bundle b = new Bundle();
        b.putInt("selectedProfileIndex", currentProfile);
        b.putParcelableArrayList("profiles", profiles);
        f.setArguments(b);
        return f;
    }

    /**
     * With an empty bundle, the list reads back as null and the index as 0, which leads to the
     * add-profile layout.
     */
    public static TableProfileFragment newInstance() {
        TableProfileFragment f = new TableProfileFragment();
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Assumes arguments were set, as both factory methods do.
        Bundle savedArgs = getArguments();
        profiles = savedArgs.getParcelableArrayList("profiles");
        selectedProfileIndex = savedArgs.getInt("selectedProfileIndex");

        RelativeLayout view;
        // Only one of the two layouts is inflated, so indicator and viewPager stay null in the
        // empty case and the pager setup is never reached.
        if (profiles == null || profiles.isEmpty()) {
            FragmentTablesNoProfilesBinding binding = FragmentTablesNoProfilesBinding.inflate(inflater, container, false);
            view = binding.getRoot();
            setupCreateProfileButton(view);
        } else {
            FragmentTableProfilesBinding binding = FragmentTableProfilesBinding.inflate(inflater, container, false);
            view = binding.getRoot();
            indicator = binding.pagerIndicator;
            viewPager = binding.viewpager;
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the arguments again, so a profile list that came in after onCreateView is still
        // honoured.
        if (getArguments() != null) {
            selectedProfileIndex = getArguments().getInt("selectedProfileIndex");
            profiles = getArguments().getParcelableArrayList("profiles");
        }

        if (profiles != null && !profiles.isEmpty()) {

            // Called only when profiles exist, so the background check never runs on the
            // add-profile screen.
            BackgroundHandler.getInstance().checkForStreuer(getContext().getApplicationContext());
            indicator.setVisibility(View.VISIBLE);
            setupViewPager();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //initialize delegate
        try {
            // checking if parent activity implements the delegate
            callback = (DelegateProfileSelection) getActivity();
        } catch (ClassCastException e) {
            // Fails fast when attached to an activity that does not implement
            // DelegateProfileSelection, instead of failing later on the first swipe.
            throw new ClassCastException(getActivity().toString() + " must implement OnProfileButtonClickedListener");
        }
    }

    /**
     * init createProfile Button from no profiles layout
     *
     * @param v parent
     */
    private void setupCreateProfileButton(View v) {
        // This view ID exists only in the no-profiles layout, so the method must not be called for
        // the pager layout.
        createButton = v.findViewById(R.id.button_add_profile);
        createButton.setOnClickListener(v1 -> {
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            // The flag marks this as the user's first profile, and the request code lets
            // TableSelectionActivity recognise the result.
            Intent intent = new Intent(getActivity(), CreateProfileActivity.class);
            intent.putExtra("firstProfile", true);
            getActivity().startActivityForResult(intent, TableSelectionActivity.INTENT_REQUEST_CODE_CREATE_PROFILE);
        });
    }

    /**
     * initialize view pager with a profile item fragment for each saved profile.
     */
    private void setupViewPager() {

        Point size = UiUtils.getScreenSize(getActivity());
        float screenWidth = size.x;
        float offsetFix = screenWidth / 2;
        // A negative margin of half the screen width pulls the neighbouring pages into view. On a
        // 1080 px wide screen, the margin is -540 px.
        viewPager.setPageMargin((int) -offsetFix);
        // Keeps up to two pages on each side alive, so the neighbours shown through the negative
        // margin are already built.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentsAdapter(getChildFragmentManager(), profiles));
        // The current item is set before the indicator exists, and the indicator is then marked by
        // hand, because the page listener is only added afterwards.
        viewPager.setCurrentItem(selectedProfileIndex);
        indicator.createCustomIndicators(viewPager.getAdapter().getCount(), R.drawable.shape_indicator_dark);
        indicator.onPageSelected(selectedProfileIndex);
        // The first argument draws the pages in reverse order while the transformer changes them.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //not used
            }

            @Override
            public void onPageSelected(int position) {
                // The listener updates the stored index, the dots and the host, in that order.
                selectedProfileIndex = position;
                indicator.onPageSelected(position);
                // pass position selected to callback
                callback.onProfileSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //not used
            }
        });
    }

    /**
     * Scales and fades each page by its distance from the centre. The range runs from full size
     * and opacity at the centre down to 0.85 scale and 0.5 alpha.
     */
    private class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        /**
         * Position is the page's offset from the centre in page widths: 0 is centred, -1 is one
         * page to the left and +1 one page to the right.
         */
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            // Pages more than one width away are made fully transparent, not scaled.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // Example: a 400x600 page at position 0.1 has a scale of 0.9. This gives
                // vertMargin 30 and horzMargin 20.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // Shifts the shrunken page back toward the centre. In the example above, position
                // -0.1 moves it by 20 - 15 = 5 px and +0.1 moves it by -5 px. The alpha below
                // works out to 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.67.
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                view.setAlpha(MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) /
                                (1 - MIN_SCALE) * (1 - MIN_ALPHA));

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * State-saving adapter: pages outside the kept range are destroyed and only their state is
     * saved.
     */
    class FragmentsAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Profil> items;

        public FragmentsAdapter(FragmentManager fm, ArrayList<Profil> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new item fragment from the profile and its index. The index is
            // what the item reports back when tapped.
            return TableProfileItemFragment.newInstance(items.get(position), position);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }
    }

    /**
     * interface used to pass information about current selected profile inside fragments pager
     */
    public interface DelegateProfileSelection {
        /**
         * Receives the zero-based pager position of the profile that has just become centred.
         */
        void onProfileSelected(int position);
    }
}
