/*
 * Binds the twenty-two ID-bearing views of the row_layout_two_slider layout to typed public
 * fields, with the RelativeLayout root kept private behind getRoot. Either inflate overload builds
 * the view tree and hands it to bind. bind looks up each child ID beneath the root in a fixed
 * order and passes the results to the private constructor. The fields are final and set once, so a
 * binding always refers to the tree it was built from. If any ID is absent, bind stops at that ID
 * and throws a NullPointerException naming it, so callers never get a partial binding.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.util.font.TypefaceTextView;

/**
 * Holds two parallel groups of views, prefixed amount and speed. Each group has a SeekBar, title
 * and value texts, a unit text, three ImageViews and one or more divider Views. The class also
 * holds the shared header containers.
 */
public final class RowLayoutTwoSliderBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, unlike the child fields, which are public.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView amountImageMaxValue;

  @NonNull
  public final ImageView amountImageMinValue;

  @NonNull
  public final ImageView amountImageSlidingType;

  @NonNull
  public final LinearLayout amountLayoutHeader;

  @NonNull
  public final TypefaceTextView amountMeasureUnit;

  /**
   * This is the SeekBar found under the root by R.id.amount_slider, so a listener set here acts on
   * the widget shown in the row; speedSlider is found the same way by R.id.speed_slider.
   */
  @NonNull
  public final SeekBar amountSlider;

  @NonNull
  public final TypefaceTextView amountSliderTitle;

  @NonNull
  public final TypefaceTextView amountSliderValue;

  @NonNull
  public final View amountTextDivider;

  @NonNull
  public final View amountTitleDivider;

  @NonNull
  public final View amountTopDivider;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RelativeLayout secondHeaderLayout;

  @NonNull
  public final ImageView speedImageMaxValue;

  @NonNull
  public final ImageView speedImageMinValue;

  @NonNull
  public final ImageView speedImageSlidingType;

  @NonNull
  public final SeekBar speedSlider;

  @NonNull
  public final TypefaceTextView speedSliderTitle;

  @NonNull
  public final TypefaceTextView speedSliderValue;

  @NonNull
  public final View speedTitleDivider;

  @NonNull
  public final TypefaceTextView speedUnit;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Only bind calls this constructor, and only after checking every argument for null, so each
   * public field refers to a view inside the tree rooted at rootView.
   */
  private RowLayoutTwoSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView amountImageMaxValue, @NonNull ImageView amountImageMinValue,
      @NonNull ImageView amountImageSlidingType, @NonNull LinearLayout amountLayoutHeader,
      @NonNull TypefaceTextView amountMeasureUnit, @NonNull SeekBar amountSlider,
      @NonNull TypefaceTextView amountSliderTitle, @NonNull TypefaceTextView amountSliderValue,
      @NonNull View amountTextDivider, @NonNull View amountTitleDivider,
      @NonNull View amountTopDivider, @NonNull LinearLayout layoutHeader,
      @NonNull RelativeLayout secondHeaderLayout, @NonNull ImageView speedImageMaxValue,
      @NonNull ImageView speedImageMinValue, @NonNull ImageView speedImageSlidingType,
      @NonNull SeekBar speedSlider, @NonNull TypefaceTextView speedSliderTitle,
      @NonNull TypefaceTextView speedSliderValue, @NonNull View speedTitleDivider,
      @NonNull TypefaceTextView speedUnit, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.amountImageMaxValue = amountImageMaxValue;
    this.amountImageMinValue = amountImageMinValue;
    this.amountImageSlidingType = amountImageSlidingType;
    this.amountLayoutHeader = amountLayoutHeader;
    this.amountMeasureUnit = amountMeasureUnit;
    this.amountSlider = amountSlider;
    this.amountSliderTitle = amountSliderTitle;
    this.amountSliderValue = amountSliderValue;
    this.amountTextDivider = amountTextDivider;
    this.amountTitleDivider = amountTitleDivider;
    this.amountTopDivider = amountTopDivider;
    this.layoutHeader = layoutHeader;
    this.secondHeaderLayout = secondHeaderLayout;
    this.speedImageMaxValue = speedImageMaxValue;
    this.speedImageMinValue = speedImageMinValue;
    this.speedImageSlidingType = speedImageSlidingType;
    this.speedSlider = speedSlider;
    this.speedSliderTitle = speedSliderTitle;
    this.speedSliderValue = speedSliderValue;
    this.speedTitleDivider = speedTitleDivider;
    this.speedUnit = speedUnit;
    this.topLayout = topLayout;
  }

  /**
   * Returns the same RelativeLayout that bind received; this is the view callers add to a
   * hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; use the three-argument form when the row's parent ViewGroup is known.
   */
  @NonNull
  public static RowLayoutTwoSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutTwoSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets LayoutInflater build layout params
    // matching the parent's type without adding the view. The view is added afterwards only when
    // attachToParent is true, and parent must then be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.row_layout_two_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the layout's RelativeLayout root: rootView is cast without a type check when the
   * binding is built, so any other root type fails with ClassCastException.
   */
  @NonNull
  public static RowLayoutTwoSliderBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it is exactly the ID of the
    // view that was not found.
    int id;
    // A labelled block serves as the single exit for every failed lookup; each null check breaks
    // out here, skipping the remaining lookups and the constructor.
    missingId: {
      // Lookups run in this fixed order. For example, if amount_slider and speed_unit were both
      // absent, the break happens at amount_slider first, so the exception names amount_slider and
      // speed_unit is never searched for.
      id = R.id.amount_image_max_value;
      ImageView amountImageMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (amountImageMaxValue == null) {
        break missingId;
      }

      id = R.id.amount_image_min_value;
      ImageView amountImageMinValue = ViewBindings.findChildViewById(rootView, id);
      if (amountImageMinValue == null) {
        break missingId;
      }

      id = R.id.amount_image_sliding_type;
      ImageView amountImageSlidingType = ViewBindings.findChildViewById(rootView, id);
      if (amountImageSlidingType == null) {
        break missingId;
      }

      id = R.id.amount_layout_header;
      LinearLayout amountLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (amountLayoutHeader == null) {
        break missingId;
      }

      id = R.id.amount_measure_unit;
      TypefaceTextView amountMeasureUnit = ViewBindings.findChildViewById(rootView, id);
      if (amountMeasureUnit == null) {
        break missingId;
      }

      id = R.id.amount_slider;
      SeekBar amountSlider = ViewBindings.findChildViewById(rootView, id);
      if (amountSlider == null) {
        break missingId;
      }

      id = R.id.amount_slider_title;
      TypefaceTextView amountSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountSliderTitle == null) {
        break missingId;
      }

      id = R.id.amount_slider_value;
      TypefaceTextView amountSliderValue = ViewBindings.findChildViewById(rootView, id);
      if (amountSliderValue == null) {
        break missingId;
      }

      id = R.id.amount_text_divider;
      View amountTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (amountTextDivider == null) {
        break missingId;
      }

      id = R.id.amount_title_divider;
      View amountTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (amountTitleDivider == null) {
        break missingId;
      }

      id = R.id.amount_top_divider;
      View amountTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (amountTopDivider == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.second_header_layout;
      RelativeLayout secondHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondHeaderLayout == null) {
        break missingId;
      }

      id = R.id.speed_image_max_value;
      ImageView speedImageMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (speedImageMaxValue == null) {
        break missingId;
      }

      id = R.id.speed_image_min_value;
      ImageView speedImageMinValue = ViewBindings.findChildViewById(rootView, id);
      if (speedImageMinValue == null) {
        break missingId;
      }

      id = R.id.speed_image_sliding_type;
      ImageView speedImageSlidingType = ViewBindings.findChildViewById(rootView, id);
      if (speedImageSlidingType == null) {
        break missingId;
      }

      id = R.id.speed_slider;
      SeekBar speedSlider = ViewBindings.findChildViewById(rootView, id);
      if (speedSlider == null) {
        break missingId;
      }

      id = R.id.speed_slider_title;
      TypefaceTextView speedSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedSliderTitle == null) {
        break missingId;
      }

      id = R.id.speed_slider_value;
      TypefaceTextView speedSliderValue = ViewBindings.findChildViewById(rootView, id);
      if (speedSliderValue == null) {
        break missingId;
      }

      id = R.id.speed_title_divider;
      View speedTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (speedTitleDivider == null) {
        break missingId;
      }

      id = R.id.speed_unit;
      TypefaceTextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null views.
      return new RowLayoutTwoSliderBinding((RelativeLayout) rootView, amountImageMaxValue,
          amountImageMinValue, amountImageSlidingType, amountLayoutHeader, amountMeasureUnit,
          amountSlider, amountSliderTitle, amountSliderValue, amountTextDivider,
          amountTitleDivider, amountTopDivider, layoutHeader, secondHeaderLayout,
          speedImageMaxValue, speedImageMinValue, speedImageSlidingType, speedSlider,
          speedSliderTitle, speedSliderValue, speedTitleDivider, speedUnit, topLayout);
    }
    // getResourceName turns the integer ID into its package-qualified resource name, so the
    // message shows an entry such as amount_slider instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a layout lacking an expected view fails at
    // bind time, not later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
