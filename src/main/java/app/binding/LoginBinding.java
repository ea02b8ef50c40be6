/*
 * Binds the activity_login layout, whose root is a LinearLayout, to typed fields. These include
 * two FormBoxEditTextView inputs, a ButtonWithProgressView and a nested DevOptionsBinding. Both
 * inflate forms end in bind, which checks the required children in a fixed order. The dev options
 * container is found first and handed to DevOptionsBinding.bind, so its own children are bound
 * through that class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.teltanix.hsd_android_v2.R;

import us.cylevik.common.view.ButtonWithProgressView;
import us.cylevik.common.view.FormBoxEditTextView;
import app.ui.binding.DevOptionsBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view under R.id.devOptionsLayoutContainer, not that
   * view itself.
   */
  @NonNull
  public final DevOptionsBinding devOptionsContainer;

  @NonNull
  public final FormBoxEditTextView emailEditText;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final FormBoxEditTextView passwordEditText;

  @NonNull
  public final ButtonWithProgressView signInButton;

  @NonNull
  public final Toolbar toolbar;

  private LoginBinding(@NonNull LinearLayout rootView,
      @NonNull DevOptionsBinding devOptionsContainer, @NonNull FormBoxEditTextView emailEditText,
      @NonNull TextView forgotPasswordText, @NonNull FormBoxEditTextView passwordEditText,
      @NonNull ButtonWithProgressView signInButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.devOptionsContainer = devOptionsContainer;
    this.emailEditText = emailEditText;
    this.forgotPasswordText = forgotPasswordText;
    this.passwordEditText = passwordEditText;
    this.signInButton = signInButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attachToParent is false and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and attached afterwards only when asked, so the binding wraps
    // the LinearLayout from activity_login rather than parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.devOptionsLayoutContainer;
      View devOptionsLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (devOptionsLayoutContainer == null) {
        break missingId;
      }
      // The nested binding is built before the remaining checks. If a later view is missing, it is
      // discarded and the exception names that later id.
      DevOptionsBinding devOptionsBinding = DevOptionsBinding.bind(devOptionsLayoutContainer);

      // These ids carry a login prefix (loginEmailEditTextView and so on) that the field names
      // drop, and the lookups go by the ids.
      id = R.id.loginEmailEditTextView;
      FormBoxEditTextView emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.loginForgotPasswordTextView;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.loginPasswordEditTextView;
      FormBoxEditTextView passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.loginSignInButton;
      ButtonWithProgressView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.loginToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException after all children were found.
      return new LoginBinding((LinearLayout) rootView, devOptionsBinding, emailEditText,
          forgotPasswordText, passwordEditText, signInButton, toolbar);
    }
    // Converts the failing id to its resource name so the NullPointerException message identifies
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
