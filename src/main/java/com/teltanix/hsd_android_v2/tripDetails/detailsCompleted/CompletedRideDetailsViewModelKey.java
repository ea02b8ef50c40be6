package com.teltanix.hsd_android_v2.tripDetails.detailsCompleted;

import dagger.internal.Preconditions;

import provider.KeyProvider;

/**
 * Supplies the completed ride details view-model class name as its key, failing fast if it is
 * null.
 */
public final class CompletedRideDetailsViewModelKey implements KeyProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(CompletedRideDetailsViewModelName.viewModelClassName());
  }
}
