package com.teltanix.hsd_android_v2.tripDetails.container;

import dagger.internal.Preconditions;

import provider.KeyProvider;

/**
 * Uses the container view-model class name as the key, failing fast on null.
 */
public final class TripDetailsViewModelKey implements KeyProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(TripDetailsViewModelName.viewModelClassName());
  }
}
