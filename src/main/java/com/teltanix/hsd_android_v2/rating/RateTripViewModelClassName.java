/*
 * Returns the fully qualified RateTripViewModel class name as a constant string.
 */
package com.teltanix.hsd_android_v2.rating;

public final class RateTripViewModelClassName {
  public static String getClassName() {
    return "com.teltanix.hsd_android_v2.rating.RateTripViewModel";
  }
}
