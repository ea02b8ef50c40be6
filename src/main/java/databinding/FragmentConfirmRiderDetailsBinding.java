/*
 * View binding for the confirm-rider-details screen: a header, value text views for first name,
 * last name and birthday, a confirm button, and two text views for FAQ and support, all under a
 * ConstraintLayout root. bind looks them up in field order and either builds the binding with all
 * seven or throws, naming the first absent id. inflate always goes through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/** Binds layout fragment_confirm_rider_details (written for the callers of this class, which name it but it was not in the tree). */
public final class FragmentConfirmRiderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final TextView firstNameValueView;

  @NonNull
  public final TextView lastNameValueView;

  @NonNull
  public final TextView birthdayValueView;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * These two are plain TextViews, so any tap handling comes from listeners the caller attaches.
   */
  @NonNull
  public final TextView confirmFaqButton;

  @NonNull
  public final TextView contactSupportButton;

  /**
   * The arguments follow the same order as the lookups in bind. Adding a view means changing three
   * places: the field, this constructor and bind.
   */
  private FragmentConfirmRiderDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerView, @NonNull TextView firstNameValueView, @NonNull TextView lastNameValueView, @NonNull TextView birthdayValueView, @NonNull MaterialButton confirmButton, @NonNull TextView confirmFaqButton, @NonNull TextView contactSupportButton) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.firstNameValueView = firstNameValueView;
    this.lastNameValueView = lastNameValueView;
    this.birthdayValueView = birthdayValueView;
    this.confirmButton = confirmButton;
    this.confirmFaqButton = confirmFaqButton;
    this.contactSupportButton = contactSupportButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmRiderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are ignored until the view is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmRiderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached. When attaching, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_confirm_rider_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmRiderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to it, so only one missing view is ever
    // reported, even when several are absent.
    missingId: {
      id = R.id.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.firstNameValueView;
      TextView firstNameValueView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameValueView == null) {
        break missingId;
      }

      id = R.id.lastNameValueView;
      TextView lastNameValueView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameValueView == null) {
        break missingId;
      }

      id = R.id.birthdayValueView;
      TextView birthdayValueView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayValueView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmFaqButton;
      TextView confirmFaqButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmFaqButton == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      // Reached only after all seven views were found. The root cast needs a ConstraintLayout root
      // or throws ClassCastException.
      return new FragmentConfirmRiderDetailsBinding((ConstraintLayout) rootView, headerView, firstNameValueView, lastNameValueView, birthdayValueView, confirmButton, confirmFaqButton, contactSupportButton);
    }
    // If the root is not a ViewGroup, every lookup returns null, so the first one, headerView, is
    // the view reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
