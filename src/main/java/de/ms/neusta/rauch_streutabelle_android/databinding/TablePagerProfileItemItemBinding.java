/*
 * Gives typed access to the six required child views of an item layout whose root is a
 * RelativeLayout. The inflate overloads inflate the layout and then delegate to bind. bind finds
 * each child by id, in declaration order, and builds the binding only once all six are present. If
 * one is missing, bind throws a NullPointerException that carries that child's resource name.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class TablePagerProfileItemItemBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView spreaderBreadth;

  @NonNull
  public final TextView spreaderDisc;

  @NonNull
  public final ImageView spreaderImage;

  @NonNull
  public final View spreaderImageBorder;

  @NonNull
  public final TextView spreaderName;

  private TablePagerProfileItemItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView spreaderBreadth,
      @NonNull TextView spreaderDisc, @NonNull ImageView spreaderImage,
      @NonNull View spreaderImageBorder, @NonNull TextView spreaderName) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.spreaderBreadth = spreaderBreadth;
    this.spreaderDisc = spreaderDisc;
    this.spreaderImage = spreaderImage;
    this.spreaderImageBorder = spreaderImageBorder;
    this.spreaderName = spreaderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TablePagerProfileItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablePagerProfileItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always the item
    // root; adding it to the parent happens next.
    View root = inflater.inflate(R.layout.table_pager_profile_item_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call, so callers that attach must
      // supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablePagerProfileItemItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // bottomLayout is checked first, so if both it and spreader_name are absent, the error names
      // bottomLayout.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.spreader_breadth;
      TextView spreaderBreadth = ViewBindings.findChildViewById(rootView, id);
      if (spreaderBreadth == null) {
        break missingId;
      }

      id = R.id.spreader_disc;
      TextView spreaderDisc = ViewBindings.findChildViewById(rootView, id);
      if (spreaderDisc == null) {
        break missingId;
      }

      id = R.id.spreader_image;
      ImageView spreaderImage = ViewBindings.findChildViewById(rootView, id);
      if (spreaderImage == null) {
        break missingId;
      }

      id = R.id.spreader_image_border;
      View spreaderImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (spreaderImageBorder == null) {
        break missingId;
      }

      id = R.id.spreader_name;
      TextView spreaderName = ViewBindings.findChildViewById(rootView, id);
      if (spreaderName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new TablePagerProfileItemItemBinding((RelativeLayout) rootView, bottomLayout,
          spreaderBreadth, spreaderDisc, spreaderImage, spreaderImageBorder, spreaderName);
    }
    // The numeric id left in id by the failed step is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
