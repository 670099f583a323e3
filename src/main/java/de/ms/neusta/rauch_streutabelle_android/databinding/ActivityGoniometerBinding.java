/*
 * Inflates the activity_goniometer layout, whose root is a DrawerLayout, and binds eight child
 * views: two angle TextViews, an ImageButton, the background ConstraintLayout, two ToggleButtons,
 * a title TextView and a TwoCirclesView, while exposing the root itself as drawerLayout. Both
 * inflate overloads reach bind, which looks each child up in a fixed order and either returns a
 * complete binding or throws naming the first missing view.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.ui.tools.goniometer.TwoCirclesView;

public final class ActivityGoniometerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView angleHintTextv;

  @NonNull
  public final TextView angleTextv;

  @NonNull
  public final ImageButton backArrowButton;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout goniometerBackground;

  @NonNull
  public final ToggleButton spreadOptionLateDressing;

  @NonNull
  public final ToggleButton spreadOptionNormal;

  @NonNull
  public final TextView title;

  @NonNull
  public final TwoCirclesView twoCircleView;

  /**
   * Private and called only from bind, so each field is assigned once from a view already checked
   * for null; drawerLayout and rootView receive the same object.
   */
  private ActivityGoniometerBinding(@NonNull DrawerLayout rootView,
      @NonNull TextView angleHintTextv, @NonNull TextView angleTextv,
      @NonNull ImageButton backArrowButton, @NonNull DrawerLayout drawerLayout,
      @NonNull ConstraintLayout goniometerBackground,
      @NonNull ToggleButton spreadOptionLateDressing, @NonNull ToggleButton spreadOptionNormal,
      @NonNull TextView title, @NonNull TwoCirclesView twoCircleView) {
    this.rootView = rootView;
    this.angleHintTextv = angleHintTextv;
    this.angleTextv = angleTextv;
    this.backArrowButton = backArrowButton;
    this.drawerLayout = drawerLayout;
    this.goniometerBackground = goniometerBackground;
    this.spreadOptionLateDressing = spreadOptionLateDressing;
    this.spreadOptionNormal = spreadOptionNormal;
    this.title = title;
    this.twoCircleView = twoCircleView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoniometerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated on its own, without container layout params and without
    // being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoniometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false here; the optional addView below does the attaching, and with
    // attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_goniometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoniometerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before the lookup, so breaking out leaves id on the view that was not
    // found; for example, both angle texts present but back_arrow_button missing ends the block
    // with id = R.id.back_arrow_button.
    missingId: {
      id = R.id.angle_hint_textv;
      TextView angleHintTextv = ViewBindings.findChildViewById(rootView, id);
      if (angleHintTextv == null) {
        break missingId;
      }

      id = R.id.angle_textv;
      TextView angleTextv = ViewBindings.findChildViewById(rootView, id);
      if (angleTextv == null) {
        break missingId;
      }

      id = R.id.back_arrow_button;
      ImageButton backArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (backArrowButton == null) {
        break missingId;
      }

      // The root is not looked up by id but cast; since this comes after the first three lookups,
      // a missing angle text or back button is reported before a wrong root type would raise
      // ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.goniometer_background;
      ConstraintLayout goniometerBackground = ViewBindings.findChildViewById(rootView, id);
      if (goniometerBackground == null) {
        break missingId;
      }

      id = R.id.spread_option_late_dressing;
      ToggleButton spreadOptionLateDressing = ViewBindings.findChildViewById(rootView, id);
      if (spreadOptionLateDressing == null) {
        break missingId;
      }

      id = R.id.spread_option_normal;
      ToggleButton spreadOptionNormal = ViewBindings.findChildViewById(rootView, id);
      if (spreadOptionNormal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.twoCircleView;
      TwoCirclesView twoCircleView = ViewBindings.findChildViewById(rootView, id);
      if (twoCircleView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // object.
      return new ActivityGoniometerBinding((DrawerLayout) rootView, angleHintTextv, angleTextv,
          backArrowButton, drawerLayout, goniometerBackground, spreadOptionLateDressing,
          spreadOptionNormal, title, twoCircleView);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
