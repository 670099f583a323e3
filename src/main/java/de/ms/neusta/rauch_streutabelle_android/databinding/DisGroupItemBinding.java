/*
 * Gives typed access to the views of the dis_group_item layout: a CardView root with two
 * TextViews. inflate creates the tree and calls bind, bind resolves the two text views, and the
 * private constructor only stores what bind found.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class DisGroupItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as the private root. bind takes it from rootView itself rather than
   * from a child lookup, so changes made through background and through getRoot reach one view.
   */
  @NonNull
  public final CardView background;

  @NonNull
  public final TextView fertilizerNames;

  @NonNull
  public final TextView fertilizerShortname;

  private DisGroupItemBinding(@NonNull CardView rootView, @NonNull CardView background,
      @NonNull TextView fertilizerNames, @NonNull TextView fertilizerShortname) {
    this.rootView = rootView;
    this.background = background;
    this.fertilizerNames = fertilizerNames;
    this.fertilizerShortname = fertilizerShortname;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dis_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisGroupItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any child is checked.
      CardView background = (CardView) rootView;

      id = R.id.fertilizer_names;
      TextView fertilizerNames = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerNames == null) {
        break missingId;
      }

      id = R.id.fertilizer_shortname;
      TextView fertilizerShortname = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerShortname == null) {
        break missingId;
      }

      return new DisGroupItemBinding((CardView) rootView, background, fertilizerNames,
          fertilizerShortname);
    }
    // Only the two text views can lead here, since background never goes through
    // findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
