/*
 * Returns the fully qualified PreemptiveCancelViewModel class name as a constant string.
 */
package com.teltanix.hsd_android_v2.preemptiveCancel;

public final class PreemptiveCancelViewModelClassName {
  public static String getClassName() {
    return "com.teltanix.hsd_android_v2.preemptiveCancel.PreemptiveCancelViewModel";
  }
}
