/*
 * Exposes the sign-up password field and four indicator views of the password layout, all under a
 * ConstraintLayout root. bind looks them up in order and returns only a fully populated instance,
 * so every field is set once construction succeeds. The indicators are typed as plain View, so
 * binding checks only that they exist, not what kind of view they are.
 */
package com.teltanix.hsd_android_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;

/** Binds layout fragment_signup_password (written for the callers of this class, which name it but it was not in the tree). */
public final class FragmentSignupPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText passwordSignUpEt;

  /**
   * charsIndicator, capsIndicator, numberIndicator and pwReqIndicatorAll accept any view type in
   * the layout, because each lookup result is only assigned to View.
   */
  @NonNull
  public final View charsIndicator;

  @NonNull
  public final View capsIndicator;

  @NonNull
  public final View numberIndicator;

  @NonNull
  public final View pwReqIndicatorAll;

  private FragmentSignupPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull EditText passwordSignUpEt,
      @NonNull View charsIndicator, @NonNull View capsIndicator, @NonNull View numberIndicator,
      @NonNull View pwReqIndicatorAll) {
    this.rootView = rootView;
    this.passwordSignUpEt = passwordSignUpEt;
    this.charsIndicator = charsIndicator;
    this.capsIndicator = capsIndicator;
    this.numberIndicator = numberIndicator;
    this.pwReqIndicatorAll = pwReqIndicatorAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false, the layout root comes back for bind. attachToParent true then adds it by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signup_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The password field is found first, so a layout missing it fails before any indicator is
      // searched.
      id = R.id.passwordSignUpEt;
      EditText passwordSignUpEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordSignUpEt == null) {
        break missingId;
      }

      id = R.id.charsIndicator;
      View charsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (charsIndicator == null) {
        break missingId;
      }

      id = R.id.capsIndicator;
      View capsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (capsIndicator == null) {
        break missingId;
      }

      id = R.id.numberIndicator;
      View numberIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numberIndicator == null) {
        break missingId;
      }

      id = R.id.pwReqIndicatorAll;
      View pwReqIndicatorAll = ViewBindings.findChildViewById(rootView, id);
      if (pwReqIndicatorAll == null) {
        break missingId;
      }

      // All five lookups have succeeded by now. The root cast still throws ClassCastException if
      // the view given to bind is not a ConstraintLayout.
      return new FragmentSignupPasswordBinding((ConstraintLayout) rootView, passwordSignUpEt, charsIndicator,
          capsIndicator, numberIndicator, pwReqIndicatorAll);
    }
    // For example, a layout with all views except numberIndicator yields a message ending in
    // id/numberIndicator, and pwReqIndicatorAll is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
