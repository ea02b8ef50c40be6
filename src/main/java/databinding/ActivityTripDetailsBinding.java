/*
 * View binding for the trip-details layout, which holds a ReviewRideView and a schedule-again
 * button under a ConstraintLayout root. inflate builds the tree and defers to bind. bind finds
 * both children or throws, and only then constructs the binding, so callers never see a partly
 * filled one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.tripDetails.view.ReviewRideView;

/** Binds layout activity_trip_details (written for the callers of this class, which name it but it was not in the tree). */
public final class ActivityTripDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view class that bind only locates; no setup is done on it here.
   */
  @NonNull
  public final ReviewRideView reviewRide;

  @NonNull
  public final MaterialButton scheduleAgainButton;

  private ActivityTripDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ReviewRideView reviewRide, @NonNull MaterialButton scheduleAgainButton) {
    this.rootView = rootView;
    this.reviewRide = reviewRide;
    this.scheduleAgainButton = scheduleAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw with id still set to
    // the missing view. For example, if reviewRide is found but scheduleAgainButton is absent,
    // scheduleAgainButton is named.
    missingId: {
      id = R.id.reviewRide;
      ReviewRideView reviewRide = ViewBindings.findChildViewById(rootView, id);
      if (reviewRide == null) {
        break missingId;
      }

      id = R.id.scheduleAgainButton;
      MaterialButton scheduleAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAgainButton == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails at this cast.
      return new ActivityTripDetailsBinding((ConstraintLayout) rootView, reviewRide, scheduleAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
