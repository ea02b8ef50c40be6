/*
 * The fragment's component is cast to this to inject a ReferralCodeShareFragment.
 */
package com.teltanix.hsd_android_v2.referral;

public interface ReferralCodeShareFragmentInjector {
  void injectFragment(ReferralCodeShareFragment fragment);
}
