/*
 * Wraps the row_no_favourites_found layout, keeping only its root LinearLayout, so there are no
 * child lookups that can fail. Both inflate overloads end in bind, which casts the given view to
 * LinearLayout and wraps it.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class RowNoFavouritesFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowNoFavouritesFoundBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNoFavouritesFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNoFavouritesFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_no_favourites_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNoFavouritesFoundBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only place a null root is rejected before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowNoFavouritesFoundBinding((LinearLayout) rootView);
  }
}
