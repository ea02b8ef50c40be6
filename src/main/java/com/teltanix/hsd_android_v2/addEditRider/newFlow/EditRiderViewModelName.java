/*
 * Returns EditRiderViewModel's fully qualified class name as a constant string.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow;

public final class EditRiderViewModelName {
  public static String getViewModelName() {
    return "com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderViewModel";
  }
}
