/*
 * Ties the row_favorite_list_item layout to typed fields: a LinearLayout root, also exposed as
 * clickView, holding a delete CheckBox, an inner LinearLayout, three ImageViews and four text
 * views. inflate builds the row from R.layout.row_favorite_list_item and hands its root to bind;
 * bind can also be called on a row view that already exists. bind casts the root before any
 * lookup, then searches the nine children in a fixed order and builds the binding only if all are
 * found, so every public field of an instance is non-null. A missing child ends in a
 * NullPointerException naming the first absent id.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.util.font.TypefaceTextView;

public final class RowFavoriteListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; the cast in bind makes the whole row available under this name.
   */
  @NonNull
  public final LinearLayout clickView;

  @NonNull
  public final CheckBox deleteCheckbox;

  /**
   * A child found by the linearLayout id, not the root, even though it shares the LinearLayout
   * type.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView listMover;

  @NonNull
  public final ImageView spreaderImage;

  @NonNull
  public final ImageView streugutKlasseImage;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TypefaceTextView textScheibenTyp;

  @NonNull
  public final TypefaceTextView textSpreaderBreadth;

  @NonNull
  public final TypefaceTextView textStreuerName;

  private RowFavoriteListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickView, @NonNull CheckBox deleteCheckbox,
      @NonNull LinearLayout linearLayout, @NonNull ImageView listMover,
      @NonNull ImageView spreaderImage, @NonNull ImageView streugutKlasseImage,
      @NonNull TextView textProductName, @NonNull TypefaceTextView textScheibenTyp,
      @NonNull TypefaceTextView textSpreaderBreadth, @NonNull TypefaceTextView textStreuerName) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.deleteCheckbox = deleteCheckbox;
    this.linearLayout = linearLayout;
    this.listMover = listMover;
    this.spreaderImage = spreaderImage;
    this.streugutKlasseImage = streugutKlasseImage;
    this.textProductName = textProductName;
    this.textScheibenTyp = textScheibenTyp;
    this.textSpreaderBreadth = textSpreaderBreadth;
    this.textStreuerName = textStreuerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the row its layout params here; the row is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_favorite_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFavoriteListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    LinearLayout clickView = (LinearLayout) rootView;

    int id;
    // The nine ids are tried one after another and the first null stops the search; if list_mover
    // and text_streuerName are both missing, only list_mover is named, because it comes earlier in
    // the order.
    missingId: {
      id = R.id.delete_checkbox;
      CheckBox deleteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (deleteCheckbox == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.list_mover;
      ImageView listMover = ViewBindings.findChildViewById(rootView, id);
      if (listMover == null) {
        break missingId;
      }

      id = R.id.spreader_image;
      ImageView spreaderImage = ViewBindings.findChildViewById(rootView, id);
      if (spreaderImage == null) {
        break missingId;
      }

      id = R.id.streugutKlasseImage;
      ImageView streugutKlasseImage = ViewBindings.findChildViewById(rootView, id);
      if (streugutKlasseImage == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_scheiben_typ;
      TypefaceTextView textScheibenTyp = ViewBindings.findChildViewById(rootView, id);
      if (textScheibenTyp == null) {
        break missingId;
      }

      id = R.id.text_spreader_breadth;
      TypefaceTextView textSpreaderBreadth = ViewBindings.findChildViewById(rootView, id);
      if (textSpreaderBreadth == null) {
        break missingId;
      }

      id = R.id.text_streuerName;
      TypefaceTextView textStreuerName = ViewBindings.findChildViewById(rootView, id);
      if (textStreuerName == null) {
        break missingId;
      }

      // The root was already cast to LinearLayout for clickView, so a root of another type fails
      // before any child is searched.
      return new RowFavoriteListItemBinding((LinearLayout) rootView, clickView, deleteCheckbox,
          linearLayout, listMover, spreaderImage, streugutKlasseImage, textProductName,
          textScheibenTyp, textSpreaderBreadth, textStreuerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
