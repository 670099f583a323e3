/*
 * Shows one DIS image of a DisFertilizer, chosen by position, at a fixed physical size inside a
 * DisDetailActivity. newInstance packs the position and fertilizer into the arguments.
 * onViewCreated reads them back, sizes the image view from the activity's pixels-per-millimetre
 * values and sets the decoded bitmap as the view's background. onDestroyView removes that
 * background again.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.dis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import androidx.fragment.app.Fragment;

import de.ms.neusta.rauch_streutabelle_android.databinding.FragmentDisImageBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseFragment;

public class DisPagerFragment extends BaseFragment {
    private static final String ARGS_DIS_FERTILIZER_NUMBER = "disFertilizerNumber";
    private static final String ARGS_DIS_FERTILIZER = "disFertilizer";
    /**
     * Both fields are filled from the arguments in onViewCreated, not in newInstance.
     */
    private DisFertilizer fertilizer;
    private int position;
    private FragmentDisImageBinding binding;

    public static Fragment newInstance(int number, DisFertilizer group) {
        final Fragment fragment = new DisPagerFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_DIS_FERTILIZER_NUMBER, number);
        args.putSerializable(ARGS_DIS_FERTILIZER, group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentDisImageBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Sizes the image to 73 x 90 mm on screen and loads the DIS image
     * for the current position as its background.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fertilizer = (DisFertilizer) getArguments().getSerializable(ARGS_DIS_FERTILIZER);
        position = getArguments().getInt(ARGS_DIS_FERTILIZER_NUMBER);
        // Each size is millimetres times pixels per millimetre, truncated to an int; with getXdpmm
        // and getYdpmm both 10 the view is 730 by 900 pixels, placed at the parent's top-left
        // corner. The cast fails unless the host is a DisDetailActivity.
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                (int) (73 * ((DisDetailActivity) getActivity()).getXdpmm()), // width
                (int) (90 * ((DisDetailActivity) getActivity()).getYdpmm()), // height
                0, // x value
                0  // y value
        );

        binding.imageFertilizer.setLayoutParams(params);


        // Asks the fertilizer for the image that belongs to this page's position.
        final int disImageResId = fertilizer.getDisImageResId(position, getActivity().getResources());

        // decode with RGB_565 to keep the bitmap's memory footprint small
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), disImageResId, options);
        // Set as the background rather than as image content, so the bitmap is stretched to the
        // view bounds set above.
        binding.imageFertilizer.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onDestroyView() {

        /* Remove the background image. */
        binding.imageFertilizer.setBackgroundDrawable(null);
        // The background is dropped first so the view being torn down no longer holds the decoded
        // bitmap.
        super.onDestroyView();
    }
}
