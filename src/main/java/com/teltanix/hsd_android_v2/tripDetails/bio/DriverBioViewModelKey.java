package com.teltanix.hsd_android_v2.tripDetails.bio;

import dagger.internal.Preconditions;

import provider.KeyProvider;

/**
 * Returns the view-model class name as its key, failing fast on null.
 */
public final class DriverBioViewModelKey implements KeyProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(DriverBioViewModelName.viewModelClassName());
  }
}
