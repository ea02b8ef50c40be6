/*
 * Binds the kus_bottomsheet_csat_confirmation layout. bind finds the done button, success check
 * image and thanks text under the ConstraintLayout root and stores them in final fields, and both
 * inflate overloads end in bind.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranebex.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KusBottomsheetCsatConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView successCheck;

  @NonNull
  public final TextView thanksText;

  private KusBottomsheetCsatConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button doneButton, @NonNull ImageView successCheck, @NonNull TextView thanksText) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.successCheck = successCheck;
    this.thanksText = thanksText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusBottomsheetCsatConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This form lets a caller attach to parent. The one-argument form passes null and false, leaving
   * the root detached.
   */
  @NonNull
  public static KusBottomsheetCsatConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root. parent, when present, only
    // provides layout params before the addView below.
    View root = inflater.inflate(R.layout.kus_bottomsheet_csat_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusBottomsheetCsatConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in the order done_button, success_check, thanks_text. id is updated before
    // each lookup, so a break reports the first absent one.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.success_check;
      ImageView successCheck = ViewBindings.findChildViewById(rootView, id);
      if (successCheck == null) {
        break missingId;
      }

      id = R.id.thanks_text;
      TextView thanksText = ViewBindings.findChildViewById(rootView, id);
      if (thanksText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new KusBottomsheetCsatConfirmationBinding((ConstraintLayout) rootView, doneButton,
          successCheck, thanksText);
    }
    // The name lookup turns the id into package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
