/*
 * Binds activity_angeometer, whose root is a DrawerLayout holding a flutter navigation bar and a
 * navigation view, each wrapped in its own nested binding. inflate builds the view tree and hands
 * it to bind, which resolves the required children and fails fast if any is missing.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class ActivityAngeometerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FlutterNavigationBarBinding flutterNavigationBar;

  @NonNull
  public final IncludeNavigationViewBinding navigationView;

  private ActivityAngeometerBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FlutterNavigationBarBinding flutterNavigationBar,
      @NonNull IncludeNavigationViewBinding navigationView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.flutterNavigationBar = flutterNavigationBar;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAngeometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAngeometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand when asked; parent must be non-null in
    // that case, or addView throws.
    View root = inflater.inflate(R.layout.activity_angeometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAngeometerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root itself is the drawer, so drawerLayout and rootView refer to the same view; a root
      // of another type throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.flutter_navigation_bar;
      View flutterNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (flutterNavigationBar == null) {
        break missingId;
      }
      // The included layout is handed to its own binding class rather than stored as a raw view.
      FlutterNavigationBarBinding binding_flutterNavigationBar = FlutterNavigationBarBinding.bind(flutterNavigationBar);

      id = R.id.navigation_view;
      View navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      IncludeNavigationViewBinding binding_navigationView = IncludeNavigationViewBinding.bind(navigationView);

      return new ActivityAngeometerBinding((DrawerLayout) rootView, drawerLayout, binding_flutterNavigationBar,
          binding_navigationView);
    }
    // id still holds the lookup that failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
