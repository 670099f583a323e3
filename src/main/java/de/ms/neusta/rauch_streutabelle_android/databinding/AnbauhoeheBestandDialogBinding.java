/*
 * Gives typed access to the views of the anbauhoehe_bestand_dialog layout, whose root must be a
 * ConstraintLayout: two hint texts, an image, a subtitle text and a centerView. Callers either
 * inflate the layout, which then binds it, or pass a root that is already inflated to bind. bind
 * looks up the five views in declaration order and constructs the binding only after all are
 * found. The first missing one stops the lookups and raises a NullPointerException carrying its
 * resource name.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class AnbauhoeheBestandDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anbauhoeheDlgHintA;

  @NonNull
  public final TextView anbauhoeheDlgHintB;

  @NonNull
  public final ImageView anbauhoeheDlgImg;

  @NonNull
  public final TextView anbauhoeheSubtitleDlgTxt;

  /**
   * Typed only as View, so widget-specific methods are not available on it without a cast.
   */
  @NonNull
  public final View centerView;

  /**
   * Private; bind is the only caller, and it checks every argument for null first.
   */
  private AnbauhoeheBestandDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anbauhoeheDlgHintA, @NonNull TextView anbauhoeheDlgHintB,
      @NonNull ImageView anbauhoeheDlgImg, @NonNull TextView anbauhoeheSubtitleDlgTxt,
      @NonNull View centerView) {
    this.rootView = rootView;
    this.anbauhoeheDlgHintA = anbauhoeheDlgHintA;
    this.anbauhoeheDlgHintB = anbauhoeheDlgHintB;
    this.anbauhoeheDlgImg = anbauhoeheDlgImg;
    this.anbauhoeheSubtitleDlgTxt = anbauhoeheSubtitleDlgTxt;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnbauhoeheBestandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnbauhoeheBestandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached in every case; a given parent only supplies layout parameters, and
    // attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.anbauhoehe_bestand_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnbauhoeheBestandDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the missing view.
    int id;
    // Any break leaves this block and skips the constructor, going straight to the throw.
    missingId: {
      id = R.id.anbauhoehe_dlg_hint_a;
      TextView anbauhoeheDlgHintA = ViewBindings.findChildViewById(rootView, id);
      if (anbauhoeheDlgHintA == null) {
        break missingId;
      }

      id = R.id.anbauhoehe_dlg_hint_b;
      TextView anbauhoeheDlgHintB = ViewBindings.findChildViewById(rootView, id);
      if (anbauhoeheDlgHintB == null) {
        break missingId;
      }

      id = R.id.anbauhoehe_dlg_img;
      ImageView anbauhoeheDlgImg = ViewBindings.findChildViewById(rootView, id);
      if (anbauhoeheDlgImg == null) {
        break missingId;
      }

      id = R.id.anbauhoehe_subtitle_dlg_txt;
      TextView anbauhoeheSubtitleDlgTxt = ViewBindings.findChildViewById(rootView, id);
      if (anbauhoeheSubtitleDlgTxt == null) {
        break missingId;
      }

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a ConstraintLayout, since no lookup
      // checks the root's type.
      return new AnbauhoeheBestandDialogBinding((ConstraintLayout) rootView, anbauhoeheDlgHintA,
          anbauhoeheDlgHintB, anbauhoeheDlgImg, anbauhoeheSubtitleDlgTxt, centerView);
    }
    // getResourceName turns the stored ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
