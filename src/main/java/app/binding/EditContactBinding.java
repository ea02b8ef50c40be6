/*
 * Binds the edit-contact screen's layout, holding typed references to its ConstraintLayout root
 * and sixteen child views. These cover the toolbar, the name and phone input fields with their
 * headers and asterisk markers, the action buttons, and a progress indicator. Both inflate
 * overloads end in bind, which resolves each child by id in a fixed order. The first missing view
 * aborts the whole binding with an exception naming that id. Callers reach the widgets through the
 * public final fields, and they reach the screen's top-level view through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.hsd_android_v2.R;

public final class EditContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final Toolbar contactToolbar;

  @NonNull
  public final TextView deleteContactButton;

  @NonNull
  public final TextView firstNameAsterisk;

  @NonNull
  public final AppCompatEditText firstNameEt;

  @NonNull
  public final TextView firstNameHeader;

  @NonNull
  public final TextView lastNameAsterisk;

  @NonNull
  public final AppCompatEditText lastNameEt;

  @NonNull
  public final TextView lastNameHeader;

  @NonNull
  public final TextView phoneAsterisk;

  @NonNull
  public final AppCompatEditText phoneEt;

  @NonNull
  public final TextView phoneHeader;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private EditContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextView contactSupportButton,
      @NonNull Toolbar contactToolbar, @NonNull TextView deleteContactButton,
      @NonNull TextView firstNameAsterisk, @NonNull AppCompatEditText firstNameEt,
      @NonNull TextView firstNameHeader, @NonNull TextView lastNameAsterisk,
      @NonNull AppCompatEditText lastNameEt, @NonNull TextView lastNameHeader,
      @NonNull TextView phoneAsterisk, @NonNull AppCompatEditText phoneEt,
      @NonNull TextView phoneHeader, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull MaterialButton saveButton, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contactSupportButton = contactSupportButton;
    this.contactToolbar = contactToolbar;
    this.deleteContactButton = deleteContactButton;
    this.firstNameAsterisk = firstNameAsterisk;
    this.firstNameEt = firstNameEt;
    this.firstNameHeader = firstNameHeader;
    this.lastNameAsterisk = lastNameAsterisk;
    this.lastNameEt = lastNameEt;
    this.lastNameHeader = lastNameHeader;
    this.phoneAsterisk = phoneAsterisk;
    this.phoneEt = phoneEt;
    this.phoneHeader = phoneHeader;
    this.progressIndicator = progressIndicator;
    this.saveButton = saveButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no container, such as an activity: the view is neither given
    // layout params from a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root rather than the parent,
    // which is what bind needs. Attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.activity_edit_contact, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id and then jumps out of this block on null. After the block,
    // id names exactly the view that was missing.
    missingId: {
      // Lookups run in the order written, so when several views are absent, only the first in this
      // sequence is reported.
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.contactToolbar;
      Toolbar contactToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactToolbar == null) {
        break missingId;
      }

      id = R.id.deleteContactButton;
      TextView deleteContactButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteContactButton == null) {
        break missingId;
      }

      id = R.id.firstNameAsterisk;
      TextView firstNameAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (firstNameAsterisk == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      // The generic lookup casts to the declared type at assignment. An element with this id that
      // is not an AppCompatEditText throws ClassCastException, not the missing-view error.
      AppCompatEditText firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.firstNameHeader;
      TextView firstNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (firstNameHeader == null) {
        break missingId;
      }

      id = R.id.lastNameAsterisk;
      TextView lastNameAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (lastNameAsterisk == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      AppCompatEditText lastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.lastNameHeader;
      TextView lastNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (lastNameHeader == null) {
        break missingId;
      }

      id = R.id.phoneAsterisk;
      TextView phoneAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (phoneAsterisk == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      AppCompatEditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phoneHeader;
      TextView phoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (phoneHeader == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // The progress indicator must exist in the layout like any other field: there is no optional
      // handling, so its absence fails the whole bind.
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new EditContactBinding((ConstraintLayout) rootView, cancelButton, contactSupportButton,
          contactToolbar, deleteContactButton, firstNameAsterisk, firstNameEt, firstNameHeader,
          lastNameAsterisk, lastNameEt, lastNameHeader, phoneAsterisk, phoneEt, phoneHeader,
          progressIndicator, saveButton, toolbarTitle);
    }
    // For example, if cancelButton and saveButton were both absent, the very first lookup breaks
    // out. The message then names the cancelButton id in its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
