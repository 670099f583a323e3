/*
 * Ties the include_navigation_view layout to typed fields: a NavigationView root and a TextView
 * found by the versionTextView id. inflate builds the tree and passes its root to bind, which
 * casts the root to NavigationView before any lookup, so a root of another type fails with a
 * ClassCastException before the child is searched. The navigationView field and getRoot return the
 * same object.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class IncludeNavigationViewBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView versionTextView;

  private IncludeNavigationViewBinding(@NonNull NavigationView rootView,
      @NonNull NavigationView navigationView, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.navigationView = navigationView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching happens below, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavigationViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    NavigationView navigationView = (NavigationView) rootView;
    int id;
    // Only one child is looked up here, so a failed lookup always reports versionTextView.
    missingId: {
      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // rootView and navigationView are the same object passed twice, once as the root and once as
      // the public field.
      return new IncludeNavigationViewBinding((NavigationView) rootView, navigationView,
          versionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
