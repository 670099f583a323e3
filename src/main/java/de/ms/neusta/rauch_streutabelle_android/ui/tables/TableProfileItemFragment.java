/*
 * Displays one profile card in the profile pager: the spreader's name, image, working width (in
 * meters or feet) and disc. The card has two states, driven by the pager's visible hint. The
 * centred card cannot be clicked and fades its name, bottom area and border in. Off-centre cards
 * fade those parts out and become clickable, reporting their position to the host through
 * OnProfileItemClicked. Since the hint can arrive before the view exists, onViewCreated sets the
 * starting state and setUserVisibleHint handles later changes only when viewCreated is true.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.TablePagerProfileItemItemBinding;
import de.ms.neusta.rauch_streutabelle_android.util.ImperialUnits;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;
import de.ms.neusta.rauch_streutabelle_android.util.SpreaderDataMapper;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;

/**
 * This fragment is the item displayed inside the viewpager inside {@link TableProfileFragment}
 * Each item shows different profile information.
 *
 */
public class TableProfileItemFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the profile.
     */
    private static final String PROFILE = "de.ms.neusta.rauch_streutabelle_android.tables.LE_PROFILE";
    ImageView spreaderImage;
    TextView spreaderName;
    TextView spreaderBreadth;
    TextView spreaderDisc;

    View bottomLayout;
    /**
     * Set in onViewCreated. It lets setUserVisibleHint skip view work for hints that arrive before
     * the view exists, when getView() would still be null.
     */
    boolean viewCreated;
    /**
     * Holds the most recent visibility hint passed to setUserVisibleHint.
     */
    boolean isVisible;
    View spreader_image_border;
    private Animation fadeIn;
    private Animation fadeOut;
    private int position;

    //callback for handling profile selection
    private OnProfileItemClicked onProfileItemClicked;

    /**
     * The position is the card's index in the pager, sent back unchanged when the card is tapped.
     */
    public static TableProfileItemFragment newInstance(Profil profile, int position) {
        TableProfileItemFragment f = new TableProfileItemFragment();

        Bundle b = new Bundle();
        b.putParcelable(PROFILE, profile);
        b.putInt("position", position);

        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TablePagerProfileItemItemBinding binding = TablePagerProfileItemItemBinding.inflate(inflater, container, false);
        // The position is read from the arguments, not from the saved state.
        position = getArguments().getInt("position");

        View root = binding.getRoot();

        // The root starts non-clickable, and onViewCreated then picks the starting click state.
        root.setOnClickListener(null);
        root.setClickable(false);
        root.setFocusable(false);
        root.setFocusableInTouchMode(false);

        spreaderImage = binding.spreaderImage;
        spreaderName = binding.spreaderName;
        spreaderBreadth = binding.spreaderBreadth;
        spreaderDisc = binding.spreaderDisc;
        bottomLayout = binding.bottomLayout;
        spreader_image_border = binding.spreaderImageBorder;

        return root;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;

        // Sets the starting click state for the case where no later hint change arrives: the
        // centred card takes no taps, and an off-centre card reports its position.
        if (getUserVisibleHint()) {
            //deactivate click listener
            getView().setOnClickListener(null);
            getView().setClickable(false);
            getView().setFocusable(false);
            getView().setFocusableInTouchMode(false);
        } else {
            //activate click listener
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onProfileItemClicked.onProfileItemClicked(position);
                }
            });
        }

        if (getArguments() != null) {
            // Any exception while filling the views is caught below and logged, which leaves the
            // card partly filled instead of crashing the pager.
            Profil profile = getArguments().getParcelable(PROFILE);
            if (profile != null) {
                try {
                    Settings settings = new Settings(getContext());

                    String breadth;
                    // The imperial setting is read on every view creation, so cards built after
                    // the switch is toggled show feet. Otherwise the width is formatted with the
                    // meter pattern.
                    if (settings.useImperialUnits()) {
                        breadth = UiUtils.convertToImperialUnit(getContext(), profile.getArbeitsbreite(), ImperialUnits.METER_TO_FT);
                    } else {
                        breadth = String.format(getContext().getString(R.string.format_meter), profile.getArbeitsbreite());
                    }

                    spreaderName.setText(profile.getStreuer().name);
                    spreaderBreadth.setText(breadth);
                    spreaderDisc.setText(profile.getScheibe().getScheibenName());
                    SpreaderDataMapper mapper = new SpreaderDataMapper();
                    int schluessel = profile.getStreuer().schluessel;
                    // The spreader key picks the image resource through SpreaderDataMapper.
                    spreaderImage.setImageDrawable(getActivity().getResources().getDrawable(mapper.getSpreaderMetaData(schluessel).imageResId));

                    //this profile is selected
                    if (getUserVisibleHint()) {
                        // A card that is centred when created shows these parts at once without
                        // animation. Off-centre cards keep the visibility from the layout until a
                        // fade-out hides them.
                        spreaderName.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        spreader_image_border.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Logged at debug level only, with no message shown to the user.
                    Log.d("TableProfileItem", " Profile error? ", e);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The hosting context must implement OnProfileItemClicked, or this cast throws
        // ClassCastException on attach.
        super.onAttach(context);
        //initialize listener
        onProfileItemClicked = (OnProfileItemClicked) context;
    }

    /**
     * override for notifying when fragment visibility changes
     *
     * @param isVisibleToUser if fragment is current visible (selected)
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Recorded before the view check, so hints that come before onViewCreated are still kept.
        isVisible = isVisibleToUser;

        // When the card becomes centred, click and focus are removed from the root and from its
        // direct children. The name and bottom area then fade in, and they become visible only
        // when the animation ends.
        if (isVisibleToUser && viewCreated) {
            //deactivate click listener
            getView().setOnClickListener(null);
            getView().setClickable(false);
            getView().setFocusable(false);
            getView().setFocusableInTouchMode(false);
            getView().requestFocus();
            getView().requestFocusFromTouch();

            //go through children and deactivate click listener
            for (int i = 0; i < ((ViewGroup) getView()).getChildCount(); i++) {
                ((ViewGroup) getView()).getChildAt(i).setClickable(false);
                ((ViewGroup) getView()).getChildAt(i).setFocusable(false);
                ((ViewGroup) getView()).getChildAt(i).setFocusableInTouchMode(false);
            }

            // A new animation and listener are loaded on each hint change. The border has no
            // animation and is only shown in onAnimationEnd.
            fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_table_profile);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    spreaderName.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    spreader_image_border.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            //animate other stuff
            spreaderName.startAnimation(fadeIn);
            bottomLayout.startAnimation(fadeIn);
        } else if (!isVisibleToUser && viewCreated) {
            //activate click listener
            getView().setClickable(true);
            // When the card leaves the centre, the root becomes clickable again and reports its
            // position on tap. Its children are not made clickable again.
            getView().setFocusable(true);
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().requestFocusFromTouch();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onProfileItemClicked.onProfileItemClicked(position);
                }
            });

            // The fade-out mirrors the fade-in: the name, bottom area and border are hidden only
            // after it ends.
            fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    spreaderName.setVisibility(View.INVISIBLE);
                    bottomLayout.setVisibility(View.INVISIBLE);
                    spreader_image_border.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            spreaderName.startAnimation(fadeOut);
            bottomLayout.startAnimation(fadeOut);
        }
        // The superclass is called last, so getUserVisibleHint only returns the new value after
        // the view changes above.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * interface used to pass information about current selected profile inside fragments pager
     */
    public interface OnProfileItemClicked {
        /**
         * Receives the card's pager position, taken from the arguments or the saved state.
         */
        void onProfileItemClicked(int position);
    }


}
