/*
 * Resolves the eight views of the rider age, gender and phone form once and hands them to callers
 * as typed final fields under a ConstraintLayout root. Both inflate overloads go through bind.
 * bind looks the views up in a fixed order and either returns a fully populated object or throws,
 * so no field is ever null. Renaming or retyping any listed id in the layout breaks bind at
 * runtime, not at compile time.
 */
package com.teltanix.hsd_android_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;

/** Binds layout fragment_add_rider_age_gender (written for the callers of this class, which name it but it was not in the tree). */
public final class FragmentAddRiderAgeGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout birthdayContainer;

  @NonNull
  public final EditText birthdayEt;

  @NonNull
  public final FrameLayout genderContainer;

  @NonNull
  public final EditText genderEt;

  /**
   * Declared as a plain View, so any widget type under R.id.genderTrigger satisfies the lookup.
   */
  @NonNull
  public final View genderTrigger;

  @NonNull
  public final FrameLayout phoneNumberContainer;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final ImageView phoneAgreementIcon;

  private FragmentAddRiderAgeGenderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout birthdayContainer, @NonNull EditText birthdayEt, @NonNull FrameLayout genderContainer, @NonNull EditText genderEt, @NonNull View genderTrigger, @NonNull FrameLayout phoneNumberContainer, @NonNull EditText phoneNumberEt, @NonNull ImageView phoneAgreementIcon) {
    this.rootView = rootView;
    this.birthdayContainer = birthdayContainer;
    this.birthdayEt = birthdayEt;
    this.genderContainer = genderContainer;
    this.genderEt = genderEt;
    this.genderTrigger = genderTrigger;
    this.phoneNumberContainer = phoneNumberContainer;
    this.phoneNumberEt = phoneNumberEt;
    this.phoneAgreementIcon = phoneAgreementIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRiderAgeGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRiderAgeGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root rather than parent,
    // while a given parent still supplies layout parameters. Passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_add_rider_age_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRiderAgeGenderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a view is missing, the break leaves id holding
    // exactly that view's id, and later lookups never run.
    missingId: {
      id = R.id.birthdayContainer;
      FrameLayout birthdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthdayContainer == null) {
        break missingId;
      }

      id = R.id.birthdayEt;
      EditText birthdayEt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEt == null) {
        break missingId;
      }

      id = R.id.genderContainer;
      FrameLayout genderContainer = ViewBindings.findChildViewById(rootView, id);
      if (genderContainer == null) {
        break missingId;
      }

      id = R.id.genderEt;
      EditText genderEt = ViewBindings.findChildViewById(rootView, id);
      if (genderEt == null) {
        break missingId;
      }

      id = R.id.genderTrigger;
      View genderTrigger = ViewBindings.findChildViewById(rootView, id);
      if (genderTrigger == null) {
        break missingId;
      }

      id = R.id.phoneNumberContainer;
      FrameLayout phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.phoneNumberEt;
      EditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.phoneAgreementIcon;
      ImageView phoneAgreementIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneAgreementIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout. A
      // child found with the wrong widget type fails the same way at its assignment above.
      return new FragmentAddRiderAgeGenderBinding((ConstraintLayout) rootView, birthdayContainer, birthdayEt, genderContainer, genderEt, genderTrigger, phoneNumberContainer, phoneNumberEt, phoneAgreementIcon);
    }
    // Only the first missing view is reported. If both genderEt and phoneNumberEt were absent, the
    // lookups stop at genderEt and the message names that id in package:id/genderEt form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
