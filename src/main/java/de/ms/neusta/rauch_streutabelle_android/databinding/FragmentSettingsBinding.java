/*
 * Binds the fragment_settings layout, a LinearLayout root, to typed final fields for a database
 * update info text, a FrameLayout, an update button and a SwitchCompat for imperial units. Callers
 * inflate through inflate, which passes the tree to bind, or call bind directly on an existing
 * tree. bind resolves the four children one by one and stops at the first absent one, reporting it
 * by resource name; only a complete set reaches the constructor, so no field is ever null.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsDbUpdateInfo;

  @NonNull
  public final FrameLayout settingsFramelayout;

  @NonNull
  public final Button settingsUpdateDbButton;

  @NonNull
  public final SwitchCompat switchImperialUnits;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsDbUpdateInfo, @NonNull FrameLayout settingsFramelayout,
      @NonNull Button settingsUpdateDbButton, @NonNull SwitchCompat switchImperialUnits) {
    this.rootView = rootView;
    this.settingsDbUpdateInfo = settingsDbUpdateInfo;
    this.settingsFramelayout = settingsFramelayout;
    this.settingsUpdateDbButton = settingsUpdateDbButton;
    this.switchImperialUnits = switchImperialUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; attachToParent
    // true then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of the four lookups decides which id is reported when several views are missing;
    // e.g. with both settings_framelayout and switch_imperial_units absent, settings_framelayout
    // is named.
    missingId: {
      id = R.id.settings_db_update_info;
      TextView settingsDbUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingsDbUpdateInfo == null) {
        break missingId;
      }

      id = R.id.settings_framelayout;
      FrameLayout settingsFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsFramelayout == null) {
        break missingId;
      }

      id = R.id.settings_update_db_button;
      Button settingsUpdateDbButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpdateDbButton == null) {
        break missingId;
      }

      id = R.id.switch_imperial_units;
      // The field type is SwitchCompat, so a view under switch_imperial_units of another switch
      // class throws ClassCastException instead of being treated as missing.
      SwitchCompat switchImperialUnits = ViewBindings.findChildViewById(rootView, id);
      if (switchImperialUnits == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws, even though all four children were
      // found.
      return new FragmentSettingsBinding((LinearLayout) rootView, settingsDbUpdateInfo,
          settingsFramelayout, settingsUpdateDbButton, switchImperialUnits);
    }
    // id still holds the last value assigned before the break, which is always the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
