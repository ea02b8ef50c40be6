/*
 * The fragment's component is cast to this to inject a RideDetailsFragment.
 */
package com.teltanix.hsd_android_v2.tripDetails.details;

public interface RideDetailsFragmentInjector {
  void injectFragment(RideDetailsFragment fragment);
}
