/*
 * Ties the row_alternative_width layout to typed fields: a ConstraintLayout root holding two
 * TextViews, found by the text_breite_bereich and text_scheibe ids. inflate builds the tree from
 * R.layout.row_alternative_width and hands its root to bind, which can also be used on a row view
 * that already exists. bind looks up both text views in order and builds the binding only if both
 * are found; otherwise it throws a NullPointerException naming the missing id.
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

public final class RowAlternativeWidthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textBreiteBereich;

  @NonNull
  public final TextView textScheibe;

  private RowAlternativeWidthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textBreiteBereich, @NonNull TextView textScheibe) {
    this.rootView = rootView;
    this.textBreiteBereich = textBreiteBereich;
    this.textScheibe = textScheibe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAlternativeWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAlternativeWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to work out layout params for the row root; adding to the
    // parent is done below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_alternative_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAlternativeWidthBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // text_breite_bereich is searched first, so with both text views missing the message names
    // text_breite_bereich.
    missingId: {
      id = R.id.text_breite_bereich;
      TextView textBreiteBereich = ViewBindings.findChildViewById(rootView, id);
      if (textBreiteBereich == null) {
        break missingId;
      }

      id = R.id.text_scheibe;
      TextView textScheibe = ViewBindings.findChildViewById(rootView, id);
      if (textScheibe == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException after both
      // lookups have succeeded.
      return new RowAlternativeWidthBinding((ConstraintLayout) rootView, textBreiteBereich,
          textScheibe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
