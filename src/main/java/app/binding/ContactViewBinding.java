/*
 * Holds the check image and the name and phone number text views of one contact row, so the row
 * can be filled in and its image changed directly. inflate produces the row and optionally adds it
 * to a parent. bind locates the three children by id and throws a NullPointerException that names
 * the first one absent.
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

public final class ContactViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPhoneNumber;

  private ContactViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView checkImage, @NonNull final TextView contactName,
      @NonNull final TextView contactPhoneNumber) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.contactName = contactName;
    this.contactPhoneNumber = contactPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false returns the row root rather than the parent. Callers
    // passing attachToParent as true must supply a non-null parent for addView.
    final View root = inflater.inflate(R.layout.contact_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewBinding bind(@NonNull final View view) {
    int id;
    // id is assigned before every lookup, so after a break it identifies the missing child. The
    // checks run in the order check_image, contact_name, contact_phone_number.
    missingId: {
      id = R.id.check_image;
      final ImageView checkImage = (ImageView) ViewBindings.findChildViewById(view, id);
      if (checkImage == null) break missingId;

      id = R.id.contact_name;
      final TextView contactName = (TextView) ViewBindings.findChildViewById(view, id);
      if (contactName == null) break missingId;

      id = R.id.contact_phone_number;
      final TextView contactPhoneNumber = (TextView) ViewBindings.findChildViewById(view, id);
      if (contactPhoneNumber == null) break missingId;

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ContactViewBinding((ConstraintLayout) view, checkImage, contactName, contactPhoneNumber);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
