package com.teltanix.hsd_android_v2.tripDetails.details;

import dagger.internal.Preconditions;

import provider.KeyProvider;

/**
 * Supplies the ride details view-model class name as its key, failing fast if it is null.
 */
public final class RideDetailsViewModelKey implements KeyProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(RideDetailsViewModelName.viewModelClassName());
  }
}
