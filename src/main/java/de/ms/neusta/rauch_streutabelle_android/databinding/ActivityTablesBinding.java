/*
 * Inflates the activity_tables layout, whose root is a DrawerLayout, and binds a NavigationView,
 * two FrameLayout containers, a Toolbar and a version TextView found beneath it. The root is also
 * exposed as drawerLayout. Both inflate overloads go through bind, which checks the five children
 * in field order and returns a binding only when all exist, otherwise throwing with the first
 * missing view's resource name.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class ActivityTablesBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final FrameLayout streugutklassenContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionTextView;

  /**
   * Called only from bind with drawerLayout and rootView being one object, so the drawerLayout
   * field and getRoot return the same view.
   */
  private ActivityTablesBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView, @NonNull FrameLayout profileContainer,
      @NonNull FrameLayout streugutklassenContainer, @NonNull Toolbar toolbar,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.profileContainer = profileContainer;
    this.streugutklassenContainer = streugutklassenContainer;
    this.toolbar = toolbar;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no container layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params here; attaching happens afterwards, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The DrawerLayout cast runs before any lookup, so a root of another type throws
   * ClassCastException before missing children are checked.
   */
  @NonNull
  public static ActivityTablesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;
    int id;
    // A failed lookup breaks out with id still set to it; for example, with navigation_view and
    // profile_container present but streugutklassen_container missing, the exception names that
    // third id.
    missingId: {
      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.profile_container;
      FrameLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.streugutklassen_container;
      FrameLayout streugutklassenContainer = ViewBindings.findChildViewById(rootView, id);
      if (streugutklassenContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      return new ActivityTablesBinding((DrawerLayout) rootView, drawerLayout, navigationView,
          profileContainer, streugutklassenContainer, toolbar, versionTextView);
    }
    // Only reached via a break; the id becomes its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
