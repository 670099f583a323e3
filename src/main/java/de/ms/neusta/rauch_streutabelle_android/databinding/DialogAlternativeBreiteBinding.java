/*
 * Binds the dialog_alternative_breite layout, whose root is a ScrollView containing two titles, a
 * list, and cancel and ok buttons. bind looks up the buttons, titles and RecyclerView by ID, then
 * takes the root itself as the scrollView field. It constructs the binding only when every lookup
 * succeeded; the first missing view ends in a NullPointerException naming its resource. inflate
 * builds the layout and goes through the same bind path.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class DialogAlternativeBreiteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView dlgBreitenListTitle;

  @NonNull
  public final TextView dlgBreitenTitle;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root view itself, identical to what getRoot returns; no child with its own ID is looked up
   * for it.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so only bind creates instances, after checking each lookup.
   */
  private DialogAlternativeBreiteBinding(@NonNull ScrollView rootView,
      @NonNull Button cancelButton, @NonNull TextView dlgBreitenListTitle,
      @NonNull TextView dlgBreitenTitle, @NonNull Button okButton,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dlgBreitenListTitle = dlgBreitenListTitle;
    this.dlgBreitenTitle = dlgBreitenTitle;
    this.okButton = okButton;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlternativeBreiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlternativeBreiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; when attachToParent is true, addView below attaches it and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_alternative_breite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlternativeBreiteBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips to the throw below, with id still set to the view that was
    // absent.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dlg_breiten_list_title;
      TextView dlgBreitenListTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgBreitenListTitle == null) {
        break missingId;
      }

      id = R.id.dlg_breiten_title;
      TextView dlgBreitenTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgBreitenTitle == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Same recyclerView ID name as in the tables-detail layout; lookups search only under this
      // root, so the two do not clash.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Done after the lookups, so a missing child is reported before a wrong root type; a root
      // that is not a ScrollView throws ClassCastException here instead.
      ScrollView scrollView = (ScrollView) rootView;

      return new DialogAlternativeBreiteBinding((ScrollView) rootView, cancelButton,
          dlgBreitenListTitle, dlgBreitenTitle, okButton, recyclerView, scrollView);
    }
    // Resolves the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
