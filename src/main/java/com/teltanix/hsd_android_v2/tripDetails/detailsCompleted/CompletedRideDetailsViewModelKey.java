/*
 * String provider: get delegates to viewModelKey, which returns
 * CompletedRideDetailsViewModelName's class name after a non-null check that throws if null.
 */
package com.teltanix.hsd_android_v2.tripDetails.detailsCompleted;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompletedRideDetailsViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return viewModelKey();
  }

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(CompletedRideDetailsViewModelName.viewModelClassName());
  }
}
