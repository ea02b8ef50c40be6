/*
 * The activity's component is cast to this to inject a DriverBioActivity.
 */
package com.teltanix.hsd_android_v2.tripDetails.bio;

public interface DriverBioActivityInjector {
  void injectActivity(DriverBioActivity activity);
}
