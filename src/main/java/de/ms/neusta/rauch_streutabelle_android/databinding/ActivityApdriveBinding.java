/*
 * Binds activity_apdrive: bind finds eleven required child views by ID (images, texts, three
 * buttons, a toolbar and two plain views), takes the DrawerLayout root as drawerLayout, and keeps
 * them all in final fields. inflate creates the tree from the layout resource and passes it to
 * bind, so both entry points share the same checks.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class ActivityApdriveBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView apDriveImage;

  @NonNull
  public final TextView apDriveValueText;

  /**
   * background and center are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView bottomDescription;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final View center;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button openBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView topTitle;

  private ActivityApdriveBinding(@NonNull DrawerLayout rootView, @NonNull ImageView apDriveImage,
      @NonNull TextView apDriveValueText, @NonNull View background,
      @NonNull TextView bottomDescription, @NonNull Button btnReconnect, @NonNull View center,
      @NonNull Button closeBtn, @NonNull DrawerLayout drawerLayout, @NonNull TextView errorText,
      @NonNull Button openBtn, @NonNull Toolbar toolbar, @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.apDriveImage = apDriveImage;
    this.apDriveValueText = apDriveValueText;
    this.background = background;
    this.bottomDescription = bottomDescription;
    this.btnReconnect = btnReconnect;
    this.center = center;
    this.closeBtn = closeBtn;
    this.drawerLayout = drawerLayout;
    this.errorText = errorText;
    this.openBtn = openBtn;
    this.toolbar = toolbar;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApdriveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated standalone and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApdriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in the inflater call and is handled by addView below; a true flag
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_apdrive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApdriveBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup first stores its ID in id; a null result breaks out of this block, skips the
    // constructor and reaches the error at the end. Lookups run in field order, so when several
    // views are missing the first one is reported, e.g. apDrive_image before errorText.
    missingId: {
      id = R.id.apDrive_image;
      // The generic lookup returns the expected type directly; a view of another class under this
      // ID would fail with ClassCastException.
      ImageView apDriveImage = ViewBindings.findChildViewById(rootView, id);
      if (apDriveImage == null) {
        break missingId;
      }

      id = R.id.ap_drive_value_text;
      TextView apDriveValueText = ViewBindings.findChildViewById(rootView, id);
      if (apDriveValueText == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_description;
      TextView bottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.close_btn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // No lookup here: the root is the drawer, so a root of the wrong type shows up as a
      // ClassCastException, not as the missing-ID error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.open_btn;
      Button openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is passed twice, as rootView and as
      // drawerLayout.
      return new ActivityApdriveBinding((DrawerLayout) rootView, apDriveImage, apDriveValueText,
          background, bottomDescription, btnReconnect, center, closeBtn, drawerLayout, errorText,
          openBtn, toolbar, topTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
