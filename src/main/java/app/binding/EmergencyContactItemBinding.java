/*
 * Binds the three required children of the view_emergency_contact_item_row layout to typed fields.
 * inflate builds the layout and hands its ConstraintLayout root to bind, which either returns the
 * binding or throws, naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmergencyContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carrotIndicator;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPhoneNumber;

  private EmergencyContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carrotIndicator, @NonNull TextView contactName,
      @NonNull TextView contactPhoneNumber) {
    this.rootView = rootView;
    this.carrotIndicator = carrotIndicator;
    this.contactName = contactName;
    this.contactPhoneNumber = contactPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and only then added to parent, so the returned binding always
    // wraps the row itself rather than parent.
    View root = inflater.inflate(R.layout.view_emergency_contact_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyContactItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order carrotIndicator, contactName, contactPhoneNumber. If both text
      // views were missing, only contactName would be reported, since the first break ends the
      // block.
      id = R.id.carrotIndicator;
      ImageView carrotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carrotIndicator == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactPhoneNumber;
      TextView contactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneNumber == null) {
        break missingId;
      }

      return new EmergencyContactItemBinding((ConstraintLayout) rootView, carrotIndicator,
          contactName, contactPhoneNumber);
    }
    // Reached only through a break, so id holds the id that failed its lookup, and the
    // NullPointerException carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
