/*
 * Gives typed access to the views of a confirmation screen: a header image and text, a birthday
 * EditText, confirm, decline, ask-later and support actions, one progress bar each for confirm and
 * decline, and an error message with a spacer. bind() takes an already inflated root and looks up
 * the children in field order. It returns an instance only when every child was found. The first
 * missing ID ends the search and is reported in a NullPointerException, and the root is cast to
 * ConstraintLayout only in the final constructor call.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/**
 * Binding for the relationship confirmation layout. It has no inflate method, so the caller
 * supplies an already inflated ConstraintLayout root.
 */
public final class FragmentConfirmBirthdayBinding implements ViewBinding {
  /**
   * The root passed to bind(). It is never looked up by ID and has no null check of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView askLaterButton;

  /**
   * Typed as EditText, so the view with this ID must be an EditText or a subclass, or bind()
   * throws ClassCastException.
   */
  @NonNull
  public final EditText birthdayInputEt;

  @NonNull
  public final ImageView cakeHeaderImg;

  /**
   * Two separate progress bars exist, one for confirm and one for decline. Both are required views
   * even though they belong to different actions.
   */
  @NonNull
  public final ProgressBar confirmProgressBar;

  @NonNull
  public final MaterialButton confirmRelationshipButton;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final TextView declineInviteButton;

  @NonNull
  public final ProgressBar declineProgressBar;

  /**
   * errorMessage and errorSpacer are separate required views. Removing either one from the layout
   * makes bind() throw, even if neither is ever shown.
   */
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final View errorSpacer;

  @NonNull
  public final TextView header;

  private FragmentConfirmBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView askLaterButton, @NonNull EditText birthdayInputEt,
      @NonNull ImageView cakeHeaderImg, @NonNull ProgressBar confirmProgressBar,
      @NonNull MaterialButton confirmRelationshipButton, @NonNull TextView contactSupportButton,
      @NonNull TextView declineInviteButton, @NonNull ProgressBar declineProgressBar,
      @NonNull TextView errorMessage, @NonNull View errorSpacer, @NonNull TextView header) {
    this.rootView = rootView;
    this.askLaterButton = askLaterButton;
    this.birthdayInputEt = birthdayInputEt;
    this.cakeHeaderImg = cakeHeaderImg;
    this.confirmProgressBar = confirmProgressBar;
    this.confirmRelationshipButton = confirmRelationshipButton;
    this.contactSupportButton = contactSupportButton;
    this.declineInviteButton = declineInviteButton;
    this.declineProgressBar = declineProgressBar;
    this.errorMessage = errorMessage;
    this.errorSpacer = errorSpacer;
    this.header = header;
  }

  /**
   * Returns the same object that was passed to bind(), narrowed from View by the cast made there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup assigns id before it searches, which is what lets the code after the block name
   * the failed view. For example, if only errorMessage is absent, the first eight lookups succeed
   * and id is R.id.errorMessage at the break, so the message names that resource.
   */
  @NonNull
  public static FragmentConfirmBirthdayBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Eleven checks run in sequence. Adding a view to the layout requires a matching field, a
    // constructor argument and a lookup here.
    missingId: {
      id = R.id.askLaterButton;
      TextView askLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (askLaterButton == null) {
        break missingId;
      }

      id = R.id.birthdayInputEt;
      // The generic result is cast to EditText on assignment, so a view of another class with this
      // ID throws ClassCastException here instead of reaching the null check.
      EditText birthdayInputEt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInputEt == null) {
        break missingId;
      }

      id = R.id.cakeHeaderImg;
      ImageView cakeHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (cakeHeaderImg == null) {
        break missingId;
      }

      id = R.id.confirmProgressBar;
      ProgressBar confirmProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmProgressBar == null) {
        break missingId;
      }

      // confirmRelationshipButton is a MaterialButton, while the other action views are plain
      // TextViews. Changing its class in the layout needs a matching type here.
      id = R.id.confirmRelationshipButton;
      MaterialButton confirmRelationshipButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmRelationshipButton == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.declineInviteButton;
      TextView declineInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (declineInviteButton == null) {
        break missingId;
      }

      id = R.id.declineProgressBar;
      // declineProgressBar is checked after declineInviteButton, so when both are missing only
      // declineInviteButton is reported.
      ProgressBar declineProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (declineProgressBar == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // errorSpacer is a bare View with an id. It must stay in the layout even if it is never
      // shown.
      id = R.id.errorSpacer;
      View errorSpacer = ViewBindings.findChildViewById(rootView, id);
      if (errorSpacer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Constructor arguments must follow field order. Several TextView arguments are adjacent, so
      // a swap would not be caught by the compiler.
      return new FragmentConfirmBirthdayBinding((ConstraintLayout) rootView, askLaterButton,
          birthdayInputEt, cakeHeaderImg, confirmProgressBar, confirmRelationshipButton,
          contactSupportButton, declineInviteButton, declineProgressBar, errorMessage, errorSpacer,
          header);
    }
    // When id was never reached by a failed lookup this line does not run. It runs only after a
    // break from a null check.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package-qualified name that getResourceName
    // returns, in the form package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
