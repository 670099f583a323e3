/*
 * Binds the single-button row_table_jump_back layout. inflate builds the tree, and bind finds
 * btn_jumb_bac below the FrameLayout root, throwing a NullPointerException that names that id if
 * it is absent.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class RowTableJumpBackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnJumbBac;

  private RowTableJumpBackBinding(@NonNull FrameLayout rootView, @NonNull Button btnJumbBac) {
    this.rootView = rootView;
    this.btnJumbBac = btnJumbBac;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTableJumpBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root itself, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static RowTableJumpBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_table_jump_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTableJumpBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_jumb_bac;
      Button btnJumbBac = ViewBindings.findChildViewById(rootView, id);
      if (btnJumbBac == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after the button is found, so a root of another type
      // gives ClassCastException rather than the missing-id error.
      return new RowTableJumpBackBinding((FrameLayout) rootView, btnJumbBac);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
