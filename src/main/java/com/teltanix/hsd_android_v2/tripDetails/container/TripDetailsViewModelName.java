/*
 * Returns TripDetailsContainerViewModel's fully qualified class name, used as the key here.
 */
package com.teltanix.hsd_android_v2.tripDetails.container;

public final class TripDetailsViewModelName {
  public static String viewModelClassName() {
    return "com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsContainerViewModel";
  }
}
