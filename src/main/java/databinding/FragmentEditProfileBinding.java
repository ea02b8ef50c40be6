/*
 * Gives typed, non-null access to the ten child views of the edit-profile layout, whose root is a
 * ScrollView, so callers never call findViewById themselves. Both inflate overloads create the
 * layout and pass its root to bind. bind looks up each view by ID in a fixed order and stops at
 * the first one it cannot find, throwing with that view's name. Otherwise it hands all ten views
 * to the private constructor, and getRoot returns the root it was bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.paymentkit.views.FieldHolder;
import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.PaymentView;
import us.cylevik.common.view.ButtonWithProgressView;
import us.cylevik.common.view.FormBoxEditTextView;

/** Binds layout fragment_edit_profile (written for the callers of this class, which name it but it was not in the tree). */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * The view that bind received, kept as a ScrollView; getRoot returns it so a fragment or
   * container can show it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is set once in the constructor from a lookup that bind has already checked
   * for null, so callers need no null checks.
   */
  @NonNull
  public final FormBoxEditTextView editProfileFirstNameEditTextView;

  @NonNull
  public final FormBoxEditTextView editProfileLastNameEditTextView;

  @NonNull
  public final FormBoxEditTextView editProfileEmailEditTextView;

  @NonNull
  public final FormBoxEditTextView editProfilePhoneEditTextView;

  @NonNull
  public final FormBoxEditTextView editProfilePasswordEditTextView;

  @NonNull
  public final PaymentView editProfilePaymentView;

  @NonNull
  public final RelativeLayout addPaymentFieldHolderLayout;

  @NonNull
  public final TextView fieldHolderLabel;

  @NonNull
  public final FieldHolder paymentFieldHolder;

  @NonNull
  public final ButtonWithProgressView profileButton;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it;
   * the argument order must match the call in bind.
   */
  private FragmentEditProfileBinding(@NonNull ScrollView rootView, @NonNull FormBoxEditTextView editProfileFirstNameEditTextView, @NonNull FormBoxEditTextView editProfileLastNameEditTextView, @NonNull FormBoxEditTextView editProfileEmailEditTextView, @NonNull FormBoxEditTextView editProfilePhoneEditTextView, @NonNull FormBoxEditTextView editProfilePasswordEditTextView, @NonNull PaymentView editProfilePaymentView, @NonNull RelativeLayout addPaymentFieldHolderLayout, @NonNull TextView fieldHolderLabel, @NonNull FieldHolder paymentFieldHolder, @NonNull ButtonWithProgressView profileButton) {
    this.rootView = rootView;
    this.editProfileFirstNameEditTextView = editProfileFirstNameEditTextView;
    this.editProfileLastNameEditTextView = editProfileLastNameEditTextView;
    this.editProfileEmailEditTextView = editProfileEmailEditTextView;
    this.editProfilePhoneEditTextView = editProfilePhoneEditTextView;
    this.editProfilePasswordEditTextView = editProfilePasswordEditTextView;
    this.editProfilePaymentView = editProfilePaymentView;
    this.addPaymentFieldHolderLayout = addPaymentFieldHolderLayout;
    this.fieldHolderLabel = fieldHolderLabel;
    this.paymentFieldHolder = paymentFieldHolder;
    this.profileButton = profileButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is what
    // bind needs; parent still supplies layout params, and the root is attached by hand below only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // The lookups run in order and break out on the first null, so if fieldHolderLabel and
    // profileButton were both absent, only fieldHolderLabel would be reported.
    missingId: {
      id = R.id.editProfileFirstNameEditTextView;
      FormBoxEditTextView editProfileFirstNameEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFirstNameEditTextView == null) {
        break missingId;
      }

      id = R.id.editProfileLastNameEditTextView;
      FormBoxEditTextView editProfileLastNameEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLastNameEditTextView == null) {
        break missingId;
      }

      id = R.id.editProfileEmailEditTextView;
      FormBoxEditTextView editProfileEmailEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEmailEditTextView == null) {
        break missingId;
      }

      id = R.id.editProfilePhoneEditTextView;
      FormBoxEditTextView editProfilePhoneEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePhoneEditTextView == null) {
        break missingId;
      }

      id = R.id.editProfilePasswordEditTextView;
      FormBoxEditTextView editProfilePasswordEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePasswordEditTextView == null) {
        break missingId;
      }

      id = R.id.editProfilePaymentView;
      PaymentView editProfilePaymentView = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePaymentView == null) {
        break missingId;
      }

      id = R.id.addPaymentFieldHolderLayout;
      RelativeLayout addPaymentFieldHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentFieldHolderLayout == null) {
        break missingId;
      }

      id = R.id.fieldHolderLabel;
      TextView fieldHolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldHolderLabel == null) {
        break missingId;
      }

      id = R.id.paymentFieldHolder;
      FieldHolder paymentFieldHolder = ViewBindings.findChildViewById(rootView, id);
      if (paymentFieldHolder == null) {
        break missingId;
      }

      id = R.id.profileButton;
      ButtonWithProgressView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if rootView
      // is not a ScrollView.
      return new FragmentEditProfileBinding((ScrollView) rootView, editProfileFirstNameEditTextView, editProfileLastNameEditTextView, editProfileEmailEditTextView, editProfilePhoneEditTextView, editProfilePasswordEditTextView, editProfilePaymentView, addPaymentFieldHolderLayout, fieldHolderLabel, paymentFieldHolder, profileButton);
    }
    // Turns the failing ID into its full resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends binding with an exception; no partly filled object is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
