/*
 * Returns ReferralViewModel's fully qualified class name, used as its key.
 */
package com.teltanix.hsd_android_v2.referral;

public final class ReferralViewModelName {
  public static String viewModelClassName() {
    return "com.teltanix.hsd_android_v2.referral.ReferralViewModel";
  }
}
