/*
 * Gives typed access to the views of the fragment_angeometer layout, whose root is a ScrollView
 * holding eleven required children, among them a TrafficLightsView from the app's goniometer
 * package. inflate builds the tree and passes it to bind. bind finds each child by id and stops
 * with an exception at the first one missing; otherwise it calls the private constructor, so no
 * public field of a returned binding is null. The binding holds no state beyond these final
 * references.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.ui.tools.goniometer.TrafficLightsView;

public final class FragmentAngeometerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bleStatusText;

  @NonNull
  public final TextView bleStatusValue;

  @NonNull
  public final Button buttonToSettings;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView iconWind;

  /**
   * The view under status_bg must be a ConstraintLayout or a subclass, because the lookup result
   * in bind is cast to this type.
   */
  @NonNull
  public final ConstraintLayout statusBg;

  @NonNull
  public final View topBackground;

  /**
   * The layout must declare TrafficLightsView, or a subclass, for the traffic_lights_view id. A
   * plain View there makes bind throw ClassCastException.
   */
  @NonNull
  public final TrafficLightsView trafficLightsView;

  @NonNull
  public final TextView tvWindTitleLabel;

  @NonNull
  public final TextView tvWindUnitLabel;

  @NonNull
  public final TextView tvWindValueLabel;

  private FragmentAngeometerBinding(@NonNull ScrollView rootView,
      @NonNull TextView bleStatusText, @NonNull TextView bleStatusValue,
      @NonNull Button buttonToSettings, @NonNull TextView errorText, @NonNull ImageView iconWind,
      @NonNull ConstraintLayout statusBg, @NonNull View topBackground,
      @NonNull TrafficLightsView trafficLightsView, @NonNull TextView tvWindTitleLabel,
      @NonNull TextView tvWindUnitLabel, @NonNull TextView tvWindValueLabel) {
    this.rootView = rootView;
    this.bleStatusText = bleStatusText;
    this.bleStatusValue = bleStatusValue;
    this.buttonToSettings = buttonToSettings;
    this.errorText = errorText;
    this.iconWind = iconWind;
    this.statusBg = statusBg;
    this.topBackground = topBackground;
    this.trafficLightsView = trafficLightsView;
    this.tvWindTitleLabel = tvWindTitleLabel;
    this.tvWindUnitLabel = tvWindUnitLabel;
    this.tvWindValueLabel = tvWindValueLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes have no container to be resolved against
   * until one adds it.
   */
  @NonNull
  public static FragmentAngeometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params; attaching happens via addView after inflation. attachToParent
   * true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentAngeometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_angeometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAngeometerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids are checked in order from ble_status_text to tv_wind_value_label, and id is set before
    // each check, so the break carries the first missing id to the code after the block. Two ids,
    // errorText and topBackground, are camel case, and their resource names appear that way in the
    // message.
    missingId: {
      id = R.id.ble_status_text;
      TextView bleStatusText = ViewBindings.findChildViewById(rootView, id);
      if (bleStatusText == null) {
        break missingId;
      }

      id = R.id.ble_status_value;
      TextView bleStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (bleStatusValue == null) {
        break missingId;
      }

      id = R.id.button_to_settings;
      Button buttonToSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonToSettings == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.icon_wind;
      ImageView iconWind = ViewBindings.findChildViewById(rootView, id);
      if (iconWind == null) {
        break missingId;
      }

      id = R.id.status_bg;
      ConstraintLayout statusBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBg == null) {
        break missingId;
      }

      id = R.id.topBackground;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.traffic_lights_view;
      TrafficLightsView trafficLightsView = ViewBindings.findChildViewById(rootView, id);
      if (trafficLightsView == null) {
        break missingId;
      }

      id = R.id.tv_wind_title_label;
      TextView tvWindTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindTitleLabel == null) {
        break missingId;
      }

      id = R.id.tv_wind_unit_label;
      TextView tvWindUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindUnitLabel == null) {
        break missingId;
      }

      id = R.id.tv_wind_value_label;
      TextView tvWindValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindValueLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. A root that is not a ScrollView fails
      // here with ClassCastException.
      return new FragmentAngeometerBinding((ScrollView) rootView, bleStatusText, bleStatusValue,
          buttonToSettings, errorText, iconWind, statusBg, topBackground, trafficLightsView,
          tvWindTitleLabel, tvWindUnitLabel, tvWindValueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
