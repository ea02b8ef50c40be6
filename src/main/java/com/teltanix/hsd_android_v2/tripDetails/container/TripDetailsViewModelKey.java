/*
 * String provider: get delegates to viewModelKey, returning TripDetailsViewModelName's class name
 * after a non-null check that throws if null.
 */
package com.teltanix.hsd_android_v2.tripDetails.container;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripDetailsViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return viewModelKey();
  }

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(TripDetailsViewModelName.viewModelClassName());
  }
}
