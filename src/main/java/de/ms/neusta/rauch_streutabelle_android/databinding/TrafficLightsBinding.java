/*
 * Gives typed access to three image views and three text views inside a ConstraintLayout root. The
 * view groups appear as green, red and yellow. inflate creates the layout and passes it to bind.
 * bind finds all six children by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class TrafficLightsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGreen;

  @NonNull
  public final ImageView imgRed;

  @NonNull
  public final ImageView imgYellow;

  @NonNull
  public final TextView textGreen;

  @NonNull
  public final TextView textRed;

  @NonNull
  public final TextView textYellow;

  private TrafficLightsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgGreen,
      @NonNull ImageView imgRed, @NonNull ImageView imgYellow, @NonNull TextView textGreen,
      @NonNull TextView textRed, @NonNull TextView textYellow) {
    this.rootView = rootView;
    this.imgGreen = imgGreen;
    this.imgRed = imgRed;
    this.imgYellow = imgYellow;
    this.textGreen = textGreen;
    this.textRed = textRed;
    this.textYellow = textYellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficLightsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficLightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the root itself; attaching, if requested, follows as a
    // separate step.
    View root = inflater.inflate(R.layout.traffic_lights, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficLightsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The image views are looked up before the text views, which decides which id the error
      // names when several are missing.
      id = R.id.img_green;
      ImageView imgGreen = ViewBindings.findChildViewById(rootView, id);
      if (imgGreen == null) {
        break missingId;
      }

      id = R.id.img_red;
      ImageView imgRed = ViewBindings.findChildViewById(rootView, id);
      if (imgRed == null) {
        break missingId;
      }

      id = R.id.img_yellow;
      ImageView imgYellow = ViewBindings.findChildViewById(rootView, id);
      if (imgYellow == null) {
        break missingId;
      }

      id = R.id.text_green;
      TextView textGreen = ViewBindings.findChildViewById(rootView, id);
      if (textGreen == null) {
        break missingId;
      }

      id = R.id.text_red;
      TextView textRed = ViewBindings.findChildViewById(rootView, id);
      if (textRed == null) {
        break missingId;
      }

      id = R.id.text_yellow;
      TextView textYellow = ViewBindings.findChildViewById(rootView, id);
      if (textYellow == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; a root of another type throws
      // ClassCastException.
      return new TrafficLightsBinding((ConstraintLayout) rootView, imgGreen, imgRed, imgYellow,
          textGreen, textRed, textYellow);
    }
    // Converts the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
