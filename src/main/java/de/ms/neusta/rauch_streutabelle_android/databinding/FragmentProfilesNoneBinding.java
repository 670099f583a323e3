/*
 * Binds the fragment_profiles_none layout, whose root is a PercentRelativeLayout, to typed fields
 * for an add-profile image button, an image and the root layout itself. inflate builds the tree
 * and hands it to bind, which looks up the two children by id and throws on the first missing one.
 * The container field and rootView refer to the same view, so only two of the four fields can fail
 * the id check.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class FragmentProfilesNoneBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageButton buttonAddProfile;

  @NonNull
  public final PercentRelativeLayout container;

  @NonNull
  public final ImageView rauchStripe;

  private FragmentProfilesNoneBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageButton buttonAddProfile, @NonNull PercentRelativeLayout container,
      @NonNull ImageView rauchStripe) {
    this.rootView = rootView;
    this.buttonAddProfile = buttonAddProfile;
    this.container = container;
    this.rauchStripe = rauchStripe;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilesNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profiles_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesNoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_add_profile;
      ImageButton buttonAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddProfile == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it cannot trigger the missing-view path; a
      // root of another type throws ClassCastException here instead.
      PercentRelativeLayout container = (PercentRelativeLayout) rootView;

      id = R.id.rauch_stripe;
      // If button_add_profile was found but this lookup fails, id has already been moved on to
      // rauch_stripe, so the message names the right view.
      ImageView rauchStripe = ViewBindings.findChildViewById(rootView, id);
      if (rauchStripe == null) {
        break missingId;
      }

      // rootView and container are passed the same object, so getRoot() and container always
      // return one view.
      return new FragmentProfilesNoneBinding((PercentRelativeLayout) rootView, buttonAddProfile,
          container, rauchStripe);
    }
    // Reached only through a break; id holds the failed lookup's id, which getResourceName turns
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
