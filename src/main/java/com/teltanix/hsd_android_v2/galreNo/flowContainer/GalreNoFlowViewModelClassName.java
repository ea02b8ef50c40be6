/*
 * Returns the flow view model's fully qualified class name as a constant string.
 */
package com.teltanix.hsd_android_v2.galreNo.flowContainer;

public final class GalreNoFlowViewModelClassName {
  public static String getViewModelClassName() {
    return "com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowViewModel";
  }
}
