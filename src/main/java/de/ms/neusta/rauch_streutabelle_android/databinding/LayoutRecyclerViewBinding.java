/*
 * Ties the layout_recycler_view layout to typed fields: a RelativeLayout root holding a
 * FrameLayout loading view and a RecyclerView. inflate builds the tree from
 * R.layout.layout_recycler_view and passes its root to bind, which can also be called on a tree
 * that is already inflated. bind looks up both children by id and builds the binding only when
 * both exist, so the public fields of an instance are non-null. When a child is missing it throws
 * a NullPointerException naming that id.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class LayoutRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout recyclerLoadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout recyclerLoadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerLoadingView = recyclerLoadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps the inflater create layout params only; attaching is done separately, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookup ids differ in case style, recycler_loading_View and recyclerView, and must match
    // the layout exactly; the loading view is checked first, so if both are missing it is the one
    // reported.
    missingId: {
      id = R.id.recycler_loading_View;
      FrameLayout recyclerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLoadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass; a root that is not a RelativeLayout throws
      // a ClassCastException here.
      return new LayoutRecyclerViewBinding((RelativeLayout) rootView, recyclerLoadingView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
