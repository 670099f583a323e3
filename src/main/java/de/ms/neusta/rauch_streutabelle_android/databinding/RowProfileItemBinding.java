/*
 * Binds the nine required child views of the row_profile_item layout to public final fields, with
 * the RelativeLayout root kept private behind getRoot. The fields are three ImageViews, one
 * CheckBox, two RelativeLayouts and three TextViews. Either inflate overload builds the tree and
 * calls bind, which looks the IDs up one by one beneath the root and hands them to the private
 * constructor. A missing ID ends the lookups at once and raises a NullPointerException naming it,
 * so a returned binding never has a null field.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class RowProfileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  /**
   * Here clickView is an ImageView found by R.id.clickView among the children, not the root
   * itself.
   */
  @NonNull
  public final ImageView clickView;

  /**
   * Typed as CheckBox, so checked-state calls need no cast; the view declared for
   * R.id.delete_checkbox must be a CheckBox.
   */
  @NonNull
  public final CheckBox deleteCheckbox;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView spreaderBreadth;

  @NonNull
  public final TextView spreaderDisc;

  @NonNull
  public final ImageView spreaderImage;

  @NonNull
  public final TextView spreaderName;

  private RowProfileItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView clickView, @NonNull CheckBox deleteCheckbox,
      @NonNull RelativeLayout deleteLayout, @NonNull RelativeLayout itemLayout,
      @NonNull TextView spreaderBreadth, @NonNull TextView spreaderDisc,
      @NonNull ImageView spreaderImage, @NonNull TextView spreaderName) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.clickView = clickView;
    this.deleteCheckbox = deleteCheckbox;
    this.deleteLayout = deleteLayout;
    this.itemLayout = itemLayout;
    this.spreaderBreadth = spreaderBreadth;
    this.spreaderDisc = spreaderDisc;
    this.spreaderImage = spreaderImage;
    this.spreaderName = spreaderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; attachToParent true requires a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.row_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileItemBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      // Order matters only for the error. For example, if bg_image and spreader_name were both
      // absent, the exception names bg_image, the first one tried.
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.clickView;
      ImageView clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.delete_checkbox;
      CheckBox deleteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (deleteCheckbox == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      RelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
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

      id = R.id.spreader_name;
      TextView spreaderName = ViewBindings.findChildViewById(rootView, id);
      if (spreaderName == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a wrong root type surfaces here
      // as ClassCastException, not as the missing-ID error.
      return new RowProfileItemBinding((RelativeLayout) rootView, bgImage, clickView,
          deleteCheckbox, deleteLayout, itemLayout, spreaderBreadth, spreaderDisc, spreaderImage,
          spreaderName);
    }
    // Resolves the integer ID to its package-qualified resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
