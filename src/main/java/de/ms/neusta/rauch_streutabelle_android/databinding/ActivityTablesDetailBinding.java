/*
 * Holds typed references to the views of the activity_tables_detail layout, so callers reach them
 * without their own lookups. A caller gets an instance from either inflate overload, which
 * inflates the layout and hands the root to bind, or by calling bind directly on a root that is
 * already inflated. bind fetches each required view by resource ID in a fixed order and wraps the
 * two included sub-layouts in their own binding classes. It constructs the object only once every
 * view was found; the first missing view aborts with a NullPointerException naming its resource.
 * All fields are final, so the references stay fixed for the life of the instance.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.ui.view.CircleIndicator;

public final class ActivityTablesDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it must be a DrawerLayout, since bind casts it to that
   * type.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * Same object as rootView: bind sets it by casting the root itself rather than by looking up a
   * child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ProgressBar exportTcpProgressBar;

  @NonNull
  public final FrameLayout flExport;

  @NonNull
  public final FrameLayout fragmentDialogContainer;

  @NonNull
  public final ImageView imgDisc;

  @NonNull
  public final ImageView imgSpreaderBreadth;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView ivExportTcp;

  /**
   * Wrapper for the included loading view, built by LoadingViewBinding.bind, so that layout's
   * children are reached through this object rather than a direct view field.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * Wrapper for the included no-favourites row, built the same way as loadingView.
   */
  @NonNull
  public final RowNoFavouritesFoundBinding noFavouritesFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView spreaderImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout topBanner;

  @NonNull
  public final View topRed;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView txtSpreaderBreadth;

  @NonNull
  public final TextView txtSpreaderDisc;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTablesDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull RelativeLayout banner,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ProgressBar exportTcpProgressBar, @NonNull FrameLayout flExport,
      @NonNull FrameLayout fragmentDialogContainer, @NonNull ImageView imgDisc,
      @NonNull ImageView imgSpreaderBreadth, @NonNull CircleIndicator indicator,
      @NonNull ImageView ivExportTcp, @NonNull LoadingViewBinding loadingView,
      @NonNull RowNoFavouritesFoundBinding noFavouritesFound, @NonNull RecyclerView recyclerView,
      @NonNull ImageView spreaderImage, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout topBanner, @NonNull View topRed, @NonNull TextView topTitle,
      @NonNull TextView txtSpreaderBreadth, @NonNull TextView txtSpreaderDisc,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.banner = banner;
    this.collapsingLayout = collapsingLayout;
    this.drawerLayout = drawerLayout;
    this.exportTcpProgressBar = exportTcpProgressBar;
    this.flExport = flExport;
    this.fragmentDialogContainer = fragmentDialogContainer;
    this.imgDisc = imgDisc;
    this.imgSpreaderBreadth = imgSpreaderBreadth;
    this.indicator = indicator;
    this.ivExportTcp = ivExportTcp;
    this.loadingView = loadingView;
    this.noFavouritesFound = noFavouritesFound;
    this.recyclerView = recyclerView;
    this.spreaderImage = spreaderImage;
    this.toolbar = toolbar;
    this.topBanner = topBanner;
    this.topRed = topRed;
    this.topTitle = topTitle;
    this.txtSpreaderBreadth = txtSpreaderBreadth;
    this.txtSpreaderDisc = txtSpreaderDisc;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTablesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTablesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the parent only
    // supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_tables_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, on the fully inflated tree, in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityTablesDetailBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that when a view is missing it still holds that view's ID
    // for the error message at the end.
    int id;
    // Labeled block: any break jumps past the constructor call to the throw at the end, giving one
    // shared failure path for all lookups.
    missingId: {
      id = R.id.appbarLayout;
      // ViewBindings.findChildViewById searches the root's descendants; a null result means the
      // layout has no view with this ID and ends binding.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.collapsingLayout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      // No lookup here, because the drawer is the root itself; a root of another type fails with a
      // ClassCastException rather than the missing-view exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.exportTcpProgressBar;
      ProgressBar exportTcpProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (exportTcpProgressBar == null) {
        break missingId;
      }

      id = R.id.fl_export;
      FrameLayout flExport = ViewBindings.findChildViewById(rootView, id);
      if (flExport == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_container;
      FrameLayout fragmentDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogContainer == null) {
        break missingId;
      }

      id = R.id.img_disc;
      ImageView imgDisc = ViewBindings.findChildViewById(rootView, id);
      if (imgDisc == null) {
        break missingId;
      }

      id = R.id.img_spreader_breadth;
      ImageView imgSpreaderBreadth = ViewBindings.findChildViewById(rootView, id);
      if (imgSpreaderBreadth == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_export_tcp;
      ImageView ivExportTcp = ViewBindings.findChildViewById(rootView, id);
      if (ivExportTcp == null) {
        break missingId;
      }

      id = R.id.loading_View;
      // Found as a plain View because it is the root of an included layout, which
      // LoadingViewBinding then binds; that nested bind can throw its own missing-view exception.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.no_favourites_found;
      View noFavouritesFound = ViewBindings.findChildViewById(rootView, id);
      if (noFavouritesFound == null) {
        break missingId;
      }
      // Wrapped the same way as loadingView, with the same chance of a nested missing-view
      // exception.
      RowNoFavouritesFoundBinding binding_noFavouritesFound = RowNoFavouritesFoundBinding.bind(noFavouritesFound);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spreader_image;
      ImageView spreaderImage = ViewBindings.findChildViewById(rootView, id);
      if (spreaderImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBanner;
      RelativeLayout topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_red;
      View topRed = ViewBindings.findChildViewById(rootView, id);
      if (topRed == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.txt_spreader_breadth;
      TextView txtSpreaderBreadth = ViewBindings.findChildViewById(rootView, id);
      if (txtSpreaderBreadth == null) {
        break missingId;
      }

      id = R.id.txt_spreader_disc;
      TextView txtSpreaderDisc = ViewBindings.findChildViewById(rootView, id);
      if (txtSpreaderDisc == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so all constructor arguments are non-null;
      // rootView and drawerLayout are passed as the same object.
      return new ActivityTablesDetailBinding((DrawerLayout) rootView, appbarLayout, banner,
          collapsingLayout, drawerLayout, exportTcpProgressBar, flExport, fragmentDialogContainer,
          imgDisc, imgSpreaderBreadth, indicator, ivExportTcp, binding_loadingView,
          binding_noFavouritesFound, recyclerView, spreaderImage, toolbar, topBanner, topRed,
          topTitle, txtSpreaderBreadth, txtSpreaderDisc, viewPager);
    }
    // Turns the numeric ID of the first missing view, in lookup order, into its resource name for
    // the message; lookups after it were never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
