/*
 * Binds the fragment_streugutklassen_layout layout, a RelativeLayout root, to fourteen typed final
 * fields: a divider, a TypefaceTextView label, and four matching groups each made of a
 * RelativeLayout, an ImageView and a TextView with the suffixes dis, duengemittel, saemereien and
 * schneckenkorn. inflate builds the tree and hands it to bind, which looks up all fourteen
 * children by id before calling the constructor. A missing child ends bind with a
 * NullPointerException naming that view, so a built binding always has every field set. Code that
 * treats the four groups alike must keep each layout, image and text of a group on the same
 * suffix.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.util.font.TypefaceTextView;

public final class FragmentStreugutklassenLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under divider_materials satisfies the lookup.
   */
  @NonNull
  public final View dividerMaterials;

  @NonNull
  public final ImageView imageDis;

  @NonNull
  public final ImageView imageDuengemittel;

  @NonNull
  public final ImageView imageSaemereien;

  @NonNull
  public final ImageView imageSchneckenkorn;

  @NonNull
  public final TypefaceTextView labelMaterials;

  /**
   * One of four RelativeLayouts; each pairs with the image and text fields of the same suffix.
   */
  @NonNull
  public final RelativeLayout layoutDis;

  @NonNull
  public final RelativeLayout layoutDuengemittel;

  @NonNull
  public final RelativeLayout layoutSaemereien;

  @NonNull
  public final RelativeLayout layoutSchneckenkorn;

  @NonNull
  public final TextView textDis;

  @NonNull
  public final TextView textDuengemittel;

  @NonNull
  public final TextView textSaemereien;

  @NonNull
  public final TextView textSchneckenkorn;

  /**
   * Parameters follow the same order as the lookups in bind and the call at its end; swapping two
   * same-typed parameters, e.g. two TextViews, would compile yet bind the wrong views.
   */
  private FragmentStreugutklassenLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerMaterials, @NonNull ImageView imageDis,
      @NonNull ImageView imageDuengemittel, @NonNull ImageView imageSaemereien,
      @NonNull ImageView imageSchneckenkorn, @NonNull TypefaceTextView labelMaterials,
      @NonNull RelativeLayout layoutDis, @NonNull RelativeLayout layoutDuengemittel,
      @NonNull RelativeLayout layoutSaemereien, @NonNull RelativeLayout layoutSchneckenkorn,
      @NonNull TextView textDis, @NonNull TextView textDuengemittel,
      @NonNull TextView textSaemereien, @NonNull TextView textSchneckenkorn) {
    this.rootView = rootView;
    this.dividerMaterials = dividerMaterials;
    this.imageDis = imageDis;
    this.imageDuengemittel = imageDuengemittel;
    this.imageSaemereien = imageSaemereien;
    this.imageSchneckenkorn = imageSchneckenkorn;
    this.labelMaterials = labelMaterials;
    this.layoutDis = layoutDis;
    this.layoutDuengemittel = layoutDuengemittel;
    this.layoutSaemereien = layoutSaemereien;
    this.layoutSchneckenkorn = layoutSchneckenkorn;
    this.textDis = textDis;
    this.textDuengemittel = textDuengemittel;
    this.textSaemereien = textSaemereien;
    this.textSchneckenkorn = textSchneckenkorn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreugutklassenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreugutklassenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so bind receives the layout's own root; when attachToParent
    // is true it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_streugutklassen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreugutklassenLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of the id names: divider, images, label, layouts, texts.
    // The first null stops the block, so with both text_dis and image_saemereien missing, only
    // image_saemereien is reported.
    missingId: {
      id = R.id.divider_materials;
      View dividerMaterials = ViewBindings.findChildViewById(rootView, id);
      if (dividerMaterials == null) {
        break missingId;
      }

      id = R.id.image_dis;
      // Fields typed ImageView or TextView throw ClassCastException if a view under that id has an
      // unrelated type, which bypasses the missing-view message.
      ImageView imageDis = ViewBindings.findChildViewById(rootView, id);
      if (imageDis == null) {
        break missingId;
      }

      id = R.id.image_duengemittel;
      ImageView imageDuengemittel = ViewBindings.findChildViewById(rootView, id);
      if (imageDuengemittel == null) {
        break missingId;
      }

      id = R.id.image_saemereien;
      ImageView imageSaemereien = ViewBindings.findChildViewById(rootView, id);
      if (imageSaemereien == null) {
        break missingId;
      }

      id = R.id.image_schneckenkorn;
      ImageView imageSchneckenkorn = ViewBindings.findChildViewById(rootView, id);
      if (imageSchneckenkorn == null) {
        break missingId;
      }

      id = R.id.label_materials;
      // The label needs the TypefaceTextView type; a plain TextView under label_materials fails
      // the cast here.
      TypefaceTextView labelMaterials = ViewBindings.findChildViewById(rootView, id);
      if (labelMaterials == null) {
        break missingId;
      }

      id = R.id.layout_dis;
      RelativeLayout layoutDis = ViewBindings.findChildViewById(rootView, id);
      if (layoutDis == null) {
        break missingId;
      }

      id = R.id.layout_duengemittel;
      RelativeLayout layoutDuengemittel = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuengemittel == null) {
        break missingId;
      }

      id = R.id.layout_saemereien;
      RelativeLayout layoutSaemereien = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaemereien == null) {
        break missingId;
      }

      id = R.id.layout_schneckenkorn;
      RelativeLayout layoutSchneckenkorn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchneckenkorn == null) {
        break missingId;
      }

      id = R.id.text_dis;
      TextView textDis = ViewBindings.findChildViewById(rootView, id);
      if (textDis == null) {
        break missingId;
      }

      id = R.id.text_duengemittel;
      TextView textDuengemittel = ViewBindings.findChildViewById(rootView, id);
      if (textDuengemittel == null) {
        break missingId;
      }

      id = R.id.text_saemereien;
      TextView textSaemereien = ViewBindings.findChildViewById(rootView, id);
      if (textSaemereien == null) {
        break missingId;
      }

      id = R.id.text_schneckenkorn;
      TextView textSchneckenkorn = ViewBindings.findChildViewById(rootView, id);
      if (textSchneckenkorn == null) {
        break missingId;
      }

      // All fourteen children are resolved before the root is cast, so a root that is not a
      // RelativeLayout throws ClassCastException only after every lookup has passed.
      return new FragmentStreugutklassenLayoutBinding((RelativeLayout) rootView, dividerMaterials,
          imageDis, imageDuengemittel, imageSaemereien, imageSchneckenkorn, labelMaterials,
          layoutDis, layoutDuengemittel, layoutSaemereien, layoutSchneckenkorn, textDis,
          textDuengemittel, textSaemereien, textSchneckenkorn);
    }
    // E.g. if every view up to layout_schneckenkorn is found but text_dis is not, id is
    // R.id.text_dis and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
