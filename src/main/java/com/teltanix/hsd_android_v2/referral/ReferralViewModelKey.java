package com.teltanix.hsd_android_v2.referral;

import dagger.internal.Preconditions;

import provider.KeyProvider;

/**
 * The key is the class name; checkNotNullFromProvides fails fast if it is ever null.
 */
public final class ReferralViewModelKey implements KeyProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(ReferralViewModelName.viewModelClassName());
  }
}
