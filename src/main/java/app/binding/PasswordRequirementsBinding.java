/*
 * Binds an already inflated password-entry layout rooted at a ScrollView. It resolves nine views:
 * the password edit text and its label, four requirement indicator views and three requirement
 * labels. bind looks them up in order and either returns a filled instance or throws with the
 * resource name of the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class PasswordRequirementsBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ScrollView; getRoot exposes it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final TextView passwordLabel;

  /**
   * The four indicators are plain View fields, so any view type under these ids binds without a
   * cast failure, and callers can use only View methods on them.
   */
  @NonNull
  public final View pwAllRequirementsIndicator;

  @NonNull
  public final View pwCapsIndicator;

  @NonNull
  public final View pwCharsIndicator;

  @NonNull
  public final View pwNumberIndicator;

  @NonNull
  public final TextView pwReqLabelCaps;

  @NonNull
  public final TextView pwReqLabelChars;

  @NonNull
  public final TextView pwReqLabelNumber;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private PasswordRequirementsBinding(@NonNull ScrollView rootView,
      @NonNull EditText passwordField, @NonNull TextView passwordLabel,
      @NonNull View pwAllRequirementsIndicator, @NonNull View pwCapsIndicator,
      @NonNull View pwCharsIndicator, @NonNull View pwNumberIndicator,
      @NonNull TextView pwReqLabelCaps, @NonNull TextView pwReqLabelChars,
      @NonNull TextView pwReqLabelNumber) {
    this.rootView = rootView;
    this.passwordField = passwordField;
    this.passwordLabel = passwordLabel;
    this.pwAllRequirementsIndicator = pwAllRequirementsIndicator;
    this.pwCapsIndicator = pwCapsIndicator;
    this.pwCharsIndicator = pwCharsIndicator;
    this.pwNumberIndicator = pwNumberIndicator;
    this.pwReqLabelCaps = pwReqLabelCaps;
    this.pwReqLabelChars = pwReqLabelChars;
    this.pwReqLabelNumber = pwReqLabelNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRequirementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // passwordSignUpEt fills passwordField, and passwordSignUpTv fills passwordLabel, so these
      // field names do not follow their ids.
      id = R.id.passwordSignUpEt;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordSignUpTv;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      // The four indicator ids are checked before the three label ids. The labels' snake_case ids
      // map to camelCase fields, for example pw_req_label_caps to pwReqLabelCaps.
      id = R.id.pwReqIndicatorAll;
      View pwAllRequirementsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pwAllRequirementsIndicator == null) {
        break missingId;
      }

      id = R.id.pwReqIndicatorCaps;
      View pwCapsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pwCapsIndicator == null) {
        break missingId;
      }

      id = R.id.pwReqIndicatorChars;
      View pwCharsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pwCharsIndicator == null) {
        break missingId;
      }

      id = R.id.pwReqIndicatorNumber;
      View pwNumberIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pwNumberIndicator == null) {
        break missingId;
      }

      id = R.id.pw_req_label_caps;
      TextView pwReqLabelCaps = ViewBindings.findChildViewById(rootView, id);
      if (pwReqLabelCaps == null) {
        break missingId;
      }

      id = R.id.pw_req_label_chars;
      TextView pwReqLabelChars = ViewBindings.findChildViewById(rootView, id);
      if (pwReqLabelChars == null) {
        break missingId;
      }

      id = R.id.pw_req_label_number;
      TextView pwReqLabelNumber = ViewBindings.findChildViewById(rootView, id);
      if (pwReqLabelNumber == null) {
        break missingId;
      }

      // The root is cast last, after all nine lookups succeed, so a non-ScrollView root throws
      // ClassCastException here.
      return new PasswordRequirementsBinding((ScrollView) rootView, passwordField, passwordLabel,
          pwAllRequirementsIndicator, pwCapsIndicator, pwCharsIndicator, pwNumberIndicator,
          pwReqLabelCaps, pwReqLabelChars, pwReqLabelNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
