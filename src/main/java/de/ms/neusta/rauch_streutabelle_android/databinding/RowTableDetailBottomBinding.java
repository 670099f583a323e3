/*
 * Keeps direct references to the views of the row_table_detail_bottom layout so callers can reach
 * them without repeated lookups. The two inflate overloads build the view tree from that layout
 * and hand its root to bind. bind looks up each required child by id and passes them all to the
 * private constructor. A binding exists only once every lookup has succeeded; otherwise bind
 * throws, naming the first missing id. getRoot returns the outer RelativeLayout, which is the view
 * a caller places into a hierarchy.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

/**
 * Instances are immutable because every view sits in a final field set at construction. The
 * constructor is private, so the only way to get an instance is through bind, called directly or
 * via inflate.
 */
public final class RowTableDetailBottomBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same object that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button correctionToolBtn;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final ImageView dosierImg;

  @NonNull
  public final ImageView dosierMinMaxImg;

  @NonNull
  public final TextView dosierMinMaxText;

  @NonNull
  public final RelativeLayout dosierRangeLayout;

  @NonNull
  public final RelativeLayout dosierSchieberLayout;

  @NonNull
  public final TextView dosierText;

  @NonNull
  public final ImageView durchflussImg;

  @NonNull
  public final RelativeLayout durchflussLayout;

  @NonNull
  public final TextView durchflussText;

  @NonNull
  public final TextView durchflussUnit;

  @NonNull
  public final ImageView fliessFaktorImage;

  @NonNull
  public final RelativeLayout fliessFaktorLayout;

  @NonNull
  public final TextView fliessFaktorText;

  @NonNull
  public final ImageView kurventypImg;

  @NonNull
  public final RelativeLayout kurventypLayout;

  @NonNull
  public final TextView kurventypText;

  @NonNull
  public final TextView labelDosierschieber;

  @NonNull
  public final TextView labelDosierschieberMinMax;

  @NonNull
  public final View topCenter;

  @NonNull
  public final ConstraintLayout topLayout;

  private RowTableDetailBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button correctionToolBtn,
      @NonNull View divider1, @NonNull View divider10, @NonNull View divider12,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull View divider6, @NonNull View divider7,
      @NonNull View divider8, @NonNull ImageView dosierImg, @NonNull ImageView dosierMinMaxImg,
      @NonNull TextView dosierMinMaxText, @NonNull RelativeLayout dosierRangeLayout,
      @NonNull RelativeLayout dosierSchieberLayout, @NonNull TextView dosierText,
      @NonNull ImageView durchflussImg, @NonNull RelativeLayout durchflussLayout,
      @NonNull TextView durchflussText, @NonNull TextView durchflussUnit,
      @NonNull ImageView fliessFaktorImage, @NonNull RelativeLayout fliessFaktorLayout,
      @NonNull TextView fliessFaktorText, @NonNull ImageView kurventypImg,
      @NonNull RelativeLayout kurventypLayout, @NonNull TextView kurventypText,
      @NonNull TextView labelDosierschieber, @NonNull TextView labelDosierschieberMinMax,
      @NonNull View topCenter, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.correctionToolBtn = correctionToolBtn;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider12 = divider12;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.dosierImg = dosierImg;
    this.dosierMinMaxImg = dosierMinMaxImg;
    this.dosierMinMaxText = dosierMinMaxText;
    this.dosierRangeLayout = dosierRangeLayout;
    this.dosierSchieberLayout = dosierSchieberLayout;
    this.dosierText = dosierText;
    this.durchflussImg = durchflussImg;
    this.durchflussLayout = durchflussLayout;
    this.durchflussText = durchflussText;
    this.durchflussUnit = durchflussUnit;
    this.fliessFaktorImage = fliessFaktorImage;
    this.fliessFaktorLayout = fliessFaktorLayout;
    this.fliessFaktorText = fliessFaktorText;
    this.kurventypImg = kurventypImg;
    this.kurventypLayout = kurventypLayout;
    this.kurventypText = kurventypText;
    this.labelDosierschieber = labelDosierschieber;
    this.labelDosierschieberMinMax = labelDosierschieberMinMax;
    this.topCenter = topCenter;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the root stays detached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static RowTableDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only resolves
   * LayoutParams and the returned root is this layout's own RelativeLayout rather than the parent.
   * Attaching is done separately below.
   */
  @NonNull
  public static RowTableDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_table_detail_bottom, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because it is
    // dereferenced here; with attachToParent false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run at this point, so if bind throws, the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches this layout. Each required id is looked up among the
   * root's descendants in a fixed order. The first one that is absent makes the code leave the
   * labelled block and throw, so a partial binding is never returned.
   */
  @NonNull
  public static RowTableDetailBottomBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Labelled block used as a forward jump: any failed lookup breaks out to the error path below,
    // and reaching the return inside it means all lookups succeeded.
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById returns null instead of throwing when no descendant has the id. Its
      // result is assigned straight to the declared widget type, so a view of another class under
      // this id fails with ClassCastException rather than the missing-id error.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.correction_tool_btn;
      Button correctionToolBtn = ViewBindings.findChildViewById(rootView, id);
      if (correctionToolBtn == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      // Ids are checked in the order written, where divider10 and divider12 come before divider2.
      // That order decides what is reported: if both divider3 and divider7 are missing, the
      // message names divider3 only.
      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.dosier_img;
      ImageView dosierImg = ViewBindings.findChildViewById(rootView, id);
      if (dosierImg == null) {
        break missingId;
      }

      id = R.id.dosier_min_max_img;
      ImageView dosierMinMaxImg = ViewBindings.findChildViewById(rootView, id);
      if (dosierMinMaxImg == null) {
        break missingId;
      }

      id = R.id.dosier_min_max_text;
      TextView dosierMinMaxText = ViewBindings.findChildViewById(rootView, id);
      if (dosierMinMaxText == null) {
        break missingId;
      }

      id = R.id.dosier_range_layout;
      RelativeLayout dosierRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dosierRangeLayout == null) {
        break missingId;
      }

      id = R.id.dosier_schieber_layout;
      RelativeLayout dosierSchieberLayout = ViewBindings.findChildViewById(rootView, id);
      if (dosierSchieberLayout == null) {
        break missingId;
      }

      id = R.id.dosier_text;
      TextView dosierText = ViewBindings.findChildViewById(rootView, id);
      if (dosierText == null) {
        break missingId;
      }

      id = R.id.durchfluss_img;
      ImageView durchflussImg = ViewBindings.findChildViewById(rootView, id);
      if (durchflussImg == null) {
        break missingId;
      }

      id = R.id.durchfluss_layout;
      RelativeLayout durchflussLayout = ViewBindings.findChildViewById(rootView, id);
      if (durchflussLayout == null) {
        break missingId;
      }

      id = R.id.durchfluss_text;
      TextView durchflussText = ViewBindings.findChildViewById(rootView, id);
      if (durchflussText == null) {
        break missingId;
      }

      id = R.id.durchfluss_unit;
      TextView durchflussUnit = ViewBindings.findChildViewById(rootView, id);
      if (durchflussUnit == null) {
        break missingId;
      }

      id = R.id.fliessFaktor_image;
      ImageView fliessFaktorImage = ViewBindings.findChildViewById(rootView, id);
      if (fliessFaktorImage == null) {
        break missingId;
      }

      id = R.id.fliessFaktor_layout;
      RelativeLayout fliessFaktorLayout = ViewBindings.findChildViewById(rootView, id);
      if (fliessFaktorLayout == null) {
        break missingId;
      }

      id = R.id.fliessFaktor_text;
      TextView fliessFaktorText = ViewBindings.findChildViewById(rootView, id);
      if (fliessFaktorText == null) {
        break missingId;
      }

      id = R.id.kurventyp_img;
      ImageView kurventypImg = ViewBindings.findChildViewById(rootView, id);
      if (kurventypImg == null) {
        break missingId;
      }

      id = R.id.kurventyp_layout;
      RelativeLayout kurventypLayout = ViewBindings.findChildViewById(rootView, id);
      if (kurventypLayout == null) {
        break missingId;
      }

      id = R.id.kurventyp_text;
      TextView kurventypText = ViewBindings.findChildViewById(rootView, id);
      if (kurventypText == null) {
        break missingId;
      }

      id = R.id.label_dosierschieber;
      TextView labelDosierschieber = ViewBindings.findChildViewById(rootView, id);
      if (labelDosierschieber == null) {
        break missingId;
      }

      id = R.id.label_dosierschieber_min_max;
      TextView labelDosierschieberMinMax = ViewBindings.findChildViewById(rootView, id);
      if (labelDosierschieberMinMax == null) {
        break missingId;
      }

      id = R.id.topCenter;
      View topCenter = ViewBindings.findChildViewById(rootView, id);
      if (topCenter == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout is reached only now. A tree with all the right
      // children but a different root type therefore throws ClassCastException here instead of the
      // missing-id exception.
      return new RowTableDetailBottomBinding((RelativeLayout) rootView, bottomLayout,
          correctionToolBtn, divider1, divider10, divider12, divider2, divider3, divider4, divider5,
          divider6, divider7, divider8, dosierImg, dosierMinMaxImg, dosierMinMaxText,
          dosierRangeLayout, dosierSchieberLayout, dosierText, durchflussImg, durchflussLayout,
          durchflussText, durchflussUnit, fliessFaktorImage, fliessFaktorLayout, fliessFaktorText,
          kurventypImg, kurventypLayout, kurventypText, labelDosierschieber,
          labelDosierschieberMinMax, topCenter, topLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing divider5
    // is reported with a name ending in id/divider5 rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so code that catches that type will
    // also catch this layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
