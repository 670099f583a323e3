/*
 * Gives typed access to the fragment_dis_image layout: a LinearLayout root with one FrameLayout
 * child under image_fertilizer. inflate builds the tree and calls bind, which finds that child or
 * throws a NullPointerException naming its id. The private constructor then stores both views.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class FragmentDisImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the view under image_fertilizer must be a FrameLayout or a subclass;
   * anything else makes the cast in bind fail.
   */
  @NonNull
  public final FrameLayout imageFertilizer;

  private FragmentDisImageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imageFertilizer) {
    this.rootView = rootView;
    this.imageFertilizer = imageFertilizer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only for layout params. The tree is attached with addView when attachToParent is
   * true, so parent must then be non-null.
   */
  @NonNull
  public static FragmentDisImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dis_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image_fertilizer;
      FrameLayout imageFertilizer = ViewBindings.findChildViewById(rootView, id);
      if (imageFertilizer == null) {
        break missingId;
      }

      return new FragmentDisImageBinding((LinearLayout) rootView, imageFertilizer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
