/*
 * Gives typed access to the views of the dialog_correction_tool layout, whose root must be a
 * ScrollView. Either inflate overload builds the view tree and hands it to bind; a caller may also
 * pass an already inflated tree straight to bind. bind resolves fifteen child views by id and only
 * then calls the private constructor, so every public field of a returned instance is non-null.
 * The fields are final, so a binding stays tied to the one tree it was built from.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class DialogCorrectionToolBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView abdrehmengeInputHintLeft;

  @NonNull
  public final TextView abdrehmengeInputHintRight;

  @NonNull
  public final TextInputLayout abdrehmengeInputLayut;

  @NonNull
  public final TextInputEditText abdrehmengeInputText;

  @NonNull
  public final TextView abdrehzeitInputHint;

  @NonNull
  public final TextInputLayout abdrehzeitInputLayout;

  @NonNull
  public final TextInputEditText abdrehzeitInputText;

  @NonNull
  public final View background;

  @NonNull
  public final Button correctionToolOkButton;

  @NonNull
  public final TextView dlgCorrectionToolErrorLabel;

  @NonNull
  public final TextView dlgCorrectionToolSubtitle;

  @NonNull
  public final TextView dosierSchieberLabel;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under dosier_schieber_value
   * must be that class or a subclass, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView dosierSchieberValue;

  @NonNull
  public final View middle;

  @NonNull
  public final TextView titleDlgCorrectionTool;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself does no checks.
   */
  private DialogCorrectionToolBinding(@NonNull ScrollView rootView,
      @NonNull TextView abdrehmengeInputHintLeft, @NonNull TextView abdrehmengeInputHintRight,
      @NonNull TextInputLayout abdrehmengeInputLayut,
      @NonNull TextInputEditText abdrehmengeInputText, @NonNull TextView abdrehzeitInputHint,
      @NonNull TextInputLayout abdrehzeitInputLayout,
      @NonNull TextInputEditText abdrehzeitInputText, @NonNull View background,
      @NonNull Button correctionToolOkButton, @NonNull TextView dlgCorrectionToolErrorLabel,
      @NonNull TextView dlgCorrectionToolSubtitle, @NonNull TextView dosierSchieberLabel,
      @NonNull AppCompatTextView dosierSchieberValue, @NonNull View middle,
      @NonNull TextView titleDlgCorrectionTool) {
    this.rootView = rootView;
    this.abdrehmengeInputHintLeft = abdrehmengeInputHintLeft;
    this.abdrehmengeInputHintRight = abdrehmengeInputHintRight;
    this.abdrehmengeInputLayut = abdrehmengeInputLayut;
    this.abdrehmengeInputText = abdrehmengeInputText;
    this.abdrehzeitInputHint = abdrehzeitInputHint;
    this.abdrehzeitInputLayout = abdrehzeitInputLayout;
    this.abdrehzeitInputText = abdrehzeitInputText;
    this.background = background;
    this.correctionToolOkButton = correctionToolOkButton;
    this.dlgCorrectionToolErrorLabel = dlgCorrectionToolErrorLabel;
    this.dlgCorrectionToolSubtitle = dlgCorrectionToolSubtitle;
    this.dosierSchieberLabel = dosierSchieberLabel;
    this.dosierSchieberValue = dosierSchieberValue;
    this.middle = middle;
    this.titleDlgCorrectionTool = titleDlgCorrectionTool;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build the root's layout params
   * from; use the three-argument overload when the target container is known.
   */
  @NonNull
  public static DialogCorrectionToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to create layout params, with attaching always off; attaching is
   * done afterwards by addView when attachToParent is true. If parent is null and attachToParent
   * is true, addView throws a NullPointerException.
   */
  @NonNull
  public static DialogCorrectionToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_correction_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById result is cast to the declared local type. A view of another class
   * under a known id therefore raises ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static DialogCorrectionToolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is assigned just before each lookup, so a break leaves this block with id still holding
    // the view that was not found. If several views are missing, the first in this order is the
    // one reported.
    missingId: {
      id = R.id.abdrehmenge_input_hint_left;
      TextView abdrehmengeInputHintLeft = ViewBindings.findChildViewById(rootView, id);
      if (abdrehmengeInputHintLeft == null) {
        break missingId;
      }

      id = R.id.abdrehmenge_input_hint_right;
      TextView abdrehmengeInputHintRight = ViewBindings.findChildViewById(rootView, id);
      if (abdrehmengeInputHintRight == null) {
        break missingId;
      }

      id = R.id.abdrehmenge_input_layut;
      TextInputLayout abdrehmengeInputLayut = ViewBindings.findChildViewById(rootView, id);
      if (abdrehmengeInputLayut == null) {
        break missingId;
      }

      id = R.id.abdrehmenge_input_text;
      TextInputEditText abdrehmengeInputText = ViewBindings.findChildViewById(rootView, id);
      if (abdrehmengeInputText == null) {
        break missingId;
      }

      id = R.id.abdrehzeit_input_hint;
      TextView abdrehzeitInputHint = ViewBindings.findChildViewById(rootView, id);
      if (abdrehzeitInputHint == null) {
        break missingId;
      }

      id = R.id.abdrehzeit_input_layout;
      TextInputLayout abdrehzeitInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (abdrehzeitInputLayout == null) {
        break missingId;
      }

      id = R.id.abdrehzeit_input_text;
      TextInputEditText abdrehzeitInputText = ViewBindings.findChildViewById(rootView, id);
      if (abdrehzeitInputText == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.correction_tool_ok_button;
      Button correctionToolOkButton = ViewBindings.findChildViewById(rootView, id);
      if (correctionToolOkButton == null) {
        break missingId;
      }

      id = R.id.dlg_correction_tool_error_label;
      TextView dlgCorrectionToolErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (dlgCorrectionToolErrorLabel == null) {
        break missingId;
      }

      id = R.id.dlg_correction_tool_subtitle;
      TextView dlgCorrectionToolSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgCorrectionToolSubtitle == null) {
        break missingId;
      }

      id = R.id.dosier_schieber_label;
      TextView dosierSchieberLabel = ViewBindings.findChildViewById(rootView, id);
      if (dosierSchieberLabel == null) {
        break missingId;
      }

      id = R.id.dosier_schieber_value;
      AppCompatTextView dosierSchieberValue = ViewBindings.findChildViewById(rootView, id);
      if (dosierSchieberValue == null) {
        break missingId;
      }

      id = R.id.middle;
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.title_dlg_correction_tool;
      TextView titleDlgCorrectionTool = ViewBindings.findChildViewById(rootView, id);
      if (titleDlgCorrectionTool == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast then requires the root to be a
      // ScrollView.
      return new DialogCorrectionToolBinding((ScrollView) rootView, abdrehmengeInputHintLeft,
          abdrehmengeInputHintRight, abdrehmengeInputLayut, abdrehmengeInputText,
          abdrehzeitInputHint, abdrehzeitInputLayout, abdrehzeitInputText, background,
          correctionToolOkButton, dlgCorrectionToolErrorLabel, dlgCorrectionToolSubtitle,
          dosierSchieberLabel, dosierSchieberValue, middle, titleDlgCorrectionTool);
    }
    // getResourceName turns the numeric id into a name such as
    // de.ms.neusta.rauch_streutabelle_android:id/middle when the middle view is absent, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException needs no try block at the call site. A layout lacking a
    // required view fails here at bind time rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
