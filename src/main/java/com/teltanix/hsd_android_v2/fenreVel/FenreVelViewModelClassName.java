/*
 * Returns the fully qualified view-model class name as a fixed string.
 */
package com.teltanix.hsd_android_v2.fenreVel;

public final class FenreVelViewModelClassName {
  public static String getViewModelClassName() {
    return "com.teltanix.hsd_android_v2.fenreVel.FenreVelViewModel";
  }
}
