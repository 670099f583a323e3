/*
 * Inflates the activity_duengemittel layout and binds five required views beneath its
 * RelativeLayout root: two FrameLayouts (container and loadingView), a RecyclerView, a
 * TypefaceTextView and a Toolbar. Both inflate overloads route through bind, which looks the views
 * up in field order and builds the binding only once all five are found; otherwise it throws with
 * the resource name of the first one missing.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.util.font.TypefaceTextView;

public final class ActivityDuengemittelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  @NonNull
  public final TypefaceTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only with views it has checked for null, so every public field is
   * set once and is never null.
   */
  private ActivityDuengemittelBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout loadingView,
      @NonNull RecyclerView recyclerViewProduct, @NonNull TypefaceTextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.loadingView = loadingView;
    this.recyclerViewProduct = recyclerViewProduct;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuengemittelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuengemittelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout params
    // without adding it; the add happens below only when asked.
    View root = inflater.inflate(R.layout.activity_duengemittel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuengemittelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Resource ids keep the layout's own spelling, here loading_View and recyclerView_product,
      // while the fields use camel case.
      id = R.id.loading_View;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView_product;
      RecyclerView recyclerViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProduct == null) {
        break missingId;
      }

      id = R.id.titleText;
      TypefaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDuengemittelBinding((RelativeLayout) rootView, container, loadingView,
          recyclerViewProduct, titleText, toolbar);
    }
    // Reached only by a break, so id is the first missing view's id; getResourceName turns it into
    // the full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
