/*
 * Ties the indicator_image_cell layout to typed fields: an IndicatorLayout root, exposed also as
 * indicatorCell, holding an ImageView and a value TextView. inflate builds the tree from
 * R.layout.indicator_image_cell and passes the root to bind. bind casts the root first, then looks
 * up the two children by id and builds the binding only when both are found. A missing child ends
 * in a NullPointerException naming its resource id, so every public field of an instance is
 * non-null.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.IndicatorLayout;

public final class IndicatorImageCellBinding implements ViewBinding {
  @NonNull
  private final IndicatorLayout rootView;

  @NonNull
  public final IndicatorLayout indicatorCell;

  @NonNull
  public final ImageView indicatorImage;

  @NonNull
  public final TextView valueTxt;

  private IndicatorImageCellBinding(@NonNull IndicatorLayout rootView,
      @NonNull IndicatorLayout indicatorCell, @NonNull ImageView indicatorImage,
      @NonNull TextView valueTxt) {
    this.rootView = rootView;
    this.indicatorCell = indicatorCell;
    this.indicatorImage = indicatorImage;
    this.valueTxt = valueTxt;
  }

  @Override
  @NonNull
  public IndicatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorImageCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorImageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; the attaching is done
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.indicator_image_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorImageCellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    IndicatorLayout indicatorCell = (IndicatorLayout) rootView;

    int id;
    // The image is checked before the text, so when both are missing the message names
    // indicator_image.
    missingId: {
      id = R.id.indicator_image;
      ImageView indicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImage == null) {
        break missingId;
      }

      id = R.id.value_txt;
      TextView valueTxt = ViewBindings.findChildViewById(rootView, id);
      if (valueTxt == null) {
        break missingId;
      }

      // rootView and indicatorCell are one object; the cast before the lookups already guarantees
      // it is an IndicatorLayout.
      return new IndicatorImageCellBinding((IndicatorLayout) rootView, indicatorCell,
          indicatorImage, valueTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
