/*
 * Returns CompletedRideDetailsViewModel's fully qualified class name, used as the key for that
 * model.
 */
package com.teltanix.hsd_android_v2.tripDetails.detailsCompleted;

public final class CompletedRideDetailsViewModelName {
  public static String viewModelClassName() {
    return "com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.CompletedRideDetailsViewModel";
  }
}
