/*
 * Binds activity_create_profile, which is rooted at a RelativeLayout rather than a drawer. bind
 * resolves twenty-four required child views by ID (checkboxes, labels, images, RelativeLayout
 * groups, a loading FrameLayout, a ScrollView and a toolbar) and stores them in final fields.
 * inflate builds the view tree from the layout and delegates to bind, so both paths apply the same
 * missing-view check, which throws on the first absent ID.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

/**
 * Unlike the drawer-rooted bindings, no public field points at the root; getRoot is the only
 * access to it.
 */
public final class ActivityCreateProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxElectronicControl;

  @NonNull
  public final TextView disctypeDescription;

  @NonNull
  public final RelativeLayout disctypeLayout;

  @NonNull
  public final TextView electronicControlDescription;

  @NonNull
  public final RelativeLayout electronicControlLayout;

  @NonNull
  public final ImageView imageDiscType;

  @NonNull
  public final ImageView imageElectronicControl;

  @NonNull
  public final ImageView imageSpreader;

  @NonNull
  public final ImageView imageTelimatControl;

  @NonNull
  public final ImageView imageWorkingBreadth;

  /**
   * Typed as FrameLayout, so it can hold child views; the binding itself never changes its
   * visibility.
   */
  @NonNull
  public final FrameLayout loadingView;

  /**
   * Exposed as a ScrollView, so calls such as fullScroll are available without a cast.
   */
  @NonNull
  public final ScrollView profileScrollview;

  @NonNull
  public final RelativeLayout selectSpreader;

  @NonNull
  public final RelativeLayout selectWorkingBreadth;

  @NonNull
  public final TextView spreaderBreadth;

  @NonNull
  public final TextView spreaderBreadthDescription;

  @NonNull
  public final TextView spreaderDisc;

  @NonNull
  public final TextView spreaderName;

  @NonNull
  public final CheckBox telimatCheckbox;

  @NonNull
  public final TextView telimatDescription;

  @NonNull
  public final RelativeLayout telimatLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtLabelElektronischeSteuerung;

  @NonNull
  public final TextView txtLabelTelimat;

  /**
   * Private: callers get instances only from bind, which ensures each argument is non-null.
   */
  private ActivityCreateProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxElectronicControl, @NonNull TextView disctypeDescription,
      @NonNull RelativeLayout disctypeLayout, @NonNull TextView electronicControlDescription,
      @NonNull RelativeLayout electronicControlLayout, @NonNull ImageView imageDiscType,
      @NonNull ImageView imageElectronicControl, @NonNull ImageView imageSpreader,
      @NonNull ImageView imageTelimatControl, @NonNull ImageView imageWorkingBreadth,
      @NonNull FrameLayout loadingView, @NonNull ScrollView profileScrollview,
      @NonNull RelativeLayout selectSpreader, @NonNull RelativeLayout selectWorkingBreadth,
      @NonNull TextView spreaderBreadth, @NonNull TextView spreaderBreadthDescription,
      @NonNull TextView spreaderDisc, @NonNull TextView spreaderName,
      @NonNull CheckBox telimatCheckbox, @NonNull TextView telimatDescription,
      @NonNull RelativeLayout telimatLayout, @NonNull Toolbar toolbar,
      @NonNull TextView txtLabelElektronischeSteuerung, @NonNull TextView txtLabelTelimat) {
    this.rootView = rootView;
    this.checkboxElectronicControl = checkboxElectronicControl;
    this.disctypeDescription = disctypeDescription;
    this.disctypeLayout = disctypeLayout;
    this.electronicControlDescription = electronicControlDescription;
    this.electronicControlLayout = electronicControlLayout;
    this.imageDiscType = imageDiscType;
    this.imageElectronicControl = imageElectronicControl;
    this.imageSpreader = imageSpreader;
    this.imageTelimatControl = imageTelimatControl;
    this.imageWorkingBreadth = imageWorkingBreadth;
    this.loadingView = loadingView;
    this.profileScrollview = profileScrollview;
    this.selectSpreader = selectSpreader;
    this.selectWorkingBreadth = selectWorkingBreadth;
    this.spreaderBreadth = spreaderBreadth;
    this.spreaderBreadthDescription = spreaderBreadthDescription;
    this.spreaderDisc = spreaderDisc;
    this.spreaderName = spreaderName;
    this.telimatCheckbox = telimatCheckbox;
    this.telimatDescription = telimatDescription;
    this.telimatLayout = telimatLayout;
    this.toolbar = toolbar;
    this.txtLabelElektronischeSteuerung = txtLabelElektronischeSteuerung;
    this.txtLabelTelimat = txtLabelTelimat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the inflated root, the same object bind received.
    return rootView;
  }

  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the new root itself rather than the parent,
    // and that root is what bind receives; attachment is done by addView below, and a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so a missing child means the layout resource itself
    // lacks that ID.
    return bind(root);
  }

  /**
   * Can also wrap a view tree obtained elsewhere, as long as its root is a RelativeLayout that
   * contains all twenty-four IDs.
   */
  @NonNull
  public static ActivityCreateProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Labeled block: every failed lookup does break missingId, which jumps past the return to the
    // exception code below, while id keeps the last ID tried.
    missingId: {
      // Lookups run in field order, so if both checkbox_electronic_control and txt_label_telimat
      // are missing, only the first is reported.
      id = R.id.checkbox_electronic_control;
      CheckBox checkboxElectronicControl = ViewBindings.findChildViewById(rootView, id);
      if (checkboxElectronicControl == null) {
        break missingId;
      }

      id = R.id.disctype_description;
      TextView disctypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (disctypeDescription == null) {
        break missingId;
      }

      id = R.id.disctype_layout;
      RelativeLayout disctypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (disctypeLayout == null) {
        break missingId;
      }

      id = R.id.electronic_control_description;
      TextView electronicControlDescription = ViewBindings.findChildViewById(rootView, id);
      if (electronicControlDescription == null) {
        break missingId;
      }

      id = R.id.electronic_control_layout;
      RelativeLayout electronicControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (electronicControlLayout == null) {
        break missingId;
      }

      // Each ImageView lookup relies on the generic return type; a different widget class under
      // this ID would throw ClassCastException at the assignment rather than break out.
      id = R.id.image_disc_type;
      ImageView imageDiscType = ViewBindings.findChildViewById(rootView, id);
      if (imageDiscType == null) {
        break missingId;
      }

      id = R.id.image_electronic_control;
      ImageView imageElectronicControl = ViewBindings.findChildViewById(rootView, id);
      if (imageElectronicControl == null) {
        break missingId;
      }

      id = R.id.image_spreader;
      ImageView imageSpreader = ViewBindings.findChildViewById(rootView, id);
      if (imageSpreader == null) {
        break missingId;
      }

      id = R.id.image_telimat_control;
      ImageView imageTelimatControl = ViewBindings.findChildViewById(rootView, id);
      if (imageTelimatControl == null) {
        break missingId;
      }

      // Five ImageViews are required in total; dropping any of them from the layout makes every
      // bind call throw.
      id = R.id.image_working_breadth;
      ImageView imageWorkingBreadth = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkingBreadth == null) {
        break missingId;
      }

      id = R.id.loading_View;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.profile_scrollview;
      ScrollView profileScrollview = ViewBindings.findChildViewById(rootView, id);
      if (profileScrollview == null) {
        break missingId;
      }

      id = R.id.select_spreader;
      RelativeLayout selectSpreader = ViewBindings.findChildViewById(rootView, id);
      if (selectSpreader == null) {
        break missingId;
      }

      id = R.id.select_working_breadth;
      RelativeLayout selectWorkingBreadth = ViewBindings.findChildViewById(rootView, id);
      if (selectWorkingBreadth == null) {
        break missingId;
      }

      // spreader_breadth and spreader_breadth_description are separate TextViews with separate
      // IDs, and each is checked on its own.
      id = R.id.spreader_breadth;
      TextView spreaderBreadth = ViewBindings.findChildViewById(rootView, id);
      if (spreaderBreadth == null) {
        break missingId;
      }

      id = R.id.spreader_breadth_description;
      TextView spreaderBreadthDescription = ViewBindings.findChildViewById(rootView, id);
      if (spreaderBreadthDescription == null) {
        break missingId;
      }

      id = R.id.spreader_disc;
      TextView spreaderDisc = ViewBindings.findChildViewById(rootView, id);
      if (spreaderDisc == null) {
        break missingId;
      }

      id = R.id.spreader_name;
      TextView spreaderName = ViewBindings.findChildViewById(rootView, id);
      if (spreaderName == null) {
        break missingId;
      }

      // Two checkboxes are bound, checkbox_electronic_control and telimat_checkbox; the binding
      // only holds them, and reading or setting their checked state is left to callers.
      id = R.id.telimat_checkbox;
      CheckBox telimatCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (telimatCheckbox == null) {
        break missingId;
      }

      id = R.id.telimat_description;
      TextView telimatDescription = ViewBindings.findChildViewById(rootView, id);
      if (telimatDescription == null) {
        break missingId;
      }

      id = R.id.telimat_layout;
      RelativeLayout telimatLayout = ViewBindings.findChildViewById(rootView, id);
      if (telimatLayout == null) {
        break missingId;
      }

      // R.id.toolbar is the same ID the other bindings use; the lookup is scoped to this rootView,
      // so another layout's toolbar is not found here.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_label_elektronische_steuerung;
      TextView txtLabelElektronischeSteuerung = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelElektronischeSteuerung == null) {
        break missingId;
      }

      // Last lookup: a missing txt_label_telimat is reported only if all twenty-three earlier IDs
      // were found.
      id = R.id.txt_label_telimat;
      TextView txtLabelTelimat = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelTelimat == null) {
        break missingId;
      }

      // Runs only after all twenty-four lookups succeed; the cast to RelativeLayout throws
      // ClassCastException if bind is handed a root of another type.
      return new ActivityCreateProfileBinding((RelativeLayout) rootView, checkboxElectronicControl,
          disctypeDescription, disctypeLayout, electronicControlDescription,
          electronicControlLayout, imageDiscType, imageElectronicControl, imageSpreader,
          imageTelimatControl, imageWorkingBreadth, loadingView, profileScrollview, selectSpreader,
          selectWorkingBreadth, spreaderBreadth, spreaderBreadthDescription, spreaderDisc,
          spreaderName, telimatCheckbox, telimatDescription, telimatLayout, toolbar,
          txtLabelElektronischeSteuerung, txtLabelTelimat);
    }
    // getResourceName maps the failed id to its package:type/name string, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException here signals a layout mismatch, not a null argument; e.g. a layout
    // lacking telimat_layout yields a message ending in telimat_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
