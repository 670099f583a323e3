/*
 * Ties the fragment_table_profiles layout to typed fields: a RelativeLayout root holding a
 * divider, a TypefaceTextView label, a CircleIndicator and a ViewPager. Callers either use
 * inflate, which builds the view tree from R.layout.fragment_table_profiles and hands its root to
 * bind, or call bind directly on a tree they already hold. bind looks up the four children by id
 * in a fixed order and calls the private constructor only when all are found, so every public
 * field of an instance is non-null. Otherwise it throws, naming the first id that was absent.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.ui.view.CircleIndicator;
import de.ms.neusta.rauch_streutabelle_android.util.font.TypefaceTextView;

public final class FragmentTableProfilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TypefaceTextView label;

  @NonNull
  public final CircleIndicator pagerIndicator;

  @NonNull
  public final ViewPager viewpager;

  private FragmentTableProfilesBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TypefaceTextView label, @NonNull CircleIndicator pagerIndicator,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.divider = divider;
    this.label = label;
    this.pagerIndicator = pagerIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root;
    // attaching is done separately below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_table_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableProfilesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup writes its id before searching, so a break leaves the failed id behind; if label
    // and viewpager are both absent, the message names label because it is checked first.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TypefaceTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      CircleIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentTableProfilesBinding((RelativeLayout) rootView, divider, label,
          pagerIndicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
