/*
 * Injection entry point that Hilt_RateTripActivity casts its component to.
 */
package com.teltanix.hsd_android_v2.rating;

public interface RateTripActivityInjector {
  void inject(RateTripActivity rateTripActivity);
}
