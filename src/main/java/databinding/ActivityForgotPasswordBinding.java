/*
 * View binding for the forgot-password layout. inflate builds the view tree and passes it to bind,
 * which finds the toolbar, title, phone box and submit button by id and throws if any is absent.
 * Callers reach the views through the final fields, and getRoot returns the LinearLayout to set as
 * content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import us.cylevik.common.view.ButtonWithProgressView;
import us.cylevik.common.view.FormBoxEditTextView;

/** Binds layout activity_forgot_password (written for the callers of this class, which name it but it was not in the tree). */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final TextView titleText;
  @NonNull public final FormBoxEditTextView phoneFormBoxEditTextView;
  @NonNull public final ButtonWithProgressView submitButton;

  private ActivityForgotPasswordBinding(LinearLayout rootView, Toolbar toolbar, TextView titleText, FormBoxEditTextView phoneFormBoxEditTextView, ButtonWithProgressView submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.phoneFormBoxEditTextView = phoneFormBoxEditTextView;
    this.submitButton = submitButton;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent supplying only layout params, and is then
    // added by hand when asked. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup breaks out of the labeled block, the
    // exception names exactly that view.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      id = R.id.phoneFormBoxEditTextView;
      FormBoxEditTextView phoneFormBoxEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneFormBoxEditTextView == null) break missingId;
      id = R.id.submitButton;
      ButtonWithProgressView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) break missingId;
      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here, after every child was already found.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, toolbar, titleText, phoneFormBoxEditTextView, submitButton);
    }
    // Lookups search only below the root, so a root that is not a ViewGroup fails on the toolbar
    // id first.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
