/*
 * Returns RideDetailsViewModel's fully qualified class name, used as the key here.
 */
package com.teltanix.hsd_android_v2.tripDetails.details;

public final class RideDetailsViewModelName {
  public static String viewModelClassName() {
    return "com.teltanix.hsd_android_v2.tripDetails.details.RideDetailsViewModel";
  }
}
