/*
 * Binds the row_table_detail_hint layout. inflate builds the tree, and bind looks up the hint
 * icon, text and title by id before handing them to the private constructor, throwing with the
 * first missing id otherwise. topLayout is not looked up at all: it is the root ConstraintLayout
 * itself, so topLayout and getRoot return the same object.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.ui.view.TriangleView;
import de.ms.neusta.rauch_streutabelle_android.util.font.TypefaceTextView;

public final class RowTableDetailHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TriangleView hintIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TypefaceTextView hintTitle;

  @NonNull
  public final ConstraintLayout topLayout;

  private RowTableDetailHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TriangleView hintIcon, @NonNull TextView hintText,
      @NonNull TypefaceTextView hintTitle, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.hintIcon = hintIcon;
    this.hintText = hintText;
    this.hintTitle = hintTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTableDetailHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation always uses attachToRoot false,
   * so the returned root is this layout's own ConstraintLayout.
   */
  @NonNull
  public static RowTableDetailHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_table_detail_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTableDetailHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint_icon;
      TriangleView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.hint_title;
      TypefaceTextView hintTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintTitle == null) {
        break missingId;
      }

      // Taken from the root rather than searched for among descendants, so it is the same object
      // as rootView. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      return new RowTableDetailHintBinding((ConstraintLayout) rootView, hintIcon, hintText, hintTitle, topLayout);
    }
    // Reached only through a break, with id still holding the lookup that failed. Lookups run in
    // the order hint_icon, hint_text, hint_title, so only the first missing one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
