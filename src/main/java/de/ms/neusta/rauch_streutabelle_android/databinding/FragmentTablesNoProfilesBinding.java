/*
 * Ties the fragment_tables_no_profiles layout to typed fields: a PercentRelativeLayout root
 * holding an ImageButton, a TextView for the button, a divider, a TypefaceTextView label and a
 * TextView message. inflate builds the tree from R.layout.fragment_tables_no_profiles and passes
 * its root to bind; bind can also be called on an existing tree. bind checks the five children in
 * declaration order and builds the binding only when all are present, so every public field of an
 * instance is non-null. A missing child ends the lookup with a NullPointerException carrying that
 * child's resource name.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.util.font.TypefaceTextView;

public final class FragmentTablesNoProfilesBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageButton buttonAddProfile;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final View divider;

  @NonNull
  public final TypefaceTextView label;

  @NonNull
  public final TextView simpleMessage;

  private FragmentTablesNoProfilesBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageButton buttonAddProfile, @NonNull TextView buttonText, @NonNull View divider,
      @NonNull TypefaceTextView label, @NonNull TextView simpleMessage) {
    this.rootView = rootView;
    this.buttonAddProfile = buttonAddProfile;
    this.buttonText = buttonText;
    this.divider = divider;
    this.label = label;
    this.simpleMessage = simpleMessage;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTablesNoProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTablesNoProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only supplies layout params, and
    // the addView call below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tables_no_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTablesNoProfilesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups stop at the first miss, so if button_text and simple_message are both absent, only
    // button_text is reported; a fix for one missing view can reveal the next.
    missingId: {
      id = R.id.button_add_profile;
      ImageButton buttonAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddProfile == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TypefaceTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.simple_message;
      TextView simpleMessage = ViewBindings.findChildViewById(rootView, id);
      if (simpleMessage == null) {
        break missingId;
      }

      // The root must be a PercentRelativeLayout, or this cast throws a ClassCastException after
      // all lookups have succeeded.
      return new FragmentTablesNoProfilesBinding((PercentRelativeLayout) rootView, buttonAddProfile,
          buttonText, divider, label, simpleMessage);
    }
    // getResourceName turns the int id into its full resource name, giving a readable message
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
