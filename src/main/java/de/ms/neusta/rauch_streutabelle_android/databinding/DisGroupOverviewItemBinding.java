/*
 * Gives typed access to the views of the dis_group_overview_item layout: a CardView root holding
 * an ImageView, a TextView and a FrameLayout. inflate creates the tree, attaching it only when
 * asked, and then bind finds the three children by id and passes them to the private constructor.
 * A returned binding therefore always has every field set.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class DisGroupOverviewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Unlike the background field of DisGroupItemBinding, this is an ImageView found among the
   * children, not the root itself.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView fertilizerShortname;

  @NonNull
  public final FrameLayout rightPanel;

  private DisGroupOverviewItemBinding(@NonNull CardView rootView, @NonNull ImageView background,
      @NonNull TextView fertilizerShortname, @NonNull FrameLayout rightPanel) {
    this.rootView = rootView;
    this.background = background;
    this.fertilizerShortname = fertilizerShortname;
    this.rightPanel = rightPanel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisGroupOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params. Attaching happens through addView, which
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DisGroupOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dis_group_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisGroupOverviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run background, fertilizer_shortname, then right_panel. The first one missing stays
    // in id and is named in the NullPointerException below.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.fertilizer_shortname;
      TextView fertilizerShortname = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerShortname == null) {
        break missingId;
      }

      id = R.id.right_panel;
      FrameLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      return new DisGroupOverviewItemBinding((CardView) rootView, background, fertilizerShortname,
          rightPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
