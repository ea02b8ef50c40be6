/*
 * Wraps the sign-up first and last name layout, pairing each name EditText with its label TextView
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind finds the four children
 * in a fixed order and builds the object only when none is missing.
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

/** Binds layout fragment_signup_first_last_name (written for the callers of this class, which name it but it was not in the tree). */
public final class FragmentSignupFirstLastNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstNameLabel;

  /**
   * Field names end in Input, while the layout ids are firstNameSignUpEt and lastNameSignUpEt.
   * Error messages and layout edits use the ids.
   */
  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final EditText lastNameInput;

  private FragmentSignupFirstLastNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstNameLabel, @NonNull EditText firstNameInput, @NonNull TextView lastNameLabel, @NonNull EditText lastNameInput) {
    this.rootView = rootView;
    this.firstNameLabel = firstNameLabel;
    this.firstNameInput = firstNameInput;
    this.lastNameLabel = lastNameLabel;
    this.lastNameInput = lastNameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupFirstLastNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupFirstLastNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns this layout's root for bind.
    // attachToParent true then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signup_first_last_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupFirstLastNameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id set to that view's id, skipping
    // the constructor.
    missingId: {
      id = R.id.firstNameLabel;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.firstNameSignUpEt;
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameLabel;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.lastNameSignUpEt;
      EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the root handed to bind to
      // be a ConstraintLayout.
      return new FragmentSignupFirstLastNameBinding((ConstraintLayout) rootView, firstNameLabel, firstNameInput, lastNameLabel, lastNameInput);
    }
    // For example, with both labels present but lastNameSignUpEt absent, the message ends in
    // id/lastNameSignUpEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
