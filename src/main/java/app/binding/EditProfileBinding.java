/*
 * Binds an already inflated edit-profile layout rooted at a ScrollView. It resolves eleven
 * descendants into public fields: a container layout, a payment field holder and its wrapper, a
 * progress button, five form edit fields, a payment view and a label. bind tries them in a fixed
 * order and either returns a complete instance or throws, naming the first id it did not find.
 * Several field names differ from their layout ids, so renaming an id means editing the matching
 * lookup constant, not the field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.PaymentView;
import com.paymentkit.views.FieldHolder;

import us.cylevik.common.view.ButtonWithProgressView;
import us.cylevik.common.view.FormBoxEditTextView;

public final class EditProfileBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ScrollView; getRoot returns it typed that way.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout editProfileRootLayout;

  @NonNull
  public final FieldHolder paymentFieldHolder;

  @NonNull
  public final RelativeLayout paymentFieldHolderLayout;

  @NonNull
  public final ButtonWithProgressView profileButton;

  @NonNull
  public final FormBoxEditTextView emailView;

  @NonNull
  public final FormBoxEditTextView firstNameView;

  @NonNull
  public final FormBoxEditTextView lastNameView;

  @NonNull
  public final FormBoxEditTextView passwordView;

  @NonNull
  public final PaymentView paymentView;

  @NonNull
  public final FormBoxEditTextView phoneView;

  @NonNull
  public final TextView fieldHolderLabel;

  /**
   * Private; only bind constructs instances, and it does so after every argument has been found.
   */
  private EditProfileBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout editProfileRootLayout, @NonNull FieldHolder paymentFieldHolder,
      @NonNull RelativeLayout paymentFieldHolderLayout, @NonNull ButtonWithProgressView profileButton,
      @NonNull FormBoxEditTextView emailView, @NonNull FormBoxEditTextView firstNameView,
      @NonNull FormBoxEditTextView lastNameView, @NonNull FormBoxEditTextView passwordView,
      @NonNull PaymentView paymentView, @NonNull FormBoxEditTextView phoneView,
      @NonNull TextView fieldHolderLabel) {
    this.rootView = rootView;
    this.editProfileRootLayout = editProfileRootLayout;
    this.paymentFieldHolder = paymentFieldHolder;
    this.paymentFieldHolderLayout = paymentFieldHolderLayout;
    this.profileButton = profileButton;
    this.emailView = emailView;
    this.firstNameView = firstNameView;
    this.lastNameView = lastNameView;
    this.passwordView = passwordView;
    this.paymentView = paymentView;
    this.phoneView = phoneView;
    this.fieldHolderLabel = fieldHolderLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This constant must match the layout id's spelling exactly, including its leading capital.
      id = R.id.EditProfileRootLayout;
      LinearLayout editProfileRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfileRootLayout == null) {
        break missingId;
      }

      // The ids here carry an add prefix that the fields drop: addPaymentFieldHolder fills
      // paymentFieldHolder, and addPaymentFieldHolderLayout fills paymentFieldHolderLayout.
      id = R.id.addPaymentFieldHolder;
      // If the view under this id is not a FieldHolder, the implicit cast from the generic lookup
      // throws ClassCastException before the null check runs.
      FieldHolder paymentFieldHolder = ViewBindings.findChildViewById(rootView, id);
      if (paymentFieldHolder == null) {
        break missingId;
      }

      id = R.id.addPaymentFieldHolderLayout;
      RelativeLayout paymentFieldHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentFieldHolderLayout == null) {
        break missingId;
      }

      // editProfileButton fills profileButton. The edit-text ids below likewise drop the
      // editProfile prefix and the EditTextView suffix; for example, editProfileEmailEditTextView
      // becomes emailView.
      id = R.id.editProfileButton;
      ButtonWithProgressView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.editProfileEmailEditTextView;
      FormBoxEditTextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.editProfileFirstNameEditTextView;
      FormBoxEditTextView firstNameView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameView == null) {
        break missingId;
      }

      id = R.id.editProfileLastNameEditTextView;
      FormBoxEditTextView lastNameView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameView == null) {
        break missingId;
      }

      id = R.id.editProfilePasswordEditTextView;
      FormBoxEditTextView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.editProfilePaymentView;
      PaymentView paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.editProfilePhoneEditTextView;
      FormBoxEditTextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      // fieldHolderLabelTextView fills fieldHolderLabel. This is the last lookup, so its failure
      // is reported only when all ten before it were found.
      id = R.id.fieldHolderLabelTextView;
      TextView fieldHolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldHolderLabel == null) {
        break missingId;
      }

      // The ScrollView cast happens only after every child is found, so a wrong root type shows up
      // as ClassCastException here.
      return new EditProfileBinding((ScrollView) rootView, editProfileRootLayout,
          paymentFieldHolder, paymentFieldHolderLayout, profileButton, emailView, firstNameView,
          lastNameView, passwordView, paymentView, phoneView, fieldHolderLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
