/*
 * The activity's component is cast to this to inject a TripDetailsAndTripTrackingActivity.
 */
package com.teltanix.hsd_android_v2.tripDetails.container;

public interface TripDetailsActivityInjector {
  void injectActivity(TripDetailsAndTripTrackingActivity activity);
}
