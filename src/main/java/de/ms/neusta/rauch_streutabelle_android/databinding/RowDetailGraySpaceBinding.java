/*
 * Ties the row_detail_gray_space layout, which has no named children, to a binding that only holds
 * its root view. inflate builds the tree and passes the root to bind, which checks it for null and
 * wraps it.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class RowDetailGraySpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowDetailGraySpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailGraySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailGraySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_detail_gray_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailGraySpaceBinding bind(@NonNull View rootView) {
    // No child lookup would fail on a null root, so this explicit check is the only thing that
    // stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so any View type is accepted as the root.
    return new RowDetailGraySpaceBinding(rootView);
  }
}
