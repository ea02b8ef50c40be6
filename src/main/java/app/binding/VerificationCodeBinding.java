/*
 * Binds a ConstraintLayout containing a code entry field, header texts, an error message, next,
 * resend and later controls, and a progress bar. bind looks up eight children by id in a fixed
 * order, casts each to its widget type and builds the binding only if all are found. The first
 * missing one ends the lookup with a NullPointerException naming its resource. Callers inflate the
 * layout themselves, since no inflate method is offered.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass with this id passes the cast in bind.
   */
  @NonNull
  public final TextView askLaterButton;

  @NonNull
  public final EditText codeInputEt;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView header;

  /**
   * Unlike the TextView controls, this must be a MaterialButton; another class with this id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resendCodeButton;

  @NonNull
  public final TextView subHeader;

  /**
   * Reached only from bind, after all eight lookups have succeeded.
   */
  private VerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView askLaterButton, @NonNull EditText codeInputEt,
      @NonNull TextView errorMessage, @NonNull TextView header,
      @NonNull MaterialButton nextButton, @NonNull ProgressBar progressBar,
      @NonNull TextView resendCodeButton, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.askLaterButton = askLaterButton;
    this.codeInputEt = codeInputEt;
    this.errorMessage = errorMessage;
    this.header = header;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.resendCodeButton = resendCodeButton;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    // Declared unassigned and set before each lookup, so the message after the labeled block
    // always carries the id of the step that broke out.
    int id;
    missingId: {
      id = R.id.askLaterButton;
      TextView askLaterButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (askLaterButton == null) {
        break missingId;
      }

      id = R.id.codeInputEt;
      EditText codeInputEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInputEt == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendCodeButton;
      TextView resendCodeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout fails only after every
      // child was found.
      return new VerificationCodeBinding((ConstraintLayout) rootView, askLaterButton, codeInputEt,
          errorMessage, header, nextButton, progressBar, resendCodeButton, subHeader);
    }
    // getResourceName gives the full package:type/entry form of the id, not just the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
