/*
 * Binds an already inflated ride status layout: bind finds the map view, the ride banner text and
 * the status drawer view under a ConstraintLayout root and wraps them with it. No inflate method
 * exists, so the caller must create the view first.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.tripDetails.tracking.rideStatus.RideStatusDrawerView;

import us.cylevik.common.map.HsdMapView;

public final class RideStatusMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HsdMapView mapView;

  @NonNull
  public final TextView rideBanner;

  @NonNull
  public final RideStatusDrawerView rideStatusView;

  private RideStatusMapBinding(@NonNull ConstraintLayout rootView, @NonNull HsdMapView mapView,
      @NonNull TextView rideBanner, @NonNull RideStatusDrawerView rideStatusView) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.rideBanner = rideBanner;
    this.rideStatusView = rideStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideStatusMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.mapView;
      // findChildViewById returns a generic type, so a view with this id but another class throws
      // ClassCastException at this assignment rather than returning null.
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rideBanner;
      TextView rideBanner = ViewBindings.findChildViewById(rootView, id);
      if (rideBanner == null) {
        break missingId;
      }

      id = R.id.rideStatusView;
      RideStatusDrawerView rideStatusView = ViewBindings.findChildViewById(rootView, id);
      if (rideStatusView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new RideStatusMapBinding((ConstraintLayout) rootView, mapView, rideBanner,
          rideStatusView);
    }
    // Runs after a break, naming the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
