/*
 * Returns the help center view model's fully qualified class name, which serves as its key.
 */
package com.teltanix.hsd_android_v2.helpCenter;

/** Hilt view-model map key of HelpCenterViewModel: its class name. */
public final class HelpCenterViewModelKey {
  public static String viewModelKey() {
    return "com.teltanix.hsd_android_v2.helpCenter.HelpCenterViewModel";
  }
}
