/*
 * Inflates the activity_dis_detail layout and binds four required views under its RelativeLayout
 * root: a CircleIndicator, a ViewPager, a RulerView and a Toolbar. The inflate overloads feed
 * bind, which checks the views in that order and either returns a binding with all final fields
 * filled or throws, naming the first view it could not find.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.ui.dis.RulerView;
import de.ms.neusta.rauch_streutabelle_android.ui.view.CircleIndicator;

public final class ActivityDisDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RulerView ruler;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDisDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator indicator, @NonNull ViewPager pager, @NonNull RulerView ruler,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.ruler = ruler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated on its own, with no layout params taken from a
    // container and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the view is added by hand afterwards, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_dis_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left at the first null lookup with id still holding that view's id; for
    // example, indicator and pager found but ruler missing ends here with id = R.id.ruler.
    missingId: {
      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.ruler;
      RulerView ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; a root of another type
      // fails here with ClassCastException.
      return new ActivityDisDetailBinding((RelativeLayout) rootView, indicator, pager, ruler,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
