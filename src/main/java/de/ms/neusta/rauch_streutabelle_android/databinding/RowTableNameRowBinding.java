/*
 * Gives typed access to the seven child views of a row layout whose root is a RelativeLayout, so
 * callers do not have to look each one up. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks each child up by id in a fixed order and builds the binding only if
 * every child is found. If a child is missing, bind throws a NullPointerException that names the
 * first id it could not find. getRoot returns the root so it can be added to a parent or shown.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.util.font.TypefaceTextView;

public final class RowTableNameRowBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView normalspaet;

  @NonNull
  public final SwitchCompat telimatCheckbox;

  @NonNull
  public final TextView telimatTextview;

  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final TypefaceTextView typeName;

  private RowTableNameRowBinding(@NonNull RelativeLayout rootView, @NonNull View dividerTop,
      @NonNull TextView fullName, @NonNull TextView normalspaet,
      @NonNull SwitchCompat telimatCheckbox, @NonNull TextView telimatTextview,
      @NonNull ImageView typeImage, @NonNull TypefaceTextView typeName) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.fullName = fullName;
    this.normalspaet = normalspaet;
    this.telimatCheckbox = telimatCheckbox;
    this.telimatTextview = telimatTextview;
    this.typeImage = typeImage;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTableNameRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTableNameRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, because inflate with true would return the parent
    // instead of the row root; attaching is done separately below.
    View root = inflater.inflate(R.layout.row_table_name_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTableNameRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order, so if several children are missing, the message names the
      // earliest one, here divider_top before the others.
      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.normalspaet;
      TextView normalspaet = ViewBindings.findChildViewById(rootView, id);
      if (normalspaet == null) {
        break missingId;
      }

      id = R.id.telimat_checkbox;
      SwitchCompat telimatCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (telimatCheckbox == null) {
        break missingId;
      }

      id = R.id.telimat_textview;
      TextView telimatTextview = ViewBindings.findChildViewById(rootView, id);
      if (telimatTextview == null) {
        break missingId;
      }

      id = R.id.type_image;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.type_name;
      TypefaceTextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new RowTableNameRowBinding((RelativeLayout) rootView, dividerTop, fullName,
          normalspaet, telimatCheckbox, telimatTextview, typeImage, typeName);
    }
    // getResourceName turns the numeric id into its resource name, so a missing type_name child
    // yields a message ending in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
