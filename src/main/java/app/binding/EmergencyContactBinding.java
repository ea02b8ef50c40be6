/*
 * Wraps an already inflated view tree and exposes nine of its child views as typed final fields,
 * with the root as a ConstraintLayout. The static bind method looks up each child by resource id
 * in a fixed order, casts it to its expected widget type and passes all of them to the private
 * constructor. The first id that finds nothing stops the lookup and raises a NullPointerException
 * naming that id's resource. Only bind is offered here, so callers inflate the layout themselves
 * and hand its root in.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmergencyContactBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts the passed view to ConstraintLayout, so
   * a root of any other type fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Space actionButtonSpacer;

  @NonNull
  public final TextView addAnotherEcButton;

  @NonNull
  public final EditText ecFirstName;

  @NonNull
  public final EditText ecLastName;

  @NonNull
  public final TextView emergencyContactHeader;

  @NonNull
  public final TextView emergencyContactPhoneHeader;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private EmergencyContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull Space actionButtonSpacer,
      @NonNull TextView addAnotherEcButton, @NonNull EditText ecFirstName,
      @NonNull EditText ecLastName, @NonNull TextView emergencyContactHeader,
      @NonNull TextView emergencyContactPhoneHeader, @NonNull EditText phoneNumberEt,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonSpacer = actionButtonSpacer;
    this.addAnotherEcButton = addAnotherEcButton;
    this.ecFirstName = ecFirstName;
    this.ecLastName = ecLastName;
    this.emergencyContactHeader = emergencyContactHeader;
    this.emergencyContactPhoneHeader = emergencyContactPhoneHeader;
    this.phoneNumberEt = phoneNumberEt;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyContactBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when a lookup fails, the labeled block is left with
    // id still set to that failing value, which is what the error message below reports.
    int id;
    missingId: {
      id = R.id.actionButton;
      // A view with this id but another class makes the cast throw ClassCastException rather than
      // reaching the null check.
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionButtonSpacer;
      Space actionButtonSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (actionButtonSpacer == null) {
        break missingId;
      }

      id = R.id.addAnotherEcButton;
      TextView addAnotherEcButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addAnotherEcButton == null) {
        break missingId;
      }

      id = R.id.ecFirstName;
      EditText ecFirstName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ecFirstName == null) {
        break missingId;
      }

      id = R.id.ecLastName;
      EditText ecLastName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ecLastName == null) {
        break missingId;
      }

      id = R.id.emergencyContactHeader;
      TextView emergencyContactHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactHeader == null) {
        break missingId;
      }

      id = R.id.emergencyContactPhoneHeader;
      TextView emergencyContactPhoneHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactPhoneHeader == null) {
        break missingId;
      }

      id = R.id.phoneNumberEt;
      EditText phoneNumberEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new EmergencyContactBinding((ConstraintLayout) rootView, actionButton,
          actionButtonSpacer, addAnotherEcButton, ecFirstName, ecLastName, emergencyContactHeader,
          emergencyContactPhoneHeader, phoneNumberEt, progressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name; if, say, ecLastName
    // is absent, the message names that entry even when later ids are missing too, because lookup
    // stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
