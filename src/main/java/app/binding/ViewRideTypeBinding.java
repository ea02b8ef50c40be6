/*
 * Keeps typed references to the view_ride_type layout: a checkmark image and a text view under a
 * FrameLayout root. inflate builds the layout and passes it to bind, which throws on the first
 * child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class ViewRideTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView rideTypeText;

  private ViewRideTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkmark,
      @NonNull TextView rideTypeText) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.rideTypeText = rideTypeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRideTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout parameters only; it must be non-null when attachToParent is true, since
    // it is added to below.
    View root = inflater.inflate(R.layout.view_ride_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRideTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The ids rideTypeCheckmark and rideTypeTextView differ from the field names checkmark and
      // rideTypeText, so layout renames must change these ids.
      id = R.id.rideTypeCheckmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.rideTypeTextView;
      TextView rideTypeText = ViewBindings.findChildViewById(rootView, id);
      if (rideTypeText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; any other root type throws
      // ClassCastException.
      return new ViewRideTypeBinding((FrameLayout) rootView, checkmark, rideTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
