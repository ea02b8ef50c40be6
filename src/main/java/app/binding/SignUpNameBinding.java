/*
 * Binds a sign-up layout whose ScrollView root holds first and last name EditTexts, a TextView for
 * each, and three Space views. Only bind is provided, so callers pass an already inflated view.
 * bind looks up seven children in field order and builds the binding only if all exist; otherwise
 * it throws a NullPointerException naming the first one missing. The root must be a ScrollView.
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

public final class SignUpNameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The view found under this id must be an EditText or a subclass, or bind fails with
   * ClassCastException before the null check.
   */
  @NonNull
  public final EditText firstNameSignUpEt;

  @NonNull
  public final TextView firstNameSignUpTv;

  @NonNull
  public final EditText lastNameSignUpEt;

  @NonNull
  public final TextView lastNameSignUpTv;

  /**
   * Spacers are required just like the input views, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final Space marginSpacer2;

  @NonNull
  public final Space marginSpacer3;

  /**
   * Private, so a binding always comes from bind with all seven children non-null.
   */
  private SignUpNameBinding(@NonNull ScrollView rootView, @NonNull EditText firstNameSignUpEt,
      @NonNull TextView firstNameSignUpTv, @NonNull EditText lastNameSignUpEt,
      @NonNull TextView lastNameSignUpTv, @NonNull Space marginSpacer,
      @NonNull Space marginSpacer2, @NonNull Space marginSpacer3) {
    this.rootView = rootView;
    this.firstNameSignUpEt = firstNameSignUpEt;
    this.firstNameSignUpTv = firstNameSignUpTv;
    this.lastNameSignUpEt = lastNameSignUpEt;
    this.lastNameSignUpTv = lastNameSignUpTv;
    this.marginSpacer = marginSpacer;
    this.marginSpacer2 = marginSpacer2;
    this.marginSpacer3 = marginSpacer3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpNameBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.firstNameSignUpEt;
      EditText firstNameSignUpEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameSignUpEt == null) {
        break missingId;
      }

      id = R.id.firstNameSignUpTv;
      TextView firstNameSignUpTv = ViewBindings.findChildViewById(rootView, id);
      if (firstNameSignUpTv == null) {
        break missingId;
      }

      id = R.id.lastNameSignUpEt;
      EditText lastNameSignUpEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameSignUpEt == null) {
        break missingId;
      }

      id = R.id.lastNameSignUpTv;
      TextView lastNameSignUpTv = ViewBindings.findChildViewById(rootView, id);
      if (lastNameSignUpTv == null) {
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

      // The ScrollView cast is the last check and throws ClassCastException for any other root.
      return new SignUpNameBinding((ScrollView) rootView, firstNameSignUpEt, firstNameSignUpTv,
          lastNameSignUpEt, lastNameSignUpTv, marginSpacer, marginSpacer2, marginSpacer3);
    }
    // id is the first id not found. For example, it is lastNameSignUpEt when both first-name views
    // were found but lastNameSignUpEt was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
