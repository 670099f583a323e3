/*
 * Gives typed access to the three views of the activity_tables_select_product layout, whose root
 * must be a RelativeLayout. inflate builds the layout and passes the root to bind. bind looks up
 * container, loading view and toolbar in that order and constructs the binding only when all three
 * exist; otherwise it throws a NullPointerException naming the first missing ID.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class ActivityTablesSelectProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * A plain FrameLayout here, not an included binding, although it uses the same loading_View ID
   * that ActivityTablesDetailBinding wraps in LoadingViewBinding.
   */
  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTablesSelectProductBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout loadingView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTablesSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTablesSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the parent only supplies layout parameters; passing
    // attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_tables_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTablesSelectProductBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw, with id still naming the view that
    // was not found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loading_View;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with a ClassCastException, not the missing-view exception, if the root is not a
      // RelativeLayout.
      return new ActivityTablesSelectProductBinding((RelativeLayout) rootView, container,
          loadingView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
