/*
 * Binds the row_table_detail_normal_indicators layout, exposing a label with a SwitchCompat, a
 * title, a holder layout and five indicator cells. inflate builds the tree and passes its root to
 * bind. bind looks up each id among the root's descendants and throws at the first one missing.
 * Each indicator view is wrapped in its own IndicatorImageCellBinding as soon as it is found.
 * Callers therefore reach each cell's inner views through those nested bindings rather than
 * through raw View fields.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.util.font.TypefaceTextView;

public final class RowTableDetailNormalIndicatorsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView GSELabel;

  @NonNull
  public final SwitchCompat GSESwitch;

  /**
   * Holds the binding built from the indicator_five view, not the view itself. The five indicator
   * fields are declared and checked in the order five, four, one, three, two, not in numeric
   * order.
   */
  @NonNull
  public final IndicatorImageCellBinding indicatorFive;

  @NonNull
  public final IndicatorImageCellBinding indicatorFour;

  @NonNull
  public final LinearLayout indicatorHolder;

  @NonNull
  public final IndicatorImageCellBinding indicatorOne;

  @NonNull
  public final IndicatorImageCellBinding indicatorThree;

  @NonNull
  public final IndicatorImageCellBinding indicatorTwo;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TypefaceTextView titleOne;

  /**
   * Five parameters share the type IndicatorImageCellBinding, so bind must pass them in exactly
   * this order. A swapped pair would compile and attach the wrong cell to a field.
   */
  private RowTableDetailNormalIndicatorsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView GSELabel, @NonNull SwitchCompat GSESwitch,
      @NonNull IndicatorImageCellBinding indicatorFive,
      @NonNull IndicatorImageCellBinding indicatorFour, @NonNull LinearLayout indicatorHolder,
      @NonNull IndicatorImageCellBinding indicatorOne,
      @NonNull IndicatorImageCellBinding indicatorThree,
      @NonNull IndicatorImageCellBinding indicatorTwo, @NonNull RelativeLayout titleLayout,
      @NonNull TypefaceTextView titleOne) {
    this.rootView = rootView;
    this.GSELabel = GSELabel;
    this.GSESwitch = GSESwitch;
    this.indicatorFive = indicatorFive;
    this.indicatorFour = indicatorFour;
    this.indicatorHolder = indicatorHolder;
    this.indicatorOne = indicatorOne;
    this.indicatorThree = indicatorThree;
    this.indicatorTwo = indicatorTwo;
    this.titleLayout = titleLayout;
    this.titleOne = titleOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTableDetailNormalIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only resolves LayoutParams unless attachToParent is true; in that case it must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static RowTableDetailNormalIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_table_detail_normal_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTableDetailNormalIndicatorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.GSE_label;
      TextView GSELabel = ViewBindings.findChildViewById(rootView, id);
      if (GSELabel == null) {
        break missingId;
      }

      id = R.id.GSESwitch;
      SwitchCompat GSESwitch = ViewBindings.findChildViewById(rootView, id);
      if (GSESwitch == null) {
        break missingId;
      }

      // Indicators are looked up as plain View, and only a view that was found is passed to
      // IndicatorImageCellBinding.bind. A missing indicator is therefore reported by this method's
      // missing-id error under its own id.
      id = R.id.indicator_five;
      View indicatorFive = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFive == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids here are checked, so anything it throws is
      // raised ahead of a missing indicator_four or any later view.
      IndicatorImageCellBinding indicatorFiveBinding = IndicatorImageCellBinding.bind(indicatorFive);

      id = R.id.indicator_four;
      View indicatorFour = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFour == null) {
        break missingId;
      }
      IndicatorImageCellBinding indicatorFourBinding = IndicatorImageCellBinding.bind(indicatorFour);

      id = R.id.indicator_holder;
      LinearLayout indicatorHolder = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHolder == null) {
        break missingId;
      }

      id = R.id.indicator_one;
      View indicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOne == null) {
        break missingId;
      }
      IndicatorImageCellBinding indicatorOneBinding = IndicatorImageCellBinding.bind(indicatorOne);

      id = R.id.indicator_three;
      View indicatorThree = ViewBindings.findChildViewById(rootView, id);
      if (indicatorThree == null) {
        break missingId;
      }
      IndicatorImageCellBinding indicatorThreeBinding = IndicatorImageCellBinding.bind(indicatorThree);

      id = R.id.indicator_two;
      View indicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTwo == null) {
        break missingId;
      }
      IndicatorImageCellBinding indicatorTwoBinding = IndicatorImageCellBinding.bind(indicatorTwo);

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_one;
      TypefaceTextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      // Only the nested bindings are kept, and the raw indicator View locals are dropped. The root
      // is cast to RelativeLayout last, after every lookup has succeeded.
      return new RowTableDetailNormalIndicatorsBinding((RelativeLayout) rootView, GSELabel, GSESwitch,
          indicatorFiveBinding, indicatorFourBinding, indicatorHolder, indicatorOneBinding,
          indicatorThreeBinding, indicatorTwoBinding, titleLayout, titleOne);
    }
    // id still holds the lookup that failed, so the message names that view, for example
    // indicator_holder when that LinearLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
