/*
 * Returns the fully qualified class name of EditContactViewModel in the emergencyContactScreen
 * package as a constant string.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen;

public final class EditContactViewModelName {
  public static String getViewModelName() {
    return "com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.EditContactViewModel";
  }
}
