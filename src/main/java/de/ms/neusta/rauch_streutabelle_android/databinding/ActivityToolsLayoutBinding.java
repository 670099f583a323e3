/*
 * Binds the activity_tools_layout layout: a RelativeLayout root holding a container frame and an
 * included navigation bar. bind finds the container first, then the bar's root view. It wraps that
 * root in FlutterNavigationBarBinding, so the bar's own children are reached through that object.
 * A missing view at either level ends in a NullPointerException naming the resource.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class ActivityToolsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Binding of the included bar, created in bind from the bar's root view, rather than the view
   * itself.
   */
  @NonNull
  public final FlutterNavigationBarBinding flutterNavigationBar;

  private ActivityToolsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container,
      @NonNull FlutterNavigationBarBinding flutterNavigationBar) {
    this.rootView = rootView;
    this.container = container;
    this.flutterNavigationBar = flutterNavigationBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent is applied by hand below, and a true value with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_tools_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flutter_navigation_bar;
      // Looked up as a plain View because only the included layout's root carries this ID; its
      // typed children come from the nested bind below, which may itself throw for views missing
      // inside the bar.
      View flutterNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (flutterNavigationBar == null) {
        break missingId;
      }
      FlutterNavigationBarBinding binding_flutterNavigationBar = FlutterNavigationBarBinding.bind(flutterNavigationBar);

      return new ActivityToolsLayoutBinding((RelativeLayout) rootView, container,
          binding_flutterNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
