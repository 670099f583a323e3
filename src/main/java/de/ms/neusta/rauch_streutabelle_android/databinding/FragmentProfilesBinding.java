/*
 * Binds the fragment_profiles layout, a CoordinatorLayout holding a floating action button, a
 * FrameLayout and a RecyclerView, to typed final fields. inflate produces the view tree and bind
 * resolves the three children in order btn_fab, container, recyclerview, throwing on the first one
 * absent. Only after all three are found is the binding built, so every field it exposes is
 * non-null.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class FragmentProfilesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnFab;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentProfilesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnFab, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.btnFab = btnFab;
    this.container = container;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root as the layout's CoordinatorLayout; when
    // attachToParent is true the view is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // not found.
    missingId: {
      id = R.id.btn_fab;
      // A view found under btn_fab that is not a FloatingActionButton throws ClassCastException
      // here rather than reaching the missing-view message.
      FloatingActionButton btnFab = ViewBindings.findChildViewById(rootView, id);
      if (btnFab == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast requires the root itself to be a CoordinatorLayout; children are only ever
      // searched under it, never checked as the root.
      return new FragmentProfilesBinding((CoordinatorLayout) rootView, btnFab, container,
          recyclerview);
    }
    // E.g. if btn_fab and container are present but recyclerview is not, the message names
    // recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
