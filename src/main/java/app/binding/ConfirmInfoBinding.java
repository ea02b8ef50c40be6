/*
 * Binds an already inflated confirm-info layout whose root is a ConstraintLayout, resolving eleven
 * child views by id into public final fields. A caller passes the root to bind. bind looks up each
 * child in a fixed order, then either returns a fully populated instance or throws on the first id
 * it cannot find. getRoot hands back that same root, so the binding and the view tree stay paired
 * for as long as the caller keeps them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

public final class ConfirmInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, held as the ConstraintLayout it was cast to; it is private and
   * reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthdayHeader;

  @NonNull
  public final TextView birthdayValue;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView confirmFaqButton;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final TextView firstNameHeader;

  @NonNull
  public final TextView firstNameValue;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView lastNameHeader;

  @NonNull
  public final TextView lastNameValue;

  @NonNull
  public final TextView subHeader;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private ConfirmInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView birthdayHeader,
      @NonNull TextView birthdayValue, @NonNull MaterialButton confirmButton,
      @NonNull TextView confirmFaqButton, @NonNull TextView contactSupportButton,
      @NonNull TextView firstNameHeader, @NonNull TextView firstNameValue,
      @NonNull TextView header, @NonNull TextView lastNameHeader, @NonNull TextView lastNameValue,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.birthdayHeader = birthdayHeader;
    this.birthdayValue = birthdayValue;
    this.confirmButton = confirmButton;
    this.confirmFaqButton = confirmFaqButton;
    this.contactSupportButton = contactSupportButton;
    this.firstNameHeader = firstNameHeader;
    this.firstNameValue = firstNameValue;
    this.header = header;
    this.lastNameHeader = lastNameHeader;
    this.lastNameValue = lastNameValue;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run strictly one after another, and id is reassigned just before each one, so the
   * exception names the exact view that failed. Example: if a layout lacks lastNameValue but has
   * the rest, the first nine lookups pass and the message ends in id/lastNameValue.
   */
  @NonNull
  public static ConfirmInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.birthdayHeader;
      TextView birthdayHeader = ViewBindings.findChildViewById(rootView, id);
      if (birthdayHeader == null) {
        break missingId;
      }

      id = R.id.birthdayValue;
      TextView birthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (birthdayValue == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      // The generic lookup returns whatever view carries this id; if it is not a MaterialButton,
      // the assignment throws ClassCastException instead of taking the missing-id path.
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmFaqButton;
      TextView confirmFaqButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmFaqButton == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.firstNameHeader;
      TextView firstNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (firstNameHeader == null) {
        break missingId;
      }

      id = R.id.firstNameValue;
      TextView firstNameValue = ViewBindings.findChildViewById(rootView, id);
      if (firstNameValue == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lastNameHeader;
      TextView lastNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (lastNameHeader == null) {
        break missingId;
      }

      id = R.id.lastNameValue;
      TextView lastNameValue = ViewBindings.findChildViewById(rootView, id);
      if (lastNameValue == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root of another type fails
      // here with ClassCastException rather than with a missing-id message.
      return new ConfirmInfoBinding((ConstraintLayout) rootView, birthdayHeader, birthdayValue,
          confirmButton, confirmFaqButton, contactSupportButton, firstNameHeader, firstNameValue,
          header, lastNameHeader, lastNameValue, subHeader);
    }
    // getResourceName returns the qualified package:type/entry form of the id that was being tried
    // when the block was left, and the message is built from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
