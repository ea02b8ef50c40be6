/*
 * Wraps the sign-up email and phone layout, exposing each entry field with its label TextView
 * under a ConstraintLayout root. bind resolves the four children in order and is the only path to
 * the constructor. Callers get either a complete object or a NullPointerException naming the first
 * missing id.
 */
package com.teltanix.hsd_android_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;

/** Binds layout fragment_signup_email_phone (written for the callers of this class, which name it but it was not in the tree). */
public final class FragmentSignupEmailPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailLabel;

  /**
   * Named emailInput but bound from R.id.emailSignUpEt, so a missing view is reported under the
   * layout id, not this field name.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final EditText phoneInput;

  private FragmentSignupEmailPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emailLabel, @NonNull EditText emailInput, @NonNull TextView phoneLabel, @NonNull EditText phoneInput) {
    this.rootView = rootView;
    this.emailLabel = emailLabel;
    this.emailInput = emailInput;
    this.phoneLabel = phoneLabel;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupEmailPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupEmailPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns this layout's root because attach is false, and a supplied parent only
    // lends layout parameters. parent must be non-null when attachToParent asks for addView.
    View root = inflater.inflate(R.layout.fragment_signup_email_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupEmailPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.emailSignUpEt;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      // phoneInput likewise comes from R.id.phoneNumberSignUpEt, so renaming that id in the layout
      // breaks this lookup at runtime.
      id = R.id.phoneNumberSignUpEt;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      return new FragmentSignupEmailPhoneBinding((ConstraintLayout) rootView, emailLabel, emailInput, phoneLabel, phoneInput);
    }
    // If emailSignUpEt were absent, the message would end in id/emailSignUpEt, and phoneLabel
    // would never be searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
