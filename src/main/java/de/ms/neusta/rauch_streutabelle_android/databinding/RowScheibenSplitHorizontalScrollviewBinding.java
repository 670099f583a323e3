/*
 * Binds the row_scheiben_split_horizontal_scrollview layout: a LinearLayout root with four
 * required descendants, namely a HorizontalScrollView, an inner LinearLayout, a hint TextView and
 * a divider View. The inflate overloads create the tree and pass it to bind. bind searches for the
 * four IDs in order and either builds the binding or throws a NullPointerException naming the
 * first ID it could not find.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class RowScheibenSplitHorizontalScrollviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  /**
   * This view is found among the root's children by R.id.linearLayout, so it is a separate object
   * from the root LinearLayout that getRoot returns, even though both have the same type.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView splitDiscHintText;

  /**
   * Typed as plain View, so any view class declared under R.id.topDivider satisfies it; bind only
   * checks that it is present.
   */
  @NonNull
  public final View topDivider;

  private RowScheibenSplitHorizontalScrollviewBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView horizontalScroll, @NonNull LinearLayout linearLayout,
      @NonNull TextView splitDiscHintText, @NonNull View topDivider) {
    this.rootView = rootView;
    this.horizontalScroll = horizontalScroll;
    this.linearLayout = linearLayout;
    this.splitDiscHintText = splitDiscHintText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowScheibenSplitHorizontalScrollviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowScheibenSplitHorizontalScrollviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching happens next and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_scheiben_split_horizontal_scrollview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowScheibenSplitHorizontalScrollviewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the failing ID. For
    // example, if only split_disc_hint_text is absent, the first two lookups succeed, id is then
    // set to R.id.split_disc_hint_text, the break follows, and topDivider is never searched for.
    missingId: {
      id = R.id.horizontal_scroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.split_disc_hint_text;
      TextView splitDiscHintText = ViewBindings.findChildViewById(rootView, id);
      if (splitDiscHintText == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a wrong root type
      // fails here with ClassCastException.
      return new RowScheibenSplitHorizontalScrollviewBinding((LinearLayout) rootView,
          horizontalScroll, linearLayout, splitDiscHintText, topDivider);
    }
    // Converts the integer ID into its package-qualified resource name so the exception message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
