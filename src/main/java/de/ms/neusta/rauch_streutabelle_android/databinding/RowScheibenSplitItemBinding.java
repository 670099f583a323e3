/*
 * Binds the row_scheiben_split_item layout, a RelativeLayout root with one required TextView. The
 * inflate overloads build the tree and call bind. bind looks up R.id.scheiben_typ_textview beneath
 * the root and either wraps both views in a binding or throws a NullPointerException naming that
 * ID.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class RowScheibenSplitItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView scheibenTypTextview;

  private RowScheibenSplitItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView scheibenTypTextview) {
    this.rootView = rootView;
    this.scheibenTypTextview = scheibenTypTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowScheibenSplitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowScheibenSplitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.row_scheiben_split_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowScheibenSplitItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so the exception below, when thrown, always names
      // scheiben_typ_textview.
      id = R.id.scheiben_typ_textview;
      TextView scheibenTypTextview = ViewBindings.findChildViewById(rootView, id);
      if (scheibenTypTextview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here, after the lookup has succeeded.
      return new RowScheibenSplitItemBinding((RelativeLayout) rootView, scheibenTypTextview);
    }
    // Turns the integer ID into its package-qualified resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
