/*
 * Gives typed access to three children of the ride-in-progress layout under a ConstraintLayout
 * root: the map view, the banner TextView and the callButtons view. Both inflate overloads
 * delegate to bind. bind returns an instance only when all three children are found; otherwise it
 * throws, naming the first missing id.
 */
package com.teltanix.hsd_android_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.RideMessageViewDrawer;
import us.cylevik.common.map.HsdMapView;

/** Binds layout fragment_ride_in_progress (written for the callers of this class, which name it but it was not in the tree). */
public final class FragmentRideInProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HsdMapView map;

  @NonNull
  public final TextView rideInProgressBannerBarView;

  /**
   * Whatever sits under R.id.callButtons must be a RideMessageViewDrawer, or its assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RideMessageViewDrawer callButtons;

  private FragmentRideInProgressBinding(@NonNull ConstraintLayout rootView, @NonNull HsdMapView map, @NonNull TextView rideInProgressBannerBarView, @NonNull RideMessageViewDrawer callButtons) {
    this.rootView = rootView;
    this.map = map;
    this.rideInProgressBannerBarView = rideInProgressBannerBarView;
    this.callButtons = callButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideInProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false returns the layout root for bind while letting a given parent supply layout
    // parameters. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ride_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideInProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map;
      // Lookups run in the order map, banner, callButtons. id is set before each, so a break
      // leaves the first missing one for the message.
      HsdMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rideInProgressBannerBarView;
      TextView rideInProgressBannerBarView = ViewBindings.findChildViewById(rootView, id);
      if (rideInProgressBannerBarView == null) {
        break missingId;
      }

      id = R.id.callButtons;
      RideMessageViewDrawer callButtons = ViewBindings.findChildViewById(rootView, id);
      if (callButtons == null) {
        break missingId;
      }

      return new FragmentRideInProgressBinding((ConstraintLayout) rootView, map, rideInProgressBannerBarView, callButtons);
    }
    // For example, with map present but the banner absent, id still holds
    // R.id.rideInProgressBannerBarView and the message ends with id/rideInProgressBannerBarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
