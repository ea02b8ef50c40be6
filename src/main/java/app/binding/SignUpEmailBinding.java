/*
 * Binds a sign-up layout whose ScrollView root holds email and phone number EditTexts, a TextView
 * for each, and three Space views. Only bind is provided, so the caller passes a view that is
 * already inflated. bind checks the seven children in field order and throws a
 * NullPointerException naming the first absent one. The root must be a ScrollView for the final
 * cast to succeed.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class SignUpEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText emailSignUpEt;

  @NonNull
  public final TextView emailSignUpTv;

  /**
   * The three Space fields are required like the others, so removing a spacer from the layout
   * makes bind throw even though it shows nothing.
   */
  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final Space marginSpacer2;

  @NonNull
  public final Space marginSpacer3;

  @NonNull
  public final EditText phoneNumberSignUpEt;

  @NonNull
  public final TextView phoneNumberSignUpTv;

  private SignUpEmailBinding(@NonNull ScrollView rootView, @NonNull EditText emailSignUpEt,
      @NonNull TextView emailSignUpTv, @NonNull Space marginSpacer, @NonNull Space marginSpacer2,
      @NonNull Space marginSpacer3, @NonNull EditText phoneNumberSignUpEt,
      @NonNull TextView phoneNumberSignUpTv) {
    this.rootView = rootView;
    this.emailSignUpEt = emailSignUpEt;
    this.emailSignUpTv = emailSignUpTv;
    this.marginSpacer = marginSpacer;
    this.marginSpacer2 = marginSpacer2;
    this.marginSpacer3 = marginSpacer3;
    this.phoneNumberSignUpEt = phoneNumberSignUpEt;
    this.phoneNumberSignUpTv = phoneNumberSignUpTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Accepts any view. Only the presence and class of the seven ids beneath it are checked, not
   * which layout it came from.
   */
  @NonNull
  public static SignUpEmailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.emailSignUpEt;
      EditText emailSignUpEt = ViewBindings.findChildViewById(rootView, id);
      if (emailSignUpEt == null) {
        break missingId;
      }

      id = R.id.emailSignUpTv;
      TextView emailSignUpTv = ViewBindings.findChildViewById(rootView, id);
      if (emailSignUpTv == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.marginSpacer2;
      Space marginSpacer2 = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer2 == null) {
        break missingId;
      }

      id = R.id.marginSpacer3;
      Space marginSpacer3 = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer3 == null) {
        break missingId;
      }

      id = R.id.phoneNumberSignUpEt;
      EditText phoneNumberSignUpEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberSignUpEt == null) {
        break missingId;
      }

      id = R.id.phoneNumberSignUpTv;
      TextView phoneNumberSignUpTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberSignUpTv == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. A root other than ScrollView fails the cast with
      // ClassCastException.
      return new SignUpEmailBinding((ScrollView) rootView, emailSignUpEt, emailSignUpTv,
          marginSpacer, marginSpacer2, marginSpacer3, phoneNumberSignUpEt, phoneNumberSignUpTv);
    }
    // id holds the first id whose lookup was null. For example, it is marginSpacer2 when
    // emailSignUpEt, emailSignUpTv and marginSpacer were found but marginSpacer2 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
