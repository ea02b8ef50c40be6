/*
 * The fragment's component is cast to this to inject a CompletedRideDetailsFragment.
 */
package com.teltanix.hsd_android_v2.tripDetails.detailsCompleted;

public interface CompletedRideDetailsFragmentInjector {
  void injectFragment(CompletedRideDetailsFragment fragment);
}
