/*
 * Gives typed access to the flutter_navigation_bar layout: a ConstraintLayout root with an
 * ImageButton and a TextView. inflate produces the tree and always goes through bind, which looks
 * up both children and throws if either is absent. The public fields of any instance are therefore
 * non-null.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class FlutterNavigationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backArrowButton;

  @NonNull
  public final TextView title;

  private FlutterNavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backArrowButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.backArrowButton = backArrowButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlutterNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params. The root is added with addView when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static FlutterNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flutter_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlutterNavigationBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // back_arrow_button is looked up first, so if both views are missing the message names
    // back_arrow_button.
    missingId: {
      id = R.id.back_arrow_button;
      ImageButton backArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (backArrowButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after both
      // lookups have succeeded.
      return new FlutterNavigationBarBinding((ConstraintLayout) rootView, backArrowButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
