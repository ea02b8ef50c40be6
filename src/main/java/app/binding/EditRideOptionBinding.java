/*
 * Wraps a layout whose root view is itself a single TextView, so one object serves as both the
 * root and the rideOption field. inflate creates the view unattached, optionally adds it to the
 * parent, then passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;

public final class EditRideOptionBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView rideOption;

  private EditRideOptionBinding(TextView rootView, TextView rideOption) {
    this.rootView = rootView;
    this.rideOption = rideOption;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  public static EditRideOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_ride_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditRideOptionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; a root that is not a TextView fails here with ClassCastException.
    TextView rideOption = (TextView) rootView;

    return new EditRideOptionBinding((TextView) rootView, rideOption);
  }
}
