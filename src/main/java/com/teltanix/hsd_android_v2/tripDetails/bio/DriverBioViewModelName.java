/*
 * Returns DriverBioViewModel's fully qualified class name, used as its key.
 */
package com.teltanix.hsd_android_v2.tripDetails.bio;

public final class DriverBioViewModelName {
  public static String viewModelClassName() {
    return "com.teltanix.hsd_android_v2.tripDetails.bio.DriverBioViewModel";
  }
}
