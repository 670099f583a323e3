/*
 * Binds the fragment_kg_rest layout, a ScrollView tree holding a weight image, two weight texts, a
 * reconnect button and two linear layouts, to typed final fields. Inflation goes through inflate,
 * which hands the new tree to bind; bind looks up all six children by id and only then builds the
 * object. Because every field is final and checked before construction, code holding a binding can
 * use any field without null checks, and the fields keep pointing at the same views for the
 * binding's lifetime.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class FragmentKgRestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnWeightReconnect;

  @NonNull
  public final ImageView ivWeight;

  @NonNull
  public final LinearLayout llNoConnection;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final AppCompatTextView tvWeight;

  @NonNull
  public final TextView tvWeightLabel;

  private FragmentKgRestBinding(@NonNull ScrollView rootView,
      @NonNull Button btnWeightReconnect, @NonNull ImageView ivWeight,
      @NonNull LinearLayout llNoConnection, @NonNull LinearLayout topLayout,
      @NonNull AppCompatTextView tvWeight, @NonNull TextView tvWeightLabel) {
    this.rootView = rootView;
    this.btnWeightReconnect = btnWeightReconnect;
    this.ivWeight = ivWeight;
    this.llNoConnection = llNoConnection;
    this.topLayout = topLayout;
    this.tvWeight = tvWeight;
    this.tvWeightLabel = tvWeightLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKgRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKgRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the root handed to bind is the layout's own
    // ScrollView; attaching is done separately and only when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_kg_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKgRestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first one that returns null ends the block; if both
    // iv_weight and tv_weight are missing, only iv_weight is reported.
    missingId: {
      id = R.id.btn_weight_reconnect;
      // A view that exists under this id but is not a Button makes the assignment throw
      // ClassCastException instead of taking the missing-view path.
      Button btnWeightReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnWeightReconnect == null) {
        break missingId;
      }

      id = R.id.iv_weight;
      ImageView ivWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight == null) {
        break missingId;
      }

      id = R.id.ll_no_connection;
      LinearLayout llNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (llNoConnection == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      // The field is typed AppCompatTextView, so a plain TextView under tv_weight fails the cast
      // even though tv_weight_label accepts one.
      AppCompatTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_label;
      TextView tvWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLabel == null) {
        break missingId;
      }

      // The root itself must be a ScrollView; any other root type throws ClassCastException here,
      // after all six child lookups have already succeeded.
      return new FragmentKgRestBinding((ScrollView) rootView, btnWeightReconnect, ivWeight,
          llNoConnection, topLayout, tvWeight, tvWeightLabel);
    }
    // Reached only through a break, so id always holds the one lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
